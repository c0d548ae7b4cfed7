/*
 * Runs a task either now on the calling thread or later on the main looper, and runs blocks on the
 * IO pool before handing off to the main thread.
 */
package com.valberex.utils

import android.os.Handler
import android.os.Looper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 线程相关的一些东西
 */
object ThreadUtils {

    /**
     * 执行一个延时的任务
     * @param runnable 任务
     * @param delayMillis 延时的时长
     */
    fun delayRunnable(runnable: Runnable, delayMillis: Long = 0L) {
        // A zero or negative delay runs synchronously on the caller's thread, which need not be
        // the main thread.
        if (delayMillis <= 0) {
            runnable.run()
            return
        }
        Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis)
    }

    /**
     * main runs only if thread returns normally, because an exception in thread ends the coroutine
     * before the switch to Main.
     */
    fun runTask(thread: () -> Unit, main: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            thread.invoke()
            withContext(Dispatchers.Main) {
                main.invoke()
            }
        }
    }

}
