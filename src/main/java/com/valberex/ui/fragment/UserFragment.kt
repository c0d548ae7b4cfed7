/*
 * Builds the user page: onViewCreated sizes the status-bar spacer, sets the three row titles and
 * sends their clicks to onClick, while the nickname, version and express ad are filled later in
 * onVisibility. The mExpress field doubles as a guard, so that fill runs only while mExpress is
 * still null when position 3 is reported, and onDestroy releases the same ad view.
 */
package com.valberex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.cartoon.R
import com.valberex.ads.AdSdk
import com.valberex.ads.widgets.AdExpress
import com.valberex.base.BaseFragment
import com.valberex.manager.UserManager
import com.valberex.utils.DeviceUtils
import com.valberex.utils.DisplayUtils
import com.valberex.utils.ImageUtils
import com.valberex.utils.ToastUtil

class UserFragment : BaseFragment(), View.OnClickListener {
    override fun layoutViewId(): Int = R.layout.fragment_user

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The spacer takes the system status bar height so the page content starts below it.
        findViewById<View>(R.id.statusBar).layoutParams.height = DisplayUtils.getStatusBarHeight()
        findViewById<TextView>(R.id.titleVip).text = "会员反馈"
        findViewById<TextView>(R.id.titleCache).text = "清理缓存"
        findViewById<TextView>(R.id.titleVersion).text = "版本"
        findViewById<ConstraintLayout>(R.id.btnVip).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.btnCache).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.btnVersion).setOnClickListener(this)
    }

    /**
     * v is nullable; a null view or an id outside the three rows matches no branch and does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnVip -> {
                // Only the membership row calls AdSdk.showVideo; the other two rows just show
                // fixed toasts.
                AdSdk.showVideo(context,null)
            }
            R.id.btnCache -> {
                ToastUtil.toast("暂无缓存可清理")
            }
            R.id.btnVersion -> {
                ToastUtil.toast("已是最新版本")
            }
        }
    }

    private var mExpress: AdExpress?=null
    override fun onVisibility(position: Int) {
        super.onVisibility(position)
        // Once mExpress holds the ad view, later visibility calls skip this block, so the profile
        // text and the ad load are not repeated on each return to position 3.
        if (3 == position && mExpress == null){
            findViewById<TextView>(R.id.nickname).text="${UserManager.instance.userNickname}(${UserManager.instance.userId})"
            findViewById<TextView>(R.id.versionName).text="v${DeviceUtils.getVersionName()}"
            ImageUtils.loadCircleImage(findViewById<ImageView>(R.id.avatar),UserManager.instance.userAvatar)
            mExpress=findViewById(R.id.adExpress)
            mExpress?.load()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. call skips the release when the page never reached position 3 and no ad was
        // looked up.
        mExpress?.onDestroy()
    }
}
