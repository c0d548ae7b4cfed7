/*
 * Shows the home screen as a vertical list of HomeBookData items. The index is requested when the
 * view is created, and onSuccess hands the result to AdapterHome; errors are ignored.
 */
package com.valberex.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.cartoon.R
import com.valberex.base.BaseFragment
import com.valberex.entity.HomeBookData
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.adapter.AdapterHome
import com.valberex.utils.DataFactory

class HomeFragment : BaseFragment(), OnNetCallBack<List<HomeBookData>> {

    private var mAdapter: AdapterHome? = null

    override fun layoutViewId(): Int {
        return R.layout.fragment_home
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(getContext(),  RecyclerView.VERTICAL, false)
        mAdapter = AdapterHome()
        recyclerView.adapter = mAdapter

        // This runs on each view creation, so a recreated view fetches the data again.
        DataFactory.cartoonIndex(this)
    }

    override fun onSuccess(data: List<HomeBookData>?) {
        mAdapter?.submitList(data)
    }

    override fun onError(code: Int, error: String) {
    }
}
