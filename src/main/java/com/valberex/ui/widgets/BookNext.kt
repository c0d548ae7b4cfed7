/*
 * A bottom bar with a back-to-chapter-list button and a next-chapter button that both report to
 * one OnViewClickListener<Boolean>, plus a slide-in and slide-out animation run by moveMenu. Back
 * sends false with position 0, next sends true with position 1. moveMenu keeps three flags:
 * isAnimation drops any call while a slide is running, and isShowing and isHiding drop repeated
 * requests in the same direction.
 */
package com.valberex.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.cartoon.R
import com.valberex.call.OnViewClickListener

/**
 * 下一章 - 准备
 */
class BookNext @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_book_next, this)
        val btnLast = findViewById<TextView>(R.id.btnLast)
        val btnNext = findViewById<TextView>(R.id.btnNext)
        btnLast.text = "返回章节列表"
        btnNext.text = "下一章"
        btnLast.setOnClickListener(this)
        btnNext.setOnClickListener(this)
    }

    /**
     * With no listener set, both buttons do nothing.
     */
    private var mListener: OnViewClickListener<Boolean>? = null
    fun setItemClickListener(listener: OnViewClickListener<Boolean>?) {
        this.mListener = listener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLast -> {
                mListener?.onItemClick(false, v, 0)
            }
            R.id.btnNext -> {
                mListener?.onItemClick(true, v, 1)
            }
        }
    }

    /**
     * This replaces the label set in init; the button still reports true.
     */
    fun setNextTitle(text: String) {
        findViewById<TextView>(R.id.btnNext).text = text
    }

    private var isAnimation = false
    private var isShowing = false
    private var isHiding = false
    /**
     * The bar moves along translationY by its own height: shown sits at 0 and hidden at height.
     * For example, with a height of 120 px a show animates from 120 to 0 over 300 ms. A call made
     * while a slide runs is dropped, not queued, so a hide asked for in the middle of a show is
     * lost.
     */
    fun moveMenu(isShow: Boolean) {
        if (isAnimation) {
            return
        }
        if (isShow) {
            // The opposite flag is cleared first so that a later hide is allowed once this show
            // has finished.
            isHiding = false
            if (isShowing) {
                return
            }
            // Both flags are set before start, so calls made before the end return early.
            isAnimation = true
            isShowing = true
            // 属性动画
            val animator = ObjectAnimator.ofFloat(
                this,
                "translationY",
                height.toFloat(),
                0f
            )
            // Only isAnimation is reset at the end; isShowing stays set, so another show call
            // still returns early.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isAnimation = false
                }
            })
            // 设置动画模式（可选）
            animator.interpolator = LinearInterpolator()
            // 设置动画时长
            animator.duration = 300
            // 启动动画
            animator.start()
        } else {
            // Mirrors the show branch: clearing isShowing lets a later show run, and isHiding
            // blocks repeated hides.
            isShowing = false
            if (isHiding) {
                return
            }
            isAnimation = true
            isHiding = true
            // 属性动画
            val animator = ObjectAnimator.ofFloat(
                this,
                "translationY",
                0f,
                height.toFloat()
            )
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isAnimation = false
                }
            })
            // 设置动画模式（可选）
            animator.interpolator = LinearInterpolator()
            // 设置动画时长
            animator.duration = 300
            // 启动动画
            animator.start()
        }
    }
}
