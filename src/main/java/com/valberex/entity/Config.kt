/*
 * Holds one serializable configuration whose nested sections and string lists are all optional, so
 * partial input can still be decoded.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional when
 * decoding; being var, sections can be replaced after decoding.
 */
@Serializable
data class Config(
    var superConfig1: SuperConfig1? = null,
    var superConfig2: SuperConfig2? = null,
    var superConfig3: SuperConfig3? = null,
    var superConfig4: SuperConfig4? = null,
    var superConfigWa: SuperConfigWa? = null,
    var superConfigJm: SuperConfigJm? = null,
    var superConfigEh: SuperConfigEh? = null,
    var superConfigEhChannel: SuperConfigEhChannel? = null,
    var superConfigBk: SuperConfigBk? = null,
    var superConfigGH: SuperConfigGH? = null,
    var more: MoreConfig? = null,
    var tips: Tips? = null,
    var startTag: List<String>? = null,
    var startStyle: List<String>? = null,
    var unlockStyle: List<String>? = null,
)
