package com.zallador.talsec_security.security.api

/** What the app is expected to be, and how the library runs; made with [Builder]. */
class TalsecConfig private constructor(
    val expectedPackageName: String,
    val expectedSigningCertificateHashes: Array<String>,
    val watcherMail: String?,
    val isProd: Boolean,
) {
    /** Stores that may install the app besides the default one; none are set. */
    val supportedAlternativeStores: Array<String>? = null

    class Builder(
        private val expectedPackageName: String,
        private val expectedSigningCertificateHashes: Array<String>,
    ) {
        private var watcherMail: String? = null
        private var prod = true

        fun watcherMail(mail: String) = apply { watcherMail = mail }

        fun prod(prod: Boolean) = apply { this.prod = prod }

        fun build() = TalsecConfig(expectedPackageName, expectedSigningCertificateHashes, watcherMail, prod)
    }
}
