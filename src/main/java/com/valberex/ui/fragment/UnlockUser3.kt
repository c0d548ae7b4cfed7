/*
 * Shows a VIP unlock screen whose text follows the user's unlock progress. On creation it sizes
 * the status bar spacer, sets the app name, wires the unlock button to deLock, fills an
 * auto-scrolling image banner, then calls update. update reads UserManager state and the
 * superConfig3 texts in AppManager's config and picks one of three states. A super user gets a
 * success toast and the activity closes. A user with a VIP record sees a rotating tip and a
 * remaining count, and anyone else sees the first step. unlockVip reruns update after the base
 * class handles an unlock.
 */
package com.valberex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.cartoon.R
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.ui.widgets.HandelImage
import com.valberex.ui.widgets.StrokeTextView
import com.valberex.utils.DeviceUtils
import com.valberex.utils.DisplayUtils
import com.valberex.utils.ToastUtil
import com.valberex.utils.Utils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Vip解锁任务页面
 *
 */
class UnlockUser3 : UserBase(), View.OnClickListener {

    override fun layoutViewId(): Int {
        return R.layout.fragment_user3
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {

        // Only in debug mode is the close button made visible and given this click listener.
        if (AppManager.instance.isDebug) {
            findViewById<ImageView?>(R.id.btnClose)?.visibility = View.VISIBLE
            findViewById<ImageView?>(R.id.btnClose)?.setOnClickListener(this)
        }

        findViewById<View?>(R.id.statusBar)?.layoutParams?.height = DisplayUtils.getStatusBarHeight()

        findViewById<StrokeTextView?>(R.id.app_name)?.setText(DeviceUtils.getAppName())

        findViewById<View?>(R.id.btnUnlock)?.setOnClickListener {
            deLock()
        }

        // update runs after the banner is set up and can finish the activity at once for a super
        // user.
        showImg()
        update()
        autoPlayer()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnUnlock -> deLock()
            R.id.btnClose, R.id.btnClose2 -> activity?.finish()
        }
    }

    /**
     * Binds each banner page by setting its image from the drawable id it receives; null data
     * leaves the page's image untouched.
     */
    private inner class BeautyBannerAdapter : BaseBannerAdapter<Int>() {
        override fun bindData(
            holder: BaseViewHolder<Int>,
            data: Int?,
            position: Int,
            pageSize: Int
        ) {
            data?.let {
                holder.findViewById<ImageView>(R.id.item_img).setImageResource(it)
            }
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_vip3_beauty
        }
    }


    private fun showImg() {
        val img = arrayListOf(
            R.mipmap.img_1773993641867_96,
            R.mipmap.img_1773993641867_97,
            R.mipmap.img_1773993641867_98,
            R.mipmap.img_1773993641868_99
        )
        val pager = findViewById<BannerViewPager<Int>?>(R.id.beauty_view)
        pager?.setIndicatorVisibility(View.GONE)
        // Pages advance every 3000 ms, with a 600 ms scroll animation between them.
        pager?.setInterval(3000)
        pager?.setScrollDuration(600)
        pager?.setPageStyle(8)
        pager?.setAdapter(BeautyBannerAdapter())?.create(img)
    }


    private fun update() {
        if (UserManager.instance.isSuperUser()) {
            findViewById<HandelImage?>(R.id.handle1)?.release()
            ToastUtil.toast(AppManager.instance.config.superConfig3?.success)
            activity?.finish()
        } else if (UserManager.instance.existVipRecord()) {
            // Tips cycle with period three: current 1 and current 4 both pick tip 0, and current 3
            // picks tip 2. With total 5 and current 2, remain is 3.
            val position = (UserManager.instance.getVipCurrent() - 1) % 3
            val remain = (UserManager.instance.vipTotalCount - UserManager.instance.getVipCurrent())
            findViewById<TextView?>(R.id.tips)?.text =
                AppManager.instance.config.superConfig3?.tips?.get(position)
            // btn2 is a format string filled with remain, and it must be non-null because of !!.
            findViewById<TextView?>(R.id.btn_tv)?.text =
                String.format(AppManager.instance.config.superConfig3?.btn2!!, remain)
        } else {
            findViewById<TextView?>(R.id.tips)?.text =
                Utils.html(AppManager.instance.config.superConfig3?.step1)
            findViewById<TextView?>(R.id.btn_tv)?.text =
                AppManager.instance.config.superConfig3?.btn1
        }
    }

    /**
     * Refreshing after the base unlock advances the tip and count, or closes the screen once the
     * user has become a super user.
     */
    override fun unlockVip() {
        super.unlockVip()
        update()
    }
}
