/*
 * Shows the user's bookshelf as a three-column grid, with a state view that carries an empty-list
 * message. The shelf is first queried when the host reports position 2 as visible, and the
 * recommendation widget is refreshed at the same moment. After that it is queried again on each
 * onReadBook. Results arrive in onSuccess, which replaces the adapter's list.
 */
package com.valberex.ui.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.cartoon.R
import com.valberex.base.BaseFragment
import com.valberex.entity.Book
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.adapter.AdapterBookShelf
import com.valberex.ui.widgets.BookRecommend
import com.valberex.ui.widgets.ToolsBar
import com.valberex.utils.BookUtils
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

class BookshelfFragment : BaseFragment(), OnNetCallBack<List<Book>> {

    private var mAdapter: AdapterBookShelf? = null
    /**
     * This flag makes the first query and the recommend call run only once per fragment instance.
     */
    private var isUpdateData = false

    override fun layoutViewId(): Int {
        return R.layout.fragment_bookshelf
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val toolsBar = findViewById<ToolsBar>(R.id.toolsBar)
        toolsBar.useSystemStyle()
        toolsBar.showBack(false)
        toolsBar.setTitle("书架")

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // The layout manager is left null when the fragment has no context.
        recyclerView.layoutManager = context?.let {
            QuickGridLayoutManager(it, 3, RecyclerView.VERTICAL, false)
        }

        mAdapter = AdapterBookShelf().apply {
            isStateViewEnable = true
        }
        mAdapter?.setStateViewLayout(recyclerView.context, R.layout.widget_book_helf_empty)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val itemCover = view.findViewById<ImageView>(R.id.itemCover)
            val book = adapter.getItem(position)
            // The cover view is passed along with the book when opening the detail screen.
            BookUtils.jumpCartoonDetail(context, book, itemCover)
        }
        mAdapter?.stateView?.findViewById<TextView>(R.id.statusText)?.text = "内容空空如也～"
        recyclerView.adapter = mAdapter
    }

    override fun onVisibility(position: Int) {
        super.onVisibility(position)
        if (2 == position && !isUpdateData) {
            isUpdateData = true
            BookUtils.queryBookShelf(this)

            findViewById<BookRecommend>(R.id.recommend).recommend()
        }
    }

    override fun onSuccess(data: List<Book>?) {
        mAdapter?.submitList(data)
    }

    /**
     * Errors are ignored, so the current list stays on screen.
     */
    override fun onError(code: Int, error: String) {
    }

    override fun onReadBook() {
        super.onReadBook()

        BookUtils.queryBookShelf(this)
    }
}
