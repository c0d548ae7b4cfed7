/*
 * Shows a vertical list of cartoon index items that DataFactory loads, with a LoadingView inside
 * the adapter's state view for the loading, error and retry states. onViewCreated builds the
 * adapter and state view, shows loading, and starts the request with this fragment as the
 * callback. onSuccess resets the LoadingView and submits the list. onError shows the message, and
 * onRefresh shows loading again and repeats the same request.
 */
package com.valberex.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.cartoon.R
import com.valberex.base.BaseFragment
import com.valberex.entity.CartoonIndexItem
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.adapter.AdapterHome2
import com.valberex.ui.widgets.LoadingView
import com.valberex.utils.DataFactory

class HomeFragment2 : BaseFragment(), OnNetCallBack<List<CartoonIndexItem>>, LoadingView.OnRefreshListener {

    /**
     * Null until onViewCreated, so a callback that arrives before then does nothing through the
     * safe calls.
     */
    private var mAdapter: AdapterHome2? = null
    override fun onSuccess(data: List<CartoonIndexItem>?) {
        // The LoadingView is reset before the list is submitted. A null list is passed on as it
        // is.
        mAdapter?.stateView?.findViewById<LoadingView>(R.id.loadingEmpty)?.reset()
        mAdapter?.submitList(data)
    }

    override fun onError(code: Int, error: String) {
        mAdapter?.stateView?.findViewById<LoadingView>(R.id.loadingEmpty)?.showErrorStatus(error)
    }

    override fun onRefresh() {
        mAdapter?.stateView?.findViewById<LoadingView>(R.id.loadingEmpty)?.showLoadingStatus()
        DataFactory.cartoonIndexJava(this)
    }

    override fun layoutViewId(): Int {
        return R.layout.fragment_home2
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAdapter = AdapterHome2()
        mAdapter?.isStateViewEnable = true
        // The LoadingView is looked up inside the state view inflated here, so the lookups below
        // must come after this call.
        mAdapter?.setStateViewLayout(recyclerView.context, R.layout.view_empty)
        recyclerView.adapter = mAdapter
        mAdapter?.stateView?.findViewById<LoadingView>(R.id.loadingEmpty)?.setOnRefreshListener(this)
        mAdapter?.stateView?.findViewById<LoadingView>(R.id.loadingEmpty)?.showLoadingStatus()
        DataFactory.cartoonIndexJava(this)
    }
}
