/*
 * Binds each Book to an item_book_private row that shows the title, the description, an update
 * label built from chapters, and a cover image with rounded corners.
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

class AdapterPrivateBook : BaseQuickAdapter<Book, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_book_private, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Book?) {
        holder.getView<TextView>(R.id.itemTitle).text = item?.title
        holder.getView<TextView>(R.id.itemDescribe).text = item?.describe
        // Chapters is formatted with %s; when item is null the argument is null, and the label
        // shows "null" in place of the chapter count.
        holder.getView<TextView>(R.id.itemUpdate).text = String.format("更新至第%s话", item?.chapters)
        // Rounding is switched on and the radius is set to 13 dip before loadRoundImage is called,
        // so both settings are in place when the cover loads.
        holder.getView<RoundImageView>(R.id.itemCover).apply {
            setNeedRadiu(true)
            setRadiusInDip(13)
            ImageUtils.loadRoundImage(this, item?.cover)
        }
    }
}
