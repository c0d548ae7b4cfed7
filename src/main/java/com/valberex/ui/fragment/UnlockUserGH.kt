/*
 * Shows the VIP unlock panel for the GH variant, with its texts taken from superConfigGH, and
 * keeps it in step with the user's unlock progress. onViewCreated wires the buttons, calls update
 * once, and then opens the panel itself when autoPlayer returns false. update finishes the
 * activity for a super user; otherwise it picks between a remaining-count layout and a first-time
 * layout. showUnlock draws the same two layouts but always makes the panel visible. The showUnlock
 * flag decides whether update may hide the panel.
 */
package com.valberex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.cartoon.R
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.AppApi
import com.valberex.ui.widgets.HandelImage
import com.valberex.utils.DisplayUtils
import com.valberex.utils.Logger
import com.valberex.utils.ToastUtil

class UnlockUserGH : UserBase(), View.OnClickListener {


    /**
     * Set by a tap on the cover, by autoPlayer returning false, or by unlockTry when there is no
     * record; once true, update no longer hides the unlock panel.
     */
    private var showUnlock = false


    override fun layoutViewId(): Int = R.layout.fragment_user_gh

    override fun onViewCreated(savedInstanceState: Bundle?) {
        if (AppManager.instance.isDebug) {
            findViewById<ImageView>(R.id.btnClose)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btnClose)?.setOnClickListener(this)
        }

        findViewById<TextView>(R.id.btnUnlock)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.cover)?.setOnClickListener(this)


        findViewById<TextView>(R.id.btnUnlock).text = AppManager.instance.config.superConfigGH?.btn1
        findViewById<HandelImage>(R.id.handle1).setImageResource(R.mipmap.img_1773993641850_31)
        update()


        // When autoPlayer returns false, the panel is opened directly so the user still sees an
        // unlock option.
        if (!autoPlayer()) {
            showUnlock = true
            showUnlock()
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnClose -> {
                activity?.finish()
            }

            R.id.cover -> {
                showUnlock = true
                showUnlock()
            }

            R.id.btnUnlock -> {
                deLock()
            }
        }
    }

    /**
     * Unlike update, this forces the unlock panel visible in both branches; only the texts and the
     * button's top margin depend on whether a record exists.
     */
    private fun showUnlock() {
        findViewById<ConstraintLayout>(R.id.unlock).visibility = View.VISIBLE
        //已有解锁记录
        val record = UserManager.instance.existVipRecord()
        val config = AppManager.instance.config.superConfigGH

        // The side margins stay at 61dp in both layouts; only the top margin changes, 41dp with a
        // record and 30dp without, so the button sits lower when the subtitle is gone.
        val marginSide = DisplayUtils.dpToPx(61f)

        if (record) {
            // Remaining unlocks, e.g. vipTotalCount 5 and getVipCurrent 2 give 3, which is
            // inserted into the btn2 format string as the title.
            val count = UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent()
            findViewById<TextView>(R.id.title).text = String.format(config?.btn2!!, count)
            findViewById<TextView>(R.id.subTitle).run {
                text = ""
                visibility = View.GONE
            }
            findViewById<TextView>(R.id.btnUnlock).run {
                val params = layoutParams as LinearLayoutCompat.LayoutParams
                val marginTop = DisplayUtils.dpToPx(41f)
                params.setMargins(marginSide, marginTop, marginSide, 0)
                layoutParams = params
            }
        } else {
            findViewById<TextView>(R.id.title).text = config?.title
            findViewById<TextView>(R.id.subTitle).run {
                visibility = View.VISIBLE
                text = config?.subTitle
            }
            findViewById<TextView>(R.id.btnUnlock).run {
                val params = layoutParams as LinearLayoutCompat.LayoutParams
                val marginTop = DisplayUtils.dpToPx(30f)
                params.setMargins(marginSide, marginTop, marginSide, 0)
                layoutParams = params
            }
        }
    }

    /**
     * Called once from onViewCreated and again after each unlockVip or unlockError callback, so
     * the screen reflects the latest counts.
     */
    private fun update() {

        // A super user needs no panel: the success toast is shown, receive_vip is reported, and
        // the host activity is closed.
        if (UserManager.instance.isSuperUser()) {
            val config = AppManager.instance.config.superConfigGH
            ToastUtil.toast(config?.success)
            AppApi.statusReport("receive_vip", 0.0, 3, null)
            activity?.finish()
        } else {
            //已有解锁记录
            val record = UserManager.instance.existVipRecord()
            val config = AppManager.instance.config.superConfigGH

            Logger.d("update-->existVipRecord:$record")

            val marginSide = DisplayUtils.dpToPx(61f)



            // With a record, the panel is shown no matter what the showUnlock flag holds.
            if (record) {
                findViewById<ConstraintLayout>(R.id.unlock).visibility = View.VISIBLE

                val count = UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent()
                findViewById<TextView>(R.id.title).text = String.format(config?.btn2!!, count)
                findViewById<TextView>(R.id.subTitle).run {
                    text = ""
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.btnUnlock).run {
                    val params = layoutParams as LinearLayoutCompat.LayoutParams
                    val marginTop = DisplayUtils.dpToPx(41f)
                    params.setMargins(marginSide, marginTop, marginSide, 0)
                    layoutParams = params
                }
            } else {
                // Once the panel has been requested, it is redrawn through showUnlock, which keeps
                // it visible, instead of falling through to the code below that hides it.
                if (showUnlock) {
                    showUnlock()
                    return
                }

                // Reached only with no record and no request yet, so the first-time texts are set
                // up while the panel stays hidden.
                findViewById<ConstraintLayout>(R.id.unlock).visibility = View.GONE

                findViewById<TextView>(R.id.title).text = config?.title
                findViewById<TextView>(R.id.subTitle).run {
                    visibility = View.VISIBLE
                    text = config?.subTitle
                }
                findViewById<TextView>(R.id.btnUnlock).run {
                    val params = layoutParams as LinearLayoutCompat.LayoutParams
                    val marginTop = DisplayUtils.dpToPx(30f)
                    params.setMargins(marginSide, marginTop, marginSide, 0)
                    layoutParams = params
                }
            }


        }

    }


    /**
     * If no record exists after an unlock attempt starts, the flag is raised so a later update
     * keeps the panel open.
     */
    override fun unlockTry() {
        super.unlockTry()

        val record = UserManager.instance.existVipRecord()

        if (!record) {
            showUnlock = true
        }
    }

    /**
     * After a failed unlock the screen is redrawn from the current state rather than left as it
     * was.
     */
    override fun unlockError() {
        super.unlockError()
        update()
    }

    override fun unlockVip() {
        super.unlockVip()
        update()
    }
}
