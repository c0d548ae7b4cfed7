/*
 * Holds fourteen named text values as one immutable, serializable configuration record.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String without a default, so kotlinx.serialization decoding fails
 * when any key is missing.
 */
@Serializable
data class SuperConfig4(
        val btn1:String,
        val btn2:String,
        val enter:String,
        val error:String,
        val label1:String,
        val label2:String,
        val label3:String,
        val label4:String,
        val label5:String,
        val line:String,
        val loading:String,
        val success:String,
        val tips:String,
        val people:String,
)
