// Stand-in for the com.player video view: a SurfaceView that hands playback on to android.media.MediaPlayer.
package com.player

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView

class VideoPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SurfaceView(context, attrs), SurfaceHolder.Callback {

    private val player = MediaPlayer()
    private var hasSource = false
    private var prepared = false
    private var paused = false

    init {
        holder.addCallback(this)
        player.setOnPreparedListener {
            prepared = true
            if (!paused) it.start()
        }
    }

    fun setLoop(loop: Boolean) {
        player.isLooping = loop
    }

    fun setSoundMute(mute: Boolean) {
        val volume = if (mute) 0f else 1f
        player.setVolume(volume, volume)
    }

    // A source the player can't open is logged and leaves the view without a video (nothing to prepare).
    fun setDataSource(fd: AssetFileDescriptor) {
        try {
            player.setDataSource(fd)
            hasSource = true
        } catch (e: Exception) {
            Log.e("VideoPlayer", "setDataSource", e)
        }
    }

    fun setDataSource(uri: Uri) {
        try {
            player.setDataSource(context, uri)
            hasSource = true
        } catch (e: Exception) {
            Log.e("VideoPlayer", "setDataSource", e)
        }
    }

    fun prepareAsync() {
        if (hasSource) player.prepareAsync()
    }

    fun onPause() {
        paused = true
        if (prepared) player.pause()
    }

    fun onResume() {
        paused = false
        if (prepared) player.start()
    }

    fun release() {
        prepared = false
        player.release()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        player.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
