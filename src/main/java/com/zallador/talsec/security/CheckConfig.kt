package com.zallador.talsec.security

/**
 * What every check is built with (BaseCheck's config). EventReporter is one; ApiClient, built from
 * the app's TalsecConfig, is the one Talsec.start hands its checks.
 */
interface CheckConfig
