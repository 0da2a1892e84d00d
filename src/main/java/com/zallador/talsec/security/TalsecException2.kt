/*
 * Throwable hierarchy whose message is detail; ChainedException also carries a required cause,
 * while MessageException carries only a message and leaves cause null.
 */
package com.zallador.talsec.security

abstract class TalsecException2(
    open val detail: String,
    override val cause: Throwable? = null
): Throwable(detail, cause) {

    class ChainedException(
        private val detail2: String,
        private val cause2: Throwable
    ): TalsecException2(detail2, cause2) {
        /**
         * Returns detail2, the same value handed to the base constructor, so detail always matches
         * the Throwable message.
         */
        override val detail: String
            get() = detail2

        override val cause: Throwable?
            get() = cause2

    }

    class MessageException(private val detail3: String): TalsecException2(detail3) {
        override val detail: String
            get() = detail3

    }

}
