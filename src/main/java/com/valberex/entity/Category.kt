/*
 * Serializable title and color pair; both may be null.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    var title: String? = null,
    var color: String? = null
)
