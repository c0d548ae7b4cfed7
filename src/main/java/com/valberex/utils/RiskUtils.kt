/*
 * Probes the device for emulator signs: whether a Bluetooth adapter exists, how many sensors there
 * are, whether a dial intent resolves, and the primary CPU ABI. The first three probes catch any
 * Throwable, print it and return a fixed fallback, so callers get a value instead of an exception.
 */
package com.valberex.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build

import com.valberex.manager.AppManager

/**
 * 环境风险检测
 */
object RiskUtils {

    /**
     * 检测蓝牙是否存在 (发生异常时视为存在)
     */
    fun existBluetooth(): Boolean {
        return try {
            return BluetoothAdapter.getDefaultAdapter() != null
        } catch (t: Throwable) {
            t.printStackTrace()
            return true
        }
    }

    /**
     * 检测传感器个数 (通常模拟器的个数很少)
     * @param context
     * @return 0, 发生异常
     */
    fun getSensorCount(context: Context? = AppManager.instance.context): Int {
        return try {
            // A null context makes this cast throw, and the catch turns that into a count of 0.
            val sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            return sensorManager.getSensorList(Sensor.TYPE_ALL).size
        } catch (t: Throwable) {
            t.printStackTrace()
            0
        }
    }


    /**
     * 是否支持电话功能
     * @param context
     * @return
     */
    fun supportPhone(context: Context? = AppManager.instance.context): Boolean {
        return try {
            val intent = Intent()
            intent.data = Uri.parse("tel:90")
            intent.action = Intent.ACTION_DIAL
            // The result is true only when an installed activity handles ACTION_DIAL for a tel:
            // URI. A null context throws at !! and yields false.
            return intent.resolveActivity(context!!.packageManager) != null
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    /**
     * 获取cpu架构
     */
    fun getCpu(): String {
        // The later fallbacks apply only when the first SUPPORTED_ABIS entry is null.
        return Build.SUPPORTED_ABIS[0] ?: Build.CPU_ABI ?: "unknown"
    }
}
