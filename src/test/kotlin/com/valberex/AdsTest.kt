/*
 * Robolectric tests that drive the app through AppDriver to check reward video ads, the splash and
 * express ad outcomes, the server setting that turns ads off, video timeout and load failure, and
 * the task dialog that takes the place of the feedback tap's video. Each test starts the local
 * server, then the app, then acts. A started activity exists only once next or AppDriver builds it
 * from its intent, and an intent read with nextIntent is consumed without being built. Ad results
 * arrive in outcome through callback, and sent reports are checked in ApiServer.reports. away
 * moves the clock while a task screen is stopped, which is how the time thresholds are reached.
 */
package com.valberex

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.android.cartoon.R
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.rewardvideo.api.ATRewardVideoActivity
import com.valberex.ads.AdSdk
import com.valberex.ads.callBack.AdPlayerCallback
import com.valberex.ads.callBack.Outcome
import com.valberex.ads.widgets.AdExpress
import com.valberex.ads.widgets.AdSplash
import com.valberex.ads.widgets.AdVideoActivity
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.task.TaskManager
import com.valberex.task.ui.activity.TaskCpaActivity
import com.valberex.task.ui.activity.TaskCpmActivity
import com.valberex.task.ui.dialog.TaskInterceptDialog
import com.valberex.utils.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.io.File

/** Jobs 13-15. The app's clocks (AppManager background time, TaskManager click time) run on Robolectric's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.valberex.manager", "com.valberex.task"])
class AdsTest {

    private val pkg = "com.example.cpa"
    /**
     * Last result handed to callback, overwritten by each onFinished; JUnit makes a new instance
     * per test, so it starts null every time.
     */
    private var outcome: Outcome? = null
    private val callback = object : AdPlayerCallback() {
        override fun onFinished(outcome: Outcome) {
            this@AdsTest.outcome = outcome
        }
    }

    /**
     * reset has to run before a test starts the server or the app, because Robolectric keeps
     * singletons between tests. Zeroing the background time keeps an earlier test's value out of
     * the app's timing.
     */
    @Before
    fun setUp() {
        AppDriver.reset()
        // the last time in the background, kept by the AppManager singleton from an earlier test
        AppManager::class.java.getDeclaredField("mBackgroundRunTime").apply { isAccessible = true }.set(AppManager.instance, 0L)
    }

    @After
    fun tearDown() = ApiServer.stop()

    /** Me tab, then its feedback row. */
    private fun feedback(main: Activity) {
        // Each click is followed by idle so the work it posts runs before the next lookup. The
        // btnVip tap starts a reward video, or brings up the task dialog once the popup count is
        // reached.
        main.findViewById<View>(R.id.tab_my).performClick()
        AppDriver.idle()
        main.findViewById<View>(R.id.btnVip).performClick()
        AppDriver.idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(cls: Class<T>): ActivityController<T> {
        val screen = AppDriver.followController()
        assertEquals(cls, screen.get().javaClass)
        return screen as ActivityController<T>
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains text, ignoring case. first() throws
     * when nothing matches, which fails the test, and picks the first in tree order when several
     * match.
     */
    private fun click(activity: Activity, text: String) {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
        AppDriver.idle()
    }

    private fun message(video: ActivityController<AdVideoActivity>) =
        video.get().findViewById<TextView>(R.id.message).text.toString()

    /** The stand-in's ad screen: tapped if [tap], played for [play] ms (to its end), closed with its button; gives the screen. */
    private fun watchAd(tap: Boolean, play: Long = ATRewardVideoActivity.PLAY_MILLIS): Activity {
        val ad = next(ATRewardVideoActivity::class.java)
        AppDriver.idle()
        if (tap) click(ad.get(), "广告视频")
        // Advances the clock by play ms: the default PLAY_MILLIS plays the ad to its end, and 0
        // closes it before any play time passes.
        AppDriver.idle(play)
        click(ad.get(), "关闭")
        // Robolectric does not move a finishing activity through its lifecycle, so the controller
        // drives pause, stop and destroy so that the app's close handling runs. The destroyed
        // activity is still returned so that callers can look for views left in it.
        ad.pause().stop().destroy()
        AppDriver.idle()
        return ad.get()
    }

    /** The package manager learns the CPA app, with a launcher screen. */
    private fun installApp() {
        // Registers pkg and a pkg.Main activity answering MAIN/LAUNCHER, so a launch intent for
        // pkg resolves and the task screens count the app as installed.
        val pm = shadowOf(AppDriver.app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** The user leaves [screen] for [ms] (doing [meanwhile]) and comes back. */
    private fun away(screen: ActivityController<*>, ms: Long, meanwhile: () -> Unit = {}) {
        // Stops the screen, runs meanwhile while it is stopped, advances the clock by ms and
        // resumes it, so the app measures ms of absence. For example, 16000 finishes a task screen
        // and 14000 does not.
        screen.pause().stop()
        meanwhile()
        AppDriver.idle(ms)
        screen.restart().resume()
        AppDriver.idle()
    }

    /**
     * Fails the test when the latest dialog is missing or is of another type.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as TaskInterceptDialog

    private fun reports(api: String) = ApiServer.reports.filter { it["api"] == api }

    @Test
    fun job13RewardVideoFromFeedbackReportsAndRewards() {
        AppDriver.server()
        feedback(AppDriver.start())
        val video = next(AdVideoActivity::class.java)
        watchAd(tap = true)
        assertTrue(video.get().isFinishing)
        assertEquals(1, UserManager.instance.getRewardCount())
        assertEquals(1, UserManager.instance.getVideoCount())
        // adReport lists the field names the reports use, and the test addresses them only by
        // index.
        val names = AppManager.instance.appJson.adReport!!
        // This is a lambda, so each call reads the reports anew. associateBy keeps only the last
        // report per event name, so a duplicate can't show here; the count at the end checks for
        // one.
        val data = { reports("content/report_data").associateBy { it[names[0]] } }
        // Reports are sent in the background, so the test polls until both events, a click and an
        // impression have all arrived.
        AppDriver.waitUntil { data().size == 2 && reports("ad/ad_click").isNotEmpty() && reports("ad/report_impressions").isNotEmpty() }
        val play = data()["play_video"]!!
        // The names[4] value must be equal in play_video, play_video_complete, the impression and
        // the click report.
        assertEquals("1", play[names[2]])
        assertEquals(play[names[4]], data()["play_video_complete"]!![names[4]])
        val shown = reports("ad/report_impressions")[0]
        assertEquals(AdSdk.CODE_VIDEO, shown[names[7]])
        assertEquals(play[names[4]], shown[names[4]])
        assertTrue(shown[names[12]]!!.contains("广告视频"))
        assertEquals(shown[names[4]], reports("ad/ad_click")[0][names[4]])
        // reported once, from onReward, and not again on close
        assertEquals(1, reports("content/report_data").count { it[names[0]] == "play_video_complete" })
    }

    @Test
    fun job14SplashAndExpressGiveTheirEmptyOutcome() {
        AppDriver.server()
        // the start screen goes on to the main screen through the splash's empty outcome
        val main = AppDriver.start()
        main.findViewById<View>(R.id.tab_my).performClick()
        AppDriver.idle()
        val express = main.findViewById<AdExpress>(R.id.adExpress)
        // Only the direct children of the express view are checked for a native ad view.
        assertFalse((0 until express.childCount).any { express.getChildAt(it) is ATNativeAdView })
        AdSplash(main).load(callback)
        // No idle follows load, so the empty outcome has to be delivered inside the load call
        // itself.
        assertEquals(Outcome(false, false, "暂无广告"), outcome)
    }

    @Test
    fun reportAnswerLimitAdTurnsAdsOff() {
        AppDriver.server()
        val main = AppDriver.start()
        AdSdk.showVideo(main, callback)
        next(AdVideoActivity::class.java)
        // The server is set up again with limit_ad at 1 while the ad is still open, so requests
        // from the watch onward are answered with it.
        AppDriver.server("limit_ad" to "1")
        watchAd(tap = false)
        assertEquals(Outcome(true, false, null), outcome)
        // Ads are switched off asynchronously after that answer, so the test waits for it.
        AppDriver.waitUntil { !AdSdk.isSupport() }
        AdSdk.showVideo(main, callback)
        val video = next(AdVideoActivity::class.java)
        // With ads off, AdVideoActivity shows its message and starts no ad screen. Closing it
        // gives an outcome with no error, while the splash returns the same message as its error.
        assertEquals("当前版本不支持广告", message(video))
        assertNull(AppDriver.nextIntent())
        click(video.get(), "关闭")
        assertEquals(Outcome(false, false, null), outcome)
        AdSplash(main).load(callback)
        assertEquals("当前版本不支持广告", outcome!!.error)
    }

    @Test
    fun videoTimeoutAndLoadFailure() {
        AppDriver.server()
        val main = AppDriver.start()
        // the ad cached at start is shown, but its screen never starts playing
        AdSdk.showVideo(main, callback)
        val late = next(AdVideoActivity::class.java)
        // Reading the intent consumes it, so the ad screen is never built and never plays; 15 s of
        // clock then make the video screen give up.
        assertEquals(ATRewardVideoActivity::class.java.name, AppDriver.nextIntent()!!.component!!.className)
        AppDriver.idle(15000)
        assertEquals("time out", message(late))
        // nothing cached and no network: the load fails
        shadowOf(AppDriver.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        AdSdk.showVideo(main, callback)
        val video = next(AdVideoActivity::class.java)
        AppDriver.idle(200)
        assertEquals("network unavailable", message(video))
        click(video.get(), "关闭")
        assertEquals(Outcome(false, false, "network unavailable"), outcome)
    }

    @Test
    fun interceptAtPopupCpmNum() {
        AppDriver.server("popup_cpm_num" to "3")
        val main = AppDriver.start()
        // Each pass taps once and then counts a reward. With popup_cpm_num at 3, the dialog
        // appears at a count of 2 (the third tap), and the taps at counts 0, 1 and 3 start
        // AdVideoActivity. With a count of 1, the later tests get the dialog on the first tap.
        for (rewards in 0..3) {
            feedback(main)
            val dialog = ShadowDialog.getLatestDialog()
            // The intent is only read, not built, so no video screen runs in this loop.
            val intent = AppDriver.nextIntent()
            if (rewards == 2) {
                assertTrue(dialog is TaskInterceptDialog && dialog.isShowing)
                assertNull(intent)
                dialog.dismiss()
                // a dismissed dialog no longer listens for task events
                val bus = AppDriver.static(EventBus::class.java, "mObservables")
                val observers = EventBus.Observable::class.java.getDeclaredField("observers").apply { isAccessible = true }
                assertFalse((observers.get(bus) as List<*>).contains(dialog))
            } else {
                assertEquals(AdVideoActivity::class.java.name, intent!!.component!!.className)
            }
            UserManager.instance.addVideoRewardCount()
        }
        // After the loop a report named complete_cpm must arrive, or the wait fails after 15 s.
        AppDriver.waitUntil { ApiServer.reports.any { it["name"] == "complete_cpm" } }
    }

    @Test
    fun job15InterceptCpaDownloadInstallOpenSuccess() {
        AppDriver.server("popup_cpm_num" to "1")
        feedback(AppDriver.start())
        val dialog = dialog()
        dialog.findViewById<View>(R.id.taskType1)!!.performClick()
        val cpa = next(TaskCpaActivity::class.java)
        val status1 = cpa.get().findViewById<TextView>(R.id.status1)
        // The install intent comes only after the download ends, so the test polls, keeping the
        // first intent found.
        status1.performClick()
        var install: Intent? = null
        AppDriver.waitUntil { install = AppDriver.nextIntent(); install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // read through the FileProvider uri
        val apk = AppDriver.app.contentResolver.openInputStream(install!!.data!!)!!.use { it.readBytes() }
        assertTrue(apk.contentEquals(File("stubs/server/download/app.apk").readBytes()))
        // The app is installed while the screen is stopped, so on return status1 shows done, and
        // the next tap launches pkg.
        away(cpa, 1000) { installApp() }
        assertEquals("已完成", status1.text.toString())
        status1.performClick()
        assertEquals(pkg, AppDriver.nextIntent()!!.component!!.packageName)
        // Sixteen seconds away after opening pkg finishes the screen, gives one reward and closes
        // the dialog. cpaAlreadyInstalledNeedsFifteenSecondsOfUse shows that 14 s is not enough.
        away(cpa, 16000)
        assertTrue(cpa.get().isFinishing)
        assertEquals(1, UserManager.instance.getRewardCount())
        assertFalse(dialog.isShowing)
        assertEquals("恭喜体验应用已匹配", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cpaDownloadGoneOnServerStaysToDo() {
        AppDriver.server()
        AppDriver.start()
        val cpa = Robolectric.buildActivity(TaskCpaActivity::class.java, Intent(AppDriver.app, TaskCpaActivity::class.java)
            .putExtra("pkg", pkg).putExtra("path", "http://127.0.0.1:18321/download/gone.apk").putExtra("type", "体验应用")).setup()
        val status1 = cpa.get().findViewById<TextView>(R.id.status1)
        status1.performClick()
        // the server answers 404 at once; a second is ample for the download to end
        repeat(50) { AppDriver.idle(); Thread.sleep(20) }
        assertEquals("去完成", status1.text.toString())
        assertNull(AppDriver.nextIntent())
    }

    @Test
    fun cpaAlreadyInstalledNeedsFifteenSecondsOfUse() {
        AppDriver.server("popup_cpm_num" to "1")
        feedback(AppDriver.start())
        // The app is installed before the task screen opens, so status1 starts as done and only
        // the time spent in pkg remains.
        installApp()
        dialog().findViewById<View>(R.id.taskType1)!!.performClick()
        val cpa = next(TaskCpaActivity::class.java)
        val status = listOf(R.id.status1, R.id.status2).map { cpa.get().findViewById<TextView>(it) }
        assertEquals(listOf("已完成", "去完成"), status.map { it.text.toString() })
        // Fourteen seconds away leaves both steps unchanged and the screen open.
        away(cpa, 14000)
        assertEquals(listOf("已完成", "去完成"), status.map { it.text.toString() })
        assertFalse(cpa.get().isFinishing)
    }

    @Test
    fun cpmVideoClickInstallOpenSuccess() {
        AppDriver.server()
        AppDriver.start()
        // the dialog opens this screen so for a cpm mode other than task.json's 2
        val cpm = Robolectric.buildActivity(TaskCpmActivity::class.java,
            Intent(AppDriver.app, TaskCpmActivity::class.java).putExtra("type", "观看视频")).setup()
        val status = listOf(R.id.status1, R.id.status2, R.id.status3).map { cpm.get().findViewById<TextView>(it) }
        fun done() = status.map { it.text.toString() == "已完成" }
        next(AdVideoActivity::class.java)
        // closed before its end, then replayed from the first step and watched to its end; the
        // task's tip on the ad screen goes after 3.5 s, like a long toast
        assertNotNull(watchAd(tap = true, play = 0).findViewById(R.id.windowToast))
        status[0].performClick()
        next(AdVideoActivity::class.java)
        AppDriver.idle(200)
        assertNull(watchAd(tap = false, play = 3500).findViewById(R.id.windowToast))
        // a task video is not counted as a reward
        assertEquals(0, UserManager.instance.getRewardCount())
        // Each return makes the screen re-check its steps. The watched video counts after the
        // first return, and the install after the second.
        away(cpm, 1000)
        assertEquals(listOf(true, false, false), done())
        away(cpm, 1000) { installApp() }
        assertEquals(listOf(true, true, false), done())
        status[2].performClick()
        assertEquals(pkg, AppDriver.nextIntent()!!.component!!.packageName)
        away(cpm, 16000)
        assertTrue(cpm.get().isFinishing)
        assertEquals(1, UserManager.instance.getRewardCount())
    }

    @Test
    fun taskWithoutAdSupportRewardsAtOnceAndCloses() {
        // With ads off, a popup count of 1 still brings up the dialog on the first tap.
        AppDriver.server("limit_ad" to "1", "popup_cpm_num" to "1")
        feedback(AppDriver.start())
        val dialog = dialog()
        // Without ad support the video task gives its reward, shows its toast and closes the
        // dialog at once, starting no screen.
        dialog.findViewById<View>(R.id.taskType2)!!.performClick()
        assertEquals("观看视频任务已完成，奖励已发放", ShadowToast.getTextOfLatestToast())
        assertEquals(1, UserManager.instance.getRewardCount())
        assertFalse(dialog.isShowing)
        assertNull(AppDriver.nextIntent())
    }
}
