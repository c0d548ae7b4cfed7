/*
 * Holds the chosen API host for the whole app as a lazily created singleton. The value lives in
 * memory and is mirrored in Cache under "api", so it survives restarts. getHost reloads from Cache
 * whenever the in-memory copy is empty.
 */
package com.valberex.net.api

import com.valberex.utils.Cache
import com.valberex.utils.TextUtils

class HostManager {
    private var host: String? = ""
    fun isAvailable(): Boolean {
        return TextUtils.isNotEmpty(getHost())
    }

    fun getHost(): String {
        if (TextUtils.isEmpty(host)) {
            host = Cache.getString("api", "")
        }
        // Never returns null; an unset host comes back as "".
        return if (TextUtils.isEmpty(host)) "" else host!!
    }

    fun setHost(host: String) {
        Cache.putString("api", host)
        this.host = host
    }

    fun getHostUrl(): String {
        return "http://" + getHost() + "/api/"
    }

    fun reset() {
        Cache.putString("api", "")
        host = ""
    }

    companion object {
        private var instance: HostManager? = null

        fun getInstance(): HostManager {
            synchronized(HostManager::class.java) {
                if (instance == null) {
                    instance = HostManager()
                }
            }
            return instance!!
        }
    }
}
