package com.valberex.entity

/** 在线提示，open 为 "1" 时有效 */
class TipsOnline {
  var open: String? = null
}
