/*
 * Starts the local server and the app from a reset state, lets it settle, then draws its first
 * screen into target/screen.png and prints the screen class and its visible texts. The finally
 * block stops the server even when a step throws.
 */
package com.valberex

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.ApiServer
import java.io.File

/** The README's start command: server stand-in up, app started from its manifest, screen shown and saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {

    @Test
    fun run() {
        AppDriver.reset()
        AppDriver.server()
        try {
            val screen = AppDriver.start()
            // Interleaves 2 s of clock with 2 s of real time, so background loading and delayed
            // main-looper work finish before the view is drawn.
            repeat(100) { AppDriver.idle(20); Thread.sleep(20) }
            val view = screen.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: " + screen.javaClass.simpleName)
            println("Texts: " + AppDriver.texts(screen).joinToString(" | "))
            println("Screenshot: " + file.absolutePath)
        } finally {
            ApiServer.stop()
        }
    }
}
