/*
 * Robolectric tests of the book screens: a home card opening its detail, chapters read in
 * ImageActivity and chained to the next, locked chapters unlocked by a reward video under
 * unlock_vip_num 0 or sent to UserActivity otherwise, the book lists, the online detail's error
 * and retry, screens without their book, and the per-book chapter sets. Each test starts the local
 * server and the app, then reaches views through all, item and images. These helpers wait or
 * scroll so that content loaded in the background and RecyclerView rows not yet bound can be
 * found. Screens the app opens are either built with AppDriver.follow or checked only by intent
 * with nextIs.
 */
package com.valberex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.cartoon.R
import com.anythink.rewardvideo.api.ATRewardVideoActivity
import com.valberex.ads.widgets.AdVideoActivity
import com.valberex.entity.Image
import com.valberex.manager.AppManager
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.activity.DetailActivity
import com.valberex.ui.activity.ImageActivity
import com.valberex.ui.activity.MoreBookActivity
import com.valberex.ui.activity.PrivateBookActivity
import com.valberex.ui.activity.TypeBookActivity
import com.valberex.ui.activity.UserActivity
import com.valberex.ui.adapter.AdapterImage
import com.valberex.ui.widgets.BookAlbum
import com.valberex.ui.widgets.CartoonAlbumView
import com.valberex.ui.widgets.LoadingView
import com.valberex.utils.BookUtils
import com.valberex.utils.Cache
import com.valberex.utils.DataFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class BooksTest {

    @Before
    fun setUp() = AppDriver.reset()

    @After
    fun tearDown() = ApiServer.stop()

    /**
     * This is a depth-first search that includes view itself. A matching view is returned without
     * its children, so a match nested inside another match is not collected.
     */
    private fun <T : View> all(view: View, cls: Class<T>): List<T> = when {
        cls.isInstance(view) -> listOf(cls.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), cls) }
        else -> emptyList()
    }

    /** App start with the server stand-in, then the home page's first book card. */
    private fun homeBook(vararg settings: Pair<String, String>): View {
        AppDriver.server(*settings)
        val main = AppDriver.start()
        AppDriver.waitUntil { all(main.window.decorView, CartoonAlbumView::class.java).isNotEmpty() }
        return all(main.window.decorView, CartoonAlbumView::class.java).first()
    }

    /**
     * The detail counts as loaded once its loading view is GONE; 300 ms of clock then runs the
     * delayed UI work.
     */
    private fun openDetail(tap: View): DetailActivity {
        tap.performClick()
        val detail = AppDriver.follow() as DetailActivity
        AppDriver.waitUntil { detail.findViewById<View>(R.id.loading).visibility == View.GONE }
        AppDriver.idle(300)
        return detail
    }

    /**
     * Scrolling first makes the row get bound. findViewHolderForAdapterPosition gives null for a
     * row that is not laid out, and !! then fails the test.
     */
    private fun item(rv: RecyclerView, position: Int): View {
        rv.scrollToPosition(position)
        AppDriver.idle(100)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun chapter(detail: Activity, position: Int) = item(detail.findViewById(R.id.chapterList), position).performClick()

    /**
     * Waits until the adapter has items and returns each item's cover. In the online case the
     * trailing next-chapter item has a null cover.
     */
    private fun images(reader: Activity): List<String?> {
        val adapter = reader.findViewById<RecyclerView>(R.id.recyclerView).adapter as AdapterImage
        AppDriver.idle(300)
        AppDriver.waitUntil { adapter.items.isNotEmpty() }
        return adapter.items.map { it.cover }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun reader() = AppDriver.follow() as ImageActivity

    /**
     * Consumes the next started intent. If there is none, null is compared to the name and the
     * test fails.
     */
    private fun nextIs(cls: Class<*>) = assertEquals(cls.name, AppDriver.nextIntent()?.component?.className)

    /**
     * Resource id of the left compound drawable, read through its shadow.
     */
    private fun icon(view: TextView) = shadowOf(view.compoundDrawables[0]).createdFromResId

    // Job 7: a home card opens its detail: cover data, categories, chapters, comments, recommendations.
    @Test
    fun homeBookOpensItsDetail() {
        val detail = openDetail(homeBook())
        assertEquals("少年剑客", text(detail, R.id.bookTitle))
        assertEquals("少年背剑下山，一路行侠仗义。", text(detail, R.id.bookDescribe))
        assertEquals("开始阅读", text(detail, R.id.bookLastChapter))
        assertEquals(listOf("热血"), all(detail.findViewById(R.id.flexbox), TextView::class.java).map { it.text.toString() })
        assertEquals(6, detail.findViewById<RecyclerView>(R.id.chapterList).adapter!!.itemCount)
        assertTrue(AppDriver.texts(detail).containsAll(listOf("第1话", "漫迷小白", "画风很好看，追了！")))
        assertTrue(all(detail.findViewById(R.id.recommend), BookAlbum::class.java).isNotEmpty())
    }

    // Job 8: a chapter reads in the reader; its trailing item goes on to the next chapter, the detail's
    // last-read label follows, back to top and close work.
    @Test
    fun chapterReadsAndGoesOnToTheNext() {
        val detail = openDetail(homeBook())
        chapter(detail, 0)
        val reader = reader()
        val rv = reader.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(4, images(reader).size)
        // Opening chapter 1 marks both of its status flags true.
        assertEquals(Pair(true, true), BookUtils.queryChapterStatus("101", "1"))
        // Row 3 is the trailing item of a 4-page chapter, and its next button loads chapter 2 into
        // the same reader.
        item(rv, 3).findViewById<View>(R.id.itemNext).performClick()
        AppDriver.waitUntil { text(detail, R.id.bookLastChapter) == "继续阅读 第2话" }
        assertEquals(Pair(true, true), BookUtils.queryChapterStatus("101", "2"))
        // Scrolls to the end again so the back-to-top tap has a distance to cover.
        item(rv, 3)
        reader.findViewById<View>(R.id.btnUpward).performClick()
        AppDriver.idle(100)
        assertEquals(0, (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        reader.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(reader.isFinishing)
    }

    // Job 9: a super user's locked chapter unlocks after a reward video; an ad closed before it plays
    // only toasts; an unlocked chapter then reads at once.
    @Test
    fun superUserUnlocksThroughRewardVideo() {
        // With unlock_vip_num at 0, the locked chapter at index 2 (chapter 3) goes to
        // AdVideoActivity. For the ordinary user in ordinaryUserRules it goes to UserActivity.
        val detail = openDetail(homeBook("unlock_vip_num" to "0"))
        chapter(detail, 2)
        AppDriver.follow() as AdVideoActivity
        // the controller of the stand-in ad screen lets closing it also destroy it
        val ad = AppDriver.followController()
        assertTrue(ad.get() is ATRewardVideoActivity)
        // Plays the ad to its end before its close label is tapped.
        AppDriver.idle(ATRewardVideoActivity.PLAY_MILLIS)
        all(ad.get().window.decorView, TextView::class.java).first { it.text == "关闭" }.performClick()
        ad.destroy()
        assertEquals(4, images(reader()).size)
        assertTrue(BookUtils.queryChapterStatus("101", "3").first)
        // Once unlocked, chapter 3 opens the reader directly, with no video.
        chapter(detail, 2)
        nextIs(ImageActivity::class.java)

        chapter(detail, 3)
        (AppDriver.follow() as AdVideoActivity).findViewById<View>(R.id.btnCancel).performClick()
        AppDriver.idle(200)
        assertEquals("请播放完整视频", ShadowToast.getTextOfLatestToast())
        assertNull(AppDriver.nextIntent())
        assertFalse(BookUtils.queryChapterStatus("101", "4").first)
    }

    // Job 11: the home section's "more" list, the detail's private list and the unlock-more screen.
    @Test
    fun bookListsOpenTheirBooks() {
        val main = (homeBook().context as Activity)
        main.findViewById<View>(R.id.view_item_more).performClick()
        val typeList = (AppDriver.follow() as TypeBookActivity).findViewById<RecyclerView>(R.id.recyclerView)
        // The type list loads asynchronously and is expected to reach exactly 5 books.
        AppDriver.waitUntil { typeList.adapter!!.itemCount == 5 }
        val detail = openDetail(item(typeList, 0))

        detail.findViewById<View>(R.id.btnBx).performClick()
        val privateList = (AppDriver.follow() as PrivateBookActivity).findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil { privateList.adapter!!.itemCount == 3 }
        assertEquals("雾城疑案", text(openDetail(item(privateList, 0)), R.id.bookTitle))

        detail.findViewById<View>(R.id.chapterAll).performClick()
        AppDriver.idle(100)
        val chapters = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // The last row of the chapter dialog opens MoreBookActivity for the same book rather than
        // a chapter.
        item(chapters, chapters.adapter!!.itemCount - 1).performClick()
        AppDriver.idle(400)
        val more = AppDriver.follow() as MoreBookActivity
        AppDriver.waitUntil { text(more, R.id.title) == text(detail, R.id.bookTitle) }
        more.findViewById<View>(R.id.btnUnlock).performClick()
        assertEquals("http://127.0.0.1:18321/more", AppDriver.nextIntent()?.dataString)
    }

    // Unlock rules for an ordinary user: a locked chapter, from the list or as the next chapter, opens
    // the VIP screen and stays locked; the dialog's chapter reads; like and collect toggle and persist.
    @Test
    fun ordinaryUserRules() {
        val card = homeBook()
        val detail = openDetail(card)
        // Chapter 3 is locked for this user, so the tap only starts UserActivity.
        chapter(detail, 2)
        nextIs(UserActivity::class.java)
        assertFalse(BookUtils.queryChapterStatus("101", "3").first)

        detail.findViewById<View>(R.id.chapterAll).performClick()
        AppDriver.idle(100)
        item(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1).performClick()
        AppDriver.idle(400)
        // Reading chapter 2 from the dialog updates the detail's label, and next from it reaches
        // locked chapter 3.
        reader().findViewById<View>(R.id.btnNext).performClick()
        nextIs(UserActivity::class.java)
        assertEquals("继续阅读 第2话", text(detail, R.id.bookLastChapter))
        // The label's tap resumes at the chapter last read, passed as chapterId.
        detail.findViewById<View>(R.id.bookLastChapter).performClick()
        assertEquals("2", AppDriver.nextIntent()?.getStringExtra("chapterId"))

        detail.findViewById<View>(R.id.bookLike).performClick()
        detail.findViewById<View>(R.id.bookCollect).performClick()
        // A second detail built from the same card shows the like and collect state kept from the
        // first.
        val again = openDetail(card)
        assertEquals(R.mipmap.img_1773993641851_38, icon(again.findViewById(R.id.bookLike)))
        assertEquals(R.mipmap.img_1773993641844_13, icon(again.findViewById(R.id.bookCollect)))
        again.findViewById<View>(R.id.bookLike).performClick()
        assertEquals(R.mipmap.img_1773993641851_39, icon(again.findViewById(R.id.bookLike)))
        assertEquals(false, BookUtils.likeBook("101"))
    }

    // Error paths: with the server down the online detail shows the error view, and retry loads it from
    // cartoon_detail; its chapters read from cartoon_chapter, its private list from cartoon_blood_list.
    @Test
    fun onlineDetailRetriesAndReadsFromServer() {
        AppDriver.server("online_content_enabled" to "1")
        val list = AppDriver.start().findViewById<RecyclerView>(R.id.listView)
        AppDriver.waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        // With the server stopped, the detail's load fails.
        ApiServer.stop()
        item(list, 1).performClick()
        val detail = AppDriver.follow() as DetailActivity
        val loading = detail.findViewById<LoadingView>(R.id.loading)
        // The loading view becomes enabled on error, and clicking it retries the load.
        AppDriver.waitUntil { loading.isEnabled }
        assertEquals("服务器开小差了，请稍后重试", text(detail, R.id.load_msg))
        AppDriver.server("online_content_enabled" to "1")
        loading.performClick()
        AppDriver.waitUntil { loading.visibility == View.GONE }
        assertEquals("剑与晨光", text(detail, R.id.bookTitle))
        assertEquals(6, detail.findViewById<RecyclerView>(R.id.chapterList).adapter!!.itemCount)
        AppDriver.waitUntil { all(detail.findViewById(R.id.recommend), BookAlbum::class.java).size == 6 }

        chapter(detail, 0)
        // Pages come from the server as image URLs, followed by a trailing item with no cover.
        assertEquals(listOf("http://127.0.0.1:18321/img/p1.png", "http://127.0.0.1:18321/img/p2.png", null), images(reader()))
        detail.findViewById<View>(R.id.btnBx).performClick()
        val privateList = (AppDriver.follow() as PrivateBookActivity).findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil { privateList.adapter!!.itemCount == 2 }
        assertEquals(listOf("更新至第6话", "更新至第4话"), (0..1).map { item(privateList, it).findViewById<TextView>(R.id.itemUpdate).text.toString() })
    }

    // A screen opened without its book closes at once.
    @Test
    fun screensWithoutTheirBookClose() {
        // Each is launched without extras and has to be finishing right after setup.
        assertTrue(AppDriver.launch(DetailActivity::class.java).isFinishing)
        assertTrue(AppDriver.launch(ImageActivity::class.java).isFinishing)
        assertTrue(AppDriver.launch(MoreBookActivity::class.java).isFinishing)
    }

    // Each book keeps one chapter set (1 or 2) under cartoonId + bookId once its chapters load, and its
    // chapters 1 and 2 read that set; every chapter of every local book reads.
    @Test
    fun everyChapterOfEveryBookReads() {
        AppDriver.server()
        AppDriver.start()
        // Covers the nine local books, 101 to 109.
        for (id in 101..109) {
            val chapters = DataFactory.cartoonRandom("$id")
            // The set is stored under cartoonId followed by the book id, so book 101 is read from
            // cartoonId plus "101".
            val set = Cache.getInt(AppManager.instance.appJson.cartoonId + id)
            assertTrue(set == 1 || set == 2)
            for (chapter in chapters) {
                var pages: List<Image>? = null
                // onError is ignored, so a failed load surfaces as the wait's 15 s timeout.
                DataFactory.cartoonList("$id", chapter.chapterId, object : OnNetCallBack<List<Image>> {
                    override fun onSuccess(data: List<Image>?) { pages = data }
                    override fun onError(code: Int, error: String) {}
                })
                AppDriver.waitUntil { pages != null }
                assertEquals(3, pages!!.size)
                // The first page of chapters 1 and 2 depends on the set: p1.jpg for set 1, p4.jpg
                // for set 2.
                if (chapter.chapterId!!.toInt() <= 2) assertEquals(if (set == 1) "p1.jpg" else "p4.jpg", pages!![0].cover)
            }
            DataFactory.cartoonRandom("$id")
            // Loading the chapters again keeps the stored set unchanged.
            assertEquals(set, Cache.getInt(AppManager.instance.appJson.cartoonId + id))
        }
    }
}
