/*
 * Binds Chapter rows for the book id given at construction. Each row shows a cover and a name, an
 * icon for non-free chapters, and a title color and preview marker set from
 * BookUtils.queryChapterStatus.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.cartoon.R
import com.anythink.core.common.ui.component.RoundImageView
import com.valberex.entity.Chapter
import com.valberex.utils.BookUtils
import com.valberex.utils.ImageUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 章节适配器
 */
class AdapterChapter(private var mBookId: String?) : BaseQuickAdapter<Chapter, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_chapter, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Chapter?) {
        holder.getView<RoundImageView>(R.id.itemCover).apply {
            setNeedRadiu(true)
            setRadiusInDip(6)
            ImageUtils.loadImage(this, item?.cover)
        }
        holder.getView<TextView>(R.id.itemTitle).apply {
            text = item?.name
            // Resource 0 clears the image, so free chapters show no icon. A null item counts as
            // not free and shows it.
            holder.getView<ImageView>(R.id.itemStatus).setImageResource(if (item?.isFree == true) 0 else R.mipmap.img_1773993641844_10)
            // The pair's second value takes priority: if it is true, the title uses R.color.read
            // and itemPreview is shown. Otherwise a true first value gives R.color.cc, and if
            // neither is true the color is R.color.title.
            val status = BookUtils.queryChapterStatus(mBookId, item?.chapterId)
            setTextColor(
                ContextCompat.getColor(
                    this@AdapterChapter.context,
                    if (status.second) R.color.read else if (status.first) R.color.cc else R.color.title
                )
            )
            // INVISIBLE keeps the marker's layout space, so rows line up whether or not it shows.
            holder.getView<View>(R.id.itemPreview).visibility = if (status.second) View.VISIBLE else View.INVISIBLE
        }
    }

}
