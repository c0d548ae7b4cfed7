/*
 * Shows HTML-rendered text from setToast and, when asked, makes the view blink: a 200 ms fade-in,
 * a 3000 ms pause, a 200 ms fade-out, another pause, and so on. Each fade step checks isAnimation
 * first, so stopAnimation ends the cycle by clearing that flag and cancelling the running
 * animator. Detaching from the window stops the cycle and leaves the view fully opaque.
 */
package com.valberex.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.cartoon.R
import com.valberex.utils.Utils

class WindowToastView(context: Context) : ConstraintLayout(context) {
    private val pauseDuration: Long = 3000 // Pause between fades in milliseconds
    /**
     * Blocks a second cycle from starting; callbacks already posted are not removed and simply
     * return once this is false.
     */
    private var isAnimation = false
    private var currentAnimator: ObjectAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.window_toast, this)
    }

    private fun startInfiniteAnimation() {
        if (isAnimation) return
        isAnimation = true
        visibility = VISIBLE
        // Starts from transparent so the first fade-in runs from 0 to 1.
        alpha = 0f
        // Start the fade-in animation
        startFadeInAnimation()
    }

    private fun stopAnimation() {
        isAnimation = false
        // Cancelling also fires onAnimationEnd, which posts the next fade, but that fade returns
        // at once because isAnimation is already false.
        currentAnimator?.cancel()
        currentAnimator = null
        alpha = 1f
        visibility = VISIBLE
    }

    private fun startFadeInAnimation() {
        if (!isAnimation) return
        val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Each fade end schedules the opposite fade, so one full cycle takes 200 +
                    // 3000 + 200 + 3000 = 6400 ms.
                    postDelayed({
                        startFadeOutAnimation()
                    }, pauseDuration)
                }
            })
        }
        fadeIn.start()
        currentAnimator = fadeIn
    }

    private fun startFadeOutAnimation() {
        if (!isAnimation) return
        val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    postDelayed({
                        startFadeInAnimation()
                    }, pauseDuration)
                }
            })
        }
        fadeOut.start()
        currentAnimator = fadeOut
    }

    /**
     * The text is set at once; with the default false, alpha and visibility stay as they are.
     */
    fun setToast(toast: String?, animation: Boolean = false) {
        findViewById<TextView>(R.id.toastWindow).text = Utils.html(toast)
        if(animation) {
            // Posting starts the animation on the view's UI thread; a repeated call while it runs
            // is ignored by the isAnimation guard.
            post {
                startInfiniteAnimation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
