/*
 * Renders home feed rows whose layout is picked from each CartoonIndexItem's item_category string.
 * The init block registers one create and bind listener per view-type constant, then
 * onItemViewType maps the category strings "1" to "5" onto those constants and sends any other
 * value to the unknown type. Three types share the item_home_cartoons layout and differ only in
 * the numbers passed to setData and in whether categories are applied. The other types show a
 * banner, a clickable image, or an empty placeholder. Each view holder looks up its child view
 * once, when it is built.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.android.cartoon.R
import com.valberex.base.BaseViewHolder
import com.valberex.entity.CartoonIndexItem
import com.valberex.manager.UserManager
import com.valberex.ui.activity.PrivateBookActivity
import com.valberex.ui.widgets.CartoonBanner
import com.valberex.ui.widgets.CartoonContainerView
import com.chad.library.adapter4.BaseMultiItemAdapter

class AdapterHome2 : BaseMultiItemAdapter<CartoonIndexItem>() {
    init {
        // Unrecognised categories still get a registered type with a layout and nothing bound, so
        // every item_category value, including null or new ones, resolves to a view type.
        addItemType(ITEM_TYPE_UNKNOWN, object : OnMultiItemAdapterListener<CartoonIndexItem, ItemUnknown> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemUnknown {
                val view = LayoutInflater.from(context).inflate(R.layout.item_home_unknown, parent, false)
                return ItemUnknown(view)
            }

            override fun onBind(holder: ItemUnknown, position: Int, item: CartoonIndexItem?) {
            }
        }).addItemType(DATA_ITEM_HOR_2, object : OnMultiItemAdapterListener<CartoonIndexItem, ItemCartoon> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemCartoon {
                val view = LayoutInflater.from(context).inflate(R.layout.item_home_cartoons, parent, false)
                return ItemCartoon(view)
            }

            override fun onBind(holder: ItemCartoon, position: Int, item: CartoonIndexItem?) {
                // This type passes (item, 1, 2), while both vertical types pass (item, 0, 3); what
                // these arguments control is decided inside CartoonContainerView.
                holder.cartoons.setData(item, 1, 2)
            }
        }).addItemType(DATA_ITEM_VER_3_C, object : OnMultiItemAdapterListener<CartoonIndexItem, ItemCartoon> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemCartoon {
                val view = LayoutInflater.from(context).inflate(R.layout.item_home_cartoons, parent, false)
                return ItemCartoon(view)
            }

            override fun onBind(holder: ItemCartoon, position: Int, item: CartoonIndexItem?) {
                holder.cartoons.setData(item, 0, 3)
                // Passing categorys and style is the only difference between DATA_ITEM_VER_3_C and
                // DATA_ITEM_VER_3, which otherwise bind identically.
                holder.cartoons.setCategory(item?.categorys, item?.style)
            }
        }).addItemType(DATA_ITEM_VER_3, object : OnMultiItemAdapterListener<CartoonIndexItem, ItemCartoon> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemCartoon {
                val view = LayoutInflater.from(context).inflate(R.layout.item_home_cartoons, parent, false)
                return ItemCartoon(view)
            }

            override fun onBind(holder: ItemCartoon, position: Int, item: CartoonIndexItem?) {
                holder.cartoons.setData(item, 0, 3)
            }
        }).addItemType(DATA_ITEM_BIXUE, object : OnMultiItemAdapterListener<CartoonIndexItem, ItemImage> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemImage {
                val view = LayoutInflater.from(context).inflate(R.layout.item_home_image, parent, false)
                return ItemImage(view)
            }

            // The item is never read here; the row only wires a click that opens
            // PrivateBookActivity for super users and otherwise calls showVip(0). Setting the
            // listener on every bind replaces the one left by a recycled holder.
            override fun onBind(holder: ItemImage, position: Int, item: CartoonIndexItem?) {
                holder.image.setOnClickListener {
                    if (UserManager.instance.isSuperUser()) {
                        val intent = Intent(it.context, PrivateBookActivity::class.java)
                        it.context.startActivity(intent)
                    } else {
                        UserManager.instance.showVip(0)
                    }
                }
            }
        }).addItemType(DATA_ITEM_BANNER, object : OnMultiItemAdapterListener<CartoonIndexItem, ItemBanner> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemBanner {
                val view = LayoutInflater.from(context).inflate(R.layout.index_home_banner, parent, false)
                return ItemBanner(view)
            }

            override fun onBind(holder: ItemBanner, position: Int, item: CartoonIndexItem?) {
                // When item is null, null is passed to setBanners, so CartoonBanner decides how an
                // empty banner row looks.
                holder.banner.setBanners(item?.banners)
            }
        }).onItemViewType { position, list ->
            when (list[position].item_category) {
                "1" -> {
                    // The category string and the view-type number are not always equal: "1" to
                    // "3" map to 1 to 3, but "4" maps to DATA_ITEM_BANNER (7) and "5" to
                    // DATA_ITEM_BIXUE (8).
                    DATA_ITEM_HOR_2
                }

                "2" -> {
                    DATA_ITEM_VER_3_C
                }

                "3" -> {
                    DATA_ITEM_VER_3
                }

                "4" -> {
                    DATA_ITEM_BANNER
                }

                "5" -> {
                    DATA_ITEM_BIXUE
                }

                else -> {
                    // Matching is on exact strings, so "01", " 1" or null all land here as
                    // ITEM_TYPE_UNKNOWN.
                    ITEM_TYPE_UNKNOWN
                }
            }
        }
    }

    /**
     * The view-type ids only need to be distinct from each other; the jump from 3 to 7 has no
     * effect on ordering.
     */
    companion object {
        const val ITEM_TYPE_UNKNOWN = 0

        const val DATA_ITEM_HOR_2 = 1

        const val DATA_ITEM_VER_3_C = 2

        const val DATA_ITEM_VER_3 = 3

        const val DATA_ITEM_BANNER = 7

        const val DATA_ITEM_BIXUE = 8
    }

    class ItemUnknown(view: View) : BaseViewHolder(view)
    class ItemCartoon(view: View) : BaseViewHolder(view) {
        /**
         * This lookup runs when the holder is constructed, right after one of the three cartoon
         * onCreate calls inflates item_home_cartoons.
         */
        var cartoons: CartoonContainerView = getView(R.id.itemCartoons)
    }

    class ItemImage(view: View) : BaseViewHolder(view) {
        var image: ImageView = getView(R.id.itemCover)
    }

    class ItemBanner(view: View) : BaseViewHolder(view) {
        var banner: CartoonBanner = getView(R.id.itemBanner)

    }
}
