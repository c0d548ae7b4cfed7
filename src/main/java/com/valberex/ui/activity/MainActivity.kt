/*
 * Hosts the app's four main pages in a ViewPager2 that ignores swipes and is driven only by a
 * BottomNavigationView. Each tab selection jumps to its page without animation. The page callback
 * then posts "tab_pause" for the previous position and "tab_resume" for the new one, with a status
 * bar style change in between. FragmentAdapter builds the home, category, bookshelf and user pages
 * on demand and caches them by position. On every resume outside debug mode, an online-config
 * delay decides whether UserManager.showVip runs.
 */
package com.valberex.ui.activity

import android.os.Bundle

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.android.cartoon.R
import com.valberex.ads.AdSdk
import com.valberex.base.BaseActivity
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.ui.fragment.BookshelfFragment
import com.valberex.ui.fragment.CategoryFragment
import com.valberex.ui.fragment.HomeFragment2
import com.valberex.ui.fragment.UnknownFragment
import com.valberex.ui.fragment.UserFragment
import com.valberex.utils.DisplayUtils
import com.valberex.utils.EventBus
import com.valberex.utils.Utils
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : BaseActivity() {

    private var viewPager2: ViewPager2? = null
    /**
     * Starts at -1 so the first selected page, including 0, is never mistaken for a repeat of the
     * current one.
     */
    private var lastPosition = -1;

    override fun layoutViewId(): Int {
        return R.layout.activity_main
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        useWhiteStyle()
        viewPager2 = findViewById(R.id.viewPager)
        viewPager2?.isUserInputEnabled = false
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.tabBar)
        // A null tint list makes BottomNavigationView draw each icon in its own colours instead of
        // tinting them.
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.tab_home -> {
                    viewPager2?.setCurrentItem(0, false)
                }

                R.id.tab_category -> {
                    viewPager2?.setCurrentItem(1, false)
                }

                R.id.tab_book -> {
                    viewPager2?.setCurrentItem(2, false)
                }

                R.id.tab_my -> {
                    viewPager2?.setCurrentItem(3, false)
                }
            }
            // Returning true tells the navigation view to mark the tapped item as selected.
            true
        }
        viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (lastPosition == position) {
                    return
                }
                // Switching from page 0 to page 2 posts "tab_pause" with 0, records 2, applies the
                // bookshelf style and then posts "tab_resume" with 2.
                EventBus.update("tab_pause", lastPosition)
                lastPosition = position;
                when (position) {
                    1 -> {//分类
                        // The category and bookshelf pages switch the status bar style only when
                        // DisplayUtils reports a light style; otherwise they keep the current one,
                        // while every other page gets the white style.
                        if (DisplayUtils.isLightStyle(this@MainActivity)) {
                            useStatusBarStyle(true)
                        }
                    }

                    2 -> {//书架
                        if (DisplayUtils.isLightStyle(this@MainActivity)) {
                            useStatusBarStyle(true);
                        }
                    }

                    else -> {
                        useWhiteStyle();
                    }
                }
                EventBus.update("tab_resume", position)
            }
        })
        viewPager2?.adapter = FragmentAdapter(this)
        // With four pages, a limit of 3 keeps all the other pages alive around the current one.
        viewPager2?.offscreenPageLimit = 3
        // Posts "tab_resume" with whatever lastPosition holds at this point, which is -1 unless a
        // page has already been selected.
        EventBus.update("tab_resume", lastPosition)
        AdSdk.cacheInsert(this)
    }

    inner class FragmentAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        /**
         * Caching by position makes repeated createFragment calls for 0 to 3 return the same
         * instance.
         */
        private val fragments = SparseArrayCompat<Fragment>()
        override fun createFragment(position: Int): Fragment {
            var fragment = fragments[position]
            if (fragment != null) {
                return fragment
            }
            fragment = when (position) {
                0 -> HomeFragment2().apply { setPosition(position) }//首页
                1 -> CategoryFragment().apply { setPosition(position) }//分类
                2 -> BookshelfFragment().apply { setPosition(position) }//书架
                3 -> UserFragment().apply { setPosition(position) }//我的
                else -> null
            }
            if (fragment != null) {
                fragments.put(position, fragment)
                return fragment
            }
            // Positions outside 0 to 3 get a new UnknownFragment each time, since only known pages
            // are cached.
            return UnknownFragment("未知的Fragment,位置：$position")
        }

        override fun getItemCount(): Int {
            return 4
        }
    }

    override fun onResume() {
        super.onResume()
        if (AppManager.instance.isDebug) {
            return
        }
        // Parses the config text; for example "30" calls showVip(30) and -1 calls showVip(0),
        // while 0 or any other negative value shows nothing.
        val delayTime = Utils.parseInt(UserManager.instance.onLineConfig.delay_unlock_vip)
        if (delayTime > 0) {
            UserManager.instance.showVip(delayTime)
        } else if (-1 == delayTime) {
            /// 立马解锁
            UserManager.instance.showVip(0)
        }
    }

}
