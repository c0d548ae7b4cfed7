/*
 * Checks the start flow: a guest login against the local server or a local user when no host
 * answers or login is refused, and the start screen's look chosen by startup_page_conf, then
 * product_type, then a default. The tests either let AppDriver.start carry the flow to the main
 * screen or launch StartActivity through startScreen and then use toMain to let its 2500 ms run
 * out and check that it finishes into MainActivity. Media player shadows are collected to tell
 * which splash video is playing.
 */
package com.valberex

import android.view.View
import android.widget.ImageView
import com.android.cartoon.R
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.HostManager
import com.valberex.ui.activity.MainActivity
import com.valberex.ui.activity.MainEHActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = AppDriver.reset()

    @After
    fun tearDown() = ApiServer.stop()

    @Test
    fun serverUpLogsInAsGuestAndOpensMain() {
        // unlock_vip_num 4 comes back as the user's vipTotalCount of 4.
        AppDriver.server("unlock_vip_num" to "4", "limit_ad" to "1")
        val main = AppDriver.start()
        assertTrue(main is MainActivity)
        // A successful login keeps the local server as the host.
        assertEquals("127.0.0.1:18321", HostManager.getInstance().getHost())
        assertTrue(UserManager.instance.userToken.isNotEmpty())
        assertEquals(4, UserManager.instance.vipTotalCount)
    }

    @Test
    fun noHostOrRefusedLoginStartsAsLocalUser() {
        // no server: no host answers
        assertTrue(AppDriver.start() is MainActivity)
        assertLocalUser()
        // the splash ad's empty placement code ends in adEmpty and the flow went on
        assertTrue(ShadowLog.getLogs().any { it.msg == "开屏：" + AppManager.instance.appJson.adEmpty })
        // the server answers login with a failure
        AppDriver.server("login_enabled" to "0")
        assertTrue(AppDriver.start() is MainActivity)
        assertLocalUser()
    }

    /**
     * A local user has no host and no token, and its id, nickname and avatar each come from one of
     * appJson's uid, nick and avatar lists.
     */
    private fun assertLocalUser() {
        val json = AppManager.instance.appJson
        val user = UserManager.instance
        assertEquals("", HostManager.getInstance().getHost())
        assertEquals("", user.userToken)
        // The "in" checks accept any entry of each list, so the test does not depend on which
        // entry was picked.
        assertTrue(user.userId in json.uid!! && user.userNickname in json.nick!! && user.userAvatar in json.avatar!!)
    }

    @Test
    fun onlineContentShowsChannelStyleAndOpensEhMain() {
        // Online content switches the start screen to the EH channel layout with the channel's
        // title and loading texts.
        val start = startScreen("online_content_enabled" to "1")
        val channel = AppManager.instance.config.superConfigEhChannel!!
        assertTrue(start.findViewById<View>(R.id.ehLayout).isShown)
        assertTrue(AppDriver.texts(start).containsAll(listOf(channel.splashTitle, channel.splashLoading)))
        // After 2500 ms the start screen has moved on, here to MainEHActivity.
        AppDriver.idle(2500)
        assertTrue(AppDriver.follow() is MainEHActivity)
    }

    @Test
    fun startStyleFollowsStartupPageConfThenProductType() {
        // Every media file reports a length of 1000 ms, so the splash video has a known length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        // Each player shadow created during the test is kept, so the check below can find the one
        // that started with splash1.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        // box1 plays splash1.mp4
        var start = startScreen("startup_page_conf" to "box1")
        AppDriver.idle()
        // The expected data source is built from the same asset file descriptor the start screen
        // is checked against.
        val splash1 = DataSource.toDataSource(start.assets.openFd("splash1.mp4"))
        assertTrue(start.findViewById<View>(R.id.videoView).isShown)
        assertTrue(players.any { it.state == ShadowMediaPlayer.State.STARTED && it.dataSource == splash1 })
        toMain(start)
        // image style, eh style, product_type matched when no style matches, default cover
        start = startScreen("startup_page_conf" to "career")
        // Each style is told apart by the resource id its ImageView's drawable was created from.
        assertEquals(R.mipmap.img_1773993641857_52, splash(start, R.id.splash))
        toMain(start)
        start = startScreen("startup_page_conf" to "celebrate")
        val eh = AppManager.instance.config.superConfigEh!!
        assertTrue(AppDriver.texts(start).containsAll(listOf(eh.splashTitle, eh.splashLoading)))
        assertEquals(R.mipmap.img_1773993641847_18, splash(start, R.id.ehBg))
        toMain(start)
        start = startScreen("startup_page_conf" to "none", "product_type" to "luck")
        assertEquals(R.mipmap.img_1773993641857_51, splash(start, R.id.splash))
        toMain(start)
        // With no matching style and no product_type the default cover is shown together with the
        // icon.
        start = startScreen("startup_page_conf" to "none")
        assertEquals(R.mipmap.img_1773993641858_54, splash(start, R.id.splash))
        assertTrue(start.findViewById<View>(R.id.icon).isShown)
        toMain(start)
    }

    /**
     * Sets the server, launches StartActivity directly and waits until a user id is set, which
     * both a guest login and the local-user fallback provide.
     */
    private fun startScreen(vararg settings: Pair<String, String>): StartActivity {
        AppDriver.server(*settings)
        val start = AppDriver.launch(StartActivity::class.java)
        AppDriver.waitUntil { UserManager.instance.userId.isNotEmpty() }
        return start
    }

    /**
     * createdFromResId is the resource id Robolectric records for the drawable.
     */
    private fun splash(start: StartActivity, id: Int) = shadowOf(start.findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * 2500 ms lets the start screen run out; it must then be finishing and have started
     * MainActivity, since online content is off in these calls.
     */
    private fun toMain(start: StartActivity) {
        AppDriver.idle(2500)
        assertTrue(start.isFinishing)
        assertEquals(MainActivity::class.java.name, AppDriver.nextIntent()!!.component!!.className)
    }
}
