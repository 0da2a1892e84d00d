package com.zallador.talsec.security

/** Where a check hands each result; Talsec turns a found threat into the listener's callback. */
fun interface ReportSink {
    fun report(result: CheckResult)
}
