/*
 * Holds process-wide app state in a single lazily created instance. init must run first: it
 * registers the lifecycle callbacks, stores the Application that context reads, and sets up Cache,
 * the app JSON, Glide and the Umeng pre-init. Config objects are loaded through DataFactory on
 * first access. The pause and resume callbacks record how long passes between a pause and the next
 * resume. isNetResource combines host availability with the cached online_content switch.
 */
package com.valberex.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.valberex.entity.AppJson
import com.valberex.entity.Config
import com.valberex.net.api.HostManager
import com.valberex.utils.Cache
import com.valberex.utils.DataFactory
import com.valberex.utils.DeviceUtils
import com.valberex.utils.Logger
import com.umeng.commonsdk.UMConfigure

class AppManager : Application.ActivityLifecycleCallbacks {

    private var sApplication: Application? = null

    /**
     * Throws if read before init has stored the Application.
     */
    val context: Context
        get() = sApplication!!.applicationContext

    private var sAppJson: AppJson? = null

    val appJson: AppJson
        get() {
            if (sAppJson == null) {
                sAppJson = DataFactory.appJson()
            }
            // If DataFactory still returns null, a fresh AppJson is returned on each call and is
            // not kept.
            return sAppJson ?: AppJson()
        }
    private var sConfig: Config? = null

    val config: Config
        get() {
            if (sConfig == null) {
                sConfig = DataFactory.config()
            }
            // Uses the same fallback as appJson: a null from DataFactory yields a new Config that
            // is not kept.
            return sConfig ?: Config()
        }

    // 是否处于后台
    private var isInBackground: Boolean = false
    // 最后一次应用程序退到后台的时间
    private var mLastForegroundTime: Long = 0
    private var mBackgroundRunTime: Long = 0

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
        sApplication = application
        Logger.debug = true
        // 初始化缓存
        Cache.init(context)
        // Cache is initialised just above because context works only after sApplication is set;
        // UMConfigure below reads umKey from the JSON loaded here.
        sAppJson = DataFactory.appJson()
        // The memory cache size is 50 * 1024 * 1024 = 52,428,800 bytes.
        Glide.init(application, GlideBuilder().setMemoryCache(LruResourceCache( 50 * 1024 * 1024L)));
        UMConfigure.preInit(application, sAppJson?.umKey, DeviceUtils.getChannelName());
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (isInBackground) {
            isInBackground = false
            // Measures the gap between the pause and this resume; for example, a pause at 10,000
            // ms and a resume at 13,500 ms gives 3,500 ms.
            mBackgroundRunTime = System.currentTimeMillis() - mLastForegroundTime
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Any activity pause sets the flag, including a switch between two activities, so the
        // measured gap covers those transitions too. The zero reset makes getBackgroundRunSecond
        // return 0 until the next resume.
        if (!isInBackground) {
            isInBackground = true
            mBackgroundRunTime = 0
            mLastForegroundTime = System.currentTimeMillis()
        }
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    fun getBackgroundRunSecond(): Int {
        // Integer division truncates, so 3,500 ms becomes 3.
        return if (mBackgroundRunTime > 0) (mBackgroundRunTime / 1000).toInt() else 0
    }

    fun onDestroy(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    val isDebug: Boolean
        get() = false

    val isDevelop: Boolean
        get() = false

    val isCpmTask: Boolean
        get() = true

    /**
     * 是否使用网络资源
     */
    val isNetResource: Boolean
        get() {
            if (!HostManager.getInstance().isAvailable()) {
                return false
            }
            // "online_content" is written by UserManager.setUserInfo; an unavailable host forces false
            // whatever is cached.
            return Cache.getBoolean("online_content",false) ?: false
        }

    /**
     * 解锁中?
     */
    var isUnlockIng = false

    /** 是否使用webp资源 */
    val isWebpResource: Boolean
        get() = true

    companion object {
        /**
         * A SYNCHRONIZED lazy builds one instance even under concurrent first access.
         */
        val instance: AppManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppManager()
        }
    }

}
