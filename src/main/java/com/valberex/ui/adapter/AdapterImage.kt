/*
 * Shows a chapter as a list of images followed by a next-chapter row, picking the layout per item.
 * Each Image is mapped to one of two item types by its itemCategory; image rows load their cover,
 * and the next row reports clicks to the listener with data true.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.android.cartoon.R
import com.valberex.call.OnViewClickListener
import com.valberex.entity.Image
import com.valberex.utils.ImageUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 章节图片适配器，itemCategory 为 1 的项是末尾的下一章
 */
class AdapterImage(private val mListener: OnViewClickListener<Boolean>?) : BaseMultiItemAdapter<Image>() {

    /**
     * The type ids double as itemCategory values, since the view-type choice compares itemCategory
     * with ITEM_TYPE_NEXT directly; any other category shows as an image.
     */
    companion object {
        // 图片
        private const val ITEM_TYPE_IMAGE: Int = 0

        // 下一章
        private const val ITEM_TYPE_NEXT: Int = 1
    }

    init {
        addItemType(ITEM_TYPE_IMAGE, object : OnMultiItemAdapterListener<Image, QuickViewHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
                QuickViewHolder(R.layout.item_chapter_image, parent)

            override fun onBind(holder: QuickViewHolder, position: Int, item: Image?) {
                ImageUtils.loadChapterImage(holder.getView<ImageView>(R.id.itemCover), item?.cover)
            }
        })
            .addItemType(ITEM_TYPE_NEXT, object : OnMultiItemAdapterListener<Image, QuickViewHolder> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
                    QuickViewHolder(R.layout.item_chapter_next, parent)

                override fun onBind(holder: QuickViewHolder, position: Int, item: Image?) {
                    // The position captured at bind time is passed on; with a null mListener the
                    // click does nothing.
                    holder.getView<View>(R.id.itemNext).setOnClickListener {
                        mListener?.onItemClick(true, it, position)
                    }
                }
            })
            .onItemViewType { position, list ->
                if (list[position].itemCategory == ITEM_TYPE_NEXT) ITEM_TYPE_NEXT else ITEM_TYPE_IMAGE
            }
    }
}
