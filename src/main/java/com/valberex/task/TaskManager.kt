/*
 * Links an ad click to the app that gets installed after it. reset or update takes a snapshot of
 * the installed package names. click records the time and the ad firm id. getLastPackage then
 * compares the current installed packages against the snapshot and saves a single new package in
 * Cache under "package". getLastAdApkFile looks through per-firm cache directories for recently
 * modified APKs, starting with the firm that was clicked last. release clears the click, the
 * snapshot and the saved package.
 */
package com.valberex.task

import android.content.Context
import android.content.pm.PackageInfo
import com.valberex.entity.Task
import com.valberex.entity.TaskConfig
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.utils.Cache
import com.valberex.utils.DataFactory
import com.valberex.utils.DeviceUtils
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils
import com.valberex.utils.Utils
import java.io.File

object TaskManager {

    /**
     * Loaded on first use from DataFactory. If that call returns null, every later access tries
     * again and gets a fresh empty TaskConfig.
     */
    private var mConfig: TaskConfig? = null

    private var mLastInstallPackage: String? = null

    /**
     * The snapshot used to detect a new install. It is null after release, and detection stays off
     * until reset or update runs.
     */
    private var mPackages: List<String>? = null

    // 广告平台 id：8、28、15
    private var lastNetworkFirmId = 8

    private val taskConfig: TaskConfig
        get() {
            if (mConfig == null) {
                mConfig = DataFactory.taskConfig()
            }
            return mConfig ?: TaskConfig()
        }

    /**
     * Falls back to the package name that getLastPackage saved in Cache under "package".
     */
    private val lastInstallPackage: String
        get() {
            val packageName = Cache.getString("package")
            return mLastInstallPackage ?: packageName.toString()
        }

    /**
     * Firm 28 maps to the internal files dir plus taskCacheKS, and firm 15 maps to the external
     * files directory named taskCacheTX; the !! throws if that directory is unavailable. Every
     * other id, including 8, maps to the internal files dir plus taskCacheTX.
     */
    private fun getAdCachePath(
            firmId: Int = 8,
            context: Context = AppManager.instance.context
    ): String =
            when (firmId) {
                28 -> context.filesDir.absolutePath + AppManager.instance.appJson.taskCacheKS
                15 -> context.getExternalFilesDir(AppManager.instance.appJson.taskCacheTX)!!.absolutePath
                else -> context.filesDir.absolutePath + AppManager.instance.appJson.taskCacheTX
            }

    /**
     * Gives a result only when exactly one package is new. For example, a snapshot [a, b] against
     * the current list [a, b, c] gives c. The current list [a, b, c, d] gives null, and so does an
     * empty or missing snapshot.
     */
    private fun addedPackageName(newPackages: List<PackageInfo>): String? =
            if (mPackages.isNullOrEmpty() || newPackages.isEmpty()) null
            else {
                val addPackages = mutableListOf<PackageInfo>()
                newPackages.forEach {
                    if (!mPackages!!.contains(it.packageName)) {
                        addPackages.add(it)
                    }
                }
                if (addPackages.size >= 2) {
                    // 新增多个应用时无法确定，返回 null
                    null
                } else if (addPackages.size > 0) {
                    val sortedPackages = addPackages.sortedByDescending { it.lastUpdateTime }
                    sortedPackages[0].packageName
                } else null
            }

    // 拦截任务
    fun isInterceptTask(): Boolean {
        if (!AppManager.instance.isCpmTask) {
            return false
        }
        // A non-positive configured count turns interception off.
        val popupCpmNum = Utils.parseInt(UserManager.instance.onLineConfig.popup_cpm_num)
        if (popupCpmNum <= 0) {
            return false
        }
        val rewardCount = UserManager.instance.getRewardCount()
        Logger.d("是否拦截：当前有效播放次数：" + rewardCount + "，配置次数：" + popupCpmNum + "，是否拦截：" + (popupCpmNum == rewardCount + 1))
        // Returns true only for the playback that would reach the configured count. For example,
        // with popup_cpm_num 3, a reward count of 2 gives true, while a count of 3 gives false.
        return popupCpmNum == rewardCount + 1
    }

    /**
     * Throws NullPointerException when the config has no cpm task.
     */
    fun getTask(): Task = taskConfig.cpm!!

    // 获取已安装的包名
    fun getLastPackage(): String? {
        // A saved package that is still installed is returned without a new comparison.
        val packageName = lastInstallPackage
        if (DeviceUtils.isInstallApk(packageName)) {
            return packageName
        }
        val packages = DeviceUtils.getAllPackagesInfo()
        val newPackage = addedPackageName(packages)
        // Only a successful detection overwrites the saved value, so a failed one keeps the
        // previous value.
        if (TextUtils.isNotEmpty(newPackage)) {
            Cache.putString("package", newPackage ?: "")
        }
        return newPackage
    }

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day.
     */
    private val apkValidDuration = 24 * 60 * 60 * 1000L

    /**
     * Recurses into subdirectories and adds matches to the shared list, which is sorted
     * newest-first after each level. The !! on listFiles throws when a directory cannot be listed.
     */
    private fun scanApkList(path: String, apkFileList: MutableList<File>): List<File> {
        val file = File(path)
        if (file.isDirectory) {
            val files = file.listFiles()!!
            if (files.isNotEmpty()) {
                files.forEach {
                    if (it.isDirectory) {
                        scanApkList(it.absolutePath, apkFileList)
                    } else {
                        if (System.currentTimeMillis() - it.lastModified() <= apkValidDuration) {
                            // 当前时间 减去 文件最后更新（安装）时间 小于 1 天则为有效 APK
                            if (DeviceUtils.isVailApk(it)) {
                                apkFileList.add(it)
                            }
                        }
                    }
                }
            }
        }
        if (apkFileList.isNotEmpty()) {
            apkFileList.sortByDescending { apk -> apk.lastModified() }
        }
        return apkFileList
    }

    // 扫描即将下安装的 APK
    fun getLastAdApkFile(): File? {
        val apkFileList = mutableListOf<File>()
        // The directory of the last clicked firm is searched first. The list is still empty
        // whenever the loop below continues.
        val path = getAdCachePath(lastNetworkFirmId)
        (scanApkList(path, apkFileList))
        if (apkFileList.isNotEmpty()) {
            return apkFileList[0]
        }

        // For example, with lastNetworkFirmId 28 the order is 28, then 8, then 15. An id outside
        // these three removes nothing, so all three are scanned after its own path.
        val firmIds = mutableListOf<Int>(8, 28, 15).apply {
            remove(lastNetworkFirmId)
        }
        firmIds.forEach {
            val path = getAdCachePath(it)
            (scanApkList(path, apkFileList))
            if (apkFileList.isNotEmpty()) {
                return apkFileList[0]
            }
        }
        return null
    }

    private var lastClickTime: Long = 0

    /**
     * Sets the firm whose cache getLastAdApkFile searches first.
     */
    fun click(firmId: Int) {
        lastClickTime = System.currentTimeMillis()
        lastNetworkFirmId = firmId
    }

    fun isClickAd(): Boolean {
        // True after any click since the last reset or release.
        return lastClickTime > 0
    }

    fun getClickAdTime(): Long {
        return lastClickTime
    }

    // 重置任务信息
    fun reset() {
        // Taking a new snapshot here means that apps installed before this point are never
        // reported as new.
        lastClickTime = 0
        mPackages = DeviceUtils.getAllPackages()
    }

    // 更新手机安装包名集合
    fun update() {
        // Takes a new snapshot but keeps the recorded click.
        mPackages = DeviceUtils.getAllPackages()
    }

    // 释放
    fun release() {
        // Clearing the saved package and the snapshot makes getLastPackage return null until a new
        // snapshot is taken.
        lastClickTime = 0
        mPackages = null
        Cache.putString("package", "")
    }
}
