package com.valberex

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.api.HostManager
import com.valberex.utils.Cache
import com.valberex.utils.DataFactory
import com.valberex.utils.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.ApiServer
import java.time.Duration

/** Drives the app under Robolectric the way Android would: started activities are built in turn. */
object AppDriver {

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Robolectric keeps Kotlin singletons between tests; clear the app state they hold. */
    fun reset() {
        static(Cache::class.java, "mmkv", null)
        static(UserManager::class.java, "INSTANCE", null)
        static(HostManager::class.java, "instance", null)
        static(EventBus::class.java, "mObservables", EventBus.Observable())
        (static(ATRewardVideoAutoAd::class.java, "ready") as MutableMap<*, *>).clear()
        DataFactory.isLoading = false
        AppManager.instance.isUnlockIng = false
    }

    /** Reads a class's static field, after setting it to [value] when one is given. */
    fun static(cls: Class<*>, name: String, value: Any? = Unit): Any? {
        val field = cls.getDeclaredField(name).apply { isAccessible = true }
        if (value != Unit) field.set(null, value)
        return field.get(null)
    }

    fun server(vararg settings: Pair<String, String>) = ApiServer.start(overrides = mapOf(*settings))

    /** Runs the main looper, also for [ms] of delayed work, while background threads finish. */
    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    fun nextIntent(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits for the next activity the app starts and builds it; the controller can also close it. */
    fun followController(timeoutMs: Long = 15000): ActivityController<Activity> {
        var intent: Intent? = null
        waitUntil(timeoutMs) { intent = nextIntent(); intent != null }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    fun follow(timeoutMs: Long = 15000): Activity = followController(timeoutMs).get()

    /** App start: StartActivity, the host check and login, the 2 s splash delay, then the main screen. */
    fun start(): Activity {
        val start = launch(StartActivity::class.java)
        waitUntil { UserManager.instance.userId.isNotEmpty() }
        idle(2500)
        val main = follow()
        check(start.isFinishing)
        idle()
        return main
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}
