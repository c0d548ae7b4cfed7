/*
 * A serializable chapter record that stores its free flag as text rather than a Boolean.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class Chapter(
    var bookId: String? = null,
    var chapterId: String? = null,
    var name: String? = null,
    var cover: String? = null,
    var free: String = "1",//1 免费
    var itemCategory: Int = 0
) {

    /**
     * Only the exact string "1" counts as free; "0", "true" or "" give false.
     */
    val isFree: Boolean
        get() = "1" == free

}
