/*
 * Shows an interstitial ad over a given activity after a delay. The same gate checks as the other
 * ad widgets run first. A delayed task then either shows an ad that is already ready, or registers
 * the placement for auto-loading and shows the ad from the first loaded callback. The isShowing
 * flag is shared by both paths, and once it is set, the load callback shows nothing more from this
 * instance.
 */
package com.valberex.ads.widgets

import android.app.Activity

import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.valberex.ads.AdSdk
import com.valberex.manager.AppManager
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils
import com.valberex.utils.ThreadUtils

/**
 * isShowing is set and never cleared in this class, so each instance shows at most one ad from the
 * load callback.
 */
class AdInsert {
    private var isShowing = false

    /**
     * 显示插屏广告
     * @param activity 必须传递 Activity
     * @param delay 延时操作
     */
    fun showInsert(activity: Activity, delay: Long = 500) {
        if (!AdSdk.isSupport()) return
        if (AppManager.instance.isDebug) return
        if (AppManager.instance.isDevelop) return
        val placementId = AdSdk.getCodeInsert()
        if (TextUtils.isEmpty(placementId)) return

        ThreadUtils.delayRunnable({
            // Skips the work when the activity began finishing during the delay, for example when
            // the user leaves within the 500 ms default.
            if (!(!activity.isFinishing)) return@delayRunnable

            if (ATInterstitialAutoAd.isAdReady(placementId)) {
                isShowing = true
                ATInterstitialAutoAd.show(activity, placementId, null)
            } else {
                // When no ad is ready, the placement is registered for auto-loading, and showing
                // waits for the loaded callback.
                ATInterstitialAutoAd.init(activity, arrayOf(placementId),
                    object : ATInterstitialAutoLoadListener {
                        override fun onInterstitialAutoLoaded(loadedId: String?) {
                            // The flag is set before the finishing check, so a load that arrives
                            // while the activity finishes still blocks later shows from this
                            // instance.
                            if (isShowing) return
                            isShowing = true
                            if (!(!activity.isFinishing)) return
                            ATInterstitialAutoAd.show(activity, placementId, null)
                        }

                        override fun onInterstitialAutoLoadFail(
                            failedId: String?, adError: AdError?
                        ) {
                            Logger.e("插屏展示失败：${adError?.fullErrorInfo}")
                        }
                    })
            }
        }, delay)
    }

}
