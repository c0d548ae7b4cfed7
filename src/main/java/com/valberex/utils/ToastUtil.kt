/*
 * Shows messages either as a system Toast through the app context or as a banner added to an
 * activity's decor view. Both banner variants share the windowToast id, so while either banner is
 * attached, neither one adds another. toastWindow builds and styles a TextView itself and
 * schedules its removal, while windowToast leaves text and lifecycle to WindowToastView.
 */
package com.valberex.utils

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.android.cartoon.R
import com.valberex.manager.AppManager
import com.valberex.ui.widgets.WindowToastView

object ToastUtil {

    /**
     * 开始吐司打印
     */
    fun toast(message: String?) {
        // Null or empty messages are skipped, and the duration is always long.
        if (TextUtils.isNotEmpty(message)) {
            Toast.makeText(AppManager.instance.context, message, Toast.LENGTH_LONG).show()
        }
    }

    fun toastWindow(activity: Activity?, toast: String?) {
        // A missing or finishing activity shows nothing.
        if (activity == null || activity.isFinishing) return
        // The decor view is a FrameLayout, so the FrameLayout.LayoutParams below can pin the
        // banner with bottom gravity.
        val rootLayout = activity.window.decorView as ViewGroup
        val windowToast = rootLayout.findViewById<View>(R.id.windowToast)
        // Only one window toast exists per decor view. While a view with this id is attached,
        // later calls are ignored, new text included; like a long toast, it is removed after 3.5 s.
        if (windowToast == null) {
            val windowToast = TextView(rootLayout.context)
            windowToast.id = R.id.windowToast
            // The banner spans the full width less 16 dp on each side, is 82 dp tall, and its
            // bottom margin lifts it 120 dp above the bottom edge.
            val margin = DisplayUtils.dpToPx(16f)
            val windowToastLayout =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(82f)).apply {
                    setMargins(margin, 0, margin, DisplayUtils.dpToPx(120f))
                    gravity = Gravity.BOTTOM
                }
            windowToast.setTextColor(
                ContextCompat.getColor(
                    rootLayout.context,
                    R.color.white
                )
            )
            windowToast.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            windowToast.gravity = Gravity.CENTER
            windowToast.setLineSpacing(0f, 1.5f)
            windowToast.setBackgroundResource(R.drawable.bg_toast_window)
            rootLayout.addView(windowToast, windowToastLayout)
            // The text is parsed as HTML through Utils.html, so tags in the message are rendered
            // rather than shown.
            windowToast.text = Utils.html(toast)
            // Once the view is removed, the id lookup above returns null again and the next call
            // can add a fresh banner.
            windowToast.postDelayed({ rootLayout.removeView(windowToast) }, 3500)
        }
    }

    fun windowToast(activity: Activity?, toast: String?) {
        if (activity == null || activity.isFinishing) return
        val rootLayout = activity.window.decorView as ViewGroup
        val windowToast = rootLayout.findViewById<View>(R.id.windowToast)
        // This is also skipped while a banner from toastWindow is attached, since both use the
        // same id.
        if (windowToast == null) {
            val windowToast = WindowToastView(activity)
            windowToast.id = R.id.windowToast
            val margin = DisplayUtils.dpToPx(16f)
            val windowToastLayout =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(62f)).apply {
                    setMargins(margin, 0, margin, DisplayUtils.dpToPx(120f))
                    gravity = Gravity.BOTTOM
                }
            rootLayout.addView(windowToast, windowToastLayout)
            // No removal is scheduled in this method, so showing the text and any later removal
            // are left to WindowToastView.
            windowToast.setToast(toast, false)
        }
    }

    fun toastCancel() {}
}
