/*
 * Sends a verification code to the given email through authRepository; on success the send button
 * shows a 60-second countdown, and on failure the error is shown. In this code the button is
 * re-enabled either when the timer finishes or right after a failure.
 */
package com.telnelix.miao.vpn.ui.settings

import android.os.CountDownTimer
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton

/** 发送邮箱验证码（60s 倒计时） */
internal suspend fun SettingsActivity.sendEmailCode(email: String, sendBtn: androidx.appcompat.widget.AppCompatButton) {
    val result = authRepository.sendEmailVerify(email)
    result.onSuccess {
        Toast.makeText(this, "验证码已发送到新邮箱", Toast.LENGTH_SHORT).show()
        // Cancels any earlier countdown held in emailCountDown, so two timers never write to the
        // same button.
        emailCountDown?.cancel()
        emailCountDown = object : CountDownTimer(60000, 1000) {
            // Integer division drops the fraction, so 59,400 ms left shows as "59s".
            override fun onTick(ms: Long) { sendBtn.text = "${ms / 1000}s" }
            override fun onFinish() { sendBtn.text = "发送验证码"; sendBtn.isEnabled = true }
        }.start()
    }
    result.onFailure {
        Toast.makeText(this, it.message ?: "发送失败", Toast.LENGTH_SHORT).show()
        sendBtn.isEnabled = true
    }
}
