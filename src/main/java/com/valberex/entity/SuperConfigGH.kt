/*
 * Serializable holder for five required strings; decoding throws if any field is missing.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class SuperConfigGH(
    val title:String,
    val subTitle:String,
    val btn1:String,
    val btn2:String,
    val success: String
)
