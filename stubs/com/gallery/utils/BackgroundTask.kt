// Stand-in for the com.gallery background task: onPreExecute on the caller's (main) thread, doInBackground on a worker thread, onPostExecute on the main thread.
package com.gallery.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

abstract class BackgroundTask<Result>(context: Context) {

    private val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()

    open fun onPreExecute() {
    }

    abstract fun doInBackground(vararg params: String): Result?

    open fun onPostExecute(result: Result?) {
    }

    fun runUI(block: () -> Unit) {
        handler.post(block)
    }

    fun executeOnExecutor(vararg params: String) {
        onPreExecute()
        executor.execute {
            val result = doInBackground(*params)
            handler.post { onPostExecute(result) }
        }
    }

    fun shutdown() {
        executor.shutdownNow()
        handler.removeCallbacksAndMessages(null)
    }
}
