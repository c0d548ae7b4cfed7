// Stand-in for Tencent MMKV (its native library can't load on the JVM): hands on to SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun getString(key: String, def: String?): String? = prefs.getString(key, def)

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun getFloat(key: String, def: Float): Float = prefs.getFloat(key, def)

    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * No expiry here: every stored key comes back.
     */
    fun allNonExpireKeys(): Array<String> = prefs.all.keys.toTypedArray()

    companion object {
        private var context: Context? = null

        @JvmStatic
        fun initialize(context: Context) {
            // Keeps the application context only and returns nothing, unlike MMKV, which returns
            // its root directory.
            this.context = context.applicationContext
        }

        @JvmStatic
        fun defaultMMKV(): MMKV {
            return MMKV(context!!.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
        }
    }
}
