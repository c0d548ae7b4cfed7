/*
 * Pairs a list of banners with an item category; both default to null.
 */
package com.valberex.entity

data class CartoonBanner(
    var banners: List<Banners>?=null,  //banner
    var item_category:String?=null,
)
