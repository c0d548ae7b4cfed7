/*
 * Wraps the Api endpoints in calls that first check HostManager availability, build a form map,
 * run the request on the io scheduler and deliver the result on the Android main thread through a
 * DataObserver. Report field names are not literal; they are read by index from
 * AppManager.instance.appJson.adReport. That list must be long enough for the highest index used,
 * which is 12 in videoShow. Login stores the returned user in UserManager, and status reporting
 * caches the limit_ad flag under "status". Callers get outcomes through OnDataCallBack or
 * OnNetCallBack.
 */
package com.valberex.net.api

import com.anythink.core.api.ATAdInfo
import com.valberex.ads.AdSdk
import com.valberex.entity.Report
import com.valberex.entity.UserInfo
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.call.OnDataCallBack
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.core.RetrofitAgent
import com.valberex.net.entity.ResultData
import com.valberex.net.observer.DataObserver
import com.valberex.utils.Cache
import com.valberex.utils.RiskUtils
import com.valberex.utils.TextUtils
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AppApi {
    //上报设备信息
    fun login(callBack: OnDataCallBack<UserInfo>?) {
        // When the host is unavailable, login sends nothing and succeeds at once with the locally
        // stored user, so onRequest is not called on this path.
        if (!HostManager.getInstance().isAvailable()) {
            callBack?.onSuccess(UserManager.instance.localUser())
            return
        }

        val deviceInfo = mutableMapOf<String, String?>()
        // Flags go as "1" or "0" strings and the sensor count as decimal text, so a device with 12
        // sensors sends "12".
        deviceInfo["bluetooth"] = if (RiskUtils.existBluetooth()) "1" else "0"
        deviceInfo["telephony"] = if (RiskUtils.supportPhone()) "1" else "0"
        deviceInfo["sensor"] = RiskUtils.getSensorCount().toString()
        deviceInfo["cpu"] = RiskUtils.getCpu()

        // The whole device map is sent as one JSON string in the device_json field rather than as
        // separate form fields.
        val params = mapOf("device_json" to Gson().toJson(deviceInfo))
        RetrofitAgent.retrofit
            .create(Api::class.java)
            .login(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DataObserver<UserInfo>() {
                override fun onRequest() {
                    callBack?.onRequest()
                }

                override fun onSuccess(response: ResultData<UserInfo>) {
                    // The user is saved before the callback runs, so the callback can already read
                    // it from UserManager.
                    UserManager.instance.setUserInfo(response.data)
                    callBack?.onSuccess(response.data)
                }

                override fun onFailed(response: ResultData<UserInfo>) {
                    callBack?.run {
                        // Failures pass the response code and the text from response.error() to
                        // the caller.
                        onError(response.code, response.error())
                    }
                }
            })
    }

    /**
     * 状态上报  上传服务器
     */
    fun statusReport(
        name: String?,
        ecpm: Double?,
        count: Int?,
        callBack: OnNetCallBack<Report>?
    ) {
        // Delegates without ad info, so the index 4 to 6 fields are left out; a "play_video" name
        // sent this way returns without a request or a callback.
        statusReport(name, ecpm, count, null, callBack)
    }

    fun statusReport(
        name: String?,
        ecpm: Double?,
        count: Int?,
        adInfo: ATAdInfo?,
        callBack: OnNetCallBack<Report>?
    ) {
        if (!HostManager.getInstance().isAvailable()) {
            // Unlike login, an unavailable host reports an error with code 0 and the configured
            // hostFail text, and hostFail must be non-null or the call throws.
            callBack?.onError(0, AppManager.instance.appJson.hostFail!!)
            return
        }

        // play_video reports are sent only when they carry a non-empty showId, and the early
        // return calls no callback; other names are sent with or without ad info.
        if (TextUtils.equals("play_video", name)) {
            if (adInfo == null || TextUtils.isEmpty(adInfo.showId)) {
                return
            }
        }

        val map = mutableMapOf<String, String>()
        AppManager.instance.appJson.adReport!!.run {
            // name must be non-null, while ecpm and count are turned into text, so ecpm 1.5 and
            // count 3 give "1.5" and "3" and null values give "null".
            map[this[0]!!] = name!!
            map[this[1]!!] = "" + ecpm
            map[this[2]!!] = count.toString()
            map[this[3]!!] = "9"
            // The ad fields at indexes 4 to 6 are added only when adInfo is present.
            if (adInfo != null) {
                map[this[4]!!] = adInfo.showId
                map[this[5]!!] = adInfo.adSourceAdType.toString() + ""
                map[this[6]!!] = adInfo.networkFirmId.toString() + ""
            }
        }

        RetrofitAgent.retrofit
            .create(Api::class.java)
            .statusReport(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DataObserver<Report>() {
                override fun onSuccess(response: ResultData<Report>) {
                    // The "status" flag changes only when data is present: it becomes true when
                    // limit_ad is exactly "1" and false otherwise, and null data leaves the
                    // earlier value.
                    if (response.data != null) {
                        Cache.putBoolean("status", TextUtils.equals("1", response.data?.limit_ad))
                    }
                    callBack?.onSuccess(response.data)
                }

                override fun onFailed(response: ResultData<Report>) {
                    callBack?.run {
                        onError(response.code, response.error())
                    }
                }
            })
    }

    /**
     * 视频广告展示上报
     */
    fun videoShow(adInfo: ATAdInfo?, adMaterial: String?, callBack: OnNetCallBack<Report>?) {
        // Uses the same host check as statusReport: error code 0 with the hostFail text.
        if (!HostManager.getInstance().isAvailable()) {
            callBack?.onError(0, AppManager.instance.appJson.hostFail!!)
            return
        }

        // A null adInfo returns silently, with no request and no callback.
        if (adInfo == null) return

        val map = mutableMapOf<String, String>()
        AppManager.instance.appJson.adReport!!.run {
            // placementId, showId and adNetworkType must be non-null or the call throws; index 1
            // (ecpm) and index 4 (showId) use the same keys as statusReport.
            map[this[7]!!] = adInfo.placementId!!
            map[this[8]!!] = adInfo.adSourceAdType.toString()
            map[this[1]!!] = "" + adInfo.ecpm
            map[this[4]!!] = adInfo.showId!!
            map[this[9]!!] = adInfo.networkFirmId.toString()
            map[this[10]!!] = adInfo.adNetworkType!!

            // The md5 from AdSdk and the ad material are optional, and each is added only when
            // non-empty.
            val md5 = AdSdk.getFirstVideoMd5()
            if (TextUtils.isNotEmpty(md5)) map[this[11]!!] = md5.toString()
            if (TextUtils.isNotEmpty(adMaterial)) map[this[12]!!] = adMaterial.toString()
        }

        RetrofitAgent.retrofit
            .create(Api::class.java)
            .videoShow(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DataObserver<Report>() {
                override fun onSuccess(response: ResultData<Report>) {
                    callBack?.onSuccess(response.data)
                }

                override fun onFailed(response: ResultData<Report>) {
                    callBack?.run {
                        onError(response.code, response.error())
                    }
                }
            })
    }

    /**
     * 视频广告点击上报
     */
    fun videoClick(adInfo: ATAdInfo?, callBack: OnNetCallBack<Report>?) {
        if (!HostManager.getInstance().isAvailable()) {
            callBack?.onError(0, AppManager.instance.appJson.hostFail!!)
            return
        }

        if (adInfo == null) return

        val json = AppManager.instance.appJson
        val map = mutableMapOf<String, String>()
        json.adReport!!.run {
            // Click reports send only the placement, the showId and the optional md5, using the
            // same key indexes as videoShow, so a request matches its show report.
            map[this[7]!!] = adInfo.placementId!!
            map[this[4]!!] = adInfo.showId!!
            val md5 = AdSdk.getFirstVideoMd5()
            if (TextUtils.isNotEmpty(md5)) map[this[11]!!] = md5.toString()
        }

        RetrofitAgent.retrofit
            .create(Api::class.java)
            .videoClick(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DataObserver<Report>() {
                override fun onSuccess(response: ResultData<Report>) {
                    callBack?.onSuccess(response.data)
                }

                override fun onFailed(response: ResultData<Report>) {
                    callBack?.run {
                        onError(response.code, response.error())
                    }
                }
            })
    }
}
