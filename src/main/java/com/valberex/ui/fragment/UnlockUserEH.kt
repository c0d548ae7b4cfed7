/*
 * Shows a screen whose content cannot be scrolled and whose unlock panel, configured from
 * superConfigEh, opens when the cover or navigation image is tapped. The panel's button calls
 * deLock(). onViewCreated wires the listeners, sets the button text, blocks scrolling, calls
 * update() and then autoPlayer(), ignoring its result. update() either finishes the activity for a
 * super user or, when a VIP record exists, shows the panel titled with the remaining episode
 * count. It runs again after each successful unlockVip().
 */
package com.valberex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.android.cartoon.R
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.AppApi
import com.valberex.utils.ToastUtil

class UnlockUserEH : UserBase(), View.OnClickListener {
    override fun layoutViewId(): Int {
        return R.layout.fragment_user_eh
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        if (AppManager.instance.isDebug) {
            findViewById<ImageView>(R.id.btnClose)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btnClose)?.setOnClickListener(this)
        }
        findViewById<TextView>(R.id.btnUnlock)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.btnNavigation)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.cover)?.setOnClickListener(this)
        val config = AppManager.instance.config.superConfigEh
        findViewById<TextView>(R.id.btnUnlock).text = config?.btn1
        // Consume all touches so the content cannot be scrolled
        findViewById<NestedScrollView>(R.id.scrollView).setOnTouchListener { v, event -> true }
        update()
        autoPlayer()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cover, R.id.btnNavigation -> {
                // A tap opens the panel with the plain config title. update() replaces that title
                // with the formatted subTitle whenever a record exists.
                findViewById<ConstraintLayout>(R.id.unlock).visibility = View.VISIBLE
                findViewById<TextView>(R.id.title).text = AppManager.instance.config.superConfigEh?.title
            }
            R.id.btnUnlock -> {
                deLock()
            }
            R.id.btnClose -> activity?.finish()
        }
    }

    private fun update() {
        // A super user gets the success toast and a "receive_vip" report, and the activity
        // finishes before any view is touched.
        if (UserManager.instance.isSuperUser()) {
            ToastUtil.toast(AppManager.instance.config.superConfigEh?.success)
            AppApi.statusReport("receive_vip", 0.0, 3, null)
            activity?.finish()
            return
        }
        // Without a record nothing here changes, and the panel stays as the layout or an earlier
        // tap left it.
        if (UserManager.instance.existVipRecord()) {
            findViewById<ConstraintLayout>(R.id.unlock).visibility = View.VISIBLE
            val config = AppManager.instance.config.superConfigEh
            // The remaining count, for example a total of 12 minus a current value of 5, giving 7,
            // fills subTitle. The `!!` requires subTitle to be non-null.
            val episodes = UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent()
            findViewById<TextView>(R.id.title).text = String.format(config?.subTitle!!, episodes)
        }
    }

    /**
     * After a successful unlock the screen is checked again, so a super user is sent out and a
     * record holder sees the new count.
     */
    override fun unlockVip() {
        super.unlockVip()
        update()
    }
}
