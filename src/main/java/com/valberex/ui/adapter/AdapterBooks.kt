/*
 * Binds each Book into the BookAlbum widget of item_books and leaves all display work to that
 * widget's setData.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.android.cartoon.R
import com.valberex.entity.Book
import com.valberex.ui.widgets.BookAlbum
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 书籍适配器
 */
class AdapterBooks : BaseQuickAdapter<Book, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_books, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Book?) {
        // A null item is passed on unchanged, and true is always the second argument.
        holder.getView<BookAlbum>(R.id.bookAlbum).setData(item, true)
    }

}
