/*
 * Runs a startup check through Core on app creation, aborting with an exception when it returns 0,
 * then initializes AppManager and tears it down on termination.
 */
package com.valberex

import android.app.Application
import com.valberex.manager.AppManager
import com.kotlin.Core

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        val status = Core.init(applicationContext)
        if (status == 0) {
            throw RuntimeException("The installation package poses serious risks")
        }
        AppManager.instance.init(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        AppManager.instance.onDestroy(this)
    }
}
