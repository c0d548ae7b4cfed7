/*
 * Maps chapter data with network-style field names into a Chapter, which build fills field by
 * field.
 */
package com.valberex.entity

data class ChapterNet(
    var book_id: String? = null,
    var id: String? = null,
    var chapter_name: String? = null,
    var chaptercover: String? = null,
    var free: String = "1",
    var itemCategory: Int = 0
) {
    /**
     * Each call returns a new Chapter instance.
     */
    fun build(): Chapter {
        val chapter = Chapter()
        chapter.bookId = book_id
        chapter.chapterId = id
        chapter.name = chapter_name
        chapter.cover = chaptercover
        chapter.free = free
        chapter.itemCategory = 0
        return chapter
    }

}
