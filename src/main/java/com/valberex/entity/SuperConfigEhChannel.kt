/*
 * Serializable holder for two splash texts; decoding throws unless both non-null fields are
 * present.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class SuperConfigEhChannel(
    val splashTitle:String,
    val splashLoading:String
)
