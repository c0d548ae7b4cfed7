/*
 * Optional prompt texts for membership, task, cover and chapter actions, each serializable with
 * kotlinx.serialization.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so keys missing from input are left null.
 */
@Serializable
data class Tips(
  var vip: String? = null,//开通会员提示。
  var task: String? = null,//获取任务提示。
  var vipWa: String? = null,//没有开会员时，用户点击挖金的提示。
  var vipEh: String? = null,//开通会员提示（偏电漫提示）
  var vipJM: String? = null,//开放了JM资源并且没有开会员，点击JM封面的提示
  var chapterTxt: String? = null,//非VIP用户，初次点击章节回家阅读的提示。
  var chapterMore: String? = null,//非VIP用户，点击更多章节的提示。
)
