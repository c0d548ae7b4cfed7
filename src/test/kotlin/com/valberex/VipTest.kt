/*
 * Drives the unlock screen, UserActivity, which opens straight after start because
 * delay_unlock_vip is -1, through each unlock_vip_conf style and through rewarded videos. open
 * resets the app, starts it with the given options and follows the unlock screen; watch follows
 * AdVideoActivity into the ad activity, lets it play for PLAY_MILLIS, keeps its texts and closes
 * it. The count of media infos asked for shows which styles start a background video. The tests
 * check the unlock count after each video, the super-user state once the count reaches
 * unlock_vip_num, and the toasts, reports and pages that follow.
 */
package com.valberex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.cartoon.R
import com.anythink.rewardvideo.api.ATRewardVideoActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valberex.ads.widgets.AdVideoActivity
import com.valberex.manager.UserManager
import com.valberex.ui.activity.MainActivity
import com.valberex.ui.activity.UserActivity
import com.valberex.ui.fragment.UnlockUser2
import com.valberex.ui.fragment.UnlockUser3
import com.valberex.ui.fragment.UnlockUser4
import com.valberex.ui.fragment.UnlockUserBK
import com.valberex.ui.fragment.UnlockUserEH
import com.valberex.ui.fragment.UnlockUserGH
import com.valberex.ui.fragment.UnlockUserJM
import com.valberex.ui.fragment.UnlockUserWa
import com.valberex.ui.fragment.UserDefault
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class VipTest {

    /**
     * Raised each time a player asks for media info, so a value above 0 means the style passed a
     * video to the player.
     */
    private var videos = 0
    /**
     * Set by open and used after the unlock screen closes to reach the main screen's tabs.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        AppDriver.reset()
        // an hour long: Robolectric's looping replay posts its events twice over on each round
        ShadowMediaPlayer.setMediaInfoProvider { videos++; ShadowMediaPlayer.MediaInfo(3600000, 0) }
    }

    @After
    fun tearDown() = ApiServer.stop()

    /** App start with delay_unlock_vip -1: the main screen opens the unlock screen at once. */
    private fun open(vararg settings: Pair<String, String>): UserActivity {
        // Resets again so each style in the loop starts from a fresh app.
        AppDriver.reset()
        AppDriver.server("delay_unlock_vip" to "-1", "popup_cpm_num" to "0", *settings)
        main = AppDriver.start() as MainActivity
        return AppDriver.follow() as UserActivity
    }

    /**
     * Finds the first TextView with exactly this text, depth first, or null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * performClick returns true only when a click listener ran, so the tap fails when the view has
     * no listener.
     */
    private fun tap(user: UserActivity, id: Int) = assertTrue(user.findViewById<View>(id).performClick())

    /** AdSdk's video screen, then the ad screen played through and closed; gives the ad screen's texts. */
    private fun watch(): List<String> {
        assertTrue(AppDriver.follow() is AdVideoActivity)
        // A short idle lets AdVideoActivity start the ad activity before it is followed.
        AppDriver.idle(200)
        val ad = AppDriver.followController()
        assertTrue(ad.get() is ATRewardVideoActivity)
        AppDriver.idle(ATRewardVideoActivity.PLAY_MILLIS)
        // The texts are read while the ad is still on screen, before it is closed.
        val texts = AppDriver.texts(ad.get())
        find(ad.get().window.decorView, "关闭")!!.performClick()
        // The ad activity's controller is moved through pause, stop and destroy after the close
        // tap.
        ad.pause().stop().destroy()
        AppDriver.idle()
        return texts
    }

    @Test
    fun style4UnlocksByRewardVideosUntilSuperUser() {
        // unlock_vip_num 2: two rewarded videos make a super user.
        val user = open("unlock_vip_conf" to "style4", "unlock_vip_num" to "2")
        assertTrue(user.supportFragmentManager.findFragmentById(R.id.content) is UnlockUser4)
        @Suppress("DEPRECATION") user.onBackPressed() // Back does nothing
        assertFalse(user.isFinishing)
        AppDriver.idle(4000)
        tap(user, R.id.item_enter)
        assertTrue(AppDriver.texts(user).containsAll(listOf("观看视频即可解锁", "立即解锁")))
        // The first video brings the count to 1 and leaves one unlock to go.
        tap(user, R.id.btnUnlock)
        assertTrue(watch().contains("看完视频即可解锁线路"))
        assertEquals(1, UserManager.instance.getVipCurrent())
        assertFalse(UserManager.instance.isSuperUser() || user.isFinishing)
        assertTrue(AppDriver.texts(user).contains("再解锁1次"))
        tap(user, R.id.btnUnlock)
        watch()
        // The second video reaches the count of 2, makes a super user and closes the unlock
        // screen.
        assertTrue(UserManager.instance.isSuperUser() && user.isFinishing)
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast())
        // Two receive_vip reports with count 2 reach the server.
        AppDriver.waitUntil { ApiServer.reports.count { it["name"] == "receive_vip" && it["count"] == "2" } == 2 }
        // For a super user showVip starts nothing.
        UserManager.instance.showVip(0)
        assertNull(AppDriver.nextIntent())
    }

    /** A style's page, the taps that bring up its unlock, the config texts it then shows, its unlock tap (null: auto_play_video). */
    private class Style(val name: String, val page: Class<*>, val reveal: List<Int>, val texts: List<String>, val unlock: Int?)

    @Test
    fun eachStyleShowsItsConfigAndStartsItsUnlock() {
        /**
         * An empty and an unknown style both fall back to UserDefault.
         */
        val styles = listOf(
            Style("", UserDefault::class.java, listOf(), listOf("已有超多用户成为超级会员", "观看视频"), R.id.step1),
            Style("nope", UserDefault::class.java, listOf(), listOf("成为超级会员"), R.id.step1),
            Style("style2", UnlockUser2::class.java, listOf(), listOf("看视频即可免费领取会员", "立即领取"), R.id.btn),
            Style("style3", UnlockUser3::class.java, listOf(), listOf("观看视频即可解锁", "开始解锁"), R.id.btnUnlock),
            Style("wa", UnlockUserWa::class.java, listOf(), listOf("线路稳定", "线路1", "可用"), R.id.itemRoot),
            Style("jm", UnlockUserJM::class.java, listOf(R.id.btnAgreement), listOf("解锁全部内容", "同意并解锁"), R.id.btnUnlock),
            Style("style4", UnlockUser4::class.java, listOf(R.id.item_enter), listOf("观看视频即可解锁", "立即解锁"), R.id.btnUnlock),
            Style("eh", UnlockUserEH::class.java, listOf(R.id.cover), listOf("解锁全部内容", "立即解锁"), R.id.btnUnlock),
            Style("bk", UnlockUserBK::class.java, listOf(), listOf("解锁步骤", "第3步：观看视频"), null),
            Style("gh", UnlockUserGH::class.java, listOf(), listOf("解锁全部内容", "观看视频即可解锁", "立即解锁"), R.id.btnUnlock),
        )
        for (style in styles) {
            videos = 0
            // Only bk unlocks without a tap, so only it gets auto_play_video 5; the rest get 0.
            val user = open("unlock_vip_conf" to style.name, "auto_play_video" to if (style.unlock == null) "5" else "0")
            // The style's name is the assertion message, so a failure names the style.
            assertEquals(style.name, style.page, user.supportFragmentManager.findFragmentById(R.id.content)!!.javaClass)
            AppDriver.idle(4000)
            style.reveal.forEach { tap(user, it) }
            assertTrue(style.name, AppDriver.texts(user).containsAll(style.texts))
            // the styles with a background video hand it to the player
            assertEquals(style.name, style.name in listOf("", "nope", "jm"), videos > 0)
            // For bk the two idles add up to 5000 ms, matching its auto_play_video of 5.
            if (style.unlock == null) AppDriver.idle(1000) else tap(user, style.unlock)
            // Every style ends by starting AdVideoActivity.
            assertEquals(style.name, AdVideoActivity::class.java.name, AppDriver.nextIntent()?.component?.className)
        }
    }

    // Wa keeps its line under "online", apart from the online-content flag: the auto-played unlock
    // counts, the picked line shows on the unlocked panel, and tabs and books keep to local data.
    @Test
    fun waAutoUnlockShowsPickedLineAndLocalContentStays() {
        // auto_play_video 1 plays the first unlock after 1000 ms without a tap.
        val user = open("unlock_vip_conf" to "wa", "auto_play_video" to "1", "unlock_vip_num" to "3")
        AppDriver.idle(1000)
        watch()
        assertEquals(1, UserManager.instance.getVipCurrent())
        user.findViewById<View>(R.id.online3).findViewById<View>(R.id.itemRoot).performClick()
        watch()
        assertEquals(2, UserManager.instance.getVipCurrent())
        assertEquals("线路3", user.findViewById<TextView>(R.id.onlineUnlockTitle).text.toString())
        user.finish()
        val pages = main.supportFragmentManager
        val tabs = main.findViewById<BottomNavigationView>(R.id.tabBar)
        tabs.findViewById<View>(R.id.tab_book).performClick()
        // The bookshelf's six recommendations still load from local data.
        val recommend = pages.findFragmentByTag("f2")!!.requireView().findViewById<ViewGroup>(R.id.viewFlexBox)
        AppDriver.waitUntil { recommend.childCount == 6 }
        tabs.findViewById<View>(R.id.tab_category).performClick()
        val grid = pages.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        AppDriver.idle()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppDriver.follow()
        AppDriver.waitUntil { detail.findViewById<TextView>(R.id.bookTitle).text.isNotEmpty() }
        // The first book of the category grid is the local file's first book.
        assertEquals("少年剑客", detail.findViewById<TextView>(R.id.bookTitle).text.toString())
    }

    @Test
    fun unlockCountsOnlyRewardedVideos() {
        // jm needs the agreement ticked before an unlock starts.
        val user = open("unlock_vip_conf" to "jm", "unlock_vip_num" to "2")
        // without a record the agreement comes first
        tap(user, R.id.btnUnlock)
        assertEquals("请先同意解锁协议", ShadowToast.getTextOfLatestToast())
        assertNull(AppDriver.nextIntent())
        tap(user, R.id.btnAgreement)
        tap(user, R.id.btnUnlock)
        // closed before the ad plays: unlockError, no count
        find(AppDriver.follow().window.decorView, "关闭")!!.performClick()
        assertEquals("视频未看完，解锁失败", ShadowToast.getTextOfLatestToast())
        assertEquals(0, UserManager.instance.getVipCurrent())
        AppDriver.idle(1000)
        AppDriver.nextIntent() // the ad screen AdVideoActivity had started, never shown
        // a rewarded video counts one and the page shows what is left
        tap(user, R.id.btnUnlock)
        assertTrue(watch().contains("看完视频即可解锁"))
        assertEquals(1, UserManager.instance.getVipCurrent())
        assertFalse(UserManager.instance.isSuperUser() || user.isFinishing)
        // After one video the page shows one unlock left and 1 of 2 unlocked.
        assertTrue(AppDriver.texts(user).containsAll(listOf("再解锁1次即可畅看", "已解锁1/2")))
        // with a record no agreement is needed
        tap(user, R.id.btnAgreement)
        tap(user, R.id.btnUnlock)
        // With a count recorded, one tap on the unlock button starts AdVideoActivity.
        assertTrue(AppDriver.follow() is AdVideoActivity)
    }
}
