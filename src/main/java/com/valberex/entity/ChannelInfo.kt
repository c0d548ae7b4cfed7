/*
 * Mutable holder pairing a site_id, which defaults to "app_group", with a nullable soft_id.
 */
package com.valberex.entity

data class ChannelInfo(
    var site_id: String? = "app_group", var soft_id: String? = null
)
