/*
 * Serializable settings record; missing fields decode to num 3, mode 1, null strings.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class Task(
    var num: Int = 3,
    var mode: Int = 1,
    var path: String? = null,
    var packageName: String? = null,
)
