/*
 * Builds an unlock screen whose three step labels, titles and button texts come from the
 * superConfigBk entry of the app config, and switches its unlock panel between a state for users
 * with a VIP record and one for users without. onViewCreated wires the clicks, fills in the texts
 * and calls update(). If autoPlayer() returns false, it then forces the panel open. Tapping any
 * step opens the panel, the unlock button calls deLock(), and the close button finishes the
 * activity. The showUnlock flag is shared by onClick, unlockTry and update, so a panel opened once
 * stays visible through later refreshes.
 */
package com.valberex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.cartoon.R
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.AppApi
import com.valberex.ui.widgets.HandelImage
import com.valberex.utils.DisplayUtils
import com.valberex.utils.Logger
import com.valberex.utils.ToastUtil

class UnlockUserBK : UserBase(), View.OnClickListener {

    override fun layoutViewId(): Int {
        return R.layout.fragment_user_bk
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The close button is shown and wired only in debug builds; otherwise it keeps its layout
        // visibility and gets no listener.
        if (AppManager.instance.isDebug) {
            findViewById<ImageView>(R.id.btnClose)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btnClose)?.setOnClickListener(this)
        }
        findViewById<TextView>(R.id.step1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.step2)?.setOnClickListener(this)
        findViewById<TextView>(R.id.step3)?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btnUnlock)?.setOnClickListener(this)

        val config = AppManager.instance.config.superConfigBk
        findViewById<TextView>(R.id.stepTitle).text = config?.title
        // The step text is a format pattern that takes the step number, filled with 1, 2 and 3
        // here. The `!!` requires both config and step to be non-null, or this line throws.
        findViewById<TextView>(R.id.step1).text = String.format(config?.step!!, 1)
        findViewById<TextView>(R.id.step2).text = String.format(config.step!!, 2)
        findViewById<TextView>(R.id.step3).text = String.format(config.step!!, 3)
        findViewById<TextView>(R.id.title).text = config?.subTitle
        findViewById<HandelImage>(R.id.handle1).setImageResource(R.mipmap.img_1773993641850_31)
        update()

        // When autoPlayer() returns false, the panel is opened at once and flagged so that
        // update() keeps it open.
        if (!autoPlayer()) {
            showUnlock = true
            showUnlock()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.step1, R.id.step2, R.id.step3 -> {
                showUnlock = true
                showUnlock()
            }
            R.id.btnUnlock -> {
                deLock()
            }
            R.id.btnClose -> activity?.finish()
        }
    }

    // Keeps the unlock panel visible once the user has asked for it
    private var showUnlock = false

    /**
     * Always makes the panel visible, then picks the status image width and button text by whether
     * a VIP record exists. With a record, btn2 is filled with the remaining episodes, for example
     * a total of 10 and a current value of 3 give 7. Without one, btn1 is used unformatted.
     */
    private fun showUnlock() {
        val config = AppManager.instance.config.superConfigBk
        findViewById<ConstraintLayout>(R.id.unlock).visibility = View.VISIBLE
        if (UserManager.instance.existVipRecord()) {
            findViewById<ImageView>(R.id.status).layoutParams.width =  DisplayUtils.dpToPx(204F)
            findViewById<ImageView>(R.id.status).setImageResource(R.mipmap.img_1773993641843_6)
            val episodes = UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent()
            findViewById<TextView>(R.id.textUnlock).text = String.format(config?.btn2!!, episodes)
        } else {
            findViewById<ImageView>(R.id.status).layoutParams.width =  DisplayUtils.dpToPx(159F)
            findViewById<ImageView>(R.id.status).setImageResource(R.mipmap.img_1773993641843_9)
            findViewById<TextView>(R.id.textUnlock).text = config?.btn1
        }
    }

    private fun update() {
        // A super user ends the flow with a toast, a "receive_vip" report and finishing the
        // activity. The return keeps the rest of the method from updating the views.
        if (UserManager.instance.isSuperUser()) {
            ToastUtil.toast(AppManager.instance.config.superConfigBk?.success)
            AppApi.statusReport("receive_vip", 0.0, 3, null)
            activity?.finish()
            return
        }
        val existVipRecord = UserManager.instance.existVipRecord()
        val config = AppManager.instance.config.superConfigBk
        // The unlock button is marked selected on every pass, whatever the record state.
        findViewById<RelativeLayout>(R.id.btnUnlock).isSelected = true
        Logger.d("update-->existVipRecord:$existVipRecord")
        if (existVipRecord) {
            findViewById<ConstraintLayout>(R.id.unlock).visibility = View.VISIBLE
            val episodes = UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent()
            findViewById<TextView>(R.id.textUnlock).text = String.format(config?.btn2!!, episodes)
            findViewById<ImageView>(R.id.status).layoutParams.width =  DisplayUtils.dpToPx(204F)
            findViewById<ImageView>(R.id.status).setImageResource(R.mipmap.img_1773993641843_6)
        } else {
            // Without a record, a panel the user has already opened is redrawn by showUnlock()
            // rather than hidden.
            if (showUnlock) {
                showUnlock()
                return
            }
            findViewById<ConstraintLayout>(R.id.unlock).visibility = View.GONE
            findViewById<TextView>(R.id.textUnlock).text = config?.btn1
            findViewById<ImageView>(R.id.status).layoutParams.width =  DisplayUtils.dpToPx(159F)
            findViewById<ImageView>(R.id.status).setImageResource(R.mipmap.img_1773993641843_9)
        }
    }

    /**
     * The panel is flagged to stay open only while no VIP record exists. When a record exists,
     * update() shows the panel anyway.
     */
    override fun unlockTry() {
        super.unlockTry()
        if (!UserManager.instance.existVipRecord()) {
            showUnlock = true
        }
    }

    /**
     * An error reruns update(), so the panel reflects the current record state.
     */
    override fun unlockError() {
        super.unlockError()
        update()
    }

    /**
     * A successful unlock reruns update(), which either finishes the activity for a super user or
     * shows the new remaining count.
     */
    override fun unlockVip() {
        super.unlockVip()
        update()
    }
}
