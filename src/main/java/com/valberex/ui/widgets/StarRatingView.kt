/*
 * Shows a row of five tappable star images that act as an integer rating from 0 to 5. The init
 * block builds the stars empty and wires each one to set the rating to its own 1-based position.
 * setRating clamps its input and redraws every star, filling those before the rating.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.android.cartoon.R

class StarRatingView(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {
    
    private val starFilledRes = R.mipmap.img_1773993641860_61
    private val starEmptyRes = R.mipmap.img_1773993641860_60
    private var currentRating = 0
    private val maxStars = 5
    
    init {
        orientation = HORIZONTAL
        
        for (i in 0 until maxStars) {
            val starView = ImageView(context)
            starView.setImageResource(starEmptyRes)
            starView.setOnClickListener {
                setRating(i + 1)
            }
            addView(starView)
        }
    }
    
    fun setRating(rating: Int) {
        // For example, 7 becomes 5, and -1 becomes 0, which empties all stars.
        currentRating = rating.coerceIn(0, maxStars)
        
        for (i in 0 until childCount) {
            val starView = getChildAt(i) as ImageView
            starView.setImageResource(
                if (i < currentRating) starFilledRes else starEmptyRes
            )
        }
    }
}
