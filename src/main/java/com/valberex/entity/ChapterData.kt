/*
 * A chapter's page images plus the next chapter's id and title; list may be null.
 */
package com.valberex.entity

data class ChapterData(
    var next_chapter_title: String? = null,
    var next_chapter_id: String? = null,
    var list: MutableList<ChapterImage>? = null
)
