/*
 * Holds online settings as plain strings, so numeric defaults such as "-1" and "3" stay text.
 */
package com.valberex.entity

data class OnlineConfig(
    var delay_unlock_vip:String = "-1",
    var unlock_vip_num:String = "6",
    var popup_cpm_num:String = "3",
    var auto_play_video:String = "3",

    var vip_cover:String? = null,
    var limit_package:List<String>? = null,

    var startup_page_conf:String = "",
    var unlock_vip_conf:String = "",
    var product_type:String = "",
    var online_content_enabled:String = "",
    var limit_ad:String = "",
    var tips_data:TipsData? = null
)
