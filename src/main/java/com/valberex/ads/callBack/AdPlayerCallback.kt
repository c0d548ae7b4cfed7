package com.valberex.ads.callBack

import android.app.Activity
import com.anythink.core.api.ATAdInfo

/**
 * 广告播放回调
 */
abstract class AdPlayerCallback {

    /**
     * 广告展示回调
     *
     * @param adInfo       广告信息
     */
    open fun onShow(adInfo: ATAdInfo?, adActivity: Activity?) {}

    /**
     * 广告关闭回调
     *
     * @param outcome 广告行为数据
     */
    abstract fun onFinished(outcome: Outcome)

    /**
     * 广告点击回调
     *
     * @param adInfo       广告信息
     */
    open fun onClick(adInfo: ATAdInfo?) {}
}
