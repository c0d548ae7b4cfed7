/*
 * A home-page section that shows a titled grid of cartoon cards, with optional category tabs, a
 * "more" link and a change button. setData stores the style, column count and tag colour in
 * fields, then setCartoons rebuilds the FlexboxLayout with one CartoonAlbumView per item. Tapping
 * a tab or the change button asks DataFactory for new items, with this view as the callback.
 * onSuccess then feeds the result back through setCartoons, which reads the stored fields. The
 * change button's text shows a loading message and is restored on success or error.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.cartoon.R
import com.valberex.call.ICartoon
import com.valberex.call.OnViewClickListener
import com.valberex.entity.CartoonIndexItem
import com.valberex.entity.CartoonItem
import com.valberex.entity.CartoonItemStyle
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.activity.TypeBookActivity
import com.valberex.ui.adapter.CartoonTabAdapter
import com.valberex.utils.DataFactory
import com.valberex.utils.DisplayUtils
import com.valberex.utils.Logger
import com.google.android.flexbox.FlexboxLayout

class CartoonContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, OnViewClickListener<String>, ICartoon, OnNetCallBack<List<CartoonItem>> {
    /**
     * Set by setData and sent as the "type" extra when "more" is tapped.
     */
    private var mTitle:String? = null
    private var mType:String? = null
    private var mStyle:Int = 0
    /**
     * Divides the available width in setCartoons. It stays 2 until setData overrides it.
     */
    private var mColumn:Int = 2
    /**
     * Text colour for each card's tags. setData refreshes it from the item style and falls back to
     * grey.
     */
    private var mCategoryColor = Color.parseColor("#999999")
    private var mBtnChange:GradientTextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cartoons, this)
        mBtnChange = findViewById(R.id.view_item_change)
        mBtnChange?.text = "换一换"
        mBtnChange?.setOnClickListener(this)
        mBtnChange?.setStyle(DisplayUtils.dpToPx(18.0f), Color.parseColor("#FAF7F7"))
        findViewById<View>(R.id.view_item_more).setOnClickListener(this)
    }

    /**
     * Called through the listener passed to CartoonTabAdapter when a tab is chosen. It requests
     * that category's items with this view as the network callback, so the results arrive in
     * onSuccess.
     */
    override fun onItemClick(data: String?, view: View?, position: Int) {
        Logger.d("onSelected-->item:$data")
        DataFactory.cartoonIndexCategory2("$data", this)
    }

    /**
     * A null or empty list returns early and leaves the tab row as the layout defines it. Subtitle
     * styling applies only when a style is given, and the tab colour falls back to grey.
     */
    fun setCategory(category: List<String>?, style: CartoonItemStyle?) {
        if (category.isNullOrEmpty()) {
            return
        }
        val subtitle = findViewById<TextView>(R.id.view_item_subtitle)
        if (style != null) {
            subtitle.setTextColor(Color.parseColor(style.tabColor))
            subtitle.text = style.subTitle
        }
        val rv = findViewById<RecyclerView>(R.id.view_item_tab)
        rv.visibility = View.VISIBLE
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv.adapter = CartoonTabAdapter(category, Color.parseColor(style?.categoryColor ?: "#999999"), this, this)
    }

    fun setData(item: CartoonIndexItem?, style:Int, column:Int) {
        mStyle = style
        mColumn = column
        mType = item?.type
        mTitle = item?.title
        // From here on, style means the item's CartoonItemStyle; it shadows the Int parameter that
        // is already saved in mStyle.
        val style = item?.style
        mCategoryColor = Color.parseColor(style?.categoryColor ?:"#999999")
        findViewById<TextView>(R.id.view_item_title).text = item?.title
        // "More" is shown only when the item reports isMore; a null item hides it.
        setMoreText(findViewById(R.id.view_item_more), item?.isMore() == true, item?.style)
        // Runs after mStyle, mColumn and mCategoryColor are set, because setCartoons reads them.
        setCartoons(item?.list)
        // Without a style, the root keeps its existing background.
        if (style == null) {
            return
        }
        // A vertical linear gradient from startColor at the top to endColor at the bottom, with
        // square corners.
        val drawable = GradientDrawable()
        drawable.colors = intArrayOf(Color.parseColor(style.startColor), Color.parseColor(style.endColor))
        drawable.cornerRadius = 0.0f
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        findViewById<View>(R.id.view_item_root).background = drawable
    }

    private fun setCartoons(list: List<CartoonItem>?) {
        val layout = findViewById<FlexboxLayout>(R.id.view_item_list)
        // Cleared first so that a refresh replaces the cards; a null or empty list leaves the
        // section empty.
        layout.removeAllViews()
        if (list.isNullOrEmpty()) {
            return
        }
        // Width per card is the screen width minus 44dp (38dp for a non-zero style), split by
        // mColumn. For example, on a 1080px screen where 44dp is 132px, 2 columns give
        // (1080-132)/2 = 474.
        var itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(44.0f)) / mColumn
        if (mStyle != 0) {
            itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(38.0f)) / mColumn
        }
        val gap = DisplayUtils.dpToPx(3.0f)
        val bottom = DisplayUtils.dpToPx(6.0f)
        for (it in list) {
            val view = CartoonAlbumView(layout.context)
            // The 3dp side gaps go into the margins, outside itemWidth.
            val params = FrameLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(gap, 0, gap, bottom)
            layout.addView(view, params)
            // The card is bound after addView and receives the same width, which it uses to
            // compute its cover height.
            view.setData(it, itemWidth, mStyle, mCategoryColor)
        }
    }

    private fun setMoreText(textView: GradientTextView, isMore:Boolean, style: CartoonItemStyle?) {
        textView.visibility = if (isMore) View.VISIBLE else View.GONE
        textView.text = "更多"
        if (style == null) {
            return
        }
        textView.setStyle(DisplayUtils.dpToPx(12.0f), Color.parseColor(style.moreColor))
    }

    /**
     * In init, only the "more" text and the change button are registered with this listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.view_item_more -> {
                //跳转到专辑列表页面
                val context = this.context
                val intent = Intent(context, TypeBookActivity::class.java)
                // Passes the section title, not mType, under the "type" key.
                intent.putExtra("type", mTitle)
                context.startActivity(intent)
            }
            R.id.view_item_change -> {
                //更换列表数据
                onRequest()
                // The button shows the loading text first; onSuccess or onError restores it.
                DataFactory.cartoonIndexChanged(this)
            }
        }
    }

    fun onRequest() {
        mBtnChange?.text = "数据加载中..."
    }

    /**
     * Receives results from both cartoonIndexCategory2 and cartoonIndexChanged. A null list
     * empties the grid.
     */
    override fun onSuccess(data: List<CartoonItem>?) {
        mBtnChange?.text = "换一换"
        Logger.d("onSuccess-->${data?.size}")
        setCartoons(data)
    }

    override fun onError(code: Int, error: String) {
        mBtnChange?.text = "换一换"
    }

    /**
     * Always returns false, whether or not a request is pending.
     */
    override fun isLoading(): Boolean {
        return false
    }
}
