/*
 * One entry of ChapterData.list, holding a nullable img_path that defaults to null.
 */
package com.valberex.entity

data class ChapterImage(var img_path: String? = null)
