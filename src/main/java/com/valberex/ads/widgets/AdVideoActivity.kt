/*
 * Shows one rewarded video ad on a small screen and, when the screen finishes, sends AdSdk an
 * Outcome built from what happened during playback. onViewCreated checks support, develop mode and
 * the ad code, starts a 15-second timeout, and then either shows a ready ad at once or starts
 * auto-loading with this activity as the load listener. AdShowListener callbacks and message set
 * the shared fields isReward, isClick, isStarted and mError. finish reads those fields, clears
 * them and reports them. The activity also watches application lifecycle callbacks so that it
 * knows the latest created activity, which is taken to be the ad screen when play starts.
 */
package com.valberex.ads.widgets

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.cartoon.R
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.valberex.ads.AdSdk
import com.valberex.ads.callBack.Outcome
import com.valberex.ads.core.AdUtils
import com.valberex.base.BaseActivity
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.AppApi
import com.valberex.task.TaskManager
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils
import com.valberex.utils.ThreadUtils

class AdVideoActivity : BaseActivity(), View.OnClickListener, ATRewardVideoAutoLoadListener, Application.ActivityLifecycleCallbacks {

    override fun layoutViewId(): Int = R.layout.activity_advideo

    private var mHandler: Handler? = null
    /**
     * Holds the latest activity created anywhere in the app after registration, because each
     * onActivityCreated call overwrites it.
     */
    private var mAdActivity: Activity? = null
    /**
     * Set only through message with isError true, and sent as the outcome's error on finish.
     */
    private var mError: String? = null
    private var isPlaying = false
    private var isStarted = false
    private var isClick = false
    private var isReport = false
    /**
     * Read from the "taskIntercept" extra. When true, UserManager reward counts are skipped and
     * the develop-mode shortcut is not taken.
     */
    private var isTaskInterceptMode = false
    private var isReward = false
    private var mScene: Int = 0

    override fun onViewCreated(savedInstanceState: Bundle?) {
        isTaskInterceptMode = intent.getBooleanExtra("taskIntercept", isTaskInterceptMode)
        mScene = intent.getIntExtra("scene", mScene)
        val appJson = AppManager.instance.appJson
        findViewById<TextView>(R.id.btnCancel).text = "关闭"
        findViewById<TextView>(R.id.btnCancel).setOnClickListener(this)
        // Early returns leave no timeout and no ad, so the screen only shows the text until the
        // close button finishes it.
        if (!AdSdk.isSupport()) {
            message(appJson.adSupport)
            return
        }
        // In develop mode, addReward runs without an ad, so the later close reports isReward as
        // true.
        if (AppManager.instance.isDevelop && !isTaskInterceptMode) {
            addReward()
            message(appJson.adDevelop)
            return
        }
        // Registered before any show so that onActivityCreated catches the ad's own activity.
        application.registerActivityLifecycleCallbacks(this)
        message(appJson.adLoading)
        val codeVideo = AdSdk.getCodeVideo()
        if (TextUtils.isEmpty(codeVideo)) {
            message(appJson.adEmpty)
            return
        }
        // After 15000 ms the text becomes "time out", but isError is not set, so mError stays
        // unchanged. reset cancels this on load, failure or play start.
        mHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed({ message("time out") }, 15000)
        }
        // A cached ad is shown directly and init is skipped. isPlaying stops
        // onRewardVideoAutoLoaded from showing a second time.
        if (ATRewardVideoAutoAd.isAdReady(codeVideo)) {
            isPlaying = true
            AdSdk.putFirstVideoMd5(codeVideo)
            ATRewardVideoAutoAd.show(this@AdVideoActivity, codeVideo, AdShowListener())
            return
        }
        ThreadUtils.delayRunnable({
            ATRewardVideoAutoAd.init(this@AdVideoActivity, arrayOf(codeVideo), this@AdVideoActivity)
        }, 100)
    }

    /**
     * Shows at most once and never while finishing. The loaded code is passed to putFirstVideoMd5,
     * and the ad shown is the code AdSdk.getCodeVideo returns.
     */
    override fun onRewardVideoAutoLoaded(code: String?) {
        reset()
        if (!isFinishing && !isPlaying) {
            isPlaying = true
            AdSdk.putFirstVideoMd5(code)
            val codeVideo = AdSdk.getCodeVideo()
            ATRewardVideoAutoAd.show(this@AdVideoActivity, codeVideo, AdShowListener())
        }
    }

    /**
     * The failure text is shown and kept as mError, and it reaches AdSdk when the user closes the
     * screen.
     */
    override fun onRewardVideoAutoLoadFail(code: String?, error: AdError?) {
        Logger.e("onRewardVideoAutoLoadFail-->code:$code,error:${error?.fullErrorInfo}")
        reset()
        message(error?.fullErrorInfo, true)
    }

    /**
     * Cancels the pending timeout.
     */
    private fun reset() {
        mHandler?.removeCallbacksAndMessages(null)
        mHandler?.removeMessages(0)
    }

    /**
     * A null message with isError true also clears mError.
     */
    private fun message(message: String?, isError: Boolean = false) {
        findViewById<TextView>(R.id.message).text = message
        if (isError) mError = message
    }


    /**
     * The only button is close, and finish sends the outcome.
     */
    override fun onClick(view: View?) {
        finish()
    }

    /**
     * The flags are read, then cleared, before reporting. A second finish call reports no reward
     * and no error.
     */
    override fun finish() {
        super.finish()
        val isIntercept = isReward
        val click = isClick
        val error = mError
        isReward = false
        isClick = false
        mError = null
        // The reward flag, click flag and error are passed to Outcome in that order.
        AdSdk.onVideoClose(Outcome(isIntercept, click, error))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.mAdActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Marks the reward for the outcome. The UserManager count is added only outside task intercept
     * mode, the same rule onReward uses.
     */
    private fun addReward(){
        Logger.d("addReward-->isTaskMode：$isTaskInterceptMode，isReport：$isReport")
        isReward = true
        if (!isTaskInterceptMode) UserManager.instance.addVideoRewardCount()
    }

    /**
     * An inner class, so each callback reads and writes the activity's flags directly.
     */
    private inner class AdShowListener : ATRewardVideoAutoEventListener() {
        /**
         * isStarted makes later play failures ignored. The video count returned by addVideoCount
         * goes into the "play_video" report.
         */
        override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
            isPlaying = true
            isStarted = true
            AdSdk.onVideoShow(adInfo,mAdActivity)
            reset()
            val videoCount = UserManager.instance.addVideoCount()
            AppApi.statusReport("play_video", adInfo?.ecpm, videoCount, adInfo, null)
            AppApi.videoShow(adInfo,AdUtils.getAdMaterial(mAdActivity),null)
        }

        override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {}

        /**
         * A failure after play has started is ignored. Before that, the error is shown and stored.
         */
        override fun onRewardedVideoAdPlayFailed(error: AdError?, adInfo: ATAdInfo?) {
            if(!isStarted){
                reset()
                message(error?.fullErrorInfo,true)
            }
        }

        override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
            // If onReward has not fired, closing still grants the reward and reports the completion,
            // unless adSourceAdType is 1. A null adInfo counts as eligible.
            if (!isReward) {
                if (adInfo == null || adInfo.adSourceAdType != 1) {
                    addReward()
                    AppApi.statusReport("play_video_complete",adInfo?.ecpm,UserManager.instance.getVideoCount(),adInfo,null)
                }
            }
            // Every close ends this screen, which sends the outcome, whether or not a reward was
            // granted above.
            finish()
        }

        /**
         * Sets isClick for the outcome. TaskManager is told only when adInfo is present.
         */
        override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
            isClick = true
            AdSdk.onVideoClick(adInfo)
            adInfo?.let { TaskManager.click(it.networkFirmId) }
            AppApi.videoClick(adInfo,null)
        }

        /**
         * Counts the reward and sets isReward, so onRewardedVideoAdClosed does not count it a
         * second time.
         */
        override fun onReward(adInfo: ATAdInfo?) {
            Logger.d("onReward-->,interceptMode:$isTaskInterceptMode,adInfo:$adInfo")
            if (!isTaskInterceptMode) {
                UserManager.instance.addVideoRewardCount()
            }
            isReward = true
            AppApi.statusReport("play_video_complete", adInfo?.ecpm?:null, UserManager.instance.getVideoCount(), adInfo,null)
        }
        override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
            super.onDeeplinkCallback(adInfo, isSuccess)
        }

        override fun onDownloadConfirm(context: Context?, adInfo: ATAdInfo?, networkConfirmInfo: ATNetworkConfirmInfo?) {
            super.onDownloadConfirm(context, adInfo, networkConfirmInfo)
        }
    }
}
