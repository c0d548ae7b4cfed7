// Stand-in for the AnyThink ad SDK's reward video screen: a plain page that "plays" for a few seconds, then rewards; a tap on it is a click, its button closes it.
package com.anythink.rewardvideo.api

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.anythink.core.api.ATAdInfo

class ATRewardVideoActivity : Activity() {

    private val handler = Handler(Looper.getMainLooper())
    private val adInfo = pendingAdInfo
    private val listener = pendingListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setBackgroundColor(Color.DKGRAY)
        val title = TextView(this)
        title.text = "广告视频"
        title.setTextColor(Color.WHITE)
        title.textSize = 22f
        title.setOnClickListener { listener?.onRewardedVideoAdPlayClicked(adInfo) }
        val close = Button(this)
        close.text = "关闭"
        close.setOnClickListener { finish() }
        layout.addView(title)
        layout.addView(close)
        setContentView(layout)
        handler.post { listener?.onRewardedVideoAdPlayStart(adInfo) }
        // Play end and reward come after a fixed PLAY_MILLIS wait, not the video's length; closing
        // sooner cancels this in onDestroy, so no reward is given.
        handler.postDelayed({
            listener?.onRewardedVideoAdPlayEnd(adInfo)
            listener?.onReward(adInfo)
        }, PLAY_MILLIS)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        listener?.onRewardedVideoAdClosed(adInfo)
        super.onDestroy()
    }

    companion object {
        const val PLAY_MILLIS = 3000L
        internal var pendingAdInfo: ATAdInfo? = null
        internal var pendingListener: ATRewardVideoAutoEventListener? = null
    }
}
