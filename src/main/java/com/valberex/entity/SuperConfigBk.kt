/*
 * Holds six required strings for kotlinx serialization; decoding fails if any field is absent.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class SuperConfigBk(
    val title: String,
    val step: String,
    val subTitle: String,
    val btn1: String,
    val btn2: String,
    val success: String
)
