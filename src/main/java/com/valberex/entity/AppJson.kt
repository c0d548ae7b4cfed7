/*
 * Serializable app configuration decoded from JSON with kotlinx.serialization. Every property is
 * nullable and mutable, so an absent key simply leaves null and each caller must handle it.
 * Several lists, such as adReport and imagePath, are meant to be read by position, and the two
 * getters below give bounds-checked access to imagePath.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

/**
 * App config (assets json "json"); every field defaults to null, so AppJson() is the empty config.
 */
@Serializable
data class AppJson(
    var hosts: List<String>? = null,
    var host: String? = null,//检测地址 格式 http://%s/check
    var hostFail: String? = null,
    var hostError: String? = null,
    var umKey: String? = null,
    var adKey: String? = null,
    var adReport: List<String>? = null,//上报字段名，按位置读取
    var adSupport: String? = null,
    var adDevelop: String? = null,
    var adEmpty: String? = null,
    var adLoading: String? = null,
    var adTimeout: String? = null,
    var uid: List<String>? = null,
    var nick: List<String>? = null,
    var avatar: List<String>? = null,
    var cartoonId: String? = null,
    var channelFile: String? = null,
    var imagePath: List<String>? = null,//图片路径：0 封面，1 章节
    var bookRead: String? = null,
    var bookReadDef: String? = null,
    var bookMore: String? = null,
    var bookMore2: String? = null,
    var bookCategory: String? = null,
    var bookSubtitleTotal: String? = null,
    var category: List<String>? = null,
    var categoryLike: String? = null,
    var moreTitle: String? = null,
    var moreStatus: String? = null,
    var moreSuccess: String? = null,
    var taskTitle: String? = null,
    var taskDescribe: String? = null,
    var taskStep1: String? = null,
    var taskStep2: String? = null,
    var taskStep3: String? = null,
    var taskStep4: String? = null,
    var taskType1: String? = null,
    var taskType2: String? = null,
    var taskSuccess: String? = null,
    var taskCacheKS: String? = null,
    var taskCacheTX: String? = null,
    var cpaArchive: String? = null,
    var cpaStep1: String? = null,
    var cpaStep2: String? = null,
    var cpmTitle: String? = null,
    var cpmSubtitle: String? = null,
    var cpmTips: String? = null,
    var cpmStep1: String? = null,
    var cpmStep2: String? = null,
    var cpmStep3: String? = null,
    var cpmStatus: String? = null,
) {

    // Cover path: the first entry of imagePath, or null when the list is missing or empty.
    fun getImagePath1(): String? = imagePath?.getOrNull(0)

    // Chapter path: the second entry; a one-element list gives a cover path but null here.
    fun getImagePath2(): String? = imagePath?.getOrNull(1)
}
