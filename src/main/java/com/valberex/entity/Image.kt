/*
 * Serializable cover record that can be filled from a ChapterImage.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    var cover: String? = null,
    var itemCategory: Int = 0
) {
    /**
     * Overwrites cover on this same instance and returns it for chaining; itemCategory stays
     * unchanged.
     */
    fun build(chapterImage: ChapterImage) :Image{
        cover = chapterImage.img_path
        return this
    }
}
