/*
 * Immutable record of five text fields plus a list of tips, mapped by kotlinx.serialization.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing.
 */
@Serializable
data class SuperConfig3(
    val btn1: String,
    val btn2: String,
    val error: String,
    val step1: String,
    val success: String,
    val tips: List<String>
)
