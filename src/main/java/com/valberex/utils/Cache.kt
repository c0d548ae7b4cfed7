/*
 * Wraps the default MMKV key-value store in one object with typed getters and setters. init must
 * run first so that MMKV is initialized before the default instance is created on first access.
 * That instance is kept in a field shared by every read and write. When no instance is available,
 * getters return null and writes are skipped.
 */
package com.valberex.utils

import android.content.Context
import com.tencent.mmkv.MMKV

// 缓存数据存储工具类
object Cache {

    // MMKV实例
    private var mmkv: MMKV? = null

    // 初始化MMKV
    fun init(context: Context) {
        MMKV.initialize(context)
    }

    // 获取MMKV实例
    private fun mmkv(): MMKV? {
        // Created on first use and reused afterwards, so init must already have run.
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV()
        }
        return mmkv
    }

    // 获取String数据
    fun getString(key: String, def: String = ""): String? {
        // def is returned for a missing key, so with the default arguments an unsaved key reads as
        // an empty string, 0, 0.0, 0L or false.
        return mmkv()?.getString(key, def)
    }

    // 获取Int数据
    fun getInt(key: String, def: Int = 0): Int? {
        return mmkv()?.getInt(key, def)
    }

    // 获取Float数据
    fun getFloat(key: String, def: Float = 0.0F): Float? {
        return mmkv()?.getFloat(key, def)
    }

    // 获取Long数据
    fun getLong(key: String, def: Long = 0L): Long? {
        return mmkv()?.getLong(key, def)
    }

    // 获取Boolean数据
    fun getBoolean(key: String, def: Boolean = false): Boolean? {
        return mmkv()?.getBoolean(key, def)
    }

    // 保存String数据
    fun putString(key: String, value: String = "") {
        // Calling a putter with only a key stores the empty or zero value.
        mmkv()?.putString(key, value);
    }

    // 保存Int数据
    fun putInt(key: String, value: Int = 0) {
        mmkv()?.putInt(key, value);
    }

    // 保存Float数据
    fun putFloat(key: String, value: Float = 0.0F) {
        mmkv()?.putFloat(key, value);
    }

    // 保存Long数据
    fun putLong(key: String, value: Long = 0L) {
        mmkv()?.putLong(key, value);
    }

    // 保存Boolean数据
    fun putBoolean(key: String, value: Boolean = false) {
        mmkv()?.putBoolean(key, value);
    }


    // 获取所有未过期的key
    fun getAll(): Array<String>? {
        // Leaves out keys whose expiration has passed.
        return mmkv()?.allNonExpireKeys()
    }
}
