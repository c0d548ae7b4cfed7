/*
 * Holds sixteen required String values in an immutable data class, with value equality and copy
 * from the generated members.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer, so with default settings decoding fails if any
 * of these non-null fields, none having a default, is absent.
 */
@Serializable
data class SuperConfig2(
    val btn: String,
    val error: String,
    val free: String,
    val tips2: String,
    val half: String,
    val label1: String,
    val label2: String,
    val oprice: String,
    val success: String,
    val tag1: String,
    val tag2: String,
    val tag3: String,
    val tag4: String,
    val tips1: String,
    val unlock: String,
    val year: String
)
