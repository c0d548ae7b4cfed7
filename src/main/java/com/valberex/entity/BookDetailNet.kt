/*
 * Holds one book's details, chapters, comments and categories; every field defaults to null, so
 * any may be absent.
 */
package com.valberex.entity

data class BookDetailNet(
    var id: String?=null,           // book id
    var title:String?=null,         // book title
    var cover:String?=null,
    var intro:String?=null,
    var read:String?=null,
    var comment: List<Chat>?=null,
    var chapters: List<ChapterNet>?=null,
    var category: List<Category>?=null,
)
