/*
 * Shows a row of string tabs with one selected position, drawn bold at 20sp while the others use
 * normal weight at 16sp. A click on a different position stores that position, rebinds every row
 * with notifyDataSetChanged, and then reports the tab text to the listener. getSelectedTab and
 * reset read and rewrite that same stored index.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.cartoon.R
import com.valberex.call.OnViewClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class AdapterTab(listener: OnViewClickListener<String>) : BaseQuickAdapter<String, QuickViewHolder>() {

    /**
     * Index into the adapter's list; the first tab starts out selected.
     */
    private var mCurrentPosition = 0

    private var mListener: OnViewClickListener<String>? = listener

    init {
        setOnItemClickListener { adapter, view, position ->
            onClickItem(view, position)
        }
    }

    private fun onClickItem(view: View, position: Int) {
        // A click on the tab that is already selected neither redraws the rows nor notifies the
        // listener.
        if (position == mCurrentPosition) return
        mCurrentPosition = position
        // A full refresh is needed because both the previously selected row and the new one change
        // their style.
        notifyDataSetChanged()
        // If getItem returns null for this position, the listener receives an empty string
        // instead.
        if (mListener != null) mListener?.onItemClick(getItem(mCurrentPosition) ?: "", view, position)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_tab, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val textView = holder.getView<TextView>(R.id.itemTab)
        textView.text = item
        val selected = position == mCurrentPosition
        textView.isSelected = selected
        textView.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 20f else 16f)
    }

    fun getSelectedTab(): String = getItem(mCurrentPosition) ?: ""

    /**
     * Only the index changes here; rows that are already drawn keep their current style until they
     * are bound again.
     */
    fun reset() {
        this.mCurrentPosition = 0
    }
}
