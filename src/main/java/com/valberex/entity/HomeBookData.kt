/*
 * Serializable record of a titled section with its Book list and labels; every field has a
 * default, so absent keys still decode.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class HomeBookData(
    var title: String? = null,
    var describe: String? = null,
    var type: String? = null,
    var itemCategory: String? = null,
    var hasMore:Int= 0,
    var bookList:List<Book>? = null,
    var cateLabel:List<String>? = null
)
