package com.valberex.entity

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the serialized input decode as false or null
 * rather than failing.
 */
@Serializable
data class SuperConfig1(
    var close: Boolean = false,//关闭
    var tips1 : String? = null,//弹窗描述
    var number1 : String? = null, //弹窗描述-数字1
    var number2 : String? = null, //弹窗描述-数字2
    var step1: String? = null, //步骤描述-1
    var step1Sub: String? = null, //步骤描述-1-辅助文字
    var step2: String? = null, //步骤描述-2
    var step3: String? = null, //步骤描述-3
    var tips2: String? = null, //桌面按钮旁描述

    var success: String? = null, //无障碍检查为true弹窗
    var error: String? = null, //无障碍检查为false弹窗
    var unlock : String? = null, //解锁按钮描述文字
)
