/*
 * Builds Retrofit instances for the app's API and assembles the common request parameters. The
 * getRetrofit overloads fall back to HostManager's host URL and NET_TIME_OUT. They all end in one
 * builder that adds RxJava2 call adapting, Gson conversion and a client from the shared OkClient.
 * defaultParams is rebuilt on each read from device, channel and user state, so it always reflects
 * the current login.
 */
package com.valberex.net.core

import android.os.Build
import com.valberex.manager.UserManager
import com.valberex.net.api.HostManager
import com.valberex.utils.DeviceUtils
import com.valberex.utils.TextUtils
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * <pre>
 *     desc   : 网络框架的 适配层
 * </pre>
 */
object RetrofitAgent {

    /**
     * Timeout in seconds, read by getRetrofit calls made after it changes.
     */
    var NET_TIME_OUT = 20  //20s
    const val CODE_SUCCESS = 1

    fun setNetTimeOut(netTimeOut: Int) {
        NET_TIME_OUT = netTimeOut
    }

    /**
     *  构建默认请求公共参数
     */
    val defaultParams: HashMap<String, String>
        get() {
            // A new map is created on each access, so callers can change it without affecting
            // other requests.
            val params = HashMap<String, String>()
            params["package_name"] = DeviceUtils.getPackageName()
            params["app_name"] = DeviceUtils.getAppName()
            params["device_id"] = DeviceUtils.getDeviceId()
            params["equipment"] = DeviceUtils.getAndroidId()
            // Dots are removed, for example "1.2.3" becomes "123".
            params["app_version"] = DeviceUtils.getVersionName().replace(".", "")
            // The check is case-sensitive, so the brand is not repeated: BRAND "abc" with MODEL
            // "abc X1" gives "abc X1" plus the release, but MODEL "ABC X1" keeps the "abc" prefix.
            if (Build.MODEL.contains(Build.BRAND)) {
                params["sys_version"] = Build.MODEL + " " + Build.VERSION.RELEASE
            } else {
                params["sys_version"] = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE
            }

            // Throws if the channel info has no site_id.
            params["site_id"] = DeviceUtils.getChannelInfo().site_id!!
            if (TextUtils.isNotEmpty(DeviceUtils.getChannelInfo().soft_id)) {
                params["soft_id"] = DeviceUtils.getChannelInfo().soft_id!!
            }

            val oaid = DeviceUtils.getOaid()
            if (TextUtils.isNotEmpty(oaid)) {
                params["oaid"] = oaid!!
            }

            val userToken: String? = UserManager.instance.userToken
            // login_token and userid are added only when they are non-null and non-empty.
            if (userToken == null || !TextUtils.isNotEmpty(userToken)) {
                // 过滤login_token 只要非空的情况
            } else {
                params["login_token"] = userToken
            }
            val userId: String? = UserManager.instance.userId
            if (userId == null || !TextUtils.isNotEmpty(userId)) {
                // 过滤userId 只要非空的情况
            } else {
                params["userid"] = userId
            }
            return params
        }


    val retrofit: Retrofit
        get() = getRetrofit(HostManager.getInstance().getHostUrl())

    fun getRetrofit(netTimeOut: Int): Retrofit {
        return getRetrofit(HostManager.getInstance().getHostUrl(), netTimeOut)
    }

    fun getRetrofit(host: String): Retrofit {
        return getRetrofit(host, NET_TIME_OUT)
    }

    /**
     * A new Retrofit is built on each call, and netTimeOut is written onto OkClient's shared
     * builder.
     */
    fun getRetrofit(host: String, netTimeOut: Int): Retrofit {
        return Retrofit.Builder().baseUrl(host)
            .client(OkClient.client.getHttpClient(netTimeOut))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
