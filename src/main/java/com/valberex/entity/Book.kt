/*
 * Holds one book's listing data as a mutable, serializable record. Both build overloads copy
 * fields from a CartoonItem or a Banners into an existing instance and return that same instance.
 * The read count is stored as a string and parsed only when getReadBum is called.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class Book(
    var addTime: String? = null,
    var chapters: String? = null,
    var title: String? = null,
    var cover: String? = null,
    var describe: String? = null,
    var hotTxt: String? = null,
    var type: String? = "",
    var id: String? = null,
    var readNum: String = "0",
    var category: List<Category>? = null,
    var readTime: Long = 0L
) {

    fun getReadBum(): Int {
        // Throws NumberFormatException unless readNum is a plain decimal integer that fits in an
        // Int; the default "0" yields 0.
        return readNum.toInt()
    }

    /**
     * Mutates and returns this same instance: readNum resets to "0", while addTime and readTime
     * keep their old values.
     */
    fun build(cartoon: CartoonItem): Book {
        id = cartoon.id
        title = cartoon.title
        chapters = cartoon.chapters
        cover = cartoon.cover
        describe = cartoon.intro
        hotTxt = cartoon.hot_const
        type = cartoon.type
        readNum = 0.toString()
        category = cartoon.category
        return this
    }

    /**
     * Works like the CartoonItem overload, except that chapters keeps its previous value because
     * no chapters value is copied from the banner.
     */
    fun build(banner: Banners): Book {
        id = banner.id
        title = banner.title
        cover = banner.cover
        describe = banner.intro
        hotTxt = banner.hot_const
        type = banner.type
        readNum = 0.toString()
        category = banner.category
        return this
    }

}
