/*
 * Dialog base that sets its content from layoutViewId and calls onViewCreated during construction.
 * It then observes its own lifecycle and forwards resume, pause and destroy to overridable hooks.
 * layoutMargin and layoutFullscreen change the window attributes in place and should be called
 * after construction.
 */
package com.valberex.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valberex.utils.DisplayUtils

abstract class BaseDialog @JvmOverloads constructor(context: Context,themeResId: Int = 0): AppCompatDialog(context,themeResId),
    LifecycleEventObserver {

    /**
     * Keeps the constructor's context, and getContextDialog prefers it over getContext.
     */
    private var mContext: Context? = null

    abstract fun layoutViewId(): Int

    abstract fun onViewCreated()

    protected fun getContextDialog(): Context = mContext ?: getContext()

    /**
     * This runs before the subclass's own property initializers, so layoutViewId and onViewCreated
     * must not rely on subclass fields being set.
     */
    init {
        this.mContext = context
        setContentView(layoutViewId())
        onViewCreated()
        lifecycle.addObserver(this)
    }

    /**
     * A dismissal ends the dialog's lifecycle and the next show starts a new one, which is observed
     * again here (adding the same observer twice is ignored).
     */
    override fun onStart() {
        super.onStart()
        lifecycle.addObserver(this)
    }

    /**
     * Runs on ON_DESTROY and dismisses the dialog only if it is still showing.
     */
    open fun onDestroy(){
        if(isShowing){
            dismiss()
        }
    }

    open fun onPause(){}

    open fun onResume(){}

    /**
     * Only resume, pause and destroy are forwarded. Other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }

    /**
     * The width is the screen width minus the whole margin, so a 1080 screen with margin 120 gives
     * 1000. The height wraps its content.
     */
    protected fun layoutMargin(gravity: Int = Gravity.CENTER, margin: Int = 0){
        val attributes = window?.attributes
        attributes?.width = DisplayUtils.getScreenWidth() - margin
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.gravity = gravity
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Fills the window, extends into the display cutout on API 28 and above, and lays content out
     * behind the status bar.
     */
    protected fun layoutFullscreen(){
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.gravity = Gravity.CENTER
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.P){
            attributes!!.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
