// Stand-in for the AnyThink ad SDK's entry point: nothing to set up for the local stand-in ads.
package com.anythink.core.api

import android.content.Context

object ATSDK {

    fun setNetworkLogDebug(debug: Boolean) {
    }

    fun setAdLogoVisible(visible: Boolean) {
    }

    fun init(context: Context, appId: String, appKey: String) {
    }

    fun setChannel(channel: String?) {
    }

    fun start() {
    }
}
