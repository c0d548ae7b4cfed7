/*
 * String helpers: a full hex MD5 digest, a 16-character middle slice of that digest, and Base64
 * decoding to text. md5 returns an empty string on empty input or any throwable, while md516
 * returns one only when MD5 is unavailable.
 */
package com.valberex.net.core

import android.util.Base64
import com.valberex.utils.TextUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 对字符进行加密的工具类
 */
object Decrypt {

    /**
     * 对字符串进行MD5 加密
     */
    fun md5(json: String?): String {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(json)) {
            return ""
        }
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest = messageDigest.digest(json?.toByteArray())
            val sb = StringBuffer()
            for (b in digest) {
                var i = b.toInt()
                // Bytes are signed, so -1 becomes 255 before it is turned into hex.
                if (i < 0) {
                    i += 256
                }
                // Pads single-digit values, for example 10 becomes "0a", so each byte gives two
                // characters.
                if (i < 16) {
                    sb.append("0")
                }
                sb.append(Integer.toHexString(i))
            }
            sb.toString()
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 采用32位MD5加密后取中间16位
     */
    fun md516(input: String): String {
        var result = ""
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest = messageDigest.digest(input.toByteArray())
            val sb = StringBuilder()
            for (i in digest.indices) {
                sb.append(String.format("%02x", digest[i]))
            }
            val temp = sb.toString()
            // A 16-byte digest gives 32 hex characters, and characters 8 through 23 are kept.
            if (temp.length == 32) {
                // 中间十六位
                result = temp.substring(8, 24)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * base64 解码
     * @param json 待解码json
     */
    fun base64Decode(json: String): String {
        // The decoded bytes become text using the platform default charset.
        val bytes = Base64.decode(json, Base64.DEFAULT)
        return String(bytes)
    }


}
