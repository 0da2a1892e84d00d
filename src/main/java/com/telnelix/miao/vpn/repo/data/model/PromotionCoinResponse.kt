/*
 * Coin total, current price and invite code, link and rule; tmo, tmocoin and increase stay
 * strings.
 */
package com.telnelix.miao.vpn.repo.data.model

data class PromotionCoinResponse (
    val total_coin:Int,
    val tmo:String,
    val tmocoin:String,
    val increase:String,
    val current_price:Double,
    val bind_invite_code:String,
    val invite_code:String,
    val invite_link:String,
    val invite_rule:String
)
