package com.zallador.talsec.security

/**
 * One run of a check: [safe] is false when it found the threat, [executed] that it ran, [success]
 * that it ran to the end.
 */
data class CheckResult(val safe: Boolean, val executed: Boolean, val success: Boolean)
