/*
 * Serializable pair of optional path and package name strings, null by default.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class MoreConfig(
    var path:String? = null,
    var packageName:String? = null
)
