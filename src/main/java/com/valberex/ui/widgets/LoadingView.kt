/*
 * A status overlay with three states: loading, empty and error. Each state sets the visibility,
 * the progress bar, a status icon and a message. Clicks are enabled only in the empty and error
 * states, and a click then calls the registered OnRefreshListener to retry. reset hides the
 * overlay, and detaching from the window both resets it and drops the listener, so the listener
 * must be set again after reattaching.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.android.cartoon.R

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val mProgressBar:ProgressBar
    private val mStatus:ImageView
    private val mLoadMsg:TextView

    /**
     * Optional; clicks do nothing while it is null.
     */
    private var mOnRefreshListener:OnRefreshListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_loading, this)
        setOnClickListener(this)
        mProgressBar = findViewById(R.id.load_pb)
        mStatus = findViewById(R.id.load_status)
        mLoadMsg = findViewById(R.id.load_msg)
        showLoadingStatus()
    }

    fun showLoadingStatus() {
        showLoadingStatus("加载中,请稍后...")
    }

    fun showLoadingStatus(loading:String) {
        visibility = View.VISIBLE
        // Disabled so that taps during loading do not trigger a refresh.
        isEnabled = false
        mProgressBar.visibility = View.VISIBLE
        mProgressBar.isIndeterminate = true
        // Resource 0 clears the status icon.
        mStatus.setImageResource(0)
        mLoadMsg.text = loading
    }

    fun showEmptyStatus() {
        showEmptyStatus("数据为空")
    }

    fun showEmptyStatus(message:String) {
        visibility = View.VISIBLE
        // Enabled so that a tap can request a refresh.
        isEnabled = true
        mProgressBar.visibility = View.GONE
        mProgressBar.isIndeterminate = false
        mStatus.setImageResource(R.mipmap.img_1773993641850_36)
        mLoadMsg.text = message
    }

    fun showErrorStatus() {
        showErrorStatus("加载失败,点击重试!")
    }

    fun showErrorStatus(error:String) {
        visibility = View.VISIBLE
        isEnabled = true
        mProgressBar.visibility = View.GONE
        mProgressBar.isIndeterminate = false
        mStatus.setImageResource(R.mipmap.img_1773993641851_37)
        mLoadMsg.text = error
    }

    override fun onClick(v: View) {
        mOnRefreshListener?.onRefresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
        // Cleared so that the view holds no listener after it is detached.
        mOnRefreshListener = null
    }


    /**
     * Hides the view and disables clicks; the message text is left as it is.
     */
    fun reset() {
        visibility = View.GONE
        mProgressBar.visibility = View.GONE
        mProgressBar.isIndeterminate = false
        mStatus.setImageResource(0)
        isEnabled = false
    }

    fun setOnRefreshListener(listener:OnRefreshListener) {
        mOnRefreshListener = listener
    }

    /**
     * Implemented by the host to reload data when the empty or error state is tapped.
     */
    interface OnRefreshListener {
        fun onRefresh()
    }
}
