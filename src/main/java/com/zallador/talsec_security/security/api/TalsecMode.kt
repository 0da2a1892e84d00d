package com.zallador.talsec_security.security.api

/** Where the library starts its work: on the calling (main) thread or in the background. */
enum class TalsecMode { FOREGROUND, BACKGROUND }
