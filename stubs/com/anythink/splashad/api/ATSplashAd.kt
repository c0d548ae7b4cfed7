// Stand-in for the AnyThink ad SDK's splash ad: loads per placement, shows a plain view in the given container, then dismisses.
package com.anythink.splashad.api

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface ATSplashAdListener {
    fun onAdLoaded(isTimeOut: Boolean)
    fun onAdLoadTimeout()
    fun onNoAdError(adError: AdError?)
    fun onAdShow(atAdInfo: ATAdInfo?)
    fun onAdClick(atAdInfo: ATAdInfo?)
    fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?)
}

class ATSplashAdExtraInfo

class ATSplashAd(context: Context, private val placementId: String, private val listener: ATSplashAdListener) {

    private val handler = Handler(Looper.getMainLooper())
    private var adInfo: ATAdInfo? = null

    fun setLocalExtra(extra: Map<String, Any>) {
    }

    fun loadAd() {
        handler.post {
            if (placementId.isEmpty()) {
                listener.onNoAdError(AdError("empty placement id"))
            } else {
                adInfo = ATAdInfo(placementId)
                listener.onAdLoaded(false)
            }
        }
    }

    fun show(activity: Activity, container: ViewGroup) {
        val info = adInfo
        adInfo = null
        container.addView(View(activity).apply { setBackgroundColor(Color.DKGRAY) },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Dismiss is posted right after show, with no countdown or skip as in the SDK, and the
        // grey view is left in the container.
        handler.post { listener.onAdShow(info) }
        handler.post { listener.onAdDismiss(info, ATSplashAdExtraInfo()) }
    }
}
