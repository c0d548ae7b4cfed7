/*
 * Lists chapters in a dialog with two row kinds, chosen per item by itemCategory. Category 0
 * renders a full chapter row, and any other value renders a "more" row with only a name and a
 * cover. Chapter rows take their read state from BookUtils.queryChapterStatus using the
 * constructor's book id. Both listeners are registered in init before onItemViewType, so every
 * type it returns has a matching holder factory.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.cartoon.R
import com.anythink.core.common.ui.component.RoundImageView
import com.valberex.base.BaseViewHolder
import com.valberex.entity.Chapter
import com.valberex.utils.BookUtils
import com.valberex.utils.ImageUtils
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * 章节弹窗适配器
 */
class AdapterChapterDialog(private var mBookId: String?) : BaseMultiItemAdapter<Chapter>() {

    /**
     * These keys are passed to addItemType. ITEM_TYPE_CHAPTER is also the itemCategory value that
     * marks a regular chapter.
     */
    companion object {
        // 章节
        private const val ITEM_TYPE_CHAPTER: Int = 0

        // 更多
        private const val ITEM_TYPE_MORE: Int = 1
    }

    init {
        addItemType(ITEM_TYPE_CHAPTER, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Chapter, ChapterHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ChapterHolder =
                ChapterHolder(LayoutInflater.from(context).inflate(R.layout.item_chapter_dialog, parent, false))

            override fun onBind(holder: ChapterHolder, position: Int, item: Chapter?) {
                holder.getView<RoundImageView>(R.id.itemCover).apply {
                    setNeedRadiu(true)
                    // Chapter-row covers use 5dp corners, while "more" rows use 6dp.
                    setRadiusInDip(5)
                    ImageUtils.loadImage(this, item?.cover)
                }
                holder.getView<TextView>(R.id.itemTime).text = "2020-12-02"
                holder.getView<TextView>(R.id.itemTitle).apply {
                    text = item?.name
                    // Image resource 0 clears the icon for free chapters. A null item is treated
                    // as not free.
                    holder.getView<ImageView>(R.id.itemStatus)
                        .setImageResource(if (item?.isFree == true) 0 else R.mipmap.img_1773993641844_10)
                    // If the second status value is true, the title uses R.color.read and the
                    // preview marker is shown. Otherwise a true first value gives R.color.cc, and
                    // if neither is true the color is R.color.title.
                    val status = BookUtils.queryChapterStatus(mBookId, item?.chapterId)
                    setTextColor(
                        ContextCompat.getColor(
                            this@AdapterChapterDialog.context,
                            if (status.second) R.color.read else if (status.first) R.color.cc else R.color.title
                        )
                    )
                    // INVISIBLE rather than GONE keeps the marker's space so the row layout does
                    // not shift.
                    holder.getView<View>(R.id.itemPreview).visibility =
                        if (status.second) View.VISIBLE else View.INVISIBLE
                }
            }
        })
            .addItemType(ITEM_TYPE_MORE, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Chapter, MoreHolder> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): MoreHolder =
                    MoreHolder(LayoutInflater.from(context).inflate(R.layout.item_chapter_more, parent, false))

                override fun onBind(holder: MoreHolder, position: Int, item: Chapter?) {
                    // The "more" row uses the chapter's name as its label and its cover as the
                    // image.
                    holder.setText(R.id.itemMore, item?.name)
                    holder.getView<RoundImageView>(R.id.itemCover).apply {
                        setNeedRadiu(true)
                        setRadiusInDip(6)
                        ImageUtils.loadImage(this, item?.cover)
                    }
                }
            })
            .onItemViewType { position, list ->
                if (list[position].itemCategory == ITEM_TYPE_CHAPTER) ITEM_TYPE_CHAPTER else ITEM_TYPE_MORE
            }
    }

    /**
     * These holders add nothing to BaseViewHolder. Having two separate types gives each listener
     * its own holder type parameter.
     */
    class ChapterHolder(view: View) : BaseViewHolder(view)

    class MoreHolder(view: View) : BaseViewHolder(view)

}
