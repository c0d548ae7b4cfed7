/*
 * Shows a tab strip over the string list passed to the constructor; the selected tab is drawn bold
 * and has a visible indicator tinted with the given tab color. Clicks go through onClickItem. It
 * ignores a switch while the ICartoon reports loading, updates the selected index, and redraws all
 * rows. It then passes the tab text, view and position to the listener. Selection is held only in
 * mSelectedPosition, which starts at 0.
 */
package com.valberex.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.cartoon.R
import com.valberex.call.ICartoon
import com.valberex.call.OnViewClickListener
import com.valberex.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class CartoonTabAdapter(
    data: List<String>,
    tabColor: Int,
    listener: OnViewClickListener<String>,
    iCartoon: ICartoon
) : BaseQuickAdapter<String, QuickViewHolder>(data) {

    private var mListener: OnViewClickListener<String>? = null
    private var mSelectedPosition: Int = 0
    private var mICartoon: ICartoon? = null
    private var mTabColor: Int = 0

    init {
        this.mListener = listener
        this.mICartoon = iCartoon
        this.mTabColor = tabColor

        setOnItemClickListener { adapter, view, position ->
            onClickItem(view, position)
        }
    }

    private fun onClickItem(view: View, position: Int) {
        // Example: tab 0 is selected and isLoading is true, so a click on tab 2 returns here and
        // the selection stays 0; once isLoading is false, the same click goes through. A null
        // ICartoon compares as not true, so it never blocks a click.
        if (mICartoon?.isLoading() == true && mSelectedPosition != position) return
        // A click on the tab that is already selected changes nothing and fires no callback.
        if (mSelectedPosition == position) return
        mSelectedPosition = position
        notifyDataSetChanged()
        if (mListener == null) return
        if (mListener != null) mListener?.onItemClick(getItem(position) ?: "", view, position)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_home_tab, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val tabText = holder.getView<TextView>(R.id.item_tab_text)
        tabText.text = item
        // Selection is compared against the holder's absoluteAdapterPosition. A holder with no
        // position (-1) never matches, so it renders as unselected.
        tabText.typeface =
            Typeface.defaultFromStyle(if (isSelected(holder.absoluteAdapterPosition)) Typeface.BOLD else Typeface.NORMAL)
        val indicator = holder.getView<View>(R.id.item_tab_indicator)
        // A new GradientDrawable is built on every bind, filled with mTabColor and given 3dp
        // corners converted to pixels.
        val gradient = GradientDrawable()
        gradient.setColor(mTabColor)
        gradient.setCornerRadius(DisplayUtils.dpToPx(3f).toFloat())
        indicator.background = gradient
        // INVISIBLE keeps the indicator's space in the layout, unlike GONE, so the row layout
        // stays the same whether or not the tab is selected.
        indicator.visibility = if (isSelected(holder.absoluteAdapterPosition)) View.VISIBLE else View.INVISIBLE
    }

    private fun isSelected(position: Int): Boolean {
        return position == mSelectedPosition
    }

}
