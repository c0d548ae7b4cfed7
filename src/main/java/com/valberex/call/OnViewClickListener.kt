/*
 * Click callback passing optional typed data, the view and its position.
 */
package com.valberex.call

import android.view.View

/**
 * 视图点击回调，data 为点击项的数据
 */
interface OnViewClickListener<T> {
    fun onItemClick(data: T?, view: View?, position: Int)
}
