/*
 * Binds Book items into shelf cells, showing each book's title and its cover in a rounded image
 * view.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.android.cartoon.R
import com.anythink.core.common.ui.component.RoundImageView
import com.valberex.entity.Book
import com.valberex.utils.ImageUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 书架适配器
 */
class AdapterBookShelf : BaseQuickAdapter<Book, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_book_shelf, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Book?) {
        holder.getView<TextView>(R.id.itemTitle).text = item?.title
        // Rounding is set on every bind, so recycled holders keep 6dp corners. A null item puts
        // null into the title and passes a null cover to loadRoundImage.
        holder.getView<RoundImageView>(R.id.itemCover).apply {
            setNeedRadiu(true)
            setRadiusInDip(6)
            ImageUtils.loadRoundImage(this, item?.cover)
        }
    }

}
