/*
 * Lists cartoon books in a three-column grid, filtered by a category tab and a sort type. The tab
 * row is built from the app config's category list the first time the host reports position 1 as
 * visible. The type row always holds the two fixed entries in mTypes. Checking a button in either
 * row stores its index and calls loadData, which requests the list for the current tab and type.
 * onSuccess then replaces the grid contents.
 */
package com.valberex.ui.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.cartoon.R
import com.valberex.base.BaseFragment
import com.valberex.entity.Book
import com.valberex.manager.AppManager
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.adapter.AdapterBooks
import com.valberex.ui.widgets.RadioGroupLayout
import com.valberex.ui.widgets.ToolsBar
import com.valberex.utils.DataFactory
import com.valberex.utils.DisplayUtils

class CategoryFragment : BaseFragment(), OnNetCallBack<List<Book>> {

    private var mAdapter: AdapterBooks? = null

    /**
     * This stays null until initTabs runs, which is what onVisibility checks. If the config has no
     * category list it remains null, so initTabs can run again on a later visit.
     */
    private var mTabs: List<String> ?= null
    private var mSelectedTabPosition: Int = 0

    /**
     * The order of this list matches the radio button ids assigned in initTabs.
     */
    private var mTypes = arrayListOf("最新", "人气")
    private var mSelectedTypePosition: Int = 0

    override fun layoutViewId(): Int {
        return R.layout.fragment_category
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val appJson = AppManager.instance.appJson

        val toolsBar = findViewById<ToolsBar>(R.id.toolsBar)
        toolsBar.useSystemStyle()
        toolsBar.showBack(false)
        toolsBar.setTitle(appJson?.bookCategory)

        val totalTv = findViewById<TextView>(R.id.total)
        totalTv.text = appJson?.bookSubtitleTotal

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false)
        mAdapter = AdapterBooks()
        recyclerView.adapter = mAdapter
    }

    private fun initTabs() {
        val appJson = AppManager.instance.appJson
        mTabs = appJson?.category

        // Both rows share these sizes: buttons are 30 dp tall, and 12 dp is used for margins and
        // side padding.
        val tabHeight = DisplayUtils.dpToPx(30f)
        val margin = DisplayUtils.dpToPx(12f)
        val params = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tabHeight)
        params.setMargins(margin, margin, 0, 0)

        val radioGroup = findViewById<RadioGroupLayout>(R.id.radioGroup)
        // Clearing the group first stops a repeated call from adding a second set of buttons.
        radioGroup.removeAllViews()
        for (i in mTabs.orEmpty().indices) {
            val radioButton = RadioButton(radioGroup.getContext())
            // Each button's id is its index, so checkedId in the listener maps straight back into
            // mTabs.
            radioButton.id = i
            radioButton.setButtonDrawable(null)
            radioButton.height = tabHeight
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            radioButton.setTextColor(AppCompatResources.getColorStateList(radioGroup.getContext(), R.color.tab_class_color))
            radioButton.setBackgroundResource(R.drawable.tab_selector_class_tab)
            radioButton.setPadding(margin,0,margin,0)
            radioButton.gravity = Gravity.CENTER
            radioButton.layoutParams = params
            radioButton.text = mTabs!![i] ?: ""
            radioButton.isSelected = i == mSelectedTabPosition
            radioGroup.addView(radioButton)
        }
        // Every change of the checked tab stores the new index and reloads the list with the
        // current type.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            mSelectedTabPosition = checkedId
            loadData()
        }
        radioGroup.check(mSelectedTabPosition)

        val typeRadioGroup = findViewById<RadioGroupLayout>(R.id.radioType)
        val paramsType = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tabHeight)
        paramsType.setMargins(margin, 0, 0, 0)
        typeRadioGroup.removeAllViews()
        // The type buttons are built the same way as the tab buttons, except they have no top
        // margin.
        for (i in 0 until mTypes.size) {
            val radioButton = RadioButton(radioGroup.getContext())
            radioButton.id = i
            radioButton.setButtonDrawable(null)
            radioButton.height = tabHeight
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            radioButton.setTextColor(AppCompatResources.getColorStateList(radioGroup.getContext(), R.color.tab_class_color))
            radioButton.setBackgroundResource(R.drawable.tab_selector_class_tab)
            radioButton.setPadding(margin,0,margin,0)
            radioButton.gravity = Gravity.CENTER
            radioButton.layoutParams = paramsType
            radioButton.text = mTypes[i]
            radioButton.isSelected = i == mSelectedTypePosition
            typeRadioGroup.addView(radioButton)
        }
        typeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            mSelectedTypePosition = checkedId
            loadData()
        }
        loadData(true)
        typeRadioGroup.check(mSelectedTabPosition)
    }

    override fun onVisibility(position: Int) {
        super.onVisibility(position)
        if (1 == position && mTabs == null) {
            initTabs()
        }
    }

    private fun loadData(isDelay: Boolean = false) {
        // An empty tab name is used when mTabs is null.
        val selectedTab = mTabs?.get(mSelectedTabPosition) ?: ""
        val selectedType = mTypes[mSelectedTypePosition]
        // Results come back to this fragment through onSuccess or onError.
        DataFactory.cartoonCategoryList(selectedTab, selectedType, this)
    }

    override fun onSuccess(data: List<Book>?) {
        mAdapter?.submitList(data)
    }

    /**
     * Errors are ignored, so the previous results stay in the grid.
     */
    override fun onError(code: Int, error: String) {
    }
}
