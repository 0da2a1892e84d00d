/*
 * Holds a Telegram bot username, which is null when not supplied.
 */
package com.telnelix.miao.vpn.repo.data.model

data class TelegramBotInfo(val username: String? = null)
