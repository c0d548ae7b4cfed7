/*
 * A named TypeToken that lets Gson deserialize a ResultDataList of Book.
 */
package com.valberex.utils

import com.valberex.entity.Book
import com.valberex.net.entity.ResultDataList
import com.google.gson.reflect.TypeToken

class CartoonPrivateType : TypeToken<ResultDataList<Book>>()
