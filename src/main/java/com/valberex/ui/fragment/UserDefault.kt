/*
 * Shows the default unlock page, with the bundled style1.mp4 looping behind a UserController whose
 * unlock tap starts deLock from UserBase. update refreshes the controller. For a super user it
 * also shows the superConfig1 success toast, reports status 3 and closes the activity. update runs
 * on creation and again after each successful rewarded video, through unlockVip.
 */
package com.valberex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.cartoon.R
import com.valberex.call.OnViewClickListener
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.AppApi
import com.valberex.ui.widgets.UserController
import com.valberex.utils.DeviceUtils
import com.valberex.utils.DisplayUtils
import com.valberex.utils.ToastUtil

class UserDefault : UserBase(), View.OnClickListener, OnViewClickListener<Int> {

    override fun layoutViewId(): Int {
        return R.layout.fragment_user_default
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        if (AppManager.instance.isDebug) {
            findViewById<View>(R.id.btnClose)?.visibility = View.VISIBLE
            findViewById<View>(R.id.btnClose)?.setOnClickListener(this)
        }
        findViewById<View>(R.id.statusBar)?.layoutParams?.height = DisplayUtils.getStatusBarHeight()
        findViewById<TextView>(R.id.userTitle)?.text = DeviceUtils.getAppName()
        findViewById<UserController>(R.id.controller).setOnUnlockListener(this)
        showVideo(findViewById(R.id.videoView), "style1.mp4")
        update()
        autoPlayer()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnClose -> {
                activity?.finish()
            }
        }
    }

    /**
     * Any value or position from the controller starts the same unlock flow.
     */
    override fun onItemClick(value: Int?, view: View?, position: Int) {
        deLock()
    }

    private fun update() {
        findViewById<UserController>(R.id.controller)?.update()
        // Unlike UnlockUserWa, this page hides or shows no other views, so the controller alone
        // reflects the VIP state.
        if (UserManager.instance.isSuperUser()) {
            ToastUtil.toast(AppManager.instance.config.superConfig1?.success)
            AppApi.statusReport("receive_vip", 0.0, 3, null)
            activity?.finish()
        }
    }

    override fun unlockVip() {
        super.unlockVip()
        update()
    }

}
