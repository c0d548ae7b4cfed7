/*
 * Builds the home screen list from HomeBookData rows, picking one of three layouts from each row's
 * itemCategory string. Column rows show a title, a description and a grid of BookAlbum views, one
 * per book, and open TypeBookActivity with the row title when the header bar is tapped. Category
 * rows hand the whole item to a BookCategory widget, and image rows show a fixed picture that
 * opens PrivateBookActivity. All item types and the view-type mapping are registered in init.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.cartoon.R
import com.valberex.base.BaseViewHolder
import com.valberex.entity.HomeBookData
import com.valberex.ui.activity.PrivateBookActivity
import com.valberex.ui.activity.TypeBookActivity
import com.valberex.ui.widgets.BookAlbum
import com.valberex.ui.widgets.BookCategory
import com.valberex.utils.DisplayUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.google.android.flexbox.FlexboxLayout

class AdapterHome : BaseMultiItemAdapter<HomeBookData>() {
    companion object {
        /**
         * Private view-type codes; rows never carry them directly, because they are derived from
         * itemCategory in onItemViewType.
         */
        private const val ITEM_TYPE_COLUM: Int = 0
        private const val ITEM_TYPE_CATEGORY: Int = 1
        private const val ITEM_TYPE_IMAGE: Int = 2
    }

    class ItemColum(view: View) : BaseViewHolder(view) {
        var title = getView<TextView>(R.id.itemTitle)
        var more = getView<TextView>(R.id.itemMore)
        var describe = getView<TextView>(R.id.itemDescribe)
        var flexBox = getView<FlexboxLayout>(R.id.itemFlexbox)
    }

    class ItemCategory(view: View) : BaseViewHolder(view) {
        var category = getView<BookCategory>(R.id.itemCategory)
    }

    class ItemImage(view: View) : BaseViewHolder(view)

    init {
        addItemType(ITEM_TYPE_COLUM, object : OnMultiItemAdapterListener<HomeBookData, ItemColum> {

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemColum {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_home_colum, parent, false)
                return ItemColum(view)
            }

            override fun onBind(holder: ItemColum, position: Int, item: HomeBookData?) {

                holder.title.text = item?.title
                holder.more.text = "全部"
                holder.describe.text = item?.describe


                holder.flexBox.apply {
                    // Rows are recycled, so old album views must be removed first or books from an
                    // earlier row would pile up in this one.
                    removeAllViews()
                    item?.bookList?.let {
                        val horizontalMargin = DisplayUtils.dpToPx(3F)
                        val verticalMargin = DisplayUtils.dpToPx(14f)
                        // Each album gets a third of the screen width left after subtracting 44dp;
                        // e.g. a 1080px screen at density 3 gives (1080 - 132) / 3 = 316px. Each
                        // album also carries 3dp left and right margins and a 14dp bottom margin.
                        val width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(44F)) / 3
                        // One album per book in bookList; a null list leaves the box empty after
                        // the clear above.
                        it.forEach { book ->
                            val bookAlbum = BookAlbum(holder.flexBox.context)
                            val layoutParams =
                                ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                    setMargins(horizontalMargin, 0, horizontalMargin, verticalMargin)
                                }
                            holder.flexBox.addView(bookAlbum, layoutParams)
                            bookAlbum.setData(book)
                        }
                    }
                }
                // A new listener replaces the previous one on each bind and sends this row's title
                // as the "type" extra, or null when item is null.
                holder.getView<RelativeLayout>(R.id.itemBar).setOnClickListener {
                    Intent(context, TypeBookActivity::class.java).let {
                        it.putExtra("type", item?.title)
                        context.startActivity(it)
                    }
                }


            }

        }).addItemType(ITEM_TYPE_CATEGORY,
            object : OnMultiItemAdapterListener<HomeBookData, ItemCategory> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemCategory {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_home_catrgory, parent, false)
                    return ItemCategory(view)
                }

                override fun onBind(holder: ItemCategory, position: Int, item: HomeBookData?) {
                    // The whole item, possibly null, is passed to BookCategory.setData; this
                    // adapter reads no fields for category rows.
                    holder.category.setData(item)

                }
            }).addItemType(ITEM_TYPE_IMAGE,
            object : OnMultiItemAdapterListener<HomeBookData, ItemImage> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemImage {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_home_image, parent, false)
                    return ItemImage(view)
                }

                override fun onBind(holder: ItemImage, position: Int, item: HomeBookData?) {
                    val imageView = holder.itemView.findViewById<ImageView>(R.id.itemCover)
                    // The image is a fixed drawable, so none of the item's data is read for this
                    // row.
                    imageView.setImageResource(R.mipmap.img_1773993641850_32)
                    holder.itemView.setOnClickListener {
                        context.startActivity(Intent(context,PrivateBookActivity::class.java))
                    }
                }
            })
            .onItemViewType { position: Int, list: List<HomeBookData> ->
                when (list[position].itemCategory) {
                    "1" -> {
                       // The row type comes from the itemCategory string: "1" is a column, "2" a
                       // category and "3" an image; any other value, null included, also falls
                       // back to the column layout.
                       ITEM_TYPE_COLUM
                    }
                    "2" -> {
                        ITEM_TYPE_CATEGORY
                    }
                    "3" -> {
                        ITEM_TYPE_IMAGE
                    }
                    else -> ITEM_TYPE_COLUM
                }
            }
    }


}
