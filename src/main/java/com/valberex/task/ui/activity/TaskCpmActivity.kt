/*
 * Runs an ad task in three steps: watch a rewarded video, act on the ad by installing its APK or
 * opening the advertised app, then keep that app running for miniRunTime seconds. queryStep reads
 * the last package, the click time and the cached APK from TaskManager, plus the background run
 * time from AppManager, and maps them to steps 0–3, sending AppApi.statusReport calls along the
 * way. updateStatus renders three rows, moves the handle, and calls success at step 3. The video
 * starts in onViewCreated, and TaskManager is reset there, updated on each pause, and released in
 * success.
 */
package com.valberex.task.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.cartoon.R
import com.anythink.core.api.ATAdInfo
import com.valberex.ads.AdSdk
import com.valberex.ads.callBack.AdPlayerCallback
import com.valberex.ads.callBack.Outcome
import com.valberex.base.BaseActivity
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.AppApi
import com.valberex.task.TaskManager
import com.valberex.ui.widgets.HandelImage
import com.valberex.ui.widgets.ToolsBar
import com.valberex.utils.Cache
import com.valberex.utils.DeviceUtils
import com.valberex.utils.DisplayUtils
import com.valberex.utils.EventBus
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils
import com.valberex.utils.ToastUtil
import com.valberex.utils.Utils

class TaskCpmActivity : BaseActivity(), View.OnClickListener {


    /**
     * Window of 10 000 ms after an ad click; within it, missing install evidence still counts as
     * not done, and after it queryStep treats the task as complete.
     */
    private var clickValidDuration: Long = 10 * 1000

    private var miniRunTime: Int = 15

    private var mType: String? = null

    /**
     * Set only by a valid video outcome; it lets queryStep return 1 rather than 0 when nothing
     * else happened.
     */
    private var isPlayVideo = false
    /**
     * Skips the first onResume, so the step is not queried while the video launched from
     * onViewCreated is starting.
     */
    private var isResume = false

    override fun layoutViewId() = R.layout.activity_cpm

    override fun onViewCreated(savedInstanceState: Bundle?) {
        useWhiteStyle()

        mType = intent.getStringExtra("type")

        val appJson = AppManager.instance.appJson
        val toolsBar: ToolsBar = findViewById(R.id.toolsBar)
        toolsBar.setOnToolsBarListener(object : ToolsBar.OnToolsBarListener {
            override fun onBack() {
                finish()
            }
        })
        toolsBar.setTitle(String.format(appJson?.cpmTitle ?: "", mType))
        val subTitle: TextView = findViewById(R.id.subTitle)
        subTitle.text = String.format(appJson?.cpmSubtitle ?: "", 3, mType)

        val tips: TextView = findViewById(R.id.tips)
        tips.text = appJson?.cpmTips
        val step1: TextView = findViewById(R.id.step1)
        step1.text = appJson?.cpmStep1
        val step2: TextView = findViewById(R.id.step2)
        step2.text = appJson?.cpmStep2
        val step3: TextView = findViewById(R.id.step3)
        step3.text = appJson?.cpmStep3


        val status: TextView = findViewById(R.id.status)
        status.text = Utils.html(String.format(appJson?.cpmStatus ?: "", 3))
        val status1: TextView = findViewById(R.id.status1)
        val status2: TextView = findViewById(R.id.status2)
        val status3: TextView = findViewById(R.id.status3)

        status1.setOnClickListener(this)
        status2.setOnClickListener(this)
        status3.setOnClickListener(this)
        status1.text = "去完成"
        status2.text = "去完成"
        status3.text = "去完成"

        // The video is requested first, and TaskManager.reset runs right after showVideo returns.
        playVideo()
        TaskManager.reset()
    }

    private fun playVideo() {
        AdSdk.showVideo(getContext(), object : AdPlayerCallback() {
            override fun onFinished(outcome: Outcome) {
                ToastUtil.toastCancel()
                // An invalid outcome leaves isPlayVideo unchanged and shows the configured error
                // text instead.
                if (outcome.iaValid) {
                    isPlayVideo = true
                } else {
                    ToastUtil.toast(AppManager.instance.config?.superConfig1?.error)
                }
            }

            override fun onShow(adInfo: ATAdInfo?, activity: Activity?) {
                // A missing config gives an empty format string, so the toast shows empty text.
                val task = AppManager.instance.config?.tips?.task ?: ""
                ToastUtil.toastWindow(activity,String.format(task,mType))
            }

        }, true)
        // Sent on every playVideo call as soon as showVideo returns, whatever the ad outcome.
        AppApi.statusReport("complete_cpm", 0.0, 2, null)

    }


    override fun onClick(v: View?) {
        updateStatus(queryStep(true))
    }

    @SuppressLint("SetTextI18n")
    private fun updateStatus(step: Int) {
        val status1 = findViewById<TextView>(R.id.status1)
        val status2 = findViewById<TextView>(R.id.status2)
        val status3: TextView = findViewById(R.id.status3)
        val handel: HandelImage = findViewById(R.id.handel)

        // Step 0 marks no rows, 1 marks the first, 2 the first two, and 3 all three; the status2
        // condition equals step 2 or 3, and status3 equals step 3.
        status1.text = if (step == 1 || step == 2 || step == 3) "已完成" else "去完成"
        status2.text = if (step == 1 || step != 2 && step != 3) "去完成" else "已完成"
        status3.text = if (step == 1 || step == 2 || step != 3) "去完成" else "已完成"


        status1.isSelected = step == 1 || step == 2 || step == 3
        status2.isSelected = step != 1 && (step == 2 || step == 3)
        status3.isSelected = step != 1 && step != 2 && step == 3

        // Handle offset in dp: 1 gives 119, 2 gives 180, 3 gives 0, and any other step gives 66.
        val marginTop = DisplayUtils.dpToPx(
            when (step) {
                1 -> {
                    119F
                }
                2 -> {
                    180f
                }
                3 -> {
                    0f
                }
                else -> 66F
            }
        )
        handel.setMarginTop(marginTop, findViewById(R.id.content))

        if (step >= 3) success()
    }

    /**
     * Checks run from most complete down. For example, with lastPackage set and clickTime > 0, 20
     * run seconds give 3 and 5 seconds give 2.
     */
    private fun queryStep(isClick: Boolean = false): Int {
        val lastPackage = TaskManager.getLastPackage()
        val clickTime = TaskManager.getClickAdTime()
        val clickIntervalTime = System.currentTimeMillis() - clickTime
        val backgroundRunSecond = AppManager.instance.getBackgroundRunSecond()
        val apkFile = TaskManager.getLastAdApkFile()

        Logger.d("queryStep-->lastPackageName：$lastPackage，clickTime：$clickTime，backgroundRunTime：$backgroundRunSecond，apkFile:${apkFile?.exists()}，isClick：$isClick")
        if (TextUtils.isNotEmpty(lastPackage) && backgroundRunSecond >= miniRunTime && clickTime > 0) {
            Logger.d("任务已完成")
            AppApi.statusReport("complete_cpm", 0.0, 5, null)
            AppApi.statusReport("complete_cpm", 0.0, 6, null)
            return 3
        }

        //已经安装需要体验15秒
        if (TextUtils.isNotEmpty(lastPackage) && clickTime > 0) {
            Logger.d("已安装应用需要体验15秒")
            if (isClick) DeviceUtils.startApp(lastPackage)
            AppApi.statusReport("complete_cpm", 0.0, 4, null)
            return 2
        }

        //存在缓存广告，直接跳转到安装广告
        if (apkFile != null && apkFile.exists()) {
            Logger.d("广告缓存不为空，优先让用户去安装广告：${apkFile.absoluteFile}")
            if (isClick) DeviceUtils.installApk(apkFile)
            AppApi.statusReport("complete_cpm", 0.0, 4, null)
            return 1
        }

        //都没有，可能是点击了表单
        if (clickTime <= 0 || clickIntervalTime < clickValidDuration) {
            // Both outcomes replay the video on click; the only difference is step 1 versus 0.
            if (isPlayVideo) {
                Logger.d("用户观看了广告，但是没有任何点击或者下载行为")
                if (isClick) playVideo()
                return 1
            }

            Logger.d("啥也没做，要求播放广告")
            if (isClick) playVideo()
            return 0

        } else {
            Logger.d("可能是表单，直接完成")
            AppApi.statusReport("complete_cpm", 0.0, 6, null)
            return 3
        }
    }


    override fun onResume() {
        super.onResume()
        if (isResume) updateStatus(queryStep())
        isResume = true
    }

    /**
     * Runs on every pause, including when the ad or installer takes focus, before the next
     * onResume reads TaskManager.
     */
    override fun onPause() {
        super.onPause()
        TaskManager.update()
    }

    private fun success() {
        ToastUtil.toast(String.format("恭喜%s已匹配", mType))
        // The cached package is emptied and TaskManager released before finish, then the "task"
        // event is posted.
        Cache.putString("lastPackage", "")
        UserManager.instance.addVideoRewardCount()

        TaskManager.release()
        finish()
        EventBus.update("task")
    }

}
