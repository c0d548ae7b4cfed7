/*
 * Hosts a native feed ad inside this ConstraintLayout. load() runs a chain of gate checks, builds
 * size extras and starts a request, and the SDK then calls back into this view as its network
 * listener. On success, onNativeAdLoaded() takes the ad from the request object, wraps it in an ad
 * view pinned to the top of the layout, and binds rendering, clicks and the close button. On
 * failure it only writes a log line. The request object and the held ad are shared between load
 * and the callbacks; detaching from the window destroys the ad and clears it, so a later load can
 * render again.
 */
package com.valberex.ads.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.cartoon.R
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.NativeAd
import com.valberex.ads.AdSdk
import com.valberex.ads.callBack.AdPlayerCallback
import com.valberex.manager.AppManager
import com.valberex.utils.DisplayUtils
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils

import java.util.HashMap

class AdExpress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, styleAttr: Int = 0
) : ConstraintLayout(context, attrs, styleAttr), ATNativeNetworkListener {
    private var mATNative: ATNative? = null  //广告请求对象
    /**
     * Non-null while an ad is held. onNativeAdLoaded returns early while it is set, and onDestroy
     * clears it.
     */
    private var mAdNativeAd: NativeAd? = null  // 广告对象信息
    private var mCallBack: AdPlayerCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_express, this)
    }

    /**
     * Each early return only logs the matching message from the app config, and the SDK is never
     * contacted. width defaults to the screen width, and a height of 0 or less becomes
     * WRAP_CONTENT; for example, load(720, 0) sends key_width 720 and key_height -2.
     */
    fun load(
        width: Int = DisplayUtils.getScreenWidth(),
        height: Int = 0,
        callBack: AdPlayerCallback? = null,
    ) {
        mCallBack = callBack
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

        val placementId = AdSdk.getCodeExpress()
        if (TextUtils.isEmpty(placementId)) {
            message(entity.adEmpty)
            return
        }

        val map: MutableMap<String, Any> = HashMap()
        map["gdtad_height"] = ViewGroup.LayoutParams.WRAP_CONTENT
        map["key_width"] = width
        map["key_height"] =
            if (height <= 0) ViewGroup.LayoutParams.WRAP_CONTENT else height

        // 请求原生广告
        mATNative = ATNative(getContext(), placementId, this)
        mATNative?.setLocalExtra(map)
        mATNative?.makeAdRequest()
    }

    private fun message(message: String?) {
        Logger.e("信息流广告加载失败：$message")
    }

    // 广告加载成功回调
    override fun onNativeAdLoaded() {
        // A further load success while an ad is held is ignored, so the shown ad is not replaced
        // until onDestroy clears the field.
        if (mAdNativeAd != null) return
        // 加载前移除当前内容
        removeAllViews()

        mAdNativeAd = mATNative?.nativeAd
        if (mAdNativeAd == null) {
            message("unknown")
            return
        }
        mAdNativeAd?.manualImpressionTrack()

        val adView = ATNativeAdView(context)
        val prepareInfo = ATNativePrepareExInfo()

        // The view is attached before its layout params are set. The params size it to its content
        // and pin it to the top, centered horizontally between the parent's left and right edges.
        addView(adView)
        adView.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        }

        // Express-format ads are rendered into the container first; prepare then runs for every
        // ad, express or not.
        if (mAdNativeAd!!.isNativeExpress) {
            // 如果设置广告view大小渲染，绑定广告对象
            mAdNativeAd?.renderAdContainer(adView, null)
        }
        // 准备绑定广告view和相关点击事件
        mAdNativeAd?.prepare(adView, prepareInfo)

        //广告可以被关闭时的回调
        mAdNativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(atNativeAdView: ATNativeAdView, atAdInfo: ATAdInfo) {
                message("close")
                // Closing removes only the ad view from this layout; the ad object stays held
                // until onDestroy.
                removeView(atNativeAdView)
            }
        })

    }

    override fun onNativeAdLoadFail(errorMsg: AdError?) {
        message(errorMsg?.fullErrorInfo)
    }

    /**
     * Leaving the window releases the ad through onDestroy.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    /**
     * It can also be called directly. A second call does nothing, because the field is nulled
     * after destory().
     */
    fun onDestroy() {
        if (mAdNativeAd != null) {
            mAdNativeAd?.destory()
            mAdNativeAd = null
        }
    }

}
