package com.zallador.talsec_security.security.api

/** One installed app that the malware check found suspicious, as ThreatDetected.onMalwareDetected gets it. */
class SuspiciousAppInfo
