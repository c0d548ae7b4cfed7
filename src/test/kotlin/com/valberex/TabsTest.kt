/*
 * Drives the four main tabs from the app's start: the bottom bar and its tab events, the home feed
 * with its banner, batch change, category row and private entry, the category grid with its chips
 * and shuffling, the bookshelf with its empty state, recommendations and reading order, and the me
 * page's texts, toasts and ad log. Each test resets AppDriver, sets the server's options and
 * starts the app; the server is stopped after each test. Pages are found by the tag ViewPager2's
 * FragmentStateAdapter gives each page fragment, and rows through
 * findViewHolderForAdapterPosition, which finds only rows that are laid out. The tall screen
 * qualifier gives the lists room for more laid-out rows, so rows such as the home feed's fourth
 * one exist. read opens a book, taps its first chapter and closes the detail, which is how the
 * bookshelf tests put books on the shelf.
 */
package com.valberex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.cartoon.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valberex.entity.Book
import com.valberex.manager.AppManager
import com.valberex.ui.activity.DetailActivity
import com.valberex.ui.activity.MainActivity
import com.valberex.ui.activity.MainEHActivity
import com.valberex.ui.activity.PrivateBookActivity
import com.valberex.ui.activity.UserActivity
import com.valberex.ui.widgets.BookAlbum
import com.valberex.ui.widgets.CartoonAlbumView
import com.valberex.ui.widgets.LoadingView
import com.valberex.ads.widgets.AdVideoActivity
import com.valberex.utils.DataFactory
import com.valberex.utils.DeviceUtils
import com.valberex.utils.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.ApiServer

/** Jobs 2-6: main screen tabs, home feed, category, bookshelf and me, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class TabsTest {

    @Before
    fun setUp() = AppDriver.reset()

    @After
    fun tearDown() = ApiServer.stop()

    /**
     * The bottom bar item is clicked by its menu id, then the looper idles so the page switch and
     * its events finish.
     */
    private fun tab(main: Activity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.tabBar).findViewById<View>(id).performClick()
        AppDriver.idle()
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, here the position, so page 0 is
     * home and 3 is me.
     */
    private fun page(main: Activity, position: Int): View =
        (main as MainActivity).supportFragmentManager.findFragmentByTag("f$position")!!.requireView()

    /**
     * The adapter's item type is not known here, so its items are read as Any.
     */
    @Suppress("UNCHECKED_CAST")
    private fun items(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<Any, *>).items

    private fun titles(rv: RecyclerView) = items(rv).map { (it as Book).title }

    /**
     * Lists a view and all its descendants depth first, parent before children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Fails with a null error when the row at position i is not laid out.
     */
    private fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Class name of the next started activity, or null when nothing was started.
     */
    private fun started(): String? = AppDriver.nextIntent()?.component?.className

    /**
     * The extra idle after the items arrive lets the RecyclerView lay out its rows before row()
     * looks them up.
     */
    private fun homeList(main: Activity): RecyclerView {
        val rv = page(main, 0).findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil { items(rv).isNotEmpty() }
        AppDriver.idle()
        return rv
    }

    /**
     * One view type per adapter position; home uses 7 for the banner, 8 for the private entry and
     * 1, 2 and 3 for the book rows.
     */
    private fun homeTypes(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map { rv.adapter!!.getItemViewType(it) }

    /** Opens a book's detail from [album], reads its first chapter and closes the detail. */
    private fun read(album: View) {
        album.performClick()
        val detail = AppDriver.follow()
        val chapters = detail.findViewById<RecyclerView>(R.id.chapterList)
        // Chapters load after the detail opens, so the first row is tapped only once the list has
        // items and 300 ms of layout time have passed.
        AppDriver.waitUntil { (chapters.adapter?.itemCount ?: 0) > 0 }
        AppDriver.idle(300)
        row(chapters, 0).performClick()
        detail.finish()
        // The intent started by the chapter tap is taken here, so later checks of the next intent
        // see only their own.
        AppDriver.nextIntent()
    }

    @Test
    fun job2BottomBarSwitchesPagesSendsTabEventsAndPromptsVip() {
        // delay_unlock_vip -1 makes the unlock screen open at once.
        AppDriver.server("delay_unlock_vip" to "-1")
        val main = AppDriver.start()
        // delay_unlock_vip -1: the unlock screen opens at once
        assertEquals(UserActivity::class.java.name, started())
        val events = mutableListOf<String>()
        // Every event is recorded as its name and data, such as "tab_pause 0".
        EventBus.register(object : EventBus.EventBusListener {
            override fun onUpdate(event: String, data: Any?) { events += "$event $data" }
        })
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        // Swiping is off, so only the bottom bar changes pages.
        assertFalse(pager.isUserInputEnabled)
        // The loop ends back on home, so the last pair of events is pause 3 then resume 0.
        for ((id, position) in listOf(R.id.tab_category to 1, R.id.tab_book to 2, R.id.tab_my to 3, R.id.tab_home to 0)) {
            tab(main, id)
            assertEquals(position, pager.currentItem)
        }
        // Each switch sends tab_pause for the page being left, then tab_resume for the new one.
        assertEquals(listOf("tab_pause 0", "tab_resume 1", "tab_pause 1", "tab_resume 2",
            "tab_pause 2", "tab_resume 3", "tab_pause 3", "tab_resume 0"), events)
        // the category page built its chips on its tab_resume
        assertEquals(5, page(main, 1).findViewById<ViewGroup>(R.id.radioGroup).childCount)
    }

    @Test
    fun job3HomeFeedFromLocalDataOpensDetail() {
        // No options: the app runs on its local data.
        AppDriver.server()
        val rv = homeList(AppDriver.start())
        // indexOld: banner, hor-2 row, category row, private entry, ver-3 row
        assertEquals(listOf(7, 1, 2, 8, 3), homeTypes(rv))
        // Row 1 holds its heading, its books and the change-a-batch button.
        assertTrue(AppDriver.texts(row(rv, 1)).containsAll(listOf("热门推荐", "少年剑客", "换一换")))
        views(row(rv, 1)).filterIsInstance<CartoonAlbumView>().first().performClick()
        val intent = AppDriver.nextIntent()!!
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        // The book travels as JSON in the "book" extra, with id 101 here.
        assertTrue(intent.getStringExtra("book")!!.contains("\"id\":\"101\""))
    }

    @Test
    fun homeItemViewsBannerChangeBatchCategoryRowAndPrivateEntry() {
        AppDriver.server()
        val rv = homeList(AppDriver.start())
        // The banner opens the same book 101 as the first home album.
        views(row(rv, 0)).first { it.id == R.id.item_banner }.performClick()
        val banner = AppDriver.nextIntent()!!
        assertEquals(DetailActivity::class.java.name, banner.component!!.className)
        assertTrue(banner.getStringExtra("book")!!.contains("\"id\":\"101\""))
        // change-a-batch swaps the row for the "changed" data
        val hot = row(rv, 1)
        hot.findViewById<View>(R.id.view_item_change).performClick()
        AppDriver.waitUntil { "喵星来客" in AppDriver.texts(hot) }
        // a category tab loads the "categoryIndex" data into its row
        val category = row(rv, 2)
        // Position 1 of the category row's tab strip is its second tab.
        row(category.findViewById(R.id.view_item_tab), 1).performClick()
        AppDriver.waitUntil { "星海战记" in AppDriver.texts(category) }
        // private entry for a user who is not yet a super user: the unlock screen
        row(rv, 3).findViewById<View>(R.id.itemCover).performClick()
        assertEquals(UserActivity::class.java.name, started())
    }

    @Test
    fun vipPromptFollowsDelayAndSkipsSuperUser() {
        // With delay_unlock_vip 5 nothing opens at 4000 ms and UserActivity opens once 5000 ms
        // have passed.
        AppDriver.server("delay_unlock_vip" to "5")
        AppDriver.start()
        AppDriver.idle(4000)
        assertNull(started())
        AppDriver.idle(1000)
        assertEquals(UserActivity::class.java.name, started())

        // Each part resets AppDriver, so earlier starts and intents do not carry over.
        AppDriver.reset()
        AppDriver.server("delay_unlock_vip" to "0")
        AppDriver.start()
        // With 0, ten seconds pass without a prompt.
        AppDriver.idle(10000)
        assertNull(started())

        // unlock_vip_num 0 makes a super user: no prompt, and the private entry opens the private books
        AppDriver.reset()
        AppDriver.server("delay_unlock_vip" to "-1", "unlock_vip_num" to "0")
        val rv = homeList(AppDriver.start())
        AppDriver.idle(1000)
        assertNull(started())
        row(rv, 3).findViewById<View>(R.id.itemCover).performClick()
        assertEquals(PrivateBookActivity::class.java.name, started())
    }

    @Test
    fun onlineHomeShowsErrorViewRetriesAndCategoryQueriesServer() {
        AppDriver.server("online_content_enabled" to "1")
        // an online login leads to MainEHActivity; the tabs' own loaders then read the server
        assertTrue(AppDriver.start() is MainEHActivity)
        // With the server stopped, MainActivity is launched directly so its home page loads and
        // fails.
        ApiServer.stop()
        val main = AppDriver.launch(MainActivity::class.java)
        val loading = page(main, 0).findViewById<LoadingView>(R.id.loadingEmpty)
        val message = loading.findViewById<TextView>(R.id.load_msg)
        // The error text is appJson's hostError, the same text the EH screen shows.
        AppDriver.waitUntil { loading.isEnabled }
        assertEquals(AppManager.instance.appJson.hostError, message.text.toString())
        AppDriver.server("online_content_enabled" to "1")
        // the category section comes without a style: its tabs take the default colour
        val catalogue = AppDriver.static(ApiServer::class.java, "catalogue")!!
        (catalogue.javaClass.getDeclaredField("index").apply { isAccessible = true }.get(catalogue) as List<JsonObject>)[1].remove("style")
        loading.performClick()
        // new_index_list: banner and private entry put first, then the server's sections
        assertEquals(listOf(7, 8, 1, 2, 3), homeTypes(homeList(main)))
        // Row 3 is the category section whose style was removed; its tab strip is still shown.
        assertEquals(View.VISIBLE, row(homeList(main), 3).findViewById<View>(R.id.view_item_tab).visibility)

        tab(main, R.id.tab_category)
        val grid = page(main, 1).findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil { items(grid).isNotEmpty() }
        // The category tab reads its grid from the server in the server's order.
        assertEquals(listOf("深夜档案", "剑与晨光", "雾镇疑案", "星火少年", "午后咖啡馆", "我的室友是猫"), titles(grid))
        // The second sort chip asks the server again; its first book changes, which the wait below
        // uses.
        page(main, 1).findViewById<ViewGroup>(R.id.radioType).getChildAt(1).performClick()
        AppDriver.waitUntil { titles(grid)[0] == "剑与晨光" }
        assertEquals(listOf("剑与晨光", "我的室友是猫", "星火少年", "深夜档案", "樱花街的约定", "雾镇疑案"), titles(grid))
    }

    @Test
    fun job4CategoryChipsFromConfigAndTapOpensDetail() {
        AppDriver.server()
        val main = AppDriver.start()
        tab(main, R.id.tab_category)
        val view = page(main, 1)
        // Category chips and sort chips both come from the config.
        assertEquals(listOf("全部", "热血", "恋爱", "搞笑", "悬疑"), AppDriver.texts(view.findViewById(R.id.radioGroup)))
        assertEquals(listOf("最新", "人气"), AppDriver.texts(view.findViewById(R.id.radioType)))
        val grid = view.findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil { items(grid).isNotEmpty() }
        // The first grid entry matches the first book of the local data file.
        assertEquals("少年剑客", titles(grid)[0])
        AppDriver.idle()
        row(grid, 0).performClick()
        assertEquals(DetailActivity::class.java.name, started())
    }

    @Test
    fun categoryLocalDataShuffledExceptAllWithNewest() {
        AppDriver.server()
        val main = AppDriver.start()
        tab(main, R.id.tab_category)
        val view = page(main, 1)
        val grid = view.findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil { items(grid).isNotEmpty() }
        // With the All chip and the first sort, the grid keeps the file's order of 9 books.
        val fileOrder = titles(grid)
        assertEquals(9, fileOrder.size)
        // Clicks a chip, waits until DataFactory stops loading and gives the grid's titles.
        fun pick(group: Int, index: Int): List<String?> {
            view.findViewById<ViewGroup>(group).getChildAt(index).performClick()
            AppDriver.waitUntil { !DataFactory.isLoading }
            return titles(grid)
        }
        val hot = pick(R.id.radioGroup, 1)
        // only the chosen chip is highlighted
        val chips = view.findViewById<ViewGroup>(R.id.radioGroup)
        // The chosen chip's text colour differs from the others.
        assertNotEquals((chips.getChildAt(0) as TextView).currentTextColor, (chips.getChildAt(1) as TextView).currentTextColor)
        // Another category gets the same books in a different order.
        assertEquals(fileOrder.toSet(), hot.toSet())
        assertNotEquals(fileOrder, hot)
        // Going back to All restores the file's order, and the second sort shuffles even All.
        assertEquals(fileOrder, pick(R.id.radioGroup, 0))
        assertNotEquals(fileOrder, pick(R.id.radioType, 1))
    }

    @Test
    fun job5BookshelfShowsReadBooksEmptyStateAndRecommendations() {
        AppDriver.server()
        val main = AppDriver.start()
        tab(main, R.id.tab_book)
        val view = page(main, 2)
        val shelf = view.findViewById<RecyclerView>(R.id.recyclerView)
        // The shelf is a grid of three columns.
        assertEquals(3, (shelf.layoutManager as GridLayoutManager).spanCount)
        val empty = view.findViewById<TextView>(R.id.statusText)
        assertEquals("内容空空如也～", empty.text.toString())
        assertTrue(empty.isShown)
        val recommend = view.findViewById<ViewGroup>(R.id.viewFlexBox)
        // The recommendations appear as six albums below the empty shelf.
        AppDriver.waitUntil { recommend.childCount == 6 }
        val album = recommend.getChildAt(0) as BookAlbum
        val title = album.findViewById<TextView>(R.id.bookTitle).text.toString()
        read(album)
        AppDriver.waitUntil { items(shelf).isNotEmpty() }
        // The read book is the shelf's only entry.
        assertEquals(listOf(title), titles(shelf))
    }

    @Test
    fun bookshelfListsNewestReadFirst() {
        AppDriver.server()
        val main = AppDriver.start()
        tab(main, R.id.tab_category)
        val grid = page(main, 1).findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil { items(grid).isNotEmpty() }
        AppDriver.idle()
        val shelf = page(main, 2).findViewById<RecyclerView>(R.id.recyclerView)
        // Re-reading row 0 moves it to the front instead of adding it again: after 0, 1, 2 the
        // shelf is [2,1,0], and reading 0 again makes it [0,2,1], three entries.
        for (i in listOf(0, 1, 2, 0)) read(row(grid, i))
        AppDriver.waitUntil { titles(shelf).size == 3 && titles(shelf)[0] == "少年剑客" }
        assertEquals(listOf("少年剑客", "樱花之约", "星海战记"), titles(shelf))
    }

    @Test
    fun job6MeShowsUserVersionAvatarToastsVideoAndExpress() {
        // Old log entries are cleared so the check below sees only this run's.
        ShadowLog.clear()
        AppDriver.server()
        val main = AppDriver.start()
        tab(main, R.id.tab_my)
        val view = page(main, 3)
        val appJson = AppManager.instance.appJson
        // The guest's nickname is followed by its id in brackets.
        assertEquals("Guest10001(10001)", view.findViewById<TextView>(R.id.nickname).text.toString())
        assertEquals("v" + DeviceUtils.getVersionName(), view.findViewById<TextView>(R.id.versionName).text.toString())
        val avatar = view.findViewById<ImageView>(R.id.avatar)
        AppDriver.waitUntil { avatar.drawable != null }
        view.findViewById<View>(R.id.btnCache).performClick()
        // Both buttons answer with a toast instead of opening a screen.
        assertEquals("暂无缓存可清理", ShadowToast.getTextOfLatestToast())
        view.findViewById<View>(R.id.btnVersion).performClick()
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        view.findViewById<View>(R.id.btnVip).performClick()
        // The VIP button opens AdVideoActivity.
        assertEquals(AdVideoActivity::class.java.name, started())
        // the given express placement code is empty: the stand-in is not asked and nothing is added
        assertTrue(ShadowLog.getLogs().any { it.msg == "信息流广告加载失败：" + appJson.adEmpty })
    }
}
