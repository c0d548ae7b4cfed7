/*
 * Implementers report through isLoading whether they are loading right now.
 */
package com.valberex.call

/**
 * 漫画列表状态
 */
interface ICartoon {
    fun isLoading(): Boolean
}
