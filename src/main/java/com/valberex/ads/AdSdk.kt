/*
 * A singleton that wraps the TopOn (AnyThink) ATSDK. When first accessed it reads the app key from
 * AppManager; it can then initialize and start the SDK, preload reward-video and interstitial auto
 * ads, and open AdVideoActivity to play a video. showVideo keeps the caller's AdPlayerCallback in
 * one shared field. onVideoShow, onVideoClick and onVideoClose pass events on to that callback,
 * and onVideoClose clears it before it reports the outcome. A cached "status" flag set to true
 * turns every ad entry point here off.
 */
package com.valberex.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.ATSDK
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.valberex.ads.callBack.AdPlayerCallback
import com.valberex.ads.callBack.Outcome
import com.valberex.ads.widgets.AdInsert
import com.valberex.ads.widgets.AdVideoActivity
import com.valberex.manager.AppManager
import com.valberex.net.core.Decrypt
import com.valberex.task.TaskManager
import com.valberex.task.ui.dialog.TaskInterceptDialog
import com.valberex.utils.Cache
import com.valberex.utils.DeviceUtils
import com.valberex.utils.TextUtils

object AdSdk {

    // APP ID
    private const val APP_ID = "YOUR_TOPON_APP_ID"

    // APP KEY
    private var APP_KEY: String = ""

    // 开屏广告ID
    const val CODE_SPLASH = ""

    // 视频广告ID
    const val CODE_VIDEO = "YOUR_VIDEO_PLACEMENT_ID"

    // 插屏广告ID
    const val CODE_INSERT = ""

    // 模板广告ID
    const val CODE_EXPRESS = ""

    // 横幅广告ID
    const val CODE_BANNER = ""

    /**
     * Runs once, when the object is first accessed. The !! throws if the app config has no ad key,
     * so in that case the first use of AdSdk fails.
     */
    init {
        APP_KEY = AppManager.instance.appJson.adKey!!
    }

    /**
     * 初始化广告SDK
     *
     * @param context
     */
    fun init(context: Context) {
        // Both IDs must be non-empty. Otherwise the SDK is never initialized or started, and
        // isSupport also returns false.
        if (TextUtils.isNotEmpty(APP_ID) && TextUtils.isNotEmpty(APP_KEY)) {
            ATSDK.setNetworkLogDebug(false)
            ATSDK.setAdLogoVisible(false)
            ATSDK.init(context, APP_ID, APP_KEY)
            ATSDK.setChannel(DeviceUtils.getChannelName())
            ATSDK.start()
        }
    }

    /**
     * 广告是否支持不是false就支持
     *
     * @return
     */
    fun isSupport(): Boolean {
        // A cached "status" of true turns ads off no matter what the IDs are. cacheVideo and
        // cacheInsert both check this before they preload.
        if (Cache.getBoolean("status", false) == true) {
            return false
        }

        return TextUtils.isNotEmpty(APP_ID) && TextUtils.isNotEmpty(APP_KEY)
    }

    /**
     * 开屏广告代码
     * @return
     */
    fun getCodeSplash(): String {
        return CODE_SPLASH
    }

    /**
     * 激励视频广告代码
     * @return
     */
    fun getCodeVideo(): String {
        return CODE_VIDEO
    }

    /**
     * 插屏广告代码
     * @return
     */
    fun getCodeInsert(): String {
        return CODE_INSERT
    }

    /**
     * 模板广告代码
     * @return
     */
    fun getCodeExpress(): String {
        return CODE_EXPRESS
    }

    /**
     * 横幅广告代码
     * @return
     */
    fun getCodeBanner(): String {
        return CODE_BANNER
    }

    /**
     * 缓存视频广告
     *
     * @param activity
     */
    fun cacheVideo(activity: Activity) {
        // Preloading is skipped in debug or develop mode, when ads are unsupported, or when the
        // placement ID is empty. CODE_INSERT is empty, so cacheInsert returns before it reaches
        // ATInterstitialAutoAd.init.
        if (AppManager.instance.isDebug) return
        if (AppManager.instance.isDevelop) return
        if (!isSupport()) return
        val code = getCodeVideo()
        if (TextUtils.isEmpty(code)) return
        // The listener is passed as null, so load results are not observed here.
        ATRewardVideoAutoAd.init(activity, arrayOf(code), null)
    }

    /**
     * 缓存插屏广告
     *
     * @param activity
     */
    fun cacheInsert(activity: Activity) {
        if (AppManager.instance.isDebug) return
        if (AppManager.instance.isDevelop) return
        if (!isSupport()) return
        val code = getCodeInsert()
        if (TextUtils.isEmpty(code)) return
        ATInterstitialAutoAd.init(activity, arrayOf(code), null)
    }

    private var mCallback: AdPlayerCallback? = null

    /**
     * 视频广告播放
     *
     * @param context
     */
    fun showVideo(context: Context?, listener: AdPlayerCallback?, isTaskIntercept: Boolean = false, scene: Int = 0) {
        if (context == null) return
        //判断是否拦截
        if (!isTaskIntercept) {
            if (TaskManager.isInterceptTask()) {
                TaskInterceptDialog(context).show()
                return
            }
        }
        // Only one listener is held. A second showVideo before the first video closes replaces it,
        // and the first caller then never gets onFinished.
        mCallback = listener
        val intent = Intent(context, AdVideoActivity::class.java)
        intent.putExtra("taskIntercept", isTaskIntercept)
        intent.putExtra("scene", scene)
        // NEW_TASK lets the activity start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 显示插屏广告
     *
     * @param activity
     */
    fun showInsert(activity: Activity, delay: Long = 500) {
        AdInsert().showInsert(activity, delay)
    }

    fun onVideoShow(adInfo: ATAdInfo?, adActivity: Activity?) {
        mCallback?.onShow(adInfo, adActivity)
    }

    fun onVideoClick(adInfo: ATAdInfo?) {
        mCallback?.onClick(adInfo)
    }

    fun onVideoClose(outcome: Outcome) {
        // The field is cleared before the callback runs. A showVideo called from inside onFinished
        // therefore keeps its new listener, and a second close finds nothing to notify.
        val callback = mCallback
        mCallback = null
        callback?.onFinished(outcome)
    }

    /**
     * 存储第一条广告的MD5
     *
     * @param adCode
     */
    fun putFirstVideoMd5(adCode: String?): String? {
        // The stored value is cleared first, so on an exception or when there is no top ad the key
        // stays empty and null is returned. For example, a cached "started" of 3 gives "3_"
        // followed by Decrypt.md516 of the top ad info's string form.
        cleanFirstVideoMd5()
        try {
            val status: ATAdStatusInfo = ATRewardVideoAutoAd.checkAdStatus(adCode)
            if (status.getATTopAdInfo() != null) {
                val started = Cache.getInt("started", 0).toString()
                val md5 = started + "_" + Decrypt.md516(status.getATTopAdInfo().toString())
                Cache.putString("MD5", md5)
                return md5
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取第一条广告的MD5
     *
     * @return
     */
    fun getFirstVideoMd5(): String {
        // Returns "" when nothing was stored, and also after cleanFirstVideoMd5 has run.
        return Cache.getString("MD5") ?: ""
    }

    /**
     * 清除第一条广告的MD5
     */
    private fun cleanFirstVideoMd5() {
        Cache.putString("MD5", "")
    }

}
