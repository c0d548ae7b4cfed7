/*
 * Title bar that inflates its own layout, sizes a top spacer to the status bar height, and exposes
 * a title, a back button and a listener interface. Back clicks are forwarded through
 * OnToolsBarListener. Until setOnToolsBarListener is called, they do nothing.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.cartoon.R
import com.valberex.utils.DisplayUtils

class ToolsBar: ConstraintLayout {

    private var mToolsBarListener: OnToolsBarListener? = null

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflation must come first because init looks up the inflated child views by id.
        LayoutInflater.from(context).inflate(R.layout.widget_tools_bar, this)
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // The spacer's height is written into its existing layout params before the first layout,
        // so it matches the status bar from the start.
        findViewById<View>(R.id.viewStatus).layoutParams.height = DisplayUtils.getStatusBarHeight()
        findViewById<ImageView>(R.id.viewBack).setOnClickListener {
            mToolsBarListener?.onBack()
        }
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.viewTitle).setText(title)
    }

    fun setOnToolsBarListener(listener: OnToolsBarListener) {
        mToolsBarListener = listener
    }

    /**
     * Tints both the back icon and the title with the same R.color.title color.
     */
    fun useSystemStyle() {
        findViewById<ImageView>(R.id.viewBack).setColorFilter(ContextCompat.getColor(context, R.color.title))
        findViewById<TextView>(R.id.viewTitle).setTextColor(
            ContextCompat.getColor(context, R.color.title))
    }

    fun showBack(showBack: Boolean) {
        // GONE rather than INVISIBLE, so the constraint layout stops reserving the button's space.
        findViewById<ImageView>(R.id.viewBack).visibility = if (showBack) VISIBLE else GONE
    }

    interface OnToolsBarListener {
        fun onBack()
    }
}
