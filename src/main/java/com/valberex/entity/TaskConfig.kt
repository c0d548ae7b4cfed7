/*
 * Serializable config holding an optional channel list plus optional cpa and cpm Tasks.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class TaskConfig(
    var channel: List<String>? = null,
    var cpa: Task? = null,
    var cpm: Task? = null,
)
