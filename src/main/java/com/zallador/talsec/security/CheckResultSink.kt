package com.zallador.talsec.security

/** Holds the results of one app session's checks; CheckContext.getCache hands it out. */
class CheckResultSink
