/*
 * Keeps ResultDataList<Book> at runtime so loadCartoonRecommend can give Gson the element type.
 */
package com.valberex.utils

import com.valberex.entity.Book
import com.valberex.net.entity.ResultDataList
import com.google.gson.reflect.TypeToken

class RecommendTypeToken : TypeToken<ResultDataList<Book>>() {
}
