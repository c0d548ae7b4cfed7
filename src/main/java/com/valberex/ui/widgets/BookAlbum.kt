/*
 * A book cover card that inflates one of two layouts, chosen once by shutAnimation, and shows the
 * title, categories and a rounded cover passed to setData. A tap opens the detail page with
 * whatever book setData last stored; before any setData call the click handler passes a null book.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.cartoon.R
import com.anythink.core.common.ui.component.RoundImageView
import com.valberex.entity.Book
import com.valberex.entity.Category
import com.valberex.utils.BookUtils
import com.valberex.utils.ImageUtils

/**
 * 书封
 */
class BookAlbum(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    shutAnimation: Boolean = false,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmOverloads
    constructor(context: Context, shutAnimation: Boolean = false) : this(context, null, shutAnimation)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, false)

    constructor(context: Context, attrs: AttributeSet?, shutAnimation: Boolean = false) : this(context, attrs, 0, shutAnimation)

    private var mBook: Book? = null

    init {
        // The layout is picked only here, so a card cannot switch between the animated and still
        // layouts after it is built.
        LayoutInflater.from(context)
            .inflate(
                if (shutAnimation) R.layout.widget_book_album_no_animation else R.layout.widget_book_album,
                this
            )
        // mBook is read at tap time, so the card follows the latest setData; the cover view is
        // passed to jumpCartoonDetail together with the book.
        setOnClickListener {
            BookUtils.jumpCartoonDetail(
                context,
                mBook,
                it.findViewById<ImageView>(R.id.bookCover)
            )
        }
    }

    /**
     * Each title is followed by a space, so ["A","B"] gives "A B " with a trailing space; a null
     * or empty list gives "".
     */
    private fun formatCate(category: List<Category>?): String {
        val builder = StringBuilder("")
        category?.let {
            for (c in category) {
                builder.append(c.title).append(" ")
            }
        }
        return builder.toString()
    }

    fun setData(book: Book?, showVip: Boolean = false) {
        this.mBook = book
        // Resource 0 clears the badge, and this runs before the null check, so the flag is applied
        // even when book is null.
        findViewById<ImageView>(R.id.bookStatus).setImageResource(if (showVip) R.mipmap.img_1773993641844_10 else 0)
        // With a null book, the title, categories and cover keep their old values while mBook
        // becomes null.
        book?.let {
            findViewById<TextView>(R.id.bookTitle).text = book.title
            findViewById<TextView>(R.id.bookCategory).text = formatCate(book.category)
            findViewById<RoundImageView>(R.id.bookCover).apply {
                // Rounding is set before the image load starts.
                setNeedRadiu(true)
                setRadiusInDip(6)
                ImageUtils.loadRoundImage(this, it.cover)
            }
        }
    }
}
