/*
 * General helpers for extracting a file name from a path or URL, drawing inclusive random ints,
 * counting in units of ten thousand, rendering HTML, parsing integers leniently and opening a URL
 * in a browser. Failures inside html, isNumber and openBrowser are caught and turned into a
 * fallback value or a toast.
 */
package com.valberex.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.text.HtmlCompat

import com.valberex.manager.AppManager

import java.io.File

import kotlin.random.Random

object Utils {

    fun getFileName(filePath: String?): String {
        if (filePath == null) {
            return ""
        }
        // The query is cut off first, so "a/b/c.png?x=1/2" yields "c.png", not "2". Without a
        // separator, the whole remaining string is returned.
        if (filePath.contains("?")) {
            var fileName: String? = filePath.substring(0, filePath.indexOf("?"))
            if (fileName!!.contains(File.separator)) {
                val indexOne = fileName.lastIndexOf(File.separator)
                if (indexOne != -1) {
                    fileName = fileName.substring(indexOne + 1)
                }
            }
            return fileName
        }
        var fileName = filePath
        if (filePath.contains(File.separator)) {
            val indexOne = filePath.lastIndexOf(File.separator)
            if (indexOne != -1) {
                fileName = filePath.substring(indexOne + 1)
            }
        }
        return fileName
    }

    fun randomInt(min: Int, max: Int): Int {
        // nextInt excludes its upper bound, so adding 1 makes max inclusive: randomInt(1, 3)
        // returns 1, 2 or 3.
        return Random.nextInt(min, max + 1)
    }

    fun numToWan(number: Int): String {
        if (number < 10000) {
            return number.toString()
        } else {
            // For example, 123456 becomes 12.3456 and is formatted as "12.35" with no unit
            // appended, while 9999 stays "9999". The format uses the default locale, so the
            // decimal separator may be a comma.
            val number10000 = number.toDouble() / 10000
            return String.format("%.2f", number10000)
        }
    }

    /**
     * 包装html标签
     */
    fun html(format: String?): CharSequence? {
        return try {
            // Null input is rendered as empty text, and if parsing throws, the raw string is
            // returned unparsed.
            HtmlCompat.fromHtml(format ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        } catch (e: Exception) {
            format
        }
    }

    fun parseInt(num: String?): Int {
        // Null, non-numeric and out-of-range text all map to 0.
        return num?.toIntOrNull() ?: 0
    }

    /**
     * 判断字符串是不是  数字
     */
    fun isNumber(text: String): Boolean {
        return try {
            // Integer.parseInt throws NumberFormatException, a RuntimeException, on non-digits or
            // overflow, so "12a" and "99999999999" give false while "-5" gives true.
            if (!TextUtils.isEmpty(text)) {
                Integer.parseInt(text)
                true
            } else {
                false
            }
        } catch (e: RuntimeException) {
            false
        }
    }

    fun openBrowser(url: String, context: Context = AppManager.instance.context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // NEW_TASK lets startActivity succeed even when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: Exception) {
            // When no activity can open the URL, the exception message is shown as a toast, and a
            // null message shows nothing.
            ToastUtil.toast(e.message)
        }
    }
}
