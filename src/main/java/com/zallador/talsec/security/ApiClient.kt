/*
 * Supplies a security-check service hub built from a TalsecConfig: one process-wide ApiClient
 * hands out three inner providers, for check flags, threat codes and expected package metadata,
 * and each provider reads the enclosing instance's config. Several answers depend on isProduction,
 * which reads config.isProd on every access, so the label and many codes switch between a
 * production value and 0. Callers get the instance through getOrCreate. The remaining hub methods
 * return constants or null.
 */
package com.zallador.talsec.security

import android.content.Context
import com.zallador.talsec_security.security.api.TalsecConfig
import java.nio.charset.StandardCharsets

internal class ApiClient(val config: TalsecConfig) : ServiceHub, CheckConfig {
    private val flags = FlagsProvider()
    private val appInfo = AppInfoProvider()
    private val codes = CodesProvider()

    companion object InstanceFactory {
        // Set only by getOrCreate and never reassigned afterwards; lateinit lets the check below
        // tell whether this is the first call.
        private lateinit var instance: ApiClient

        // Synchronized on the companion so that two threads calling at once cannot each build an
        // instance. Only the first call's config is used: later calls get that same instance, and
        // their config argument is dropped.
        @Synchronized
        fun getOrCreate(config: TalsecConfig): ApiClient {
            if (!::instance.isInitialized) {
                instance = ApiClient(config)
            }
            return instance
        }
    }

    override fun getFlags(): ServiceHub.ClientHandle {
        return flags
    }

    override fun getAppInfo(): ServiceHub.PackageMetaSource {
        return appInfo
    }

    override fun getCodes(): ServiceHub.AppInfoSource {
        return codes
    }

    /**
     * Read from config on each access rather than cached, so every provider sees the value from
     * the config this instance holds.
     */
    val isProduction: Boolean
        get() = config.isProd

    override fun validateEnvironment(deviceFingerprint: String, deviceFingerprintHash: String, context: Context) {
        // Nothing to do beyond the parameter checks.
    }

    override fun getExtraHandler(): ServiceHub.ExtraHandler? {
        return null
    }

    override fun getExtraRules(): ServiceHub.ExtraRules? {
        return null
    }

    override fun getExtraSettings(): ServiceHub.ExtraSettings? {
        return null
    }

    override fun getExtraValue(): String? {
        return null
    }

    override fun getInterval(): Long {
        return 60L
    }

    override fun getExtraPolicy(): ServiceHub.ExtraPolicy? {
        return null
    }

    override fun getExtraLabel(): String? {
        return null
    }

    /**
     * Inner class so its methods can read isProduction from the owning ApiClient. Only the hook
     * check reports enabled; the emulator and tamper checks report disabled in both modes.
     */
    private inner class FlagsProvider internal constructor() :
        ServiceHub.ClientHandle {
        override fun isEmulatorCheckEnabled(): Boolean {
            return false
        }

        override fun isTamperCheckEnabled(): Boolean {
            return false
        }

        override fun isHookCheckEnabled(): Boolean {
            return true
        }

        /**
         * Builds the label by XORing a fixed byte array in place with a key array and then
         * decoding the result as UTF-8. In production both arrays are 32 bytes, so every byte is
         * transformed. intern() returns the pooled copy, so repeated calls yield the same String
         * instance.
         */
        override fun getDecodedLabel(): String {
            return if (isProduction) {
                val label = byteArrayOf(
                    23, 122, -48, -92, 63, -14, 32, 73, -65, 15,
                    75, 102, -90, -11, 5, 81, -128, -78, 37, -72,
                    47, -1, -65, 28, 94, 83, -72, 44, 44, 56,
                    -82, 71
                )
                decode(
                    label,
                    byteArrayOf(
                        127, 14, -92, -44, 76, -56, 15, 102, -50, 122,
                        46, 20, -33, -37, 100, 37, -23, -42, 64, -50,
                        92, -47, -36, 115, 51, 124, -52, 64, 92, 89,
                        -56, 48
                    )
                )
                String(label, StandardCharsets.UTF_8).intern()
            } else {
                val label = byteArrayOf(
                    31, 114, -77, 125, 30, 27, -71, 29, -27, -30,
                    103, -125, 42, 103, -103, 45, -14, -19, -10, 102,
                    64, -115, 53, -28, -9, -52, 9, 10, -78, -115,
                    -41, 5
                )
                decode(label, byteArrayOf())
                String(label, StandardCharsets.UTF_8).intern()
            }
        }

        override fun getMessage(): String? {
            return null
        }

        override fun getCheckResult(): StringPair? {
            return null
        }

        // XORs data with key in place; key must be at least as long as data.
        private fun decode(data: ByteArray, key: ByteArray) {
            // decode overwrites data in place, so callers pass a freshly created array. Both
            // branches build the literal inside the call, which keeps repeated calls independent
            // of each other.
            for (index in data.indices) {
                data[index] = (data[index].toInt() xor key[index].toInt()).toByte()
            }
        }
    }

    /**
     * Reports one code per threat type, read from the owning ApiClient. Most come from
     * ThreatCodes. The debugger, emulator, hook, developer, device lock, overlay and dev mode
     * codes give 0 outside production. The major, minor, patch and version values are fixed at 1,
     * 0, 1 and 1.
     */
    private inner class CodesProvider internal constructor() :
        ServiceHub.AppInfoSource {
        override fun getMajorCode(): Int? {
            return 1
        }

        override fun getMinorCode(): Int? {
            return 0
        }

        override fun getPatchCode(): Int? {
            return 1
        }

        override fun getVersion(): Int? {
            return 1
        }

        override val rootCode: Int?
            get() = ThreatCodes.ROOT

        /**
         * Uses the literal 1 rather than a ThreatCodes constant, so production reports 1 here and
         * non-production reports 0; getOverlayCode follows the same pattern.
         */
        override fun getDebuggerCode(): Int? {
            return if (isProduction) {
                1
            } else {
                0
            }
        }

        override fun getEmulatorCode(): Int? {
            return if (isProduction) ThreatCodes.EMULATOR else 0
        }

        override fun getHookCode(): Int? {
            return if (isProduction) ThreatCodes.HOOK else 0
        }

        override fun getScreenCode(): Int? {
            return ThreatCodes.SCREEN
        }

        override fun getTamperCode(): Int? {
            return ThreatCodes.TAMPER
        }

        override fun getSignatureCode(): Int? {
            return ThreatCodes.SIGNATURE
        }

        override fun getInstallerCode(): Int? {
            return ThreatCodes.INSTALLER
        }

        override fun getDeveloperCode(): Int? {
            return if (isProduction) ThreatCodes.DEVELOPER else 0
        }

        override fun getDeviceLockCode(): Int? {
            return if (isProduction) ThreatCodes.DEVICE_LOCK else 0
        }

        override fun getOverlayCode(): Int? {
            return if (isProduction) 1 else 0
        }

        override fun getPrivilegeCode(): Int? {
            return ThreatCodes.PRIVILEGE
        }

        override fun getSpoofCode(): Int? {
            return ThreatCodes.SPOOF
        }

        override fun getAccessibilityCode(): Int? {
            return ThreatCodes.ACCESSIBILITY
        }

        override fun getKeyboardCode(): Int? {
            return ThreatCodes.KEYBOARD
        }

        override fun getAdbCode(): Int? {
            return ThreatCodes.ADB
        }

        override fun getDevModeCode(): Int? {
            return if (isProduction) ThreatCodes.DEV_MODE else 0
        }
    }

    /**
     * Passes config values straight through. The single expected package name is wrapped in a
     * one-element array. The certificate hashes and alternative stores arrays are returned as
     * config holds them, and the stores array may be null.
     */
    private inner class AppInfoProvider internal constructor() :
        ServiceHub.PackageMetaSource {
        override fun getExpectedPackageNames(): Array<String> {
            return arrayOf(config.expectedPackageName)
        }

        override fun getSigningCertificateHashes(): Array<String> {
            return config.expectedSigningCertificateHashes
        }

        override fun getSupportedAlternativeStores(): Array<String>? {
            return config.supportedAlternativeStores
        }
    }
}
