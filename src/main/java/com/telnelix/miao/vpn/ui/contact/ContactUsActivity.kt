/*
 * Lets the user submit a title and message through AuthRepository.createTicket, or open a Telegram
 * group link. initData may replace the default group link with one from the common config. The
 * link click reads tgGroupUrl only when tapped, so a tap before the config arrives opens the
 * default.
 */
package com.telnelix.miao.vpn.ui.contact

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.telnelix.miao.vpn.databinding.ActivityContactUsBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.createTicket
import com.telnelix.miao.vpn.ui.base.BaseActivity
import kotlinx.coroutines.launch

class ContactUsActivity : BaseActivity<ActivityContactUsBinding>() {
    
    /**
     * This is mutable because initData replaces it with a non-blank config link. A blank or
     * missing link keeps this default.
     */
    private var tgGroupUrl = "https://t.me/example_group"

    override fun initView() {
    }

    override fun initClick() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 提交功能
        binding.btnSubmit.setOnClickListener {
            // Both inputs are trimmed, so whitespace-only text counts as empty. The title is
            // checked before the content, so each tap gives at most one prompt.
            val title = binding.inputTitle.text.toString().trim()
            val content = binding.inputContent.text.toString().trim()
            
            when {
                title.isEmpty() -> {
                    Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                content.isEmpty() -> {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                else -> lifecycleScope.launch {
                    // Sent as a ticket, with level 0 like the ticket list's create dialog. The fields
                    // are cleared only once the server has it.
                    AuthRepository(this@ContactUsActivity).createTicket(title, 0, content).onSuccess {
                        // lifecycleScope resumes on the main thread, so showing a toast and
                        // clearing views here is allowed. The coroutine is cancelled if the
                        // activity is destroyed first.
                        Toast.makeText(this@ContactUsActivity, "提交成功，我们会尽快处理", Toast.LENGTH_SHORT).show()
                        binding.inputTitle.text?.clear()
                        binding.inputContent.text?.clear()
                    }.onFailure { e ->
                        Toast.makeText(this@ContactUsActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Telegram 群组链接
        binding.itemTelegram.setOnClickListener {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // link, and this catch shows a toast instead of crashing.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(tgGroupUrl))
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(this, "无法打开链接", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    override fun initData() {
        // 获取通用配置中的群组链接
        lifecycleScope.launch {
            try {
                val repo = AuthRepository(this@ContactUsActivity)
                // A failed result is ignored just like a thrown exception, so the default link
                // stays in place.
                val configResult = repo.getCommConfig()
                
                configResult.onSuccess { config ->
                    val link = config.telegramDiscussLink
                    if (!link.isNullOrBlank()) {
                        tgGroupUrl = link
                    }
                }
            } catch (e: Exception) {
                // 加载失败，使用默认值
            }
        }
    }
}
