/*
 * Keeps the generic type List<Chapter> at runtime so Gson can parse a chapter array.
 */
package com.valberex.utils

import com.valberex.entity.Chapter
import com.google.gson.reflect.TypeToken

class CartoonRandomTypeToken : TypeToken<List<Chapter>>() {
}
