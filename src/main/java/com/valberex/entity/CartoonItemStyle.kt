/*
 * Nullable styling strings, such as gradient colors and an angle, each defaulting to null.
 */
package com.valberex.entity

data class CartoonItemStyle(
    var angle: String? = null,
    var endColor: String? = null,
    var startColor: String? = null,
    var categoryColor: String? = null,
    var tabColor: String? = null,
    var moreColor: String? = null,
    var subTitle: String? = null
)
