package com.zallador.talsec.security

/** Kinds of stored check state; FlagKey names one bit of BitMask's bytes. */
class EventType {
    class FlagKey(@JvmField val index: Int, @JvmField val bit: Int)
}
