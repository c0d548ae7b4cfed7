// Stand-in for the AnyThink ad SDK's native/express ads: loads per placement and renders a plain view into the app's container.
package com.anythink.nativead.api

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()
    fun onNativeAdLoadFail(errorMsg: AdError?)
}

abstract class ATNativeDislikeListener {
    abstract fun onAdCloseButtonClick(atNativeAdView: ATNativeAdView, atAdInfo: ATAdInfo)
}

class ATNativeAdView(context: Context) : FrameLayout(context)

class ATNativePrepareExInfo

class NativeAd {

    /**
     * Always true here; in the SDK it depends on the ad source loaded.
     */
    val isNativeExpress = true
    private var container: ATNativeAdView? = null

    fun manualImpressionTrack() {
    }

    fun renderAdContainer(view: ATNativeAdView, adView: View?) {
        container = view
        val height = (100 * view.resources.displayMetrics.density).toInt()
        view.addView(View(view.context).apply { setBackgroundColor(Color.LTGRAY) },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
    }

    fun prepare(view: ATNativeAdView, prepareInfo: ATNativePrepareExInfo) {
    }

    /**
     * The listener is dropped, so onAdCloseButtonClick never fires in this stub.
     */
    fun setDislikeCallbackListener(listener: ATNativeDislikeListener) {
    }

    fun destory() {
        container?.removeAllViews()
        container = null
    }
}

class ATNative(context: Context, private val placementId: String, private val listener: ATNativeNetworkListener) {

    private val handler = Handler(Looper.getMainLooper())

    var nativeAd: NativeAd? = null
        private set

    fun setLocalExtra(extra: Map<String, Any>) {
    }

    fun makeAdRequest() {
        handler.post {
            if (placementId.isEmpty()) {
                listener.onNativeAdLoadFail(AdError("empty placement id"))
            } else {
                nativeAd = NativeAd()
                listener.onNativeAdLoaded()
            }
        }
    }
}
