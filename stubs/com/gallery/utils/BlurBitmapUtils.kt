// Stand-in for the com.gallery blur helper: box-blurs a scaled-down copy of a bitmap and fades it into an ImageView.
package com.gallery.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView

object BlurBitmapUtils {

    private const val SCALE = 8
    private const val RADIUS = 4

    fun startBackgroundAnimation(view: ImageView?, bitmap: Bitmap?, duration: Long) {
        if (view == null || bitmap == null) return
        val blurred = BitmapDrawable(view.resources, blur(bitmap))
        // A running fade hands on its end image, so fades don't nest.
        val current = view.drawable
        val old: Drawable = (current as? TransitionDrawable)?.getDrawable(1) ?: current ?: ColorDrawable(Color.TRANSPARENT)
        val transition = TransitionDrawable(arrayOf(old, blurred))
        view.setImageDrawable(transition)
        transition.startTransition(duration.toInt())
    }

    private fun blur(bitmap: Bitmap): Bitmap {
        val w = maxOf(1, bitmap.width / SCALE)
        val h = maxOf(1, bitmap.height / SCALE)
        val small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(w * h)
        val temp = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        boxPass(pixels, temp, w, h, 1, 0)
        boxPass(temp, pixels, w, h, 0, 1)
        small.setPixels(pixels, 0, w, 0, 0, w, h)
        return small
    }

    // Averages each pixel with its RADIUS neighbours along (dx, dy).
    private fun boxPass(src: IntArray, dst: IntArray, w: Int, h: Int, dx: Int, dy: Int) {
        for (y in 0 until h) {
            for (x in 0 until w) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                var n = 0
                for (k in -RADIUS..RADIUS) {
                    val xx = x + k * dx
                    val yy = y + k * dy
                    if (xx < 0 || xx >= w || yy < 0 || yy >= h) continue
                    val c = src[yy * w + xx]
                    a += c ushr 24
                    r += (c shr 16) and 0xFF
                    g += (c shr 8) and 0xFF
                    b += c and 0xFF
                    n++
                }
                dst[y * w + x] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
