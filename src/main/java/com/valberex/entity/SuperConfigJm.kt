/*
 * Defines nine required text values that kotlinx.serialization encodes and decodes as one object.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

/**
 * With no defaults, decoding fails whenever any of these keys is missing.
 */
@Serializable
data class SuperConfigJm(
    val title: String,
    val subTitle: String,
    val tips1: String,
    val tips2: String,
    val tips3: String,
    val btn1: String,
    val btn2: String,
    val unlockTips: String,
    val success: String,
)
