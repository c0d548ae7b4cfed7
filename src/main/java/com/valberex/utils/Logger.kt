/*
 * Routes debug and error messages to Logcat under a default tag, unless one is given, and only
 * while the debug switch is on.
 */
package com.valberex.utils

import android.util.Log

object Logger {

    var debug = true

    private var defTag = "Cartoon"

    fun d(log: String, tag: String? = null) {
        if (debug) {
            Log.d(tag ?: defTag, log)
        }
    }

    fun e(error: String, tag: String? = null) {
        if (debug) {
            Log.e(tag ?: defTag, error)
        }
    }
}
