package com.valberex.base

import android.view.View
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 列表项的基类 ViewHolder
 */
open class BaseViewHolder(view: View) : QuickViewHolder(view)
