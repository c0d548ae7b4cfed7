/*
 * Smooth scroller for RecyclerView that moves at 10 / densityDpi milliseconds per pixel, so 0.0625
 * ms at 160 dpi. On both axes it settles the target item flush with the start edge.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

open class ScrollSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    protected override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return 10f / displayMetrics!!.densityDpi
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
