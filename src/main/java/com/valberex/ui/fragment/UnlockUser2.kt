/*
 * Builds the membership upgrade screen on top of UserBase. onViewCreated fills the user header,
 * tags, three plan items and button labels from AppManager's superConfig2, then calls update,
 * which picks the header state from UserManager. Tapping a plan item marks only that item as
 * selected and reformats the two price labels with 38, 99 or 199. Both buy buttons call deLock.
 * When unlockVip runs, update runs again, and it closes the activity with a success toast once the
 * user is a super user.
 */
package com.valberex.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.android.cartoon.R
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.ui.widgets.HandelImage
import com.valberex.utils.DisplayUtils
import com.valberex.utils.ImageUtils
import com.valberex.utils.ToastUtil
import com.player.VideoPlayer

class UnlockUser2 : UserBase(), View.OnClickListener {

    override fun layoutViewId(): Int {
        return R.layout.fragment_user2
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(savedInstanceState: Bundle?) {

        // The close button is shown and wired only when AppManager reports debug mode. Otherwise
        // it keeps its state from the layout.
        if (AppManager.instance.isDebug) {
            findViewById<View?>(R.id.btnClose)?.isVisible = true
            findViewById<View?>(R.id.btnClose)?.setOnClickListener(this)
        }
        // Sizes the status bar spacer to the system status bar height so the header starts below
        // it.
        findViewById<View?>(R.id.statusBar)?.layoutParams?.height = DisplayUtils.getStatusBarHeight()
        findViewById<ImageView?>(R.id.avatar)?.let {
            ImageUtils.loadCircleImage(it, UserManager.instance.userAvatar)
        }
        findViewById<TextView?>(R.id.user_name)?.text = "${UserManager.instance.userNickname}"
        findViewById<TextView?>(R.id.user_id)?.text = "ID: " + UserManager.instance.userId

        // May be null. The plain texts are then set to null, and every format call falls back to
        // an empty pattern, which yields an empty string.
        val superConfig2 = AppManager.instance.config.superConfig2

        findViewById<TextView?>(R.id.tag1)?.text = superConfig2?.tag1
        findViewById<TextView?>(R.id.tag2)?.text = superConfig2?.tag2
        findViewById<TextView?>(R.id.tag3)?.text = superConfig2?.tag3
        findViewById<TextView?>(R.id.tag4)?.text = superConfig2?.tag4

        findViewById<TextView?>(R.id.tv_tips)?.text = superConfig2?.tips1
        findViewById<TextView?>(R.id.tv_label1)?.text = superConfig2?.label1
        findViewById<TextView?>(R.id.label2)?.text = superConfig2?.label2
        findViewById<TextView?>(R.id.item2_title)?.text = superConfig2?.half
        findViewById<TextView?>(R.id.item3_title)?.text = superConfig2?.year

        val tv1 = findViewById<TextView?>(R.id.oprice1)
        val tv2 = findViewById<TextView?>(R.id.oprice2)
        val tv3 = findViewById<TextView?>(R.id.oprice3)

        // oprice is a format pattern that takes each plan's amount, for example "$%d" gives "$38".
        // The three results are struck through below.
        tv1?.text = String.format(superConfig2?.oprice ?: "", 38)
        tv2?.text = String.format(superConfig2?.oprice ?: "", 99)
        tv3?.text = String.format(superConfig2?.oprice ?: "", 199)

        // The OR adds strike-through and keeps any paint flags already set.
        tv1?.paintFlags = tv1.paintFlags or STRIKE_THRU_TEXT_FLAG
        tv2?.paintFlags = tv2.paintFlags or STRIKE_THRU_TEXT_FLAG
        tv3?.paintFlags = tv3.paintFlags or STRIKE_THRU_TEXT_FLAG

        findViewById<TextView?>(R.id.btn_tv1)?.text = superConfig2?.free
        findViewById<TextView?>(R.id.btn_tv3)?.text = superConfig2?.free
        // These start with 38 to match item1, which is preselected just below.
        findViewById<TextView?>(R.id.btn_tv2)?.text = String.format(superConfig2?.tips2 ?: "", 38)
        findViewById<TextView?>(R.id.btn_tv4)?.text = String.format(superConfig2?.tips2 ?: "", 38)

        findViewById<TextView?>(R.id.btn_get)?.text = superConfig2?.btn

        val item1 = findViewById<View?>(R.id.item1)
        val item2 = findViewById<View?>(R.id.item2)
        val item3 = findViewById<View?>(R.id.item3)

        // Each item handler keeps exactly one of the three items selected. It reformats btn_tv2
        // and btn_tv4 with that item's amount, for example item2 gives 99.
        item1?.isSelected = true
        item1?.setOnClickListener {
            item1.isSelected = true
            item2?.isSelected = false
            item3?.isSelected = false
            findViewById<TextView?>(R.id.btn_tv2)?.text = String.format(superConfig2?.tips2 ?: "", 38)
            findViewById<TextView?>(R.id.btn_tv4)?.text = String.format(superConfig2?.tips2 ?: "", 38)
        }
        item2?.setOnClickListener {
            item1?.isSelected = false
            item2.isSelected = true
            item3?.isSelected = false
            findViewById<TextView?>(R.id.btn_tv2)?.text = String.format(superConfig2?.tips2 ?: "", 99)
            findViewById<TextView?>(R.id.btn_tv4)?.text = String.format(superConfig2?.tips2 ?: "", 99)
        }
        item3?.setOnClickListener {
            item1?.isSelected = false
            item2?.isSelected = false
            item3.isSelected = true
            findViewById<TextView?>(R.id.btn_tv2)?.text = String.format(superConfig2?.tips2 ?: "", 199)
            findViewById<TextView?>(R.id.btn_tv4)?.text = String.format(superConfig2?.tips2 ?: "", 199)
        }

        findViewById<View?>(R.id.btn)?.setOnClickListener(this)
        findViewById<View?>(R.id.btn2)?.setOnClickListener(this)
        // update runs before autoPlayer and may already have called finish on the activity for a
        // super user.
        update()
        autoPlayer()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnClose -> activity?.finish()
            R.id.btn, R.id.btn2 -> {
                deLock()
            }
        }
    }


    /**
     * Chooses one of three states. A super user gets both handles released, the success toast, and
     * the activity closed. A user with a VIP record gets the light-on-dark header, the remaining
     * unlock count, and the masked video. Anyone else gets the default header.
     */
    private fun update() {
        if (UserManager.instance.isSuperUser()) {
            findViewById<HandelImage?>(R.id.handle1)?.release()
            findViewById<HandelImage?>(R.id.handle2)?.release()
            val config = AppManager.instance.config.superConfig2
            ToastUtil.toast(config?.success)
            activity?.finish()
            return
        }

        // 加载头部
        if (UserManager.instance.existVipRecord()) {
            findViewById<HandelImage?>(R.id.handle1)?.release()
            // handle1 is released while handle2 takes the image.
            findViewById<HandelImage?>(R.id.handle2)?.setImageResource(R.mipmap.img_1773993641850_31)
            findViewById<View?>(R.id.status1)?.isVisible = false
            findViewById<View?>(R.id.head_bg)?.isVisible = false
            findViewById<View?>(R.id.status2)?.isVisible = true

            // Requires the fragment to be attached to a base activity, since the !! throws
            // otherwise.
            val color = ContextCompat.getColor(getBaseActivity()!!, R.color.white)

            findViewById<TextView?>(R.id.user_name)?.setTextColor(color)
            findViewById<TextView?>(R.id.user_id)?.setTextColor(color)
            findViewById<TextView?>(R.id.tag1)?.setTextColor(color)
            findViewById<TextView?>(R.id.tag2)?.setTextColor(color)
            findViewById<TextView?>(R.id.tag3)?.setTextColor(color)
            findViewById<TextView?>(R.id.tag4)?.setTextColor(color)

            val tips = findViewById<TextView?>(R.id.tv_tips)
            // An ARGB colour: white with an alpha of 0x99, which is about 60% opacity.
            tips?.setTextColor(Color.parseColor("#99FFFFFF"))
            tips?.setBackgroundResource(R.drawable.bg_vip_tips2)

            // Unlocks left, for example a total of 5 with 2 used gives 3. That count is formatted
            // into the unlock pattern, and the !! throws if superConfig2 or its unlock text is
            // null.
            val limit = UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent()

            findViewById<TextView?>(R.id.btn2_tv)?.text = String.format(AppManager.instance.config.superConfig2?.unlock!!, limit)

            findViewById<View?>(R.id.video_mask)?.isVisible = true
            // The mask over the video is shown first, then the bundled "style1.mp4" is handed to
            // showVideo from UserBase.
            showVideo(findViewById<VideoPlayer?>(R.id.videoView), "style1.mp4")
        } else {
            // This branch restores the default header: handle1 shows the image, status1 and
            // head_bg are visible, and status2 is hidden.
            findViewById<HandelImage?>(R.id.handle1)?.setImageResource(R.mipmap.img_1773993641850_31)
            findViewById<View?>(R.id.status1)?.isVisible = true
            findViewById<View?>(R.id.head_bg)?.isVisible = true
            findViewById<View?>(R.id.status2)?.isVisible = false
        }
    }

    /**
     * Runs the base unlock first, then rebuilds the screen so a new super user or VIP record is
     * reflected at once.
     */
    override fun unlockVip() {
        super.unlockVip()
        update()
    }
}
