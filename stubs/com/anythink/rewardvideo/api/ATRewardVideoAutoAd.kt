// Stand-in for the AnyThink ad SDK's auto-loading reward video: loads per placement (fails without a network), shows its ad screen (ATRewardVideoActivity).
package com.anythink.rewardvideo.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError

interface ATRewardVideoAutoLoadListener {
    fun onRewardVideoAutoLoaded(placementId: String?)
    fun onRewardVideoAutoLoadFail(placementId: String?, error: AdError?)
}

abstract class ATRewardVideoAutoEventListener {
    abstract fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?)
    abstract fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?)
    abstract fun onRewardedVideoAdPlayFailed(error: AdError?, adInfo: ATAdInfo?)
    abstract fun onRewardedVideoAdClosed(adInfo: ATAdInfo?)
    abstract fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?)
    abstract fun onReward(adInfo: ATAdInfo?)

    open fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
    }

    open fun onDownloadConfirm(context: Context?, adInfo: ATAdInfo?, networkConfirmInfo: ATNetworkConfirmInfo?) {
    }
}

object ATRewardVideoAutoAd {

    private val handler = Handler(Looper.getMainLooper())

    // Loaded ads waiting to be shown, by placement id.
    private val ready = HashMap<String, ATAdInfo>()

    fun init(context: Context, placementIds: Array<String>, listener: ATRewardVideoAutoLoadListener?) {
        // Connectivity is read once per init call; a failed placement isn't retried and a shown
        // one isn't reloaded, unlike the SDK's auto-loading.
        val online = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
        for (id in placementIds) {
            handler.post {
                if (id.isEmpty()) {
                    listener?.onRewardVideoAutoLoadFail(id, AdError("empty placement id"))
                } else if (!online) {
                    listener?.onRewardVideoAutoLoadFail(id, AdError("network unavailable"))
                } else {
                    ready[id] = ATAdInfo(id)
                    listener?.onRewardVideoAutoLoaded(id)
                }
            }
        }
    }

    fun isAdReady(placementId: String): Boolean = ready.containsKey(placementId)

    fun checkAdStatus(placementId: String?): ATAdStatusInfo = ATAdStatusInfo(placementId?.let { ready[it] })

    fun show(activity: Activity, placementId: String, listener: ATRewardVideoAutoEventListener?) {
        val adInfo = ready.remove(placementId)
        if (adInfo == null) {
            handler.post { listener?.onRewardedVideoAdPlayFailed(AdError("no ad ready for $placementId"), null) }
            return
        }
        ATRewardVideoActivity.pendingAdInfo = adInfo
        ATRewardVideoActivity.pendingListener = listener
        activity.startActivity(Intent(activity, ATRewardVideoActivity::class.java))
    }
}
