/*
 * Builds signed parameter sets for requests. Subclasses copy global defaults into a sorted map,
 * then signParams adds a timestamp, a random UUID nonce and a signature computed over the
 * URL-encoded query string. getUrlParamsExtra separately parses a raw "k=v&k2=v2" string into the
 * same kind of map.
 */
package com.valberex.net.request

import android.util.Base64
import com.valberex.net.core.Decrypt
import com.valberex.net.core.RetrofitAgent
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils
import com.google.gson.Gson
import java.net.URLEncoder
import java.util.TreeMap
import java.util.UUID

open class BaseRequest {

    /**
     * Default values from RetrofitAgent are copied over the caller's entries, so on a duplicate
     * key the default wins.
     */
    protected fun mergeParams(params: TreeMap<String, String>) {
        val defaultParams = RetrofitAgent.defaultParams
        if (defaultParams.isNotEmpty()) {
            params.putAll(defaultParams)
        }
    }

    /**
     * Call this after mergeParams so that the defaults are covered by the signature. The sign call
     * goes through shortEncode, which removes empty-valued entries from params in place, so those
     * entries never reach the request either. The signature is characters 5 to 20 (16 characters)
     * of the digest string, so that string must be at least 21 characters long.
     */
    protected fun signParams(params: TreeMap<String, String>) {
        params["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        params["once_code"] = UUID.randomUUID().toString()
        var sign = sign(params)
        sign = sign.substring(5, 21)
        params["signature"] = sign
        Logger.d("params    =  : " + Gson().toJson(params))
    }

    /**
     * The digest is taken over the Base64 form (without line breaks) of the encoded query, not
     * over the raw query.
     */
    protected fun sign(params: TreeMap<String, String>): String {
        val query = shortEncode(params)
        return Decrypt.md5(Base64.encodeToString(query?.toByteArray(), Base64.NO_WRAP))
    }

    /**
     * Fields without "=" are skipped. For example, "a=1&b=&=c&d=1=2&e" yields {a=1, b=""}: "b="
     * loses its empty tail and maps to an empty value, "=c" has a blank key, "d=1=2" splits into
     * three parts, and "e" has no "=".
     */
    protected fun getUrlParamsExtra(url: String): TreeMap<String, String> {
        val map = TreeMap<String, String>()
        val fields = url.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (fields.isNotEmpty()) {
            for (field in fields) {
                if (field.trim { it <= ' ' }.contains("=")) {
                    val splits = field.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (splits.size == 1) {
                        map[splits[0]] = ""
                    } else if (splits.size == 2) {
                        if ("" != splits[0].trim { it <= ' ' }) {
                            map[splits[0]] = splits[1]
                        }
                    }
                }
            }
        }
        return map
    }

    /**
     * Drops entries that TextUtils.isEmpty reports as empty from params itself, then joins the
     * rest in key order with URL-encoded values. For example, {b=2, a="x y", c=""} gives
     * "a=x+y&b=2". When nothing is left, substring(1) on the empty builder throws, and the catch
     * returns null.
     */
    fun shortEncode(params: TreeMap<String, String>): String? {
        val iterator = params.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (TextUtils.isEmpty(entry.value)) {
                Logger.d("remove    =  : " + entry.key)
                iterator.remove()
            }
        }
        val keyList = ArrayList<String>()
        keyList.addAll(params.keys)
        keyList.sort()
        val builder = StringBuilder()
        try {
            for (key in keyList) {
                builder.append("&").append(key).append("=").append(URLEncoder.encode(params[key], "UTF-8"))
            }
            return builder.substring(1)
        } catch (t: Throwable) {
            t.printStackTrace()
            return null
        }
    }

}
