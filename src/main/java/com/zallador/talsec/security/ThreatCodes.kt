package com.zallador.talsec.security

/** The reaction code ApiClient gives each threat when it is on; 0 stands for off. */
object ThreatCodes {
    const val ROOT = 1
    const val EMULATOR = 2
    const val HOOK = 3
    const val SCREEN = 4
    const val TAMPER = 5
    const val SIGNATURE = 6
    const val INSTALLER = 7
    const val DEVELOPER = 8
    const val DEVICE_LOCK = 9
    const val PRIVILEGE = 10
    const val SPOOF = 11
    const val ACCESSIBILITY = 12
    const val KEYBOARD = 13
    const val ADB = 14
    const val DEV_MODE = 15
}
