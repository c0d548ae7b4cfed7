/*
 * Holds thirteen strings as a serializable data class; each property name is also its encoded key.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

/**
 * No property has a default or accepts null, so decoding fails if any key is missing or null.
 */
@Serializable
data class SuperConfigWa(
    val waTitle: String,
    val waLoading: String,
    val waSubTips1: String,
    val waSubTips2: String,
    val waSubTips3: String,
    val waSubTips4: String,
    val waSubTips5: String,
    val waBtn: String,
    val waBtnTips: String,
    val waItemBtn: String,
    val waItemTips: String,
    val waItemTips2: String,
    val success: String
)
