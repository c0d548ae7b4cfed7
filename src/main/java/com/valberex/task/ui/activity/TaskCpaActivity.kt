/*
 * Runs an install-and-try task: the package from the "pkg" extra must be installed, and AppManager
 * must report at least miniRunTime seconds of background run time. onResume and every click
 * compute a step with queryStep and hand it to updateStatus, which renders the two status rows and
 * moves the handle. Clicks also launch the app or start a DownloadTask for the "path" URL, and the
 * download callbacks write into the first row only. Step 2 ends the task through success().
 */
package com.valberex.task.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.cartoon.R
import com.valberex.base.BaseActivity
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.ui.widgets.HandelImage
import com.valberex.ui.widgets.ToolsBar
import com.valberex.utils.DeviceUtils
import com.valberex.utils.DisplayUtils
import com.valberex.utils.DownloadTask
import com.valberex.utils.EventBus
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils
import com.valberex.utils.ToastUtil
import com.valberex.utils.Utils
import java.io.File

class TaskCpaActivity : BaseActivity(), View.OnClickListener, DownloadTask.OnDownloadListener {

    /**
     * Minimum background run time in seconds, compared by queryStep against
     * AppManager.getBackgroundRunSecond().
     */
    private var miniRunTime: Int = 15

    private var mType: String? = null

    private var mPackageName: String? = null
    private var mPath: String? = null

    /**
     * Row the download callbacks write into; it is bound to status1 at the end of onViewCreated.
     */
    private var mStatusView: TextView? = null

    /**
     * At most one download is kept: queryStep cancels the previous task before replacing it, and
     * onDestroy cancels whatever is left.
     */
    private var mTask: DownloadTask? = null

    override fun layoutViewId() = R.layout.activity_cpa

    override fun onViewCreated(savedInstanceState: Bundle?) {
        useWhiteStyle()

        mType = intent.getStringExtra("type")
        mPackageName = intent.getStringExtra("pkg")
        mPath = intent.getStringExtra("path")

        // Without a package name no step can be checked, so the screen closes before any view is
        // bound.
        if (TextUtils.isEmpty(mPackageName)) {
            ToastUtil.toast("必要信息错误")
            finish()
            return
        }

        val appJson = AppManager.instance.appJson
        val toolsBar: ToolsBar = findViewById(R.id.toolsBar)
        toolsBar.setOnToolsBarListener(object : ToolsBar.OnToolsBarListener {
            override fun onBack() {
                finish()
            }
        })
        // With no appJson the format string falls back to empty, so the title and subtitle come
        // out empty.
        toolsBar.setTitle(String.format(appJson?.cpmTitle ?: "", mType))
        val subTitle: TextView = findViewById(R.id.subTitle)
        subTitle.text = String.format(appJson?.cpmSubtitle ?: "", 3, mType)

        val tips: TextView = findViewById(R.id.tips)
        tips.text = appJson?.cpmTips
        val step1: TextView = findViewById(R.id.step1)
        step1.text = appJson?.cpaStep1
        val step2: TextView = findViewById(R.id.step2)
        step2.text = appJson?.cpaStep2

        val status: TextView = findViewById(R.id.status)
        status.text = Utils.html(String.format(appJson?.cpmStatus ?: "", 3))
        val status1: TextView = findViewById(R.id.status1)
        val status2: TextView = findViewById(R.id.status2)

        mStatusView = status1

        status1.setOnClickListener(this)
        status2.setOnClickListener(this)
        status1.text = "去完成"
        status2.text = "去完成"
    }


    /**
     * Both rows act the same; the clicked view is ignored and queryStep runs with isClick true, so
     * it may launch or download.
     */
    override fun onClick(v: View?) {
        val step = queryStep(true)
        updateStatus(step)
    }

    @SuppressLint("SetTextI18n")
    private fun updateStatus(step: Int) {
        val status1: TextView = findViewById(R.id.status1)
        val status2: TextView = findViewById(R.id.status2)
        val handel: HandelImage = findViewById(R.id.handel)

        // Step 0 leaves both rows undone, step 1 marks only the first row, and step 2 marks both;
        // the status2 condition reduces to step != 2.
        status1.text = if (step == 1 || step == 2) "已完成" else "去完成"
        status2.text = if (step == 1 || step != 2) "去完成" else "已完成"


        status1.isSelected = step == 1 || step == 2
        status2.isSelected = step != 1 && step == 2


        // Handle offset in dp before conversion to pixels: step 1 gives 119, step 2 gives 0, and
        // anything else (step 0) gives 66.
        val marginTop = DisplayUtils.dpToPx(
            when (step) {
                1 -> {
                    119F
                }
                2 -> {
                    0F
                }
                else -> 66F
            }
        )
        handel.setMarginTop(marginTop, findViewById(R.id.content))

        // Step 2 is the finished state, so success closes the screen right after it is drawn.
        if (step >= 2) success()
    }

    /**
     * Checks run from most to least complete, so an installed app with enough run time returns 2
     * before the installed-only case. With isClick false it only reads state; with true it also
     * performs the next action.
     */
    private fun queryStep(isClick: Boolean = false): Int {
        val installApk = DeviceUtils.isInstallApk(mPackageName)
        val backgroundRunSecond = AppManager.instance.getBackgroundRunSecond()

        if (installApk && backgroundRunSecond >= miniRunTime) {
            Logger.d("任务已完成")
            return 2
        }

        if (installApk) {
            Logger.d("已安装应用需要体验15秒")
            if (isClick) DeviceUtils.startApp(mPackageName)
            return 1
        }
        Logger.d("未安装，开始安装")

        if (isClick) {
            // The old task is cancelled first so two downloads never report into the same row.
            mTask?.cancel()
            mTask = DownloadTask(this)
            mTask?.download(mPath, DeviceUtils.getDownloadPath(1), this)
        }
        return 0
    }

    //---------------------------- DownloadListener ----------------------------//
    override fun onDownloadStart() {
        mStatusView?.text = "下载中"
    }

    @SuppressLint("SetTextI18n")
    override fun onDownload(current: Int, total: Int, progress: Int, url: String?) {
        mStatusView?.text = "$progress%"
    }

    /**
     * The file goes to the installer, and the step is re-read in onResume when the user returns.
     */
    override fun onDownloadSuccess(file: File, url: String?) {
        mStatusView?.text = "安装"
        DeviceUtils.installApk(file)
    }

    /**
     * Resets the row label so the user can tap and download again.
     */
    override fun onDownloadError(code: Int, error: String, url: String?) {
        mStatusView?.text = "去完成"
    }


    /**
     * Runs on every resume, including returns from the installer or the launched app; isClick
     * defaults to false here, so nothing is launched.
     */
    override fun onResume() {
        super.onResume()
        val step = queryStep()
        updateStatus(step)
    }

    /**
     * The reward count is increased before finish, and the "task" event is posted after the finish
     * call.
     */
    private fun success() {
        ToastUtil.toast(String.format("恭喜%s已匹配", mType))
        UserManager.instance.addVideoRewardCount()
        finish()
        EventBus.update("task")
    }

    /**
     * Cancelled before super so download callbacks stop writing to this closing screen.
     */
    override fun onDestroy() {
        mTask?.cancel()
        super.onDestroy()
    }
}
