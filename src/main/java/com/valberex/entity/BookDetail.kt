/*
 * Serializable book record whose fields all default to null, plus an integer read count derived
 * from the readNum text.
 */
package com.valberex.entity

import com.valberex.utils.TextUtils
import kotlinx.serialization.Serializable

@Serializable
data class BookDetail(
    var bookId: String? = null,
    var title: String? = null,
    var cover: String? = null,
    var describe: String? = null,
    var readNum: String? = null,
    var comment: List<Chat>? = null,
    var chapters: List<Chapter>? = null,
    var chat: List<Chat>? = null,
    var category: List<Category>? = null
){
    /**
     * Parses readNum, so "120" gives 120, and yields 0 when TextUtils.isNotEmpty rejects it;
     * non-numeric text throws NumberFormatException from toInt.
     */
    val readBum:Int
        get() {
            if(TextUtils.isNotEmpty(this.readNum)){
               return this.readNum!!.toInt()
            }
            return 0
        }
}
