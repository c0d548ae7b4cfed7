/*
 * Binds each Book to an item_book_type row showing the title, the description, the add time, a
 * cover with rounded corners, and category chips that BookUtils adds into a FlexboxLayout.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.android.cartoon.R
import com.anythink.core.common.ui.component.RoundImageView
import com.valberex.entity.Book
import com.valberex.utils.BookUtils
import com.valberex.utils.ImageUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexboxLayout

class AdapterTypeBook : BaseQuickAdapter<Book, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_book_type, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Book?) {
        holder.getView<TextView>(R.id.itemTitle).text = item?.title
        holder.getView<TextView>(R.id.itemDescribe).text = item?.describe
        holder.getView<TextView>(R.id.itemAddTime).text = item?.addTime
        // A null item or a null category list becomes an empty ArrayList, so addCategoryView
        // always receives a list.
        BookUtils.addCategoryView(holder.getView<FlexboxLayout>(R.id.itemFlexbox), item?.category ?: ArrayList())
        // The corner radius of 13 dip is configured before the cover load starts, the same way as
        // in the private-book row.
        holder.getView<RoundImageView>(R.id.itemCover).apply {
            setNeedRadiu(true)
            setRadiusInDip(13)
            ImageUtils.loadRoundImage(this, item?.cover)
        }
    }
}
