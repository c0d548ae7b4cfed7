/*
 * Holds three optional TipsOnline prompts, and each validity check passes only when its prompt
 * exists and its open value matches "1".
 */
package com.valberex.entity

import com.valberex.utils.TextUtils

/** 各种提示类*/
class TipsData {
  var task: TipsOnline? = null
  var vip: TipsOnline? = null
  var unlock: TipsOnline? = null

  /** 是否有效的vip提示*/
  fun isValidVip(): Boolean {
    // A missing prompt counts as invalid, which makes the !! below non-throwing.
    if (vip == null) return false
    return TextUtils.equals("1", vip!!.open)
  }

  /** 是否有效的task提示*/
  fun isValidTask(): Boolean {
    if (task == null) return false
    return TextUtils.equals("1", task!!.open)
  }

  /** 是否有效的unlock提示*/
  fun isValidUnlock(): Boolean {
    if (unlock == null) return false
    return TextUtils.equals("1", unlock!!.open)
  }
}
