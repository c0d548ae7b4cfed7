/*
 * Shows a vertical list of cartoon items that come from an index request, with pull-to-refresh and
 * an adapter state view that holds a LoadingView for the loading, error and reset states.
 * onViewCreated wires the swipe layout, adapter and LoadingView, shows the loading state, then
 * calls DataFactory.cartoonIndexJava with this activity as the callback. onSuccess flattens the
 * index into one list and submits it; onError shows the message. onRefresh repeats the request,
 * and onResume may call UserManager.showVip based on online config.
 */
package com.valberex.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.cartoon.R
import com.valberex.ads.AdSdk
import com.valberex.base.BaseActivity
import com.valberex.entity.CartoonIndexItem
import com.valberex.entity.CartoonItem
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.adapter.AdapterEHCartoons
import com.valberex.ui.widgets.LoadingView
import com.valberex.utils.BookUtils
import com.valberex.utils.DataFactory
import com.valberex.utils.Utils
import com.chad.library.adapter4.BaseQuickAdapter

class MainEHActivity : BaseActivity(), OnNetCallBack<List<CartoonIndexItem>>, LoadingView.OnRefreshListener,
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener<CartoonItem> {

    /**
     * Stays false until the first onSuccess, so AdSdk.cacheInsert runs on the first successful
     * load and not on later refreshes.
     */
    private var isInit = false
    private var mAdapter: AdapterEHCartoons? = null

    override fun layoutViewId(): Int {
        return R.layout.activity_main_eh
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val swiper = findViewById<SwipeRefreshLayout>(R.id.swiper)
        swiper.setOnRefreshListener(this)
        val listView = findViewById<RecyclerView>(R.id.listView)
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = AdapterEHCartoons().apply {
            setOnItemClickListener(this@MainEHActivity)
        }
        // The empty layout only appears while the list is empty, so its LoadingView is visible
        // until the first submitList gives the adapter items.
        mAdapter?.isStateViewEnable = true
        mAdapter?.setStateViewLayout(listView.context, R.layout.view_empty)
        listView.adapter = mAdapter
        mAdapter?.stateView?.findViewById<LoadingView>(R.id.loadingEmpty)
            ?.setOnRefreshListener(this)
        // Shows the loading state before the first request, so the empty list does not look blank
        // while it runs.
        mAdapter?.stateView?.findViewById<LoadingView>(R.id.loadingEmpty)?.showLoadingStatus()
        DataFactory.cartoonIndexJava(this)
    }

    /**
     * getItem may yield null if mAdapter is null; the clicked row's carCover view is passed along
     * with the item.
     */
    override fun onClick(adapter: BaseQuickAdapter<CartoonItem, *>, view: View, position: Int) {
        BookUtils.jumpCartoonDetail(
            this,
            mAdapter?.getItem(position),
            view.findViewById(R.id.carCover)
        )
    }

    override fun onSuccess(data: List<CartoonIndexItem>?) {
        // Both onSuccess and onError clear the spinner, so a swipe refresh always ends whatever
        // the result.
        findViewById<SwipeRefreshLayout>(R.id.swiper).isRefreshing = false
        if (!isInit) {
            AdSdk.cacheInsert(this)
        }
        isInit = true
        mAdapter?.stateView?.findViewById<LoadingView>(R.id.loadingEmpty)?.reset()
        val cartoonItems = ArrayList<CartoonItem>()
        // Entries whose list is null are skipped and every kept item is tagged type 1; for entries
        // A[a1,a2], B(null), C[c1] this gives [a1,a2,c1].
        data?.forEach {
            val list = it.list ?: return@forEach
            for (item in list) {
                item.itemType = 1
                cartoonItems.add(item)
            }
        }
        // Reversing turns [a1,a2,c1] into [c1,a2,a1].
        val reversed = cartoonItems.reversed().toMutableList()
        // The last banner of the first index entry becomes the header item
        data?.firstOrNull()?.banners?.let {
            if (it.isNotEmpty()) {
                // Index size-1 picks the last banner, and the header is tagged type 2 at position
                // 0; banners [b1,b2,b3] give the list [b3,c1,a2,a1].
                val cartoonItem = CartoonItem().build(it[data!![0].banners!!.size - 1])
                cartoonItem.itemType = 2
                reversed.add(0, cartoonItem)
            }
        }
        mAdapter?.submitList(reversed)
    }

    override fun onError(code: Int, error: String) {
        findViewById<SwipeRefreshLayout>(R.id.swiper).isRefreshing = false
        mAdapter?.stateView?.findViewById<LoadingView>(R.id.loadingEmpty)?.showErrorStatus(error)
    }

    /**
     * Shows the loading state again and re-requests the whole index; the result replaces the list
     * in onSuccess.
     */
    override fun onRefresh() {
        mAdapter?.stateView?.findViewById<LoadingView>(R.id.loadingEmpty)?.showLoadingStatus()
        DataFactory.cartoonIndexJava(this)
    }

    override fun onResume() {
        super.onResume()
        // Debug builds never trigger the VIP prompt.
        if (AppManager.instance.isDebug) return
        val delayTime = Utils.parseInt(UserManager.instance.onLineConfig.delay_unlock_vip)
        // A positive delay is passed through; -1 means show now (delay 0); 0 and other negatives
        // show nothing.
        if (delayTime > 0) {
            UserManager.instance.showVip(delayTime)
        } else if (-1 == delayTime) {
            UserManager.instance.showVip(0)
        }
    }
}
