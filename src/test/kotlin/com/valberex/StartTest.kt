package com.valberex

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
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = AppDriver.reset()

    @After
    fun tearDown() = ApiServer.stop()

    @Test
    fun serverUpLogsInAsGuestAndOpensMain() {
        AppDriver.server("unlock_vip_num" to "4", "limit_ad" to "1")
        val main = AppDriver.start()
        assertTrue(main is MainActivity)
        assertEquals("127.0.0.1:18321", HostManager.getInstance().getHost())
        assertTrue(UserManager.instance.userToken.isNotEmpty())
        assertEquals(4, UserManager.instance.vipTotalCount)
    }
}
