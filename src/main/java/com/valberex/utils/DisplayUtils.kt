/*
 * Screen metrics, dp conversion and status bar helpers; each context parameter defaults to
 * AppManager.instance.context.
 */
package com.valberex.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.core.view.WindowCompat
import com.valberex.manager.AppManager

/**
 * 屏幕尺寸与状态栏工具
 */
object DisplayUtils {

    /**
     * Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28
     * px.
     */
    fun dpToPx(dp: Float, context: Context = AppManager.instance.context): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getScreenWidth(context: Context = AppManager.instance.context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context = AppManager.instance.context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getStatusBarHeight(context: Context = AppManager.instance.context): Int {
        // Looks up the platform status_bar_height dimen by name; 0 when it is absent.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * 非夜间模式为浅色风格
     */
    fun isLightStyle(activity: Activity): Boolean {
        // Only explicit night mode counts as dark; undefined or not-night modes are light.
        val mode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode != Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * isLight 为 true 时状态栏使用深色文字
     */
    fun useStatusBarStyle(activity: Activity, isLight: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = isLight
    }
}
