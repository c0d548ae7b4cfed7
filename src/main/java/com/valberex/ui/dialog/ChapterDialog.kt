/*
 * Shows a bottom dialog listing a book's chapters, followed by one trailing entry for further
 * chapters. setChapter fills the list and scrolls toward the chapter that BookUtils derives from
 * the book's last previewed chapter. Tapping a row dismisses the dialog and then passes the
 * chapter to the listener after a delay. Because dismiss clears mListener, the tap handler works
 * from its own copy of it.
 */
package com.valberex.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.cartoon.R
import com.valberex.base.BaseDialog
import com.valberex.call.OnViewClickListener
import com.valberex.entity.Chapter
import com.valberex.manager.AppManager
import com.valberex.ui.adapter.AdapterChapterDialog
import com.valberex.ui.widgets.ListLayoutManager
import com.valberex.utils.BookUtils
import com.valberex.utils.DisplayUtils
import com.valberex.utils.ThreadUtils

class ChapterDialog(context: Context) : BaseDialog(context, R.style.Dialog_Bottom) {

    private var mListener: OnViewClickListener<Chapter>? = null

    override fun layoutViewId(): Int {
        return R.layout.dialog_chapter
    }

    override fun onViewCreated() {
        layoutMargin(Gravity.BOTTOM, 0)
    }

    fun setChapter(
        chapters: List<Chapter>?,
        bookId: String?,
        bookCover: String?,
        listener: OnViewClickListener<Chapter>?
    ) {
        // A null list leaves the dialog unfilled and keeps whatever listener was set before.
        chapters ?: return
        this.mListener = listener

        val title = findViewById<TextView>(R.id.dialogTitle)
        title?.text = "目录"

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // The division is done on integers first, so a 2400 px screen gives 2400 / 3 = 800, times
        // 2 = 1600 px.
        recyclerView?.layoutParams?.height = (DisplayUtils.getScreenHeight() / 3) * 2
        val layoutManager = ListLayoutManager(getContextDialog(), RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        val adapter = AdapterChapterDialog(bookId)
        adapter.setOnItemClickListener { _, _, position ->
            val chapter = adapter.getItem(position)
            // Capture the listener before dismiss() clears it
            val currentListener = mListener
            dismiss()
            // The callback runs 350 ms after dismissal with the listener copied above, and the
            // view argument is null.
            ThreadUtils.delayRunnable({
                currentListener?.onItemClick(chapter, null, position)
            }, 350)
        }
        recyclerView?.adapter = adapter

        val data: MutableList<Chapter> = ArrayList()
        data.addAll(chapters)

        // Trailing entry that points to further chapters
        val more = Chapter()
        more.cover = bookCover
        val appJson = AppManager.instance.appJson
        more.name = appJson?.bookMore2
        // Only this appended entry gets itemCategory 1 here; the real chapters keep the value they
        // already carry.
        more.itemCategory = 1
        data.add(more)

        adapter.submitList(data)

        // The index comes from the original chapters. It still lines up with data because the
        // extra entry is appended after them.
        val pos = BookUtils.currentChapterIndex(chapters, BookUtils.lastPreviewChapter(bookId))
        layoutManager.smoothScrollToPosition(recyclerView, null, pos)
    }

    override fun dismiss() {
        super.dismiss()
        mListener = null
    }
}
