/*
 * User identity, session token and online configuration, all nullable.
 */
package com.valberex.entity

data class UserInfo(
    var userid: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var token: String? = null,
    var app_config: OnlineConfig? = null,
)
