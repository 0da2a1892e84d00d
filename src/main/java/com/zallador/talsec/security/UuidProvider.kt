package com.zallador.talsec.security

import java.util.UUID

/** A random id for this run of the app, the same for every caller of UuidProvider.instance. */
class UuidProvider private constructor() {
    val uuid: String = UUID.randomUUID().toString()

    companion object {
        @JvmField
        val instance = UuidProvider()
    }
}
