/*
 * Shows the books of one type in a vertical RecyclerView; the type name comes from the "type"
 * extra. DataFactory.cartoonTypeMore loads the books, with this activity as the callback.
 * onSuccess hands the list to the adapter, and onError does nothing. Tapping a row opens the
 * detail screen with the row's itemCover view.
 */
package com.valberex.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.cartoon.R
import com.valberex.base.BaseActivity
import com.valberex.entity.Book
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.adapter.AdapterTypeBook
import com.valberex.ui.widgets.ToolsBar
import com.valberex.utils.BookUtils
import com.valberex.utils.DataFactory

/**
 * 漫画列表
 */
class TypeBookActivity : BaseActivity(), OnNetCallBack<List<Book>> {

    private var mAdapter: AdapterTypeBook? = null

    override fun layoutViewId(): Int {
        return R.layout.activity_book_type
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        useWhiteStyle()
        val toolsBar = findViewById<ToolsBar>(R.id.toolsBar)
        // The same value, null if the extra is missing, becomes the toolbar title and is passed to
        // cartoonTypeMore.
        val type = intent.getStringExtra("type")
        toolsBar.setTitle(type)
        toolsBar.setOnToolsBarListener(object : ToolsBar.OnToolsBarListener {
            override fun onBack() {
                finish()
            }
        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        mAdapter = AdapterTypeBook()
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            BookUtils.jumpCartoonDetail(
                getContext(),
                adapter.getItem(position),
                view.findViewById(R.id.itemCover)
            )
        }
        recyclerView.adapter = mAdapter
        DataFactory.cartoonTypeMore(type, this)
    }

    override fun onSuccess(data: List<Book>?) {
        // Each success replaces the adapter's whole list.
        mAdapter?.submitList(data)
    }

    override fun onError(code: Int, error: String) {
    }

}
