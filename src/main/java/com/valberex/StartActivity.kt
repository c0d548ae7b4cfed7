/*
 * Drives the launch screen: it clears the current user, asks for phone-state permission on devices
 * below Android Q, then sets up analytics and ads and requests the OAID. The OAID callback starts
 * a HostChecker, and its result, success or not, triggers login on the main thread; both login
 * success and failure lead to toMain. toMain picks a splash look from remote config and user
 * state, then after a 2-second delay loads the AdSplash ad, whose completion opens MainEHActivity
 * or MainActivity and finishes this activity. The looping splash video, when shown, is paused,
 * resumed and released with the activity lifecycle.
 */
package com.valberex

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.android.cartoon.R
import com.valberex.ads.AdSdk
import com.valberex.ads.callBack.AdPlayerCallback
import com.valberex.ads.callBack.Outcome
import com.valberex.ads.widgets.AdSplash
import com.valberex.base.BaseActivity
import com.valberex.entity.SuperConfigEh
import com.valberex.entity.SuperConfigEhChannel
import com.valberex.entity.UserInfo
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.AppApi
import com.valberex.net.api.HostChecker
import com.valberex.net.api.HostManager
import com.valberex.net.call.OnDataCallBack
import com.valberex.net.core.OaidHelp
import com.valberex.ui.activity.MainActivity
import com.valberex.ui.activity.MainEHActivity
import com.valberex.utils.DeviceUtils
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils
import com.player.VideoPlayer
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener

class StartActivity : BaseActivity(), OnGetOaidListener {
    
    /**
     * Set only by showVideo and null for image-only splash styles, so the lifecycle overrides
     * below do nothing in that case.
     */
    private var mVideoPlayer: VideoPlayer? = null
    
    override fun layoutViewId() = R.layout.activity_start
    
    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Runs before login, and so before the local-user fallback in login's error path.
        UserManager.instance.clean()
        // From Android Q on, READ_PHONE_STATE is never requested and getOaid runs at once; below Q
        // it runs at once only if the permission is already held, and otherwise from the
        // permission result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.READ_PHONE_STATE), 0
                )
            } else {
                getOaid()
            }
        } else {
            getOaid()
        }
    }
    
    /**
     * 获取设备唯一标识
     */
    private fun getOaid() {
        //友盟注册
        UMConfigure.init(
            AppManager.instance.context,
            AppManager.instance.appJson.umKey,
            DeviceUtils.getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, null
        )
        //初始化广告 并且缓存视频
        AdSdk.init(getContext())
        // AdSdk.init comes before cacheVideo, and both run before the OAID request, so ad setup
        // happens ahead of login and the splash ad load in toMain.
        AdSdk.cacheVideo(this)
        //获取OAID，结果回调 onGetOaid
        OaidHelp().getOaid(applicationContext, this)
    }
    
    /**
     * getOaid runs whatever the grant result and without checking requestCode, so launch continues
     * even if READ_PHONE_STATE is denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        getOaid()
    }
    
    override fun onGetOaid(oaid: String?) {
        // The oaid value is not used here; the callback only starts the host check.
        HostChecker(object : HostChecker.OnCheckedListener {
            override fun onChecked(isSuccess: Boolean) {
                // isSuccess is ignored, so login runs after every check; posting to the main
                // looper keeps login and the later view work on the UI thread.
                Handler(Looper.getMainLooper()).post {
                    login()
                }
            }
        }).start()
    }
    
    /**
     * 登录
     */
    private fun login() {
        // Both outcomes end in toMain, and onRequest does nothing.
        AppApi.login(object : OnDataCallBack<UserInfo> {
            override fun onRequest() {
            }
            
            override fun onSuccess(data: UserInfo?) {
                toMain()
            }
            
            override fun onError(code: Int, error: String) {
                // On failure the host is reset through HostManager and UserManager switches to a
                // local user, so the splash still goes on instead of stopping at the error.
                HostManager.getInstance().setHost("")
                UserManager.instance.localUser()
                toMain()
            }
        })
    }
    
    /**
     * 跳转
     */
    private fun toMain() {
        //如果是扒站
        if (AppManager.instance.isNetResource) {
            // Net-resource builds skip the style selection below, always show the channel EH
            // layout, and go to MainEHActivity after the ad.
            channelEhStyle()
            // The ad load is delayed 2000 ms after the splash look is applied; posting on the bg
            // view keeps it on the UI thread.
            findViewById<ConstraintLayout>(R.id.bg).postDelayed({
                findViewById<AdSplash>(R.id.adSplash).load(object : AdPlayerCallback() {
                    override fun onFinished(outcome: Outcome) {
                        startActivity(Intent(this@StartActivity, MainEHActivity::class.java))
                        finish()
                    }
                })
            }, 2000)
            // Returning here stops the non-net-resource styles and their own ad load from also
            // running.
            return
        }
        //非扒站
        val startStyle = UserManager.instance.onLineConfig.startup_page_conf
        //魔盒样式
        if (UserManager.instance.vipTotalCount > 0 && TextUtils.isNotEmpty(startStyle)) {
            // styleIndex is the position of startup_page_conf in config.startStyle; a missing list
            // or no match gives -1, which goes to the else branch. For example, a match on the
            // third entry gives 2, which plays splash3.mp4 with the third logo.
            val styleIndex = AppManager.instance.config.startStyle
                ?.indexOfFirst { TextUtils.equals(it, startStyle) } ?: -1
            when (styleIndex) {
                0 -> {//魔盒1
                    showVideo("splash1.mp4")
                    showBottomLogo(R.mipmap.img_1773993641859_57)
                }
                
                1 -> {//魔盒2
                    showVideo("splash2.mp4")
                    showBottomLogo(R.mipmap.img_1773993641859_58)
                }
                
                2 -> {//魔盒3
                    showVideo("splash3.mp4")
                    showBottomLogo(R.mipmap.img_1773993641859_59)
                }
                
                // Styles 2 and 3 use the same bottom logo and differ only in the video.
                3 -> {//魔盒4
                    showVideo("splash4.mp4")
                    showBottomLogo(R.mipmap.img_1773993641859_59)
                }
                
                4 -> {//默认远程
                    defaultCover()
                }
                
                5 -> {//福德
                    findViewById<ImageView>(R.id.splash).setImageResource(R.mipmap.img_1773993641858_53)
                }
                
                6 -> {//职业
                    findViewById<ImageView>(R.id.splash).setImageResource(R.mipmap.img_1773993641857_52)
                }
                
                7 -> {//好运
                    findViewById<ImageView>(R.id.splash).setImageResource(R.mipmap.img_1773993641857_51)
                }
                
                8 -> {//爱情
                    ehStyle(1)
                }
                
                9 -> {//庆典
                    ehStyle(2)
                }
                
                10 -> {//默认442
                    ehStyle(3)
                }
                
                11 -> {//默认434
                    findViewById<ImageView>(R.id.splash).setImageResource(R.mipmap.img_1773993641843_8)
                }
                
                12 -> {//502
                    findViewById<ConstraintLayout>(R.id.logoRoot).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.logo).setImageResource(R.mipmap.img_1773993641848_25)
                }
                
                else -> {
                    // Fallback by product_type: it is compared with startTag entries 0 to 5 in
                    // order, and the first equal entry chooses the look; an empty type or no match
                    // gives defaultCover. The tag order differs from the style indexes above,
                    // since tag 2 maps to ehStyle(1) and tag 3 to the image used by style 7.
                    val type = UserManager.instance.onLineConfig.product_type
                    if (TextUtils.isNotEmpty(type)) {
                        val startTag = AppManager.instance.config.startTag
                        if (TextUtils.equals(startTag?.get(0), type)) {//福德
                            findViewById<ImageView>(R.id.splash).setImageResource(R.mipmap.img_1773993641858_53)
                        } else if (TextUtils.equals(startTag?.get(1), type)) {//职业
                            findViewById<ImageView>(R.id.splash).setImageResource(R.mipmap.img_1773993641857_52)
                        } else if (TextUtils.equals(startTag?.get(2), type)) {//爱情
                            ehStyle(1)
                        } else if (TextUtils.equals(startTag?.get(3), type)) {//好运
                            findViewById<ImageView>(R.id.splash).setImageResource(R.mipmap.img_1773993641857_51)
                        } else if (TextUtils.equals(startTag?.get(4), type)) {//434
                            findViewById<ImageView>(R.id.splash).setImageResource(R.mipmap.img_1773993641843_8)
                        } else if (TextUtils.equals(startTag?.get(5), type)) {//502
                            findViewById<ConstraintLayout>(R.id.logoRoot).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.logo).setImageResource(R.mipmap.img_1773993641848_25)
                        } else {//默认远程
                            defaultCover()
                        }
                    } else {//默认远程
                        defaultCover()
                    }
                }
            }
        } else {
            //默认远程
            defaultCover()
        }
        //非扒站的启动广告
        findViewById<ConstraintLayout>(R.id.bg).postDelayed({
            // Runs 2000 ms after the look is set on every non-net-resource path; whatever the
            // Outcome, onFinished opens the main screen and finishes this activity, so back does
            // not return to the splash.
            findViewById<AdSplash>(R.id.adSplash).load(object : AdPlayerCallback() {
                override fun onFinished(outcome: Outcome) {
                    if (AppManager.instance.isNetResource) {
                        startActivity(Intent(this@StartActivity, MainEHActivity::class.java))
                    } else {
                        startActivity(Intent(this@StartActivity, MainActivity::class.java))
                    }
                    finish()
                }
            })
        }, 2000)
    }
    
    /**
     * 错误提示
     */
    private fun apiError(title: String, error: String?) {
        Logger.d("apiError-->title:$title,error:$error")
        // No dialog is shown once the activity is finishing.
        if (isFinishing) return
        val dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(error)
            .setPositiveButton("重试") { dialog, which ->
                dialog.dismiss()
            }
            .setNegativeButton(null, null)
            .create()
        // The dialog can't be dismissed by back or an outside touch, so the retry button is the
        // only way out, and every dismissal runs login again.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener {
            login()
        }
        dialog.show()
    }
    
    /**
     * 默认远程图片
     */
    private fun defaultCover() {
        // Also reveals the bottom icon with whatever image the layout gives it, while
        // showBottomLogo sets an image as well.
        findViewById<ImageView>(R.id.splash)
            .setImageResource(R.mipmap.img_1773993641858_54)
        findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
    }
    
    
    /**
     * 扒站启动样式
     */
    private fun ehStyle(style: Int) {
        // Shared by styles 8 to 10 and the product_type fallback; the tips and loading texts stay
        // null when superConfigEh is null.
        val superConfigEh: SuperConfigEh? = AppManager.instance.config.superConfigEh
        findViewById<ConstraintLayout>(R.id.ehLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.ehTitle).text = DeviceUtils.getAppName()
        findViewById<TextView>(R.id.ehTips).text = superConfigEh?.splashTitle
        findViewById<TextView>(R.id.ehLoading).text = superConfigEh?.splashLoading
        when (style) {
            1 -> {//爱情
                findViewById<ImageView>(R.id.ehBg).setImageResource(R.mipmap.img_1773993641846_17)
                findViewById<TextView>(R.id.ehTitle).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.ehTips).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.ehLoading).setTextColor(Color.WHITE)
            }
            
            2 -> {//庆典
                findViewById<ImageView>(R.id.ehBg).setImageResource(R.mipmap.img_1773993641847_18)
                findViewById<TextView>(R.id.ehTitle).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.ehTips).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.ehLoading).setTextColor(Color.WHITE)
            }
            
            3 -> {//本地通用图
                // Resource id 0 clears the background image, and the text colors keep the layout
                // defaults.
                findViewById<ImageView>(R.id.ehBg).setImageResource(0)
            }
        }
    }
    
    /**
     * 扒站渠道启动样式
     */
    private fun channelEhStyle() {
        // Matches ehStyle(1) except that the texts come from superConfigEhChannel instead of
        // superConfigEh.
        val superConfigEh: SuperConfigEhChannel? = AppManager.instance.config.superConfigEhChannel
        findViewById<ConstraintLayout>(R.id.ehLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.ehTitle).text = DeviceUtils.getAppName()
        findViewById<TextView>(R.id.ehTips).text = superConfigEh?.splashTitle
        findViewById<TextView>(R.id.ehLoading).text = superConfigEh?.splashLoading
        //默认爱情
        findViewById<ImageView>(R.id.ehBg).setImageResource(R.mipmap.img_1773993641846_17)
        findViewById<TextView>(R.id.ehTitle).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.ehTips).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.ehLoading).setTextColor(Color.WHITE)
    }
    
    private fun showBottomLogo(res: Int) {
        findViewById<ImageView>(R.id.icon).apply {
            visibility = View.VISIBLE
            setImageResource(res)
        }
    }
    
    private fun showVideo(fileName: String) {
        // Storing the player in the field lets onPause, onResume and onDestroy control it.
        mVideoPlayer = findViewById(R.id.videoView)
        mVideoPlayer?.visibility = View.VISIBLE
        // Looped and muted, so the clip repeats silently until the ad finishes and the activity
        // closes.
        mVideoPlayer?.setLoop(true)
        mVideoPlayer?.setSoundMute(true)
        // openFd works only on an uncompressed asset; the descriptor is closed right after
        // setDataSource and before prepareAsync.
        val fd = resources.assets.openFd(fileName)
        mVideoPlayer?.setDataSource(fd)
        fd.close()
        mVideoPlayer?.prepareAsync()
    }
    
    override fun onPause() {
        super.onPause()
        mVideoPlayer?.onPause()
    }
    
    override fun onResume() {
        super.onResume()
        mVideoPlayer?.onResume()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        mVideoPlayer?.release()
    }
}
