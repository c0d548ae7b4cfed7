/*
 * Groups a banner block with the list of book sections; either may be null.
 */
package com.valberex.entity

data class CartoonIndex(
    var banners: CartoonBanner?=null,
    var book_list: List<CartoonIndexItem>?=null, //书籍信息
)
