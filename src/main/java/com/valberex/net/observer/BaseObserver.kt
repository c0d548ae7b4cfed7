/*
 * Shared state for the RxJava observers: the current Disposable, the context and loading text set
 * by subclass constructors, and the in-flight flag. cancel disposes the subscription. When this
 * object is registered as a dialog's dismiss listener, onDismiss calls cancel only if back-cancel
 * was set and a request is still running.
 */
package com.valberex.net.observer

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import io.reactivex.disposables.Disposable

abstract class BaseObserver : DialogInterface.OnDismissListener {

    //请求中标识
    var isRequest: Boolean = false
        protected set
    //订阅
    protected var mDisposable: Disposable? = null
    //上下文
    protected var mContext: Context? = null
    //加载文字
    protected var mLoading: String? = null
    //回退关闭请求
    private var mBackCancel = false
    //显示失败
    private var isShowError = false

    protected open fun onRequest() {

    }

    fun setBackCancel(backCancel: Boolean) {
        this.mBackCancel = backCancel
    }

    fun setShowError(showError: Boolean) {
        this.isShowError = showError
    }

    protected fun showApiLoading() {
        if (TextUtils.isEmpty(mLoading)) {
            return
        }
    }

    protected fun closeApiLoading() {
    }

    //断开请求
    fun cancel() {
        closeApiLoading()
        //释放解绑
        if (mDisposable != null) {
            // Checking isDisposed first avoids disposing twice when cancel runs from both onNext
            // and onDismiss.
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        //回退关闭请求
        if (mBackCancel && isRequest) {
            cancel()
        }
    }
}
