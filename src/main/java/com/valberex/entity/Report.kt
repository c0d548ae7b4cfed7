/*
 * Data class wrapping one optional limit_ad string, null by default.
 */
package com.valberex.entity

data class Report(
    var limit_ad:String? = null)
