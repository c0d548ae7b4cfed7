/*
 * Fragment base that inflates a shared base layout and places the subclass layout inside its
 * rootView. It then calls the subclass's onViewCreated and registers with EventBus, and it
 * unregisters in onDestroy. onUpdate turns EventBus events into overridable hooks, and a stored
 * position identifies the fragment's tab.
 */
package com.valberex.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.cartoon.R
import com.valberex.utils.EventBus

abstract class BaseFragment : Fragment(), EventBus.EventBusListener {

    private var mCurrentPosition: Int = 0

    abstract fun layoutViewId(): Int

    abstract fun onViewCreated(savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both layouts are inflated without a parent. The content is added with match-parent size.
        val baseLayout = inflater.inflate(R.layout.base_fragment, null)
        val layoutViewId = layoutViewId()
        if (layoutViewId != 0) {
            // If the fragment is not attached, the activity is null and no content view is added.
            val contentView = getBaseActivity()?.layoutInflater?.inflate(layoutViewId, null)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            contentView?.layoutParams = layoutParams
            contentView?.let {
                baseLayout.findViewById<ConstraintLayout>(R.id.rootView).addView(it)
            }
        }
        return baseLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass setup runs before EventBus registration, so events are delivered only after
        // it.
        onViewCreated(savedInstanceState)
        EventBus.register(this)
    }

    /**
     * Throws NullPointerException when the view is not created yet or the id is missing.
     */
    fun <T : View?> findViewById(id: Int): T{
        return view?.findViewById<T>(id)!!
    }

    fun getPosition(): Int {
        return mCurrentPosition
    }
    fun setPosition(position: Int){
        this.mCurrentPosition = position
    }

    fun getBaseActivity(): FragmentActivity? {
        return activity
    }

    open fun onVisibility(position: Int){}
    open fun onInVisibility(position: Int){}

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unRegister(this)
    }

    /**
     * "tab_resume" and "tab_pause" must carry an Int position, or the cast fails. Unknown events
     * are ignored.
     */
    override fun onUpdate(event: String, data: Any?) {
        when(event){
            "book" -> {
                onReadBook()
            }
            "tab_resume" -> {
                onVisibility(data as Int)
            }
            "tab_pause" -> {
                onInVisibility(data as Int)
            }
        }
    }

    open fun onReadBook() {}
}
