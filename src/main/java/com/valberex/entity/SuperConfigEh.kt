/*
 * Holds six required strings, two prefixed splash, decoded together by kotlinx serialization.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class SuperConfigEh(
    val splashTitle: String,
    val splashLoading: String,
    val title : String,
    val subTitle : String,
    val btn1 : String,
    val success : String
)
