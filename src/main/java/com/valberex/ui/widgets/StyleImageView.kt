/*
 * Image view that dims its content with a gray multiply color filter when its context is an
 * Activity for which DisplayUtils.isLightStyle returns false. Otherwise images pass through
 * unchanged. Both the bitmap and the drawable entry points apply the same filter before handing
 * the image to the superclass.
 */
package com.valberex.ui.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.anythink.core.common.ui.component.RoundImageView
import com.valberex.utils.DisplayUtils

class StyleImageView : RoundImageView {
    /**
     * Multiplying by #CCCCCC scales each color channel to 204/255, about 80% brightness, while
     * keeping the image's transparency.
     */
    private val mFilterColor = Color.parseColor("#CCCCCC")

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun setImageBitmap(bm: Bitmap?) {
        if (bm != null && context is Activity && !DisplayUtils.isLightStyle(context as Activity)) {
            val drawable: Drawable = BitmapDrawable(resources, bm)
            drawable.setColorFilter(PorterDuffColorFilter(mFilterColor, PorterDuff.Mode.MULTIPLY))
            super.setImageDrawable(drawable)
        }
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // The filter is set on the caller's drawable object itself, so that drawable stays tinted
        // wherever else it is used.
        if (drawable != null && context is Activity && !DisplayUtils.isLightStyle(context as Activity)) {
            drawable.setColorFilter(PorterDuffColorFilter(mFilterColor, PorterDuff.Mode.MULTIPLY))
        }
        super.setImageDrawable(drawable)
    }
}
