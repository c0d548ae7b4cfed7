/*
 * Gathers facts about the running app and device through the shared AppManager context: its label,
 * version, channel record, a device identifier and installed non-system packages. It also launches
 * other apps and hands APK files to the installer. The channel record and both identifiers are
 * kept in fields of this singleton after they are first looked up, so later calls skip the APK
 * archive and system settings. getDeviceId prefers an OAID that setOaid stored in Cache and
 * otherwise uses ANDROID_ID, so setOaid must run before the first getDeviceId call for the OAID to
 * take effect.
 */
package com.valberex.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.valberex.entity.ChannelInfo
import com.valberex.manager.AppManager
import com.valberex.net.core.Decrypt
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.zip.ZipFile

object DeviceUtils {
    /**
     * Cached channel record, null until getChannelInfo fills it; a missing zip entry returns
     * without caching, so that case is looked up again on the next call.
     */
    private var channel: ChannelInfo? = null
    /**
     * Cached ANDROID_ID; an empty value counts as unset, so an empty result is read again on the
     * next call.
     */
    private var androidId: String? = null
    private var deviceId: String? = null

    /**
     * The package name comes from getPackageName's default context, while the label is loaded
     * through the passed context; a failed lookup throws instead of falling back.
     */
    fun getAppName(context: Context = AppManager.instance.context): String {
        return context.packageManager.getPackageInfo(getPackageName(), 0).applicationInfo!!
            .loadLabel(context.packageManager).toString()
    }

    fun getPackageName(context: Context = AppManager.instance.context): String {
        return context.packageName
    }

    fun getVersionName(context: Context = AppManager.instance.context): String {
        return try {
            // A null versionName, or any lookup failure, yields "unknown".
            context.packageManager.getPackageInfo(getPackageName(), 0).versionName ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
    }

    /**
     * Unlike getVersionName, a failed lookup propagates to the caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionCode(context: Context = AppManager.instance.context): Int {
        return context.packageManager.getPackageInfo(getPackageName(), 0).versionCode
    }

    fun getChannelName(context: Context = AppManager.instance.context): String {
        // Empty when the record has no site_id, which includes every failed channel lookup, since
        // those produce an empty ChannelInfo.
        return getChannelInfo(context).site_id ?: ""
    }

    fun getChannelInfo(context: Context? = AppManager.instance.context): ChannelInfo {
        var context = context
        // A null argument falls back to the AppManager context, and a null there throws.
        if (context == null) {
            context = (AppManager.instance.context)
            if (context == null) {
                throw IllegalStateException("Context is null")
            }
        }
        if (channel == null) {
            try {
                // The entry name is formed by formatting appJson.channelFile with Decrypt.md5 of
                // the package name; a null channelFile throws here and is handled by the catch
                // below.
                val entryName = String.format(AppManager.instance.appJson.channelFile!!, Decrypt.md5(getPackageName()))
                // Reads the installed APK itself as a zip, located through
                // applicationInfo.sourceDir.
                ZipFile(context.applicationInfo.sourceDir).use { zipFile ->
                    val entry = zipFile.getEntry(entryName) ?: return ChannelInfo()
                    zipFile.getInputStream(entry).use { inputStream ->
                        channel = BufferedReader(
                            InputStreamReader(
                                inputStream!!, Charsets.UTF_8
                            )
                        ).use { bufferedReader ->
                            val readText = bufferedReader.readText()
                            // An empty entry is cached as an empty ChannelInfo; otherwise the text
                            // is Base64-decoded and parsed as JSON.
                            if (readText.isNotEmpty()) {
                                return@use Gson().fromJson(Decrypt.base64Decode(readText), ChannelInfo::class.java)
                            } else {
                                return@use ChannelInfo()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as bad Base64, bad JSON or an IO error, caches an empty
                // record, so the lookup is not retried.
                e.printStackTrace()
                channel = ChannelInfo()
            }
        }
        return channel!!
    }

    fun getDeviceId(): String {
        if (TextUtils.isNotEmpty(deviceId)) {
            return deviceId!!
        }
        val oaid = getOaid()
        // The OAID is used only if it is non-empty, longer than 10 characters and free of
        // "000000"; a 9-character value falls through to ANDROID_ID.
        if (TextUtils.isNotEmpty(oaid) && oaid!!.length > 10 && !oaid.contains("000000")) {
            deviceId = oaid
            return oaid
        }
        // An empty ANDROID_ID is stored too, but the isNotEmpty check above makes the next call
        // evaluate again.
        deviceId = getAndroidId()
        return deviceId!!
    }

    /** 设置oaid  */
    fun setOaid(oaid: String?) {
        // A null or empty value is ignored, so any stored OAID is kept.
        if (TextUtils.isNotEmpty(oaid)) {
            Cache.putString("oaid", oaid!!)
        }
    }

    fun getOaid(): String? {
        // Not cached in memory, so every call reads Cache.
        return Cache.getString("oaid")
    }

    fun getAndroidId(): String {
        if (TextUtils.isNotEmpty(androidId)) {
            return androidId!!
        }
        // A null ANDROID_ID from settings becomes an empty string.
        androidId = Settings.Secure.getString(
            AppManager.instance.context.getContentResolver(),
            Settings.Secure.ANDROID_ID
        ) ?: ""
        return androidId!!
    }

    /**
     * Inserts a MediaStore row with a name and PNG type, then writes the bitmap as a PNG at
     * quality 100.
     */
    private fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap, displayName: String) {
        val contentValues = ContentValues()

        // 设置文件名
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        // 设置文件类型
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")


        // 获取 ContentResolver
        val contentResolver = context.contentResolver

        // 插入文件到 MediaStore
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // If the insert returns null, nothing is written; on an IOException the inserted row stays
        // in place and the error is only printed.
        uri?.let {
            try {
                // 打开输出流
                contentResolver.openOutputStream(it).use { outputStream ->
                    // 将 Bitmap 压缩并写入到输出流中
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream!!)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun getAllPackages(context: Context = AppManager.instance.context): List<String> {
        val result: MutableList<String> = ArrayList()
        val pManager = context.packageManager
        //获取手机内所有应用
        val paklist = pManager.getInstalledPackages(PackageManager.GET_META_DATA)
        for (pak: PackageInfo in paklist) {
            // Keeps packages whose FLAG_SYSTEM bit is clear, so an app whose flags include
            // FLAG_SYSTEM gives a nonzero AND and is skipped. On newer Android versions the list
            // covers only packages visible to this app.
            if (0 == (pak.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM)) {
                //if()里的值如果<=0则为自己装的程序，否则为系统工程自带
                result.add(pak.packageName)
            }
        }
        return result
    }

    /**
     * Applies the same FLAG_SYSTEM filter as getAllPackages but returns the PackageInfo objects.
     */
    fun getAllPackagesInfo(context: Context = AppManager.instance.context): List<PackageInfo> {
        val result: MutableList<PackageInfo> = ArrayList()
        val pManager = context.packageManager
        //获取手机内所有应用
        val paklist = pManager.getInstalledPackages(PackageManager.GET_META_DATA)
        for (pak: PackageInfo in paklist) {
            if (0 == (pak.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM)) {
                //if()里的值如果<=0则为自己装的程序，否则为系统工程自带
                result.add(pak)
            }
        }
        return result
    }

    fun isVailApk(file: File?, context: Context = AppManager.instance.context): Boolean {
        try {
            // Returns true only for an existing regular file that the package manager parses to a
            // non-empty package name; anything else, or a thrown exception, gives false.
            if (file != null && file.exists() && file.isFile) {
                val packageInfo = context.packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_ACTIVITIES)
                return TextUtils.isNotEmpty(packageInfo?.packageName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun isInstallApks(packageNames: List<String?>?, context: Context = AppManager.instance.context): Boolean {
        // A null or empty list gives false; otherwise it returns true at the first installed name.
        if (packageNames == null) return false
        for (s in packageNames) {
            if (isInstallApk(s)) return true
        }
        return false
    }

    fun isInstallApk(packageName: String?, context: Context = AppManager.instance.context): Boolean {
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        return try {
            // A package that is not installed throws NameNotFoundException, which the catch turns
            // into false.
            val info = context.packageManager.getPackageInfo(packageName ?: "", PackageManager.GET_GIDS)
            info != null
        } catch (e: Exception) {
            false
        }
    }

    fun startApp(packageName: String?, context: Context = AppManager.instance.context) {
        Logger.d("startApp-->packageName:$packageName")
        if (TextUtils.isEmpty(packageName)) return
        try {
            // A package with no launcher activity gives a null intent, and the exception from
            // startActivity is then shown as a toast.
            val intent = context.packageManager.getLaunchIntentForPackage(packageName ?: "")
            intent?.addCategory(Intent.CATEGORY_LAUNCHER)
            // setFlags replaces the launch intent's existing flags, so NEW_TASK must be added
            // after it.
            intent?.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (exception: Exception) {
            ToastUtil.toast(exception.message)
        }
    }

    fun installApk(apkFile: File, context: Context = AppManager.instance.context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 如果在Service中启动intent,必须设置此标志
            // The authority is the package name plus ".gdt.fileprovider" and must match a provider
            // declared for this app.
            val uriForFile = FileProvider.getUriForFile(
                context,
                getPackageName(context) + ".gdt.fileprovider",
                apkFile
            )
            // Lets the receiving installer read the content URI without storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The MIME type comes from appJson.cpaArchive, not from getApkType.
            intent.setDataAndType(uriForFile, AppManager.instance.appJson.cpaArchive)
            context.startActivity(intent)
        } catch (exception: Exception) {
            ToastUtil.toast(exception.message)
        }
    }

    private fun getApkType(apkFile: File): String? {
        var type: String? = null
        // Takes the text after the last dot, lowercased, so "a.APK" gives "apk"; a name without a
        // dot is used whole.
        val extension =
            apkFile.name.substring(apkFile.name.lastIndexOf(".") + 1).lowercase(Locale.ROOT)
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return type
    }

    fun getDownloadPath(scene: Int, context: Context = AppManager.instance.context): String {
        // Resolves to a Download folder under internal app files, created on demand; the mkdirs
        // result is not checked.
        val file = File(context.getFilesDir().absolutePath + File.separator + "Download" + File.separator)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    fun md5(str: String?): String? {
        try {
            // 生成一个MD5加密计算摘要
            if (TextUtils.isEmpty(str)) {
                return null
            }
            val algorithm = MessageDigest.getInstance("MD5")
            // 计算md5函数
            val bytes = algorithm.digest(str!!.toByteArray())
            val buff = StringBuffer()
            // 把密文转换成十六进制的字符串形式
            for (b in bytes) {
                // Masking with 0xFF undoes sign extension, so byte -1 becomes 255 and then "ff".
                val s = Integer.toHexString(0xFF and b.toInt())
                // Single-digit values are padded, so 0x0a becomes "0a" and the result is always 32
                // hex characters.
                if (s.length == 1) {
                    buff.append("0$s")
                }
                if (s.length != 1) {
                    buff.append(s)
                }
            }
            return buff.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return null
        }
    }
}
