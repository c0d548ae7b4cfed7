/*
 * Declares the Retrofit endpoints for comic and animation content: the index page, random
 * recommendations, a private collection list, category lists, book details and chapter content.
 * Every endpoint returns an RxJava Observable of ResultData, and list endpoints wrap their items
 * in ResultDataList. Only cate, details and chapter send form bodies; the others post with no
 * parameters.
 */
package com.valberex.net.api

import com.valberex.entity.BookDetailNet
import com.valberex.entity.CartoonIndex
import com.valberex.entity.CartoonItem
import com.valberex.entity.ChapterData
import com.valberex.net.entity.ResultData
import com.valberex.net.entity.ResultDataList
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Cartoon {

    //获取动漫漫画数据
    @POST("user/new_index_list")
    fun index(): Observable<ResultData<CartoonIndex>>

    //随机推荐
    @POST("user/cartoon_like")
    fun change(): Observable<ResultData<ResultDataList<CartoonItem>>>

    //私藏本
    @POST("user/cartoon_blood_list")
    fun private(): Observable<ResultData<ResultDataList<CartoonItem>>>

    //分类数据
    @FormUrlEncoded
    @POST("user/cartoon_cate")
    fun cate(@FieldMap params: Map<String, String>): Observable<ResultData<ResultDataList<CartoonItem>>>

    //id获取 详情
    @FormUrlEncoded
    @POST("user/cartoon_detail")
    fun details(@Field("book_id") bookId: String): Observable<ResultData<BookDetailNet?>>

    /**
     * The chapter is chosen by book_id together with chapter_id, and Retrofit leaves a null id out
     * of the form body.
     */
    @FormUrlEncoded
    @POST("user/cartoon_chapter")
    fun chapter(@Field("book_id") bookId: String?, @Field("chapter_id") chapterId: String?): Observable<ResultData<ChapterData>>

}
