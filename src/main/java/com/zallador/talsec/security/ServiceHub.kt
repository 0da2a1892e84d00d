package com.zallador.talsec.security

import android.content.Context

/**
 * The library's settings as the checks read them: which checks are on, the app's expected
 * identity, the reaction codes and the interval between check rounds. ApiClient builds it from a
 * TalsecConfig.
 */
interface ServiceHub {
    fun getFlags(): ClientHandle

    fun getAppInfo(): PackageMetaSource

    fun getCodes(): AppInfoSource

    fun validateEnvironment(deviceFingerprint: String, deviceFingerprintHash: String, context: Context)

    fun getExtraHandler(): ExtraHandler?

    fun getExtraRules(): ExtraRules?

    fun getExtraSettings(): ExtraSettings?

    fun getExtraValue(): String?

    /** Seconds between two rounds of checks. */
    fun getInterval(): Long

    fun getExtraPolicy(): ExtraPolicy?

    fun getExtraLabel(): String?

    interface ClientHandle {
        fun isEmulatorCheckEnabled(): Boolean

        fun isTamperCheckEnabled(): Boolean

        fun isHookCheckEnabled(): Boolean

        fun getDecodedLabel(): String

        fun getMessage(): String?

        fun getCheckResult(): StringPair?
    }

    /** What the app is expected to be: its package names, signing certificate hashes and stores. */
    interface PackageMetaSource {
        fun getExpectedPackageNames(): Array<String>

        fun getSigningCertificateHashes(): Array<String>

        fun getSupportedAlternativeStores(): Array<String>?
    }

    /** The reaction code of each threat; 0 leaves it off. */
    interface AppInfoSource {
        fun getMajorCode(): Int?

        fun getMinorCode(): Int?

        fun getPatchCode(): Int?

        fun getVersion(): Int?

        val rootCode: Int?

        fun getDebuggerCode(): Int?

        fun getEmulatorCode(): Int?

        fun getHookCode(): Int?

        fun getScreenCode(): Int?

        fun getTamperCode(): Int?

        fun getSignatureCode(): Int?

        fun getInstallerCode(): Int?

        fun getDeveloperCode(): Int?

        fun getDeviceLockCode(): Int?

        fun getOverlayCode(): Int?

        fun getPrivilegeCode(): Int?

        fun getSpoofCode(): Int?

        fun getAccessibilityCode(): Int?

        fun getKeyboardCode(): Int?

        fun getAdbCode(): Int?

        fun getDevModeCode(): Int?
    }

    interface ExtraHandler

    interface ExtraRules

    interface ExtraSettings

    interface ExtraPolicy
}
