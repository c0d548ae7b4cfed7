/*
 * Fetches the device OAID and passes it to a listener. It falls back to null below Android O or
 * after a five-second timeout. The listener and the timeout handler are shared state that oaid
 * clears on the first result, so each getOaid call reaches the listener at most once.
 */
package com.valberex.net.core

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.valberex.utils.DeviceUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener

class OaidHelp {

    private var mHandler: Handler? = null
    private var mListener: OnGetOaidListener? = null

    fun getOaid(context: Context?, listener: OnGetOaidListener?) {
        this.mListener = listener
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            UMConfigure.getOaid(context) { oaid ->
                DeviceUtils.setOaid(oaid)
                this@OaidHelp.oaid(oaid)
            }
        } else {
            oaid(null)
        }
        val looper = Looper.myLooper()
        // The calling thread must have a Looper, and the timeout callback runs on that thread.
        this.mHandler = Handler(looper!!)
        // 超时未取到 oaid 时按空值回调
        this.mHandler!!.postDelayed({ this@OaidHelp.oaid(null) }, 5000)
    }

    private fun oaid(oaid: String?) {
        if (this.mHandler != null) {
            this.mHandler?.removeCallbacksAndMessages(null)
            this.mHandler = null
        }

        if (this.mListener != null) {
            val listener = this.mListener as OnGetOaidListener
            // The listener is cleared before the call, so a later timeout or a late result is
            // ignored.
            this.mListener = null
            listener.onGetOaid(oaid)
        }
    }

}
