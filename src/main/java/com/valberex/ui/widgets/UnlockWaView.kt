/*
 * A row for one numbered line that first shows a spinning loading icon, then switches to an unlock
 * state with a button and texts from the superConfigWa config. setInline binds the row and starts
 * the spinner. After the delay, loaded stops the spinner and only then makes the row clickable, so
 * clicks report the bound line number to the listener. selected switches the row to a chosen-line
 * display read from Cache. The animator is cancelled on rebind, on load, on selection and on
 * detach.
 */
package com.valberex.ui.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.cartoon.R
import com.valberex.manager.AppManager
import com.valberex.utils.Cache

class UnlockWaView: ConstraintLayout, View.OnClickListener {

    /**
     * Line number reported to the listener on click. It stays 1 until setInline runs.
     */
    private var mOnline: Int = 1

    private var mAnimator: ObjectAnimator? = null

    private var mSelectedListener: OnLineSelected? = null

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.widget_unlock_item, this)
    }

    fun setInline(online: Int, delay: Long, listener: OnLineSelected) {
        mOnline = online
        mSelectedListener = listener
        findViewById<TextView>(R.id.itemTitle).text = "线路${online}"
        // One full turn every 1200 ms, repeating until cancelled; a rebind cancels the previous one.
        mAnimator?.cancel()
        mAnimator = ObjectAnimator.ofFloat(findViewById<View>(R.id.itemState), "rotation", 0f, 360f).apply {
            duration = 1200
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
        }
        // A delay of zero or less skips posting and finishes loading at once.
        if (delay > 0) {
            findViewById<TextView>(R.id.itemTitle).postDelayed({
                loaded()
            }, delay)
        }
        else loaded()
    }

    private fun loaded() {
        mAnimator?.cancel()
        val config = AppManager.instance.config.superConfigWa
        findViewById<ConstraintLayout>(R.id.itemRoot)?.setOnClickListener(this)
        // Resource id 0 clears the image, leaving the icon view empty once the spinner has
        // stopped.
        findViewById<ImageView>(R.id.itemState).setImageResource(0)
        findViewById<TextView>(R.id.btnItemUnlock).visibility = VISIBLE
        findViewById<TextView>(R.id.itemSubtitle).text = config?.waItemTips2
        findViewById<TextView>(R.id.btnItemUnlock).text = config?.waItemBtn
    }

    fun selected() {
        // Shows the line stored under the "online" cache key, falling back to 1, which may differ
        // from the number this row was bound with.
        findViewById<TextView>(R.id.itemTitle).text = "线路${Cache.getInt("online", 1)}"
        findViewById<TextView>(R.id.itemSelected).text = AppManager.instance.config.superConfigWa?.waItemTips
        findViewById<TextView>(R.id.itemSubtitle).text = ""
        findViewById<ImageView>(R.id.itemState).visibility = GONE
        findViewById<TextView>(R.id.btnItemUnlock).visibility = GONE
        mAnimator?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAnimator?.cancel()
    }

    override fun onClick(v: View?) {
        mSelectedListener?.onSelected(mOnline)
    }

    interface OnLineSelected {
        fun onSelected(online: Int)
    }
}
