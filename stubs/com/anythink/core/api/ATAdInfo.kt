// Stand-in for the AnyThink ad SDK's ad data types: ATAdInfo, AdError, ATAdStatusInfo, ATNetworkConfirmInfo.
package com.anythink.core.api

import java.util.UUID

// What a loaded stand-in ad carries; every load gets its own showId.
data class ATAdInfo(
    val placementId: String,
    val showId: String = UUID.randomUUID().toString(),
    val networkFirmId: Int = 0,
    val adSourceAdType: Int = 0,
    val ecpm: Double = 0.0,
    val adNetworkType: String = "Network"
)

class AdError(val fullErrorInfo: String)

class ATAdStatusInfo(private val topAdInfo: ATAdInfo?) {

    fun getATTopAdInfo(): ATAdInfo? = topAdInfo
}

class ATNetworkConfirmInfo
