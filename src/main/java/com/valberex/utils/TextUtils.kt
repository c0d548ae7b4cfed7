/*
 * Null-tolerant string checks for emptiness, length and equality.
 */
package com.valberex.utils

object TextUtils {
    /**
     * 判断字符串是否为空
     */
    fun isEmpty(txt: String?): Boolean {
        return txt == null || txt.isEmpty()
    }

    /**
     * 判断字符串是否不为空
     */
    fun isNotEmpty(txt: String?): Boolean {
        return !isEmpty(txt)
    }

    /**
     * 根据字符串获取长度
     */
    fun textLength(txt: String?): Int {
        // toString() turns null into "null", so a null input yields 4, not 0.
        return txt.toString().length
    }

    /**
     * 判断两个文本是否相等
     */
    fun equals(txtOld: String?, txtNew: String?): Boolean {
        // Both sides go through toString(), so null equals the literal text "null".
        return txtOld.toString() == txtNew.toString()
    }

}
