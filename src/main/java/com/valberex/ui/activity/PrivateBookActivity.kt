/*
 * Lists books from DataFactory.cartoonPrivate in a vertical RecyclerView, below a custom back
 * button and a status-bar spacer. Tapping a row opens the cartoon detail with that row's itemCover
 * view. The activity is its own network callback: onSuccess hands the list to the adapter, and
 * onError does nothing, so a failed load leaves the list empty.
 */
package com.valberex.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.cartoon.R
import com.valberex.base.BaseActivity
import com.valberex.entity.Book
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.adapter.AdapterPrivateBook
import com.valberex.utils.BookUtils
import com.valberex.utils.DataFactory
import com.valberex.utils.DisplayUtils
import com.valberex.utils.Logger

class PrivateBookActivity : BaseActivity(), OnNetCallBack<List<Book>> {

    private var mAdapter: AdapterPrivateBook? = null

    override fun layoutViewId(): Int {
        return R.layout.activity_book_private
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        useWhiteStyle()
        val statusHeight = DisplayUtils.getStatusBarHeight()
        // totalHeight is only logged; no view uses it.
        val totalHeight = statusHeight + DisplayUtils.dpToPx(69F)
        Logger.d("刚好都：$totalHeight")
        val btnBack = findViewById<ImageView>(R.id.btnBack)
        btnBack.setOnClickListener {
            finish()
        }
        val statusBar = findViewById<View>(R.id.statusBar)
        // The spacer's existing layout params are changed in place, so the list starts below the
        // status bar area.
        statusBar.layoutParams.height = statusHeight
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        mAdapter = AdapterPrivateBook()
        // The row's book and its itemCover view go to BookUtils.jumpCartoonDetail.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val book = adapter.getItem(position)
            BookUtils.jumpCartoonDetail(getContext(), book, view.findViewById(R.id.itemCover))
        }
        recyclerView.adapter = mAdapter
        DataFactory.cartoonPrivate(false,this)
    }

    override fun onSuccess(data: List<Book>?) {
        // Each result replaces the adapter's whole list; no paging or merging happens here.
        mAdapter?.submitList(data)
    }

    override fun onError(code: Int, error: String) {
    }

}
