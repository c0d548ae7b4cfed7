/*
 * Declares the Retrofit endpoints for guest login and for reporting status, ad impressions and ad
 * clicks. Each one posts a form-encoded field map and returns an RxJava Observable of ResultData.
 * Callers build the map, choose the threads and subscribe, as AppApi does.
 */
package com.valberex.net.api

import com.valberex.entity.Report
import com.valberex.entity.UserInfo
import com.valberex.net.entity.ResultData
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Api {
    //上报设备信息
    @FormUrlEncoded
    @POST("user/guest_login")
    fun login(@FieldMap params: Map<String, String>): Observable<ResultData<UserInfo>>

    //数据上报
    @FormUrlEncoded
    @POST("content/report_data")
    fun statusReport(@FieldMap params: Map<String, String>): Observable<ResultData<Report>>


    //上报广告展示
    @FormUrlEncoded
    @POST("ad/report_impressions")
    fun videoShow(@FieldMap params: Map<String, String>): Observable<ResultData<Report>>

    //上报广告点击
    @FormUrlEncoded
    @POST("ad/ad_click")
    fun videoClick(@FieldMap params: Map<String, String>): Observable<ResultData<Report>>
}
