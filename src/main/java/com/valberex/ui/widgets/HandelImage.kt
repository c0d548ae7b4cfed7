/*
 * An image view that bounces diagonally while it shows a drawable. Setting a non-null drawable
 * starts an endlessly reversing 20dp move on both axes. Setting a null drawable, detaching from
 * the window or calling release cancels the animator and drops it. setMarginTop moves the view
 * inside a parent ConstraintLayout and releases it when the margin is zero or less.
 */
package com.valberex.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.valberex.utils.DisplayUtils

class HandelImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Built lazily in start and set to null in stop, so the next start builds a fresh set.
     */
    private var mAnimation:AnimatorSet? = null
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (drawable != null) {
            start()
        } else {
            stop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    private fun stop() {
        mAnimation?.cancel()
        mAnimation = null
    }

    private fun start() {
        if (mAnimation == null) {
            // Both axes move from 0 to 20dp over 300ms and then reverse, so the view traces a
            // diagonal back and forth; a full cycle takes 600ms.
            val animatorX = ObjectAnimator.ofFloat(this, "translationX", 0.0f, DisplayUtils.dpToPx(20.0f).toFloat())
            animatorX.duration = 300
            animatorX.repeatCount = ValueAnimator.INFINITE
            animatorX.repeatMode = ValueAnimator.REVERSE
            animatorX.interpolator = AccelerateDecelerateInterpolator()
            val animatorY = ObjectAnimator.ofFloat(this, "translationY", 0.0f, DisplayUtils.dpToPx(20.0f).toFloat())
            animatorY.duration = 300
            animatorY.repeatCount = ValueAnimator.INFINITE
            animatorY.repeatMode = ValueAnimator.REVERSE
            animatorY.interpolator = AccelerateDecelerateInterpolator()
            mAnimation = AnimatorSet()
            mAnimation?.playTogether(animatorX, animatorY)
        }
        // Called again for each new drawable, which restarts the existing set.
        mAnimation?.start()
    }

    fun release() {
        stop()
        // Clears the image after the animation has stopped.
        setImageResource(0)
    }

    fun setMarginTop(marginTop: Int, constraintLayout: ConstraintLayout) {
        val set = ConstraintSet()
        set.clone(constraintLayout)
        // The view must have an id inside constraintLayout; only the top margin changes.
        set.setMargin(id, ConstraintSet.TOP, marginTop)
        set.applyTo(constraintLayout)
        if (marginTop <= 0) {
            release()
        }
    }
}
