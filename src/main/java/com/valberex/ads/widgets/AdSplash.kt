/*
 * Loads and shows a full-screen splash ad inside this layout and reports at most one outcome to
 * the caller. load() runs the gate checks, arms a ten-second timer on the main looper, passes the
 * screen size as extras and starts the request, after which the SDK calls back through the
 * listener methods. Every end path goes through message(), which logs, cancels the timer and hands
 * a result to the stored callback once, clearing it. A dismiss reports success, while SDK errors,
 * SDK timeouts and the local timer report failure with their text.
 */
package com.valberex.ads.widgets

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.valberex.ads.AdSdk
import com.valberex.ads.callBack.AdPlayerCallback
import com.valberex.ads.callBack.Outcome
import com.valberex.manager.AppManager
import com.valberex.utils.DisplayUtils
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils

import java.util.HashMap

class AdSplash @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : ConstraintLayout(context, attrs, style), ATSplashAdListener {
    private var mAdSplash: ATSplashAd? = null
    private var mHandler: Handler? = null

    /**
     * Held only until the first outcome; message() nulls it before invoking it.
     */
    private var mCallback: AdPlayerCallback? = null


    fun load(callBack: AdPlayerCallback?) {
        mCallback = callBack

        val entity = AppManager.instance.appJson
        if (!AdSdk.isSupport()) {
            message(entity.adSupport)
            return
        }

        if (AppManager.instance.isDebug) {
            message(entity.adDevelop)
            return
        }

        if (AppManager.instance.isDevelop) {
            message(entity.adDevelop)
            return
        }

        val placementId = AdSdk.getCodeSplash()
        if (TextUtils.isEmpty(placementId)) {
            message(entity.adEmpty)
            return
        }

        mHandler = Handler(Looper.getMainLooper())
        // 10 * 1000 ms is 10 s. If neither a load, a show nor another end path has cancelled the
        // timer by then, the caller gets the config's timeout text as a failure.
        mHandler?.postDelayed({ message(entity.adTimeout) }, 10 * 1000.toLong())

        // 广告请求对象
        mAdSplash = ATSplashAd(context, placementId, this)

        val map: MutableMap<String, Any> = HashMap()
        map["key_width"] = DisplayUtils.getScreenWidth()
        map["key_height"] = DisplayUtils.getScreenHeight()
        mAdSplash?.setLocalExtra(map)

        // 加载广告
        mAdSplash?.loadAd()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetHandler()
    }

    private fun resetHandler() {
        // Drops every pending callback, including the timeout. Nulling the field turns later
        // resets into no-ops.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler?.removeMessages(0)
        mHandler = null
    }

    private fun message(message: String?, isSuccess: Boolean = false) {
        Logger.e("开屏：$message")
        resetHandler()
        // The callback is cleared before it is invoked, so a second end event, such as a dismiss
        // after the local timeout, reports nothing.
        val callback = mCallback
        mCallback = null
        callback?.onFinished(Outcome(iaValid = isSuccess, isClick = false, error = message))
    }

    // 广告加载成功回调
    override fun onAdLoaded(isTimeOut: Boolean) {
        resetHandler()

        removeAllViews()
        if (mAdSplash != null) {
            if (mAdSplash != null) {
                // The hosting context is cast to Activity, so this view must be created with an
                // Activity context for the show to work.
                mAdSplash?.show(context as Activity, this)
            }
        } else {
            message("unknown")
        }

    }

    // 广告加载超时后被调用
    override fun onAdLoadTimeout() {
        message(AppManager.instance.appJson.adTimeout)
    }

    /**
     * 开屏异常
     *
     * @param adError 错误对象
     */
    override fun onNoAdError(adError: AdError?) {
        message(adError?.fullErrorInfo)
    }

    /**
     * 开屏展示成功的回调
     *
     * @param atAdInfo 广告信息类
     */
    override fun onAdShow(atAdInfo: ATAdInfo?) {
        // The timer is also cancelled here, so a shown ad is not reported as a timeout.
        resetHandler()
    }

    /**
     * 广告被点击的回调
     *
     * @param atAdInfo 广告信息类
     */
    override fun onAdClick(atAdInfo: ATAdInfo?) {
    }

    /**
     * 广告自动消失的回调或者用户在点击跳过按钮后被调用
     */
    override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
        // Success is reported only here, when the ad ends by itself or through skip; a click alone
        // reports nothing.
        message("success", true)
    }

}
