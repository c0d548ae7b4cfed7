// Stand-in for the native data module com.kotlin.Core: serves the app's data sets from its own assets, Base64-encoded.
package com.kotlin

import android.content.Context
import android.util.Base64
import java.io.IOException

object Core {

    fun init(context: Context): Int {
        return try {
            context.assets.open("json/json.json").close()
            1
        } catch (e: IOException) {
            0
        }
    }

    fun typeJson(context: Context, name: String): String = encode(context, "json/$name.json")

    fun cartoon(context: Context, bookId: Int): String = encode(context, "json/cartoon_$bookId.json")

    fun chapter(context: Context, n: Int): String = encode(context, "json/chapter_$n.json")

    private fun encode(context: Context, path: String): String {
        val bytes = context.assets.open(path).use { it.readBytes() }
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}
