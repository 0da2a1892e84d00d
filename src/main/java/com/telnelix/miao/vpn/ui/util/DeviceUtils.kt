/*
 * Passes through Utils.UUID for the given context as the device id.
 */
package com.telnelix.miao.vpn.ui.util

import android.content.Context
import com.telnelix.miao.vpn.vpn.Utils

/** 设备标识，取自 vpn/Utils 的设备 UUID */
object DeviceUtils {
    fun getDeviceId(context: Context): String = Utils.UUID(context)
}
