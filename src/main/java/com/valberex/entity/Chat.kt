/*
 * Serializable chat record whose fields all default to null, so keys missing from the input decode
 * as null.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class Chat(
    var name: String? =null,
    var avatar: String? =null,
    var content: String? =null,
    var addTime: String? = null,
)
