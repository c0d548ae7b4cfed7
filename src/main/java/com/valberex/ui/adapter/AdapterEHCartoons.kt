/*
 * Binds a list of CartoonItem rows to three row layouts (an empty placeholder, a detailed cartoon
 * card and a clickable cover banner), choosing the layout from each item's own itemType. The card
 * binder fills the cover, title, intro, time, first category tag and star rating. It colours the
 * tag through setTagData, which draws from colour state shared by every card the adapter binds.
 * The banner binder loads the cover and opens the cartoon detail screen on click. All three item
 * types are registered in init, before any list is shown.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.cartoon.R
import com.valberex.base.BaseViewHolder
import com.valberex.entity.CartoonItem
import com.valberex.ui.widgets.StarRatingView
import com.valberex.utils.BookUtils
import com.valberex.utils.ImageUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import kotlin.random.Random

class AdapterEHCartoons : BaseMultiItemAdapter<CartoonItem>() {
    companion object {
        /**
         * View type codes; onItemViewType returns an item's itemType unchanged, so these values
         * must match what the data itself carries.
         */
        const val DATA_ITEM = 1
        const val DATA_ITEM_BANNER = 2
        const val ITEM_TYPE_UNKNOWN = 0
    }

    /**
     * Tag background palette, parsed once into ARGB ints; its size sets how many tags are coloured
     * before any colour repeats.
     */
    private val warmColorList: List<Int> = listOf(
        "#F4518A",
        "#80BF43",
        "#C8E0A0",
        "#F58F72",
    ).map { Color.parseColor(it) }

    // 已使用或展示过的颜色集合
    private val usedColors = mutableListOf<Int>()

    // 当前可选的颜色
    private var availableColors = warmColorList.toMutableList()

    /**
     * Gives the tag a square-cornered background in a random colour not used since the pool was
     * last refilled, so each run of four calls uses all four palette colours once. Example: with
     * available [A,B,C,D], picking C leaves [A,B,D] and used [C]; after four calls available is
     * empty, and the fifth call moves all four back before picking. The state is shared across
     * rows, so the colour a row gets depends on bind order, and rebinding the same row may change
     * it.
     */
    private fun setTagData(tagView: TextView) {
        if (availableColors.isEmpty()) {
            availableColors.addAll(usedColors)
            usedColors.clear()
        }

        val background = GradientDrawable()
        val colorIndex = Random.nextInt(availableColors.size)
        val color = availableColors[colorIndex]
        background.setColor(color)
        background.cornerRadius = 0F
        tagView.background = background
        availableColors.removeAt(colorIndex)
        usedColors.add(color)
    }

    class ItemUnknown(view: View) : BaseViewHolder(view)
    class ItemCartoon(view: View) : BaseViewHolder(view)
    class ItemBanner(view: View) : BaseViewHolder(view){
        var banner  = getView<ImageView>(R.id.itemBanner)
    }

    init {
        addItemType(ITEM_TYPE_UNKNOWN, object : OnMultiItemAdapterListener<CartoonItem, ItemUnknown> {
            override fun onBind(holder: ItemUnknown, position: Int, item: CartoonItem?) {
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemUnknown {
                val view = LayoutInflater.from(context).inflate(R.layout.item_home_unknown, parent, false)
                return ItemUnknown(view)
            }
        }).addItemType(DATA_ITEM, object : OnMultiItemAdapterListener<CartoonItem, ItemCartoon> {
            override fun onBind(holder: ItemCartoon, position: Int, item: CartoonItem?) {
                holder.getView<ImageView>(R.id.carCover)
                    .run { ImageUtils.loadImage(this, item?.cover) }
                holder.getView<TextView>(R.id.carTitle).text = item?.title
                holder.getView<TextView>(R.id.carDesc).text = item?.intro
                holder.getView<TextView>(R.id.carTime).text = item?.addtime
                holder.getView<TextView>(R.id.carLanguage).text = "CN"

                holder.getView<TextView>(R.id.carTag).apply {
                    item?.category?.let {
                        if (it.isNotEmpty()) {
                            visibility = View.VISIBLE
                            // Only the first category's title is shown, and it must be non-null
                            // here or the !! throws.
                            text = it[0].title!!
                            setTagData(this)
                        } else {
                            visibility = View.GONE
                        }
                    } ?: also {
                        visibility = View.GONE
                    }
                }

                holder.getView<StarRatingView>(R.id.ratingBar).apply {
                    setRating(item?.rating!!)
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemCartoon {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_cartoon_eh, parent, false)
                return ItemCartoon(view)
            }
        }).addItemType(DATA_ITEM_BANNER, object :
            OnMultiItemAdapterListener<CartoonItem, ItemBanner> {
            override fun onBind(holder: ItemBanner, position: Int, item: CartoonItem?) {
                item?.cover.let {
                    ImageUtils.loadImage(holder.banner, it)
                }
                // The listener is set again on every bind, so a recycled holder opens the detail
                // for the item it now shows.
                holder.banner.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        BookUtils.jumpCartoonDetail(context,item,null)
                    }
                })

            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemBanner {
                val view = LayoutInflater.from(context).inflate(R.layout.item_cartoon_eh_banner, parent, false)
                return ItemBanner(view)
            }
        })
            .onItemViewType { position: Int, list: List<CartoonItem> ->
                list[position].itemType
            }
    }
}
