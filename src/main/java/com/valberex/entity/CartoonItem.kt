/*
 * Holds one comic entry's display fields; build overwrites seven of them from a Banners, keeps the
 * others, and returns this same instance.
 */
package com.valberex.entity

/**
 * Unless given, rating is a random whole number from 3 to 5 inclusive.
 */
data class CartoonItem(
    var itemType: Int = 0,
    var chapters: String? = null,
    var cover: String? = null,
    var crosswise_img: String? = null,
    var hot_const: String? = null,
    var id: String? = null,
    var intro: String? = null,
    var star: String? = null,
    var title: String? = null,
    var type: String? = null,
    var free_num: String? = null,
    var addtime: String? = null,
    var category: List<Category>? = null,
    var rating: Int = (3..5).random()
) {

    fun existCategory(): Boolean {
        // A null list and an empty list both yield false.
        return (category?.size ?: 0) > 0
    }

    fun build(banner: Banners): CartoonItem {
        this.id = banner.id
        this.title = banner.title
        this.cover = banner.img_url
        this.intro = banner.intro
        this.hot_const = banner.hot_const
        this.type = banner.type
        this.category = banner.category
        return this
    }
}
