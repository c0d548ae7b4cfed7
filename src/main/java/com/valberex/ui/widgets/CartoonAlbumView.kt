/*
 * Renders one cartoon card. The init block inflates a cover, a title and a tags row. setData sizes
 * the cover from the given width and style, fills in the text, and stores the item as the view's
 * tag. onClick reads the item back from that tag and opens the detail screen with the cover image,
 * so setData must run before any click is handled.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.cartoon.R
import com.anythink.core.common.ui.component.RoundImageView
import com.valberex.entity.CartoonItem
import com.valberex.utils.BookUtils
import com.valberex.utils.ImageUtils

class CartoonAlbumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_cartoon_item, this)
    }

    fun setData(data: CartoonItem, itemWidth: Int, style: Int, categoryColor: Int) {
        val cover = findViewById<RoundImageView>(R.id.bookCover)
        cover.setNeedRadiu(true)
        cover.setRadiusInDip(5)
        // The default is a 130:110 portrait ratio, so an itemWidth of 220 gives a height of 260. A
        // non-zero style switches to a 100:168 landscape ratio, so 336 gives 200. Integer division
        // truncates the result.
        var height = itemWidth * 130 / 110
        if (style != 0) {
            height = itemWidth * 100 / 168
        }
        cover.layoutParams.height = height
        ImageUtils.loadImage(cover, data.cover)
        val title = findViewById<TextView>(R.id.view_item_title)
        title.text = data.title
        val tags = findViewById<TextView>(R.id.view_tags)
        tags.setTextColor(categoryColor)
        // The tags text is set only when a category exists; otherwise the text from the layout
        // stays. Each title is followed by a space, which leaves a trailing space.
        if (data.existCategory()) {
            val builder = StringBuilder()
            data.category!!.forEach {
                builder.append(it.title).append(" ")
            }
            tags.text = builder.toString()
        }
        // Stored so that onClick can recover the item from the clicked view.
        tag = data
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val data = v.tag as CartoonItem
        val image = findViewById<ImageView>(R.id.bookCover)
        BookUtils.jumpCartoonDetail(context, data, image)
    }
}
