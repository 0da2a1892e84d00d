package com.zallador.talsec.security

import android.content.Context

/** A check the library runs in each round through check(context). */
abstract class BaseCheck(@JvmField val config: CheckConfig) {
    abstract fun check(context: Context)
}
