/*
 * Same flow as DataObserver, but for ResultDataList responses. onSubscribe records the Disposable
 * and the in-flight flag, and onNext disposes, then dispatches to onSuccess or onFailed by
 * isSuccess. onError builds a fresh ResultDataList carrying the error text. Unlike DataObserver,
 * it has no show-error constructor, and its default loading text is "操作中...".
 */
package com.valberex.net.observer

import android.content.Context
import com.valberex.manager.AppManager
import com.valberex.net.api.HostManager
import com.valberex.net.entity.ResultDataList
import com.valberex.utils.ToastUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 自定义Observer，统一处理请求结果和请求异常
 */
abstract class ListObserver<T> : BaseObserver, Observer<ResultDataList<T>> {

    constructor() {}

    constructor(context: Context?) : this(context, false)

    constructor(context: Context?, backCancel: Boolean) : this(context, "操作中...", backCancel)

    constructor(context: Context?, loading: String?) : this(context, loading, false)

    constructor(context: Context?, loading: String?, backCancel: Boolean) {
        this.mContext = context
        this.mLoading = loading
        setBackCancel(backCancel)
    }

    protected open fun onFailed(response: ResultDataList<T>) {
        ToastUtil.toast(response.message)
    }

    protected abstract fun onSuccess(response: ResultDataList<T>)

    override fun onSubscribe(d: Disposable) {
        this.mDisposable = d
        isRequest = true
        //显示加载
        showApiLoading()
        //请求
        onRequest()
    }

    override fun onNext(value: ResultDataList<T>) {
        isRequest = false
        //关闭加载
        closeApiLoading()
        //断开请求
        cancel()
        if (value.isSuccess) {
            onSuccess(value)
        } else {
            onFailed(value)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        isRequest = false

        //关闭加载
        closeApiLoading()
        // Only message is set on this fresh ResultDataList before it goes to onFailed.
        val resultDataList = ResultDataList<T>()
        val errorMessage = e.message
        // A message naming the current host, such as a connect failure to that host, becomes
        // AppManager's hostError text; any other message passes through as is.
        val msg = if (errorMessage != null && errorMessage.contains(HostManager.getInstance().getHost())) AppManager.instance.appJson.hostError else e.message

        resultDataList.message = msg
        onFailed(resultDataList)
    }

    override fun onComplete() {
        isRequest = false
    }

}
