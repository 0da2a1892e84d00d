/*
 * Sealed states of one registration attempt, published by RegisterViewModel and rendered by
 * RegisterFragment.
 */
package com.telnelix.miao.vpn.ui.login

import com.telnelix.miao.vpn.repo.data.model.RegisterResponse

sealed class RegisterResult {
    data class Success(val data: RegisterResponse) : RegisterResult()
    data class Error(val message: String) : RegisterResult()
    object Loading : RegisterResult()
}
