/*
 * Serves as the base for the unlock pages. It plays a looping, muted background video and starts a
 * rewarded ad through AdSdk when a page calls deLock. The result goes back to subclasses through
 * the unlockTry, unlockVip and unlockError hooks. autoPlayer may schedule deLock on a Handler, and
 * deLock first clears that Handler, so a manual tap before the timer fires cancels the automatic
 * start. The player and Handler are kept in fields so the lifecycle methods can resume, pause and
 * release them.
 */
package com.valberex.ui.fragment

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.anythink.core.api.ATAdInfo
import com.valberex.ads.AdSdk
import com.valberex.ads.callBack.AdPlayerCallback
import com.valberex.ads.callBack.Outcome
import com.valberex.base.BaseFragment
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.AppApi
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils
import com.valberex.utils.ToastUtil
import com.valberex.utils.Utils
import com.player.VideoPlayer

abstract class UserBase : BaseFragment() {
    private var mVideoPlayer: VideoPlayer? = null
    /**
     * Holds the path of the last requested video. showVideo ignores a repeat of the same path, and
     * an empty path is stored but starts no playback.
     */
    private var videoPath: String? = ""
    private var mHandler: Handler? = null
    open fun showVideo(videoPlayer: VideoPlayer?, assetsName: String?) {
        if (TextUtils.equals(videoPath, assetsName)) return
        Logger.d("showVideo-->path:$assetsName")
        videoPath = assetsName
        this.mVideoPlayer = videoPlayer
        if (TextUtils.isEmpty(assetsName)) return
        mVideoPlayer?.setLoop(true)
        mVideoPlayer?.setSoundMute(true)
        // Remote sources are streamed, anything else is read from the app assets
        if (assetsName!!.startsWith("http")) {
            mVideoPlayer?.setDataSource(Uri.parse(assetsName))
        } else {
            // The asset descriptor is closed right after setDataSource. getBaseActivity must
            // return non-null here, or the !! throws.
            val fileDescriptor = getBaseActivity()!!.resources.assets.openFd(assetsName)
            mVideoPlayer?.setDataSource(fileDescriptor)
            fileDescriptor.close()
        }
        mVideoPlayer?.prepareAsync()
    }

    /**
     * Returns true only when an automatic deLock was scheduled. That happens outside debug only,
     * with a current VIP count of 0 and auto_play_video parsing above 0; for example "5" fires
     * after 5000 ms. Looper.myLooper()!! requires a caller thread that has a Looper.
     */
    protected fun autoPlayer(): Boolean {
        if (AppManager.instance.isDebug) return false
        val vipCurrent = UserManager.instance.getVipCurrent()
        val auto_play_video = UserManager.instance.onLineConfig.auto_play_video
        val playVideo = Utils.parseInt(auto_play_video)
        // Start the unlock automatically after the configured number of seconds
        if (vipCurrent == 0 && playVideo > 0) {
            mHandler = Handler(Looper.myLooper()!!)
            mHandler?.postDelayed({
                deLock()
            }, (playVideo * 1000).toLong())
            return true
        }
        return false
    }

    /**
     * Cancels any auto-start timer, runs the unlockTry hook and requests the ad. It reports status
     * 2 right away, not after the ad ends.
     */
    fun deLock() {
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        unlockTry()
        AdSdk.showVideo(context, object : AdPlayerCallback() {
            override fun onShow(adInfo: ATAdInfo?, adActivity: Activity?) {
                if (UserManager.instance.onlineTips.isValidVip()) {
                    var style = UserManager.instance.onLineConfig.unlock_vip_conf
                    val unlockStyle = AppManager.instance.config.unlockStyle
                    // The toast text depends on where unlock_vip_conf sits in config.unlockStyle.
                    // For the list [a, b, c, d] and style c the index is 2, which gives
                    // tips.vipWa. Index 3 gives vipJM and 5 gives vipEh. No match (-1) or any
                    // other index gives tips.vip.
                    var styleIndex = -1;
                    if (unlockStyle != null) {
                        for ((index, value) in unlockStyle.withIndex()) {
                            if (android.text.TextUtils.equals(value, style)) {
                                styleIndex = index
                                break
                            }
                        }
                    }
                    if (TextUtils.isNotEmpty(style)) {
                        if (2 == styleIndex || 4 == styleIndex) {
                            ToastUtil.windowToast(adActivity, AppManager.instance.config.tips?.vipWa)
                        } else if (3 == styleIndex) {
                            ToastUtil.windowToast(adActivity, AppManager.instance.config.tips?.vipJM)
                        } else if (5 == styleIndex) {
                            ToastUtil.windowToast(adActivity, AppManager.instance.config.tips?.vipEh)
                        } else {
                            ToastUtil.windowToast(adActivity, AppManager.instance.config.tips?.vip)
                        }
                    } else {
                        ToastUtil.windowToast(adActivity, AppManager.instance.config.tips?.vip)
                    }
                }
            }

            override fun onFinished(outcome: Outcome) {
                ToastUtil.toastCancel()
                // A valid outcome updates UserManager first, so the subclass unlockVip hook reads
                // the new state.
                if (outcome.iaValid) {
                    UserManager.instance.unlockVip()
                    unlockVip()
                } else {
                    unlockError()
                    ToastUtil.toast(AppManager.instance.config.superConfig1?.error)
                }
            }
        })
        AppApi.statusReport("receive_vip", 0.0, 2, null)
    }

    open fun resetHandle() {
        mHandler?.removeCallbacksAndMessages(null)
        mHandler?.removeMessages(0)
    }

    open fun unlockError() {
    }

    open fun unlockVip() {
    }

    open fun unlockTry() {
    }

    override fun onResume() {
        super.onResume()
        mVideoPlayer?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mVideoPlayer?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoPlayer?.release()
        resetHandle()
        mHandler = null
    }
}
