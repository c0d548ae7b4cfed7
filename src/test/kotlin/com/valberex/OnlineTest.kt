/*
 * Runs the app against the local ApiServer with online content on and checks the EH main screen:
 * the server's index with its banner header and order, pull-to-refresh, the loading view's empty,
 * error and retry states, and the timing of the VIP prompt. Each test starts from AppDriver.reset,
 * sets the server's options through AppDriver.server before starting the app, and stops the server
 * afterwards. The helpers read the list's adapter items as "itemType:id" strings, so one assertion
 * checks both the kind of each row and its book.
 */
package com.valberex

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.cartoon.R
import com.valberex.manager.UserManager
import com.valberex.ui.activity.DetailActivity
import com.valberex.ui.activity.MainEHActivity
import com.valberex.ui.activity.UserActivity
import com.valberex.ui.adapter.AdapterEHCartoons
import com.valberex.ui.widgets.LoadingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class OnlineTest {

    @Before
    fun setUp() = AppDriver.reset()

    @After
    fun tearDown() = ApiServer.stop()

    private fun list(main: Activity) = main.findViewById<RecyclerView>(R.id.listView)

    /**
     * Each entry joins the row's item type and book id, so "2:6" is a type-2 row for book 6 and
     * "1:5" a type-1 row for book 5.
     */
    private fun ids(main: Activity) = (list(main).adapter as AdapterEHCartoons).items.map { "${it.itemType}:${it.id}" }

    /**
     * The LoadingView is looked up inside the RecyclerView, not the activity, so it is found only
     * while the list holds it.
     */
    private fun loading(main: Activity) = list(main).findViewById<LoadingView>(R.id.loadingEmpty)

    /** A pull down the list; Robolectric runs the spinner's animation but not View.onAnimationEnd, which ends the pull. */
    private fun pull(swiper: SwipeRefreshLayout) {
        // All events share one timestamp; the finger goes down at y 10, moves in steps of 100 from
        // 100 to 1000 and lifts at 1000, a drag of 990 pixels.
        val t = SystemClock.uptimeMillis()
        swiper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        for (y in 100..1000 step 100) swiper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100f, y.toFloat(), 0))
        swiper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100f, 1000f, 0))
        // The spinner's animation gets a second of idle time before its end is signalled by hand.
        AppDriver.idle(1000)
        // onAnimationEnd is protected on View, so it is looked up on View's class, made accessible
        // and then invoked on the swiper's child at index 1.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(swiper.getChildAt(1))
    }

    /**
     * The index counts as loaded once the adapter holds at least one item.
     */
    private fun loaded(main: Activity) = AppDriver.waitUntil { ids(main).isNotEmpty() }

    @Test
    fun onlineStartShowsServerIndexAndOpensDetail() {
        // With online_content_enabled set to 1, starting the app leads to MainEHActivity rather
        // than MainActivity.
        AppDriver.server("online_content_enabled" to "1")
        val main = AppDriver.start()
        assertTrue(main is MainEHActivity)
        loaded(main)
        val rows = list(main)
        // Row 0 is the banner header, so the first book row is the child at index 1.
        assertEquals(R.id.itemBanner, rows.getChildAt(0).id)
        rows.getChildAt(1).performClick()
        val detail = AppDriver.follow()
        assertTrue(detail is DetailActivity)
        // book 5's chapters exist only in the server's catalogue: the detail came from cartoon_detail
        AppDriver.waitUntil { "第1话 残剑" in AppDriver.texts(detail) }
    }

    @Test
    fun indexOrderHeaderAndPullToRefresh() {
        AppDriver.server("online_content_enabled" to "1")
        val main = AppDriver.start()
        loaded(main)
        // sections [1,3,5,2] [2,4,6] [7,6,5] reversed as a whole, after the last of banners [1,4,6]
        assertEquals(listOf("2:6", "1:5", "1:6", "1:7", "1:6", "1:4", "1:2", "1:2", "1:5", "1:3", "1:1"), ids(main))
        // The header keeps the cover of banner 6, the last of the banners [1,4,6].
        assertEquals("http://127.0.0.1:18321/img/banner6.png", (list(main).adapter as AdapterEHCartoons).items[0].cover)

        // index_size 1 leaves only the first section [1,3,5,2]; reversed it gives 2,5,3,1, which
        // after the header 2:6 makes the five ids checked below.
        AppDriver.server("online_content_enabled" to "1", "index_size" to "1")
        val swiper = main.findViewById<SwipeRefreshLayout>(R.id.swiper)
        pull(swiper)
        // The spinner is still on right after the pull, and it goes off only once the new five
        // rows are shown.
        assertTrue(swiper.isRefreshing)
        AppDriver.waitUntil { ids(main).size == 5 }
        assertEquals(listOf("2:6", "1:2", "1:5", "1:3", "1:1"), ids(main))
        assertFalse(swiper.isRefreshing)
    }

    @Test
    fun emptyIndexAndServerFailureShowErrorAndRetryLoads() {
        // index_size 0 gives an index with no sections, which the loading view shows as its empty
        // text.
        AppDriver.server("online_content_enabled" to "1", "index_size" to "0")
        val main = AppDriver.start()
        // The loading view is enabled, and so can be tapped to retry, once it has a result to
        // show.
        AppDriver.waitUntil { loading(main)?.isEnabled == true }
        assertEquals(listOf("data empty"), AppDriver.texts(main))

        // a stopped server: the failed connection is shown as the app's hostError text
        ApiServer.stop()
        // A retry first shows the loading text, then the error once the connection fails.
        loading(main).performClick()
        assertEquals(listOf("加载中,请稍后..."), AppDriver.texts(main))
        AppDriver.waitUntil { loading(main).isEnabled }
        assertEquals(listOf("服务器开小差了，请稍后重试"), AppDriver.texts(main))

        // With the default index size the retry brings back 11 rows: the header plus sections of
        // 4, 3 and 3 books.
        AppDriver.server("online_content_enabled" to "1")
        loading(main).performClick()
        loaded(main)
        assertEquals(11, ids(main).size)
    }

    @Test
    fun vipPromptFollowsDelayUnlockVip() {
        // delay_unlock_vip 2 shows no prompt at start and opens UserActivity after 2000 ms.
        AppDriver.server("online_content_enabled" to "1", "delay_unlock_vip" to "2")
        AppDriver.start()
        assertNull(AppDriver.nextIntent())
        AppDriver.idle(2000)
        assertEquals(UserActivity::class.java.name, AppDriver.nextIntent()?.component?.className)

        // -1 shows it at once, 0 never
        UserManager.instance.onLineConfig.delay_unlock_vip = "-1"
        AppDriver.launch(MainEHActivity::class.java)
        assertEquals(UserActivity::class.java.name, AppDriver.nextIntent()?.component?.className)
        UserManager.instance.onLineConfig.delay_unlock_vip = "0"
        AppDriver.launch(MainEHActivity::class.java)
        // Even a minute of idle time starts nothing while the value is 0.
        AppDriver.idle(60000)
        assertNull(AppDriver.nextIntent())
    }
}
