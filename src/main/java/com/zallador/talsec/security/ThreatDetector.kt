package com.zallador.talsec.security

import android.util.Log

/** A check that works out a CheckResult and hands it to its ReportSink. */
abstract class ThreatDetector(config: CheckConfig, @JvmField val reporter: ReportSink) : BaseCheck(config) {

    /** Runs the check; one that throws counts as run but not finished, and finds nothing. */
    fun executeCheck(block: () -> CheckResult): CheckResult =
        try {
            block()
        } catch (e: Exception) {
            CheckResult(safe = true, executed = true, success = false)
        }

    fun publishResult(result: CheckResult) {
        reporter.report(result)
    }

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
