/*
 * Shows the VIP unlock screen for the JM variant: a looping promo video and texts from
 * superConfigJm, with an agreement tick box that users without a record must select before
 * unlocking. onViewCreated sets up the views, calls update, then calls autoPlayer. The unlock
 * button calls deLock only when a record exists or the agreement is selected; otherwise it shows a
 * tip. update closes the screen for a super user, otherwise switches the title, tips and button
 * between the progress layout and the first-time layout.
 */
package com.valberex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.android.cartoon.R
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.AppApi
import com.valberex.ui.widgets.ViewProvider
import com.valberex.utils.DisplayUtils
import com.valberex.utils.ToastUtil
import com.player.VideoPlayer

class UnlockUserJM : UserBase(), View.OnClickListener {


    override fun layoutViewId(): Int = R.layout.fragment_user_jm

    override fun onViewCreated(savedInstanceState: Bundle?) {

        if (AppManager.instance.isDebug) {
            findViewById<ImageView>(R.id.btnClose)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btnClose)?.setOnClickListener(this)
        }





        findViewById<ImageView>(R.id.btnAgreement)?.setOnClickListener(this)
        findViewById<TextView>(R.id.btnUnlock)?.setOnClickListener(this)
        // The cover gets an outline provider built with a 20dp value.
        findViewById<LinearLayoutCompat>(R.id.cover)?.outlineProvider = ViewProvider(
            DisplayUtils.dpToPx(20f)
        )


        // showVideo receives the player view together with the asset name of the clip to play.
        showVideo(
            findViewById<VideoPlayer>(R.id.videoView),
            "style2.mp4"
        )


        update()
        // The result of autoPlayer is not used here, unlike in the GH variant.
        autoPlayer()
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btnClose -> {
                activity?.finish()
            }
            R.id.btnUnlock -> {

                val agree = findViewById<ImageView>(R.id.btnAgreement)
                //非vip用户需要同意解锁协议
                if (UserManager.instance.existVipRecord() || agree.isSelected) {
                    deLock()
                } else {
                    val config = AppManager.instance.config.superConfigJm
                    ToastUtil.toast(config?.unlockTips)
                }

            }
            R.id.btnAgreement -> {
                val agree = findViewById<ImageView>(R.id.btnAgreement)
                agree.isSelected = !agree.isSelected
                // The unlock button's selected state mirrors the tick box, so its look follows the
                // agreement.
                findViewById<TextView>(R.id.btnUnlock).isSelected = agree.isSelected

            }


        }
    }


    private fun update() {

        // The success toast here comes from superConfig1, not from superConfigJm.
        if (UserManager.instance.isSuperUser()) {
            val config = AppManager.instance.config.superConfig1
            ToastUtil.toast(config?.success)
            AppApi.statusReport("receive_vip", 0.0, 3, null)
            activity?.finish()
        } else {
            //已有解锁记录
            val record = UserManager.instance.existVipRecord()
            val config = AppManager.instance.config.superConfigJm

            // With a record, the button reads as progress: btn2 receives current then total, e.g.
            // 2 and 5, while the title receives the remaining count, 3.
            if (record) {
                val count = UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent()
                findViewById<TextView>(R.id.title).text = String.format(config?.subTitle!!, count)
                // INVISIBLE rather than GONE keeps the tips' space, so the layout does not shift.
                findViewById<LinearLayoutCompat>(R.id.tipsLayout).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.btnUnlock).text =
                    String.format(config?.btn2!!, UserManager.instance.getVipCurrent(), UserManager.instance.vipTotalCount)
                findViewById<TextView>(R.id.btnUnlock).setBackgroundResource(R.mipmap.img_1773993641866_87)
                findViewById<TextView>(R.id.btnUnlock).isSelected = true
            } else {
                findViewById<TextView>(R.id.title).text = config?.title
                findViewById<LinearLayoutCompat>(R.id.tipsLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.subTitle1).text = config?.tips1
                findViewById<TextView>(R.id.subTitle2).text = config?.tips2
                findViewById<TextView>(R.id.subTitle3).text = config?.tips3
                findViewById<TextView>(R.id.btnUnlock).text = config?.btn1
                // The first-time layout restores the default background and clears the selected
                // state.
                findViewById<TextView>(R.id.btnUnlock).setBackgroundResource(R.drawable.btn_unlock_jm)
                findViewById<TextView>(R.id.btnUnlock).isSelected = false
            }


        }

    }


    /**
     * After a successful unlock, the screen is redrawn so the new counts, or the super-user exit,
     * take effect.
     */
    override fun unlockVip() {
        super.unlockVip()
        update()

    }

}
