// Stand-in for Umeng analytics' UMConfigure (the real one fails bytecode verification on the JVM).
package com.umeng.commonsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.umeng.commonsdk.listener.OnGetOaidListener

object UMConfigure {

    const val DEVICE_TYPE_PHONE = 1

    @JvmStatic
    fun preInit(context: Context, appKey: String?, channel: String?) {
    }

    @JvmStatic
    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
    }

    // The OAID answers on the main looper with an id taken from the device's ANDROID_ID ("" when it has none).
    @JvmStatic
    fun getOaid(context: Context?, listener: OnGetOaidListener) {
        val id = context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""
        Handler(Looper.getMainLooper()).post { listener.onGetOaid(id) }
    }
}
