// Stand-in for the AnyThink ad SDK's auto-loading interstitial: loads per placement, shows by reporting show and close.
package com.anythink.interstitial.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface ATInterstitialAutoLoadListener {
    fun onInterstitialAutoLoaded(placementId: String?)
    fun onInterstitialAutoLoadFail(placementId: String?, adError: AdError?)
}

abstract class ATInterstitialAutoEventListener {
    abstract fun onInterstitialAdShow(adInfo: ATAdInfo?)
    abstract fun onInterstitialAdClose(adInfo: ATAdInfo?)
}

object ATInterstitialAutoAd {

    private val handler = Handler(Looper.getMainLooper())

    // Loaded ads waiting to be shown, by placement id.
    private val ready = HashMap<String, ATAdInfo>()

    fun init(context: Context, placementIds: Array<String>, listener: ATInterstitialAutoLoadListener?) {
        for (id in placementIds) {
            handler.post {
                if (id.isEmpty()) {
                    listener?.onInterstitialAutoLoadFail(id, AdError("empty placement id"))
                } else {
                    ready[id] = ATAdInfo(id)
                    listener?.onInterstitialAutoLoaded(id)
                }
            }
        }
    }

    fun isAdReady(placementId: String): Boolean = ready.containsKey(placementId)

    fun show(activity: Activity, placementId: String, listener: ATInterstitialAutoEventListener?) {
        val adInfo = ready.remove(placementId) ?: return
        // Nothing is drawn and the activity is unused: close is posted straight after show,
        // whereas the SDK shows a full-screen ad that the user closes.
        handler.post { listener?.onInterstitialAdShow(adInfo) }
        handler.post { listener?.onInterstitialAdClose(adInfo) }
    }
}
