/*
 * Shows a task prompt whose texts all come from the app's remote config, and lets the user pick
 * one of two task types or close it. Picking a type either opens a CPA or CPM task screen, or
 * grants the reward at once. Registration on EventBus while the dialog lives lets a later "task"
 * event close it.
 */
package com.valberex.task.ui.dialog

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.cartoon.R
import com.valberex.ads.AdSdk
import com.valberex.base.BaseDialog
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.AppApi
import com.valberex.task.TaskManager
import com.valberex.task.ui.activity.TaskCpaActivity
import com.valberex.task.ui.activity.TaskCpmActivity
import com.valberex.utils.DisplayUtils
import com.valberex.utils.EventBus
import com.valberex.utils.TextUtils
import com.valberex.utils.ToastUtil

//任务拦截提示
class TaskInterceptDialog(context: Context) : BaseDialog(context), View.OnClickListener, EventBus.EventBusListener {
    override fun layoutViewId(): Int {
        return R.layout.dialog_task_intercept
    }

    override fun onViewCreated() {
        // Paired with the unregister in onDestroy, so the dialog hears the "task" event only while
        // it exists.
        EventBus.register(this)
        layoutMargin(Gravity.CENTER, DisplayUtils.dpToPx(44f))
        val json = AppManager.instance.appJson
        findViewById<TextView>(R.id.taskTitle)?.text = json?.taskTitle
        findViewById<TextView>(R.id.taskDescribe)?.text = json?.taskDescribe
        findViewById<TextView>(R.id.taskStep1)?.text = json?.taskStep1
        findViewById<TextView>(R.id.taskStep2)?.text = json?.taskStep2
        findViewById<TextView>(R.id.taskStep3)?.text = json?.taskStep3
        findViewById<TextView>(R.id.taskStep4)?.text = json?.taskStep4
        val taskType1 = findViewById<TextView>(R.id.taskType1)
        val taskType2 = findViewById<TextView>(R.id.taskType2)
        taskType1?.text = json?.taskType1
        taskType2?.text = json?.taskType2
        taskType1?.setOnClickListener(this)
        taskType2?.setOnClickListener(this)
        findViewById<ImageView>(R.id.taskClose)?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The config label itself is passed as the task type; a missing config gives an empty
            // string.
            R.id.taskType1 -> task(AppManager.instance.appJson?.taskType1 ?: "")
            R.id.taskType2 -> task(AppManager.instance.appJson?.taskType2 ?: "")
            R.id.taskClose -> dismiss()
            else -> {}
        }
    }

    private fun task(type: String) {
        // The dialog stays open in this branch and closes only when onUpdate receives "task".
        if (AdSdk.isSupport() && !AppManager.instance.isDevelop) {
            val task = TaskManager.getTask()
            // Mode 2 also needs the target package and path; other modes send only the type.
            if (2 == task.mode) {
                val intent = Intent(context, TaskCpaActivity::class.java)
                intent.putExtra("pkg", task.packageName)
                intent.putExtra("path", task.path)
                // Drops the last two characters of the label, so a six-character label sends its
                // first four.
                intent.putExtra("type", type.substring(0, type.length - 2))
                context.startActivity(intent)
            } else {
                val intent = Intent(context, TaskCpmActivity::class.java)
                intent.putExtra("type", type.substring(0, type.length - 2))
                context.startActivity(intent)
            }
        } else {
            // When ads are unsupported or in develop mode, the reward is counted at once and the
            // full label fills the success text.
            ToastUtil.toast(String.format(AppManager.instance.appJson?.taskSuccess!!, type))
            UserManager.instance.addVideoRewardCount()
            dismiss()
        }
    }

    override fun onUpdate(event: String, data: Any?) {
        if (TextUtils.equals("task", event)) {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unRegister(this)
    }

    override fun show() {
        super.show()
        // Reports "complete_cpm" each time the dialog is shown.
        AppApi.statusReport("complete_cpm", 0.0, 1, null)
    }
}
