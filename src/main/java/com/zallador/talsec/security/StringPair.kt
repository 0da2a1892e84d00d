package com.zallador.talsec.security

/** Two strings handed back together, as ServiceHub.ClientHandle.getCheckResult gives them. */
class StringPair(@JvmField val first: String, @JvmField val second: String)
