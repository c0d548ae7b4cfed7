/*
 * Describes one index section; the two methods turn nullable raw fields into plain booleans for
 * callers.
 */
package com.valberex.entity

data class CartoonIndexItem(
    var item_category:String?=null,
    var type:String?=null,
    var title:String? = null, //标题
    var is_more:String?=null,         //是否有更多
    var style: CartoonItemStyle?=null,

    var categorys: List<String>? = null,

    var list: List<CartoonItem>?=null,

    var banners: List<Banners>?=null
) {
    /**
     * True only when is_more is exactly "1"; null gives false.
     */
    fun isMore()="1" == is_more
    /**
     * False when list is null or empty.
     */
    fun existList():Boolean {
        return (list!=null && list!!.size>0)
    }
}
