/*
 * Drives a staged unlock screen that either closes at once for a super user, plays a timed loading
 * sequence, or shows an enter panel with a live counter. update() picks the branch from
 * UserManager state, and unlockVip() runs it again. The loading rows built by loadingItem() lead
 * to showEnterView(), which starts a 500 ms loop that raises the counter and toggles tints on two
 * images. The loading steps and the loop share mHandlerDialog, so starting or stopping the loop
 * also cancels any loading steps still pending.
 */
package com.valberex.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.cartoon.R
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.ui.widgets.HandelImage
import com.valberex.ui.widgets.StrokeTextView
import com.valberex.utils.DeviceUtils
import com.valberex.utils.ToastUtil
import com.valberex.utils.Utils

class UnlockUser4 : UserBase(), View.OnClickListener {
    override fun layoutViewId() = R.layout.fragment_user4

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Close buttons are shown and wired only in debug builds; both finish the host activity.
        if (AppManager.instance.isDebug) {
            findViewById<ImageView>(R.id.btnClose)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btnClose)?.setOnClickListener(this)

            findViewById<ImageView>(R.id.btnClose2)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btnClose2)?.setOnClickListener(this)
        }

        findViewById<View>(R.id.btnUnlock)?.setOnClickListener {
            this.deLock()
        }

        update()
        autoPlayer()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btnClose || id == R.id.btnClose2) {
            activity?.finish()
            return
        } else if (id == R.id.btnUnlock) {
            deLock()
            return
        }
    }

    /**
     * Picks the screen state: a super user gets the success toast and the activity closes, a user
     * with a VIP record goes straight to the enter panel, and anyone else gets the timed loading
     * sequence.
     */
    private fun update() {
        if (UserManager.instance.isSuperUser()) {
            findViewById<HandelImage>(R.id.handle1)?.release()
            val ref = AppManager.instance.config.superConfig4
            ToastUtil.toast(ref?.success)
            activity?.finish()
            return
        }

        if (UserManager.instance.existVipRecord()) {
            showEnterView()
        } else {
            val view = findViewById<View>(R.id.loading_dialog)
            view?.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            animator.duration = 300L
            animator.start()


            findViewById<ImageView>(R.id.app_icon)?.visibility = View.VISIBLE

            val ref = AppManager.instance.config.superConfig4
            val name = DeviceUtils.getAppName()
            findViewById<StrokeTextView>(R.id.app_name)?.text = name

            val line_label = findViewById<TextView>(R.id.line_label)
            line_label?.text = ref?.label1

            val line_loading = findViewById<TextView>(R.id.line_loading)
            line_loading?.text = ref?.loading

            // Created lazily because startNumber() may have created it already; the loop shares
            // this one Handler.
            if (mHandlerDialog == null) mHandlerDialog = Handler(Looper.getMainLooper())
            // Timeline from this call: the dialog fades in over 300 ms, this block runs at 1200
            // ms, rows appear at 1200, 1500, 1800 and 2100 ms, and the descriptions give way to
            // the intro image at 3200 ms.
            mHandlerDialog?.postDelayed({
                line_loading?.visibility = View.GONE

                findViewById<View>(R.id.iv_intro)?.visibility = View.GONE

                val desc1 = findViewById<TextView>(R.id.desc1)
                val desc2 = findViewById<TextView>(R.id.desc2)
                val desc3 = findViewById<TextView>(R.id.desc3)
                val version = findViewById<TextView>(R.id.version)
                desc1?.visibility = View.VISIBLE
                desc2?.visibility = View.VISIBLE
                desc3?.visibility = View.VISIBLE
                version?.visibility = View.VISIBLE

                desc1?.text = ref?.label2
                // With no config the fallback pattern "%s" shows only the app name.
                desc2?.text = String.format(ref?.label3 ?: "%s", name)
                desc3?.text = ref?.label4
                version?.text = String.format("Ver%s", DeviceUtils.getVersionName())


                val line_layout = findViewById<LinearLayout>(R.id.line_layout)
                line_layout?.visibility = View.VISIBLE
                line_layout?.removeAllViews()
                // Add the four loading rows one after another
                for (i in 0 until 4) {
                    mHandlerDialog?.postDelayed({
                        line_layout?.addView(loadingItem(i + 1))
                    }, i * 300L)
                }

                // This delay counts from the 1200 ms step, so it fires about 3200 ms after
                // update().
                mHandlerDialog?.postDelayed({
                    findViewById<View>(R.id.iv_intro)?.visibility = View.VISIBLE

                    desc1?.visibility = View.GONE
                    desc2?.visibility = View.GONE
                    desc3?.visibility = View.GONE
                    version?.visibility = View.GONE
                }, 2000L)
            }, 1200L)
        }
    }

    /**
     * Builds one loading row whose spinner turns a random number of times before the enter button
     * appears.
     */
    private fun loadingItem(index: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_vip4, null)

        val item_label = view.findViewById<TextView>(R.id.item_label)
        val ref = AppManager.instance.config.superConfig4
        // With no line pattern the label is just the index, e.g. "3".
        item_label.text = String.format(ref?.line ?: "%s", index)

        val item_sub = view.findViewById<TextView>(R.id.item_sub)
        val enter_tv = view.findViewById<TextView>(R.id.item_enter)
        val item_loading = view.findViewById<ImageView>(R.id.item_loading)

        item_sub?.text = ref?.label5
        enter_tv?.text = ref?.enter

        val animator = ObjectAnimator.ofFloat(item_loading, "rotation", 0f, 359f)
        animator.duration = 300L
        // repeatCount adds extra turns, so a value of 2 gives three 300 ms turns, 900 ms in all,
        // before onAnimationEnd.
        animator.repeatCount = Utils.randomInt(2, 4)
        animator.start()

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                item_loading?.visibility = View.GONE

                enter_tv?.visibility = View.VISIBLE
                item_sub?.visibility = View.VISIBLE
            }
        })

        // Tapping any row's enter text moves to the enter panel; startNumber() there cancels any
        // loading steps still queued.
        enter_tv?.setOnClickListener {
            showEnterView()
        }
        return view
    }

    /**
     * Replaces the loading dialog with the enter panel and starts the counter loop. It is reached
     * from update() when a VIP record exists and from a row's enter button.
     */
    private fun showEnterView() {
        findViewById<View>(R.id.loading_dialog)?.visibility = View.GONE
        findViewById<View>(R.id.app_icon)?.visibility = View.GONE
        findViewById<View>(R.id.enter_layout)?.visibility = View.VISIBLE

        findViewById<HandelImage>(R.id.handle1)?.setImageResource(R.mipmap.img_1773993641849_29)
        // Cached here so updateColor() does not look them up on every tick.
        iv1 = findViewById(R.id.label1_iv)
        iv2 = findViewById(R.id.label2_iv)

        startNumber()

        val ref = AppManager.instance.config.superConfig4
        if (UserManager.instance.existVipRecord()) {
            // Remaining count, e.g. a total of 5 with 2 current shows 3 in the btn2 pattern.
            val count = UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent()
            findViewById<TextView>(R.id.tips)?.visibility = View.GONE
            findViewById<TextView>(R.id.btn_tv)?.text = String.format(ref?.btn2!!, count)
        } else {
            findViewById<TextView>(R.id.tips)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tips)?.text = Utils.html(ref?.tips)
            findViewById<TextView>(R.id.btn_tv)?.text = ref?.btn1
        }
    }

    /**
     * Starting value for the displayed counter; each tick adds a random step to it.
     */
    private var number = 874125
    private var counter = 0
    private var mHandlerDialog: Handler? = null
    private var iv1: ImageView? = null
    private var iv2: ImageView? = null
    /**
     * Assigned in startNumber() before its first post, so updateNumber(), which only runs from
     * this runnable, always sees it set.
     */
    private lateinit var mRunnable: Runnable

    /**
     * Reposts mRunnable after 500 ms, so the loop keeps running until stopNumber() clears the
     * Handler.
     */
    private fun updateNumber() {
        number += Utils.randomInt(0, 100)
        findViewById<TextView>(R.id.tv_used)?.apply {
            val ref = AppManager.instance.config.superConfig4
            text = String.format(ref?.people ?: "", number)
        }

        mHandlerDialog?.postDelayed(mRunnable, 500L);
    }

    /**
     * Alternates each tick: the first tick (counter 1) clears the tints and the second applies
     * them, so each color shows for 500 ms out of every second.
     */
    private fun updateColor() {
        counter++
        if (counter % 2 == 1) {
            iv1?.clearColorFilter()
            iv2?.clearColorFilter()
        } else {
            iv1?.setColorFilter(Color.parseColor("#FE38E6"), PorterDuff.Mode.SRC_IN);
            iv2?.setColorFilter(Color.parseColor("#38FBBB"), PorterDuff.Mode.SRC_IN);
        }
    }

    private fun startNumber() {
        if (mHandlerDialog == null)
            mHandlerDialog = Handler(Looper.getMainLooper())

        // Clears every pending post, including the loading steps from update(), so calling this
        // twice never runs two loops.
        mHandlerDialog?.removeCallbacksAndMessages(null)
        mRunnable = Runnable {
            updateNumber()
            updateColor()
        }

        mHandlerDialog?.post(mRunnable)
    }

    private fun stopNumber() {
        if (mHandlerDialog != null) {
            mHandlerDialog?.removeCallbacksAndMessages(null)
            mHandlerDialog?.removeMessages(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // The loop restarts only when the enter panel is showing; otherwise no counter is on
        // screen.
        if (findViewById<View>(R.id.enter_layout)?.visibility == View.VISIBLE) {
            startNumber()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the number loop stops; the loading steps stay pending, as onResume does not rerun them.
        if (findViewById<View>(R.id.enter_layout)?.visibility == View.VISIBLE) stopNumber()
    }

    /**
     * Re-evaluates after the base unlock, so a user who is now a super user closes the screen and
     * one with a VIP record sees the enter panel.
     */
    override fun unlockVip() {
        super.unlockVip()
        update()
    }

    /**
     * Clears all pending posts so no delayed step touches the views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopNumber()
    }
}
