package com.valberex.ads.callBack

/**
 * 广告行为数据
 *
 * @property iaValid  是否有效广告曝光
 * @property isClick  是否有效广告点击
 * @property error    错误信息
 */
data class Outcome(
    var iaValid: Boolean = false,
    var isClick: Boolean = false,
    var error: String? = null,
)
