/*
 * Shows a whitepaper screen that first renders a built-in styled text and then replaces it with
 * server content whenever a fetch succeeds with non-empty content. The base class's lifecycle
 * hooks set up the title bar, the back button and the initial content, and onResume refetches each
 * time the screen returns to the foreground. Both the built-in text and the server text are
 * assembled with the same three appenders, which differ only in the spans they attach.
 */
package com.telnelix.miao.vpn.ui.session

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.telnelix.miao.vpn.databinding.ActivitySessionManageBinding
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.ui.base.BaseActivity
import kotlinx.coroutines.launch

class SessionManageActivity : BaseActivity<ActivitySessionManageBinding>() {


    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "白皮书"
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
    }

    /**
     * The built-in text is assigned before the fetch starts, so the view has content even if the
     * request fails or never finishes.
     */
    override fun initData() {
        binding.tvContent.text = buildDefaultWhitepaper()
        loadWhitepaperFromApi()
    }

    override fun onResume() {
        super.onResume()
        // 每次回到前台都静默刷新一次后台白皮书
        loadWhitepaperFromApi()
    }

    /**
     * Each call launches its own coroutine in lifecycleScope, so overlapping calls can both write
     * the view and whichever finishes last wins. Failures only log and leave the current text in
     * place.
     */
    private fun loadWhitepaperFromApi() {
        lifecycleScope.launch {
            try {
                val service = RetrofitClient.createApiService(this@SessionManageActivity)
                val resp = service.getWhitepaper()
                val body = resp.body()
                val data = body?.data

                // Only a successful HTTP status with a non-null data object replaces the text. Any
                // other response is logged with its code, status, message and up to 200 characters
                // of the error body.
                if (resp.isSuccessful && data != null) {
                    val content = data.content?.trim().orEmpty()
                    // Content that is blank after trimming counts as empty and keeps what is
                    // shown. A blank title falls back to the default heading.
                    if (content.isNotEmpty()) {
                        // 仅用于展示的格式化（不会影响接口返回的原始 content）
                        binding.tvContent.text = formatApiContent(
                            title = data.title?.trim().orEmpty().ifBlank { "DP 白皮书" },
                            content = content
                        )
                    } else {
                        Log.w("Whitepaper", "接口成功但 content 为空，保留当前展示")
                    }
                } else {
                    Log.w(
                        "Whitepaper",
                        "拉取失败 code=${resp.code()} status=${body?.status} msg=${body?.message} err=${
                            resp.errorBody()?.string()?.take(200)
                        }"
                    )
                }
            } catch (e: Exception) {
                // Catching Exception here keeps network or parsing errors from reaching the
                // lifecycle scope.
                Log.e("Whitepaper", "拉取异常", e)
            }
        }
    }

    /**
     * 后台只要发回带 # 的 markdown 文本即可，前端在这里把它转成排版：
     * - 页面标题：更大 + 加粗
     * - 以 # / ## / ### 开头的小标题：略大 + 加粗
     * - 正文：普通字体
     */
    private fun formatApiContent(title: String, content: String): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        appendTitle(sb, title + "\n\n")

        // 以行首 # / ## / ### 为分隔点，拆成若干自然段
        val segments = content.split(Regex("(?=^#{1,3}\\s)", RegexOption.MULTILINE))

        for (segment in segments) {
            val trimmed = segment.trim()
            if (trimmed.isEmpty()) continue

            if (trimmed.startsWith("#")) {
                // The pattern has no MULTILINE flag, and \s* can cross a newline, so for "#\nNext"
                // the heading becomes "Next". A bare "#" does not match, because .+ needs at least
                // one character.
                val regex = Regex("^#{1,3}\\s*(.+)")
                val match = regex.find(trimmed)
                if (match != null) {
                    val headingTitle = match.groupValues[1].trim()
                    // 去掉标题行，剩下就是正文
                    val body = trimmed.removeRange(0, match.range.last + 1).trim()

                    appendHeading(sb, headingTitle + "\n")
                    if (body.isNotBlank()) {
                        appendBody(sb, body + "\n\n")
                    }
                } else {
                    appendBody(sb, trimmed + "\n\n")
                }
            } else {
                appendBody(sb, trimmed + "\n\n")
            }
        }

        return sb
    }

    private fun buildDefaultWhitepaper(): SpannableStringBuilder {
        val sb = SpannableStringBuilder()

        appendTitle(sb, "DP 白皮书\n\n")

        appendHeading(sb, "一、什么是 DP\n")
        appendBody(
            sb,
            """
            
            DP（DunPai Token）是雷盾生态系统中的核心激励代币。DP 并非加密货币，而是平台内部的积分代币，用于驱动社区互动、用户奖励和生态治理。
            
            DP 的设计理念是让每一位活跃用户都能从平台的成长中获得回报，同时通过代币机制维护社区质量和秩序。
            
            
            """.trimIndent()
        )

        appendHeading(sb, "二、代币经济模型\n")
        appendBody(
            sb,
            """
            
            总发行量：100 亿 DP（固定总量，不增发）
            
            分配方案：
            • 用户奖励池：60%（广告观看、任务完成、签到等）
            • 社区生态：20%（论坛互动、内容创作激励）
            • 质押收益池：10%（用于质押利息发放）
            • 运营储备：10%（平台运营与发展基金）
            
            DP 采用通缩模型，手续费、论坛发帖扣费等消耗的 DP 将永久销毁，随着生态发展，流通中的 DP 将逐步减少。
            
            
            """.trimIndent()
        )

        appendHeading(sb, "三、获取方式\n")
        appendBody(
            sb,
            """
            
            用户可以通过以下方式获取 DP：
            
            1. 观看广告：每天可通过观看激励广告获取 DP 奖励
            2. 完成任务：参与并完成平台发布的悬赏任务
            3. 社区贡献：在论坛发布高质量内容
            4. 邀请好友：成功邀请新用户注册，获得下级获取 DP 的提成
            5. 每日活跃：保持日常登录和使用（后期将上线更多应用场景）
            
            
            """.trimIndent()
        )

        appendHeading(sb, "四、使用场景\n")
        appendBody(
            sb,
            """
            
            DP 在雷盾生态中有丰富的使用场景：
            
            • 论坛发帖：发布帖子需消耗一定数量的 DP
            • 信息置顶：支付 DP 将帖子或任务置顶展示
            • 任务悬赏：发布悬赏任务需支付 DP 作为奖金
            • 用户转账：用户之间可以互相转账 DP
            • 质押生息：将 DP 锁定一段时间，定期获得利息收益
            
            
            """.trimIndent()
        )

        appendHeading(sb, "五、质押系统\n")
        appendBody(
            sb,
            """
            
            DP 质押是一种锁仓生息机制，用户可以选择将 DP 锁定一段时间以获得利息回报：
            
            质押期限与年化利率：
            • 3 个月期：年化 5%
            • 5 个月期：无利息（灵活存取，无罚金）
            • 6 个月期：年化 8%
            • 12 个月期：年化 10%
            
            提前提取规则：
            • 质押未到期提前提取，将扣除已获利息的 50% 作为违约金
            • 本金将全额退还
            
            利息按月计算，每月1号发放上月所得的利息至用户账户。
            
            
            """.trimIndent()
        )

        appendHeading(sb, "六、转账机制\n")
        appendBody(
            sb,
            """
            
            DP 支持用户间自由转账：
            
            • 转账使用对方的唯一 ID（如 LD000001）
            • 每笔转账收取 0.5% 手续费
            • 手续费对应的 DP 将被永久销毁（通缩机制）
            • 转账实时到账，不可撤销
            
            
            """.trimIndent()
        )

        appendHeading(sb, "七、价值与愿景\n")
        appendBody(
            sb,
            """
            
            DP 的价值来源于雷盾生态的活跃度和用户规模：
            
            • 逐减机制：用户每增加一倍，签到获取数量减少一半
            • 固定总量 + 持续通缩 = 稀缺性递增
            • 丰富的应用场景确保内部需求
            • 质押机制减少流通量
            • 用户增长推动生态价值
            
            随着雷盾用户群体的扩大和生态功能的完善，DP 将成为平台内部最重要的价值载体。
            
            
            """.trimIndent()
        )

        appendBody(sb, "DP - 雷盾生态的核心驱动力\n版权所有 © 2024-2026 雷盾团队")

        return sb
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the size and bold spans from growing over text appended
     * later. The trailing newlines in text are covered too, which makes the blank line after the
     * title larger.
     */
    private fun appendTitle(sb: SpannableStringBuilder, text: String) {
        val start = sb.length
        sb.append(text)
        sb.setSpan(RelativeSizeSpan(1.5f), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(StyleSpan(Typeface.BOLD), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * This works like appendTitle with a smaller 1.15 scale. It adds the same bold style.
     */
    private fun appendHeading(sb: SpannableStringBuilder, text: String) {
        val start = sb.length
        sb.append(text)
        sb.setSpan(RelativeSizeSpan(1.15f), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(StyleSpan(Typeface.BOLD), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * No spans are set, so body text takes the view's default style. trimIndent also removes a
     * blank first or last line, so "x\n\n" is appended as "x\n". It also drops the blank line at
     * the start of each default section that its raw string still carries after its own
     * trimIndent.
     */
    private fun appendBody(sb: SpannableStringBuilder, text: String) {
        // 去掉多余缩进及首尾空行
        sb.append(text.trimIndent())
    }
}
