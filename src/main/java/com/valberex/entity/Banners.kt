package com.valberex.entity

/**
 * 轮播图，宽高为图片尺寸
 */
data class Banners(
    var id: String? = null,
    var title: String? = null,
    var cover: String? = null,
    var img_url: String? = null,
    var intro: String? = null,
    var hot_const: String? = null,
    var type: String? = null,
    var width: String? = null,
    var height: String? = null,
    var category: List<Category>? = null,
)
