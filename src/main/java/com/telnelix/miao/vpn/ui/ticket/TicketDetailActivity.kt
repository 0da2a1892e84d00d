/*
 * Shows one support ticket's conversation and lets the user reply to it or close it. The ticket id
 * comes from the launching intent. initView sets up the title bar and a bottom-anchored message
 * list, initClick wires the send and close actions, and initData loads the detail. Each repository
 * call runs in lifecycleScope between suspendShowLoading and suspendDismissLoading. Reply and
 * close both finish by calling loadDetail, so the screen is rebuilt from the repository's answer.
 * The messages list is shared by the activity and MessageAdapter, which draws each entry as a
 * left- or right-aligned bubble.
 */
package com.telnelix.miao.vpn.ui.ticket

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ActivityTicketDetailBinding
import com.telnelix.miao.vpn.databinding.ItemTicketMessageBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.XboardTicketMessage
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch
import com.telnelix.miao.vpn.repo.replyTicket

class TicketDetailActivity : BaseActivity<ActivityTicketDetailBinding>() {

    private lateinit var authRepository: AuthRepository
    private lateinit var messageAdapter: MessageAdapter
    /**
     * This is the same list object the adapter reads, so clearing or filling it here changes what
     * the adapter shows once it is notified.
     */
    private val messages = mutableListOf<XboardTicketMessage>()
    private var ticketId: Int = 0

    override fun initView() {
        authRepository = AuthRepository(this)

        // Defaults to 0 when the extra is absent, and that value is passed unchanged to every
        // repository call.
        ticketId = intent.getIntExtra("ticket_id", 0)

        binding.includeTitleBar.tvTitle.text = "工单详情"
        binding.includeTitleBar.tvMenu.text = "关闭工单"

        val layoutManager = LinearLayoutManager(this)
        // Fills the list from the bottom, so a short conversation sits next to the input bar
        // rather than at the top.
        layoutManager.stackFromEnd = true
        binding.rvMessages.layoutManager = layoutManager
        messageAdapter = MessageAdapter(messages)
        binding.rvMessages.adapter = messageAdapter
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        binding.btnSend.setOnClickListener {
            val msg = binding.etMessage.text.toString().trim()
            // The text is trimmed first, so input made only of whitespace counts as empty and is
            // never sent.
            if (msg.isEmpty()) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            sendReply(msg)
        }
        binding.includeTitleBar.tvMenu.setOnClickListener {
            // closeTicket runs only from the positive button. The negative button has a null
            // listener, so it just dismisses the dialog.
            AlertDialog.Builder(this, R.style.BlueAlertDialog)
                .setTitle("确认关闭")
                .setMessage("确定要关闭此工单吗？关闭后将无法继续回复。")
                .setPositiveButton("确定") { _, _ -> closeTicket() }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    override fun initData() {
        loadDetail()
    }

    private fun loadDetail() {
        lifecycleScope.launch {
            try {
                suspendShowLoading(this@TicketDetailActivity)
                authRepository.getTicketDetail(ticketId).fold(
                    onSuccess = { detail ->
                        binding.tvSubject.text = detail.subject ?: ""
                        binding.tvStatus.text = detail.statusText
                        binding.includeTitleBar.tvTitle.text = detail.subject ?: "工单详情"

                        val isClosed = detail.status == 1
                        binding.llInputBar.visibility = if (isClosed) View.GONE else View.VISIBLE
                        binding.includeTitleBar.tvMenu.visibility = if (isClosed) View.GONE else View.VISIBLE

                        messages.clear()
                        detail.message?.let { messages.addAll(it) }
                        messageAdapter.notifyDataSetChanged()
                        if (messages.isNotEmpty()) {
                            // Jumps to the newest message after each reload. The isNotEmpty guard
                            // avoids asking for position -1 when the ticket has no messages.
                            binding.rvMessages.scrollToPosition(messages.size - 1)
                        }
                    },
                    onFailure = { e ->
                        Toast.makeText(this@TicketDetailActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                )
            } finally {
                // Runs whether the call succeeds, fails or throws, so the loading state opened
                // above is always paired with a dismiss.
                suspendDismissLoading(this@TicketDetailActivity)
            }
        }
    }

    private fun sendReply(message: String) {
        lifecycleScope.launch {
            try {
                suspendShowLoading(this@TicketDetailActivity)
                authRepository.replyTicket(ticketId, message).fold(
                    onSuccess = {
                        binding.etMessage.text.clear()
                        loadDetail()
                    },
                    onFailure = { e ->
                        Toast.makeText(this@TicketDetailActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                )
            } finally {
                suspendDismissLoading(this@TicketDetailActivity)
            }
        }
    }

    private fun closeTicket() {
        lifecycleScope.launch {
            try {
                suspendShowLoading(this@TicketDetailActivity)
                authRepository.closeTicket(ticketId).fold(
                    onSuccess = {
                        Toast.makeText(this@TicketDetailActivity, "工单已关闭", Toast.LENGTH_SHORT).show()
                        loadDetail()
                    },
                    onFailure = { e ->
                        Toast.makeText(this@TicketDetailActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                )
            } finally {
                suspendDismissLoading(this@TicketDetailActivity)
            }
        }
    }

    private class MessageAdapter(
        private val items: List<XboardTicketMessage>
    ) : RecyclerView.Adapter<MessageAdapter.VH>() {

        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        class VH(val binding: ItemTicketMessageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val binding = ItemTicketMessageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return VH(binding)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            // A null isMe is treated as a message from the other side.
            val isMe = item.isMe == true
            val density = holder.binding.root.context.resources.displayMetrics.density

            holder.binding.tvMessage.text = item.message ?: ""
            holder.binding.tvSender.text = if (isMe) "我" else "客服"
            holder.binding.tvTime.text = if (item.createdAt != null) {
                // createdAt is taken as seconds and scaled to milliseconds for Date. For example,
                // 60 becomes Date(60000), one minute after the epoch, formatted in the device
                // locale and time zone.
                dateFormat.format(Date(item.createdAt * 1000))
            } else ""

            val bg = GradientDrawable().apply {
                // Converts 16dp to pixels. On a screen with density 2.0, the corner radius is
                // 32px.
                cornerRadius = 16f * density
                if (isMe) {
                    setColor(android.graphics.Color.parseColor("#CC1976D2"))
                } else {
                    setColor(android.graphics.Color.parseColor("#E60277BD"))
                }
            }
            holder.binding.tvMessage.background = bg

            // Views are recycled, so gravity is set on every bind for both branches. Otherwise a
            // reused row would keep the alignment of the message it showed before.
            val gravity = if (isMe) Gravity.END else Gravity.START
            // The cast requires each of these views to sit directly in a LinearLayout. Any other
            // parent would make it throw ClassCastException.
            val layoutParams = holder.binding.tvSender.layoutParams as LinearLayout.LayoutParams
            layoutParams.gravity = gravity
            holder.binding.tvSender.layoutParams = layoutParams

            val msgParams = holder.binding.tvMessage.layoutParams as LinearLayout.LayoutParams
            msgParams.gravity = gravity
            holder.binding.tvMessage.layoutParams = msgParams

            val timeParams = holder.binding.tvTime.layoutParams as LinearLayout.LayoutParams
            timeParams.gravity = gravity
            holder.binding.tvTime.layoutParams = timeParams
        }

        /**
         * Reads the size of the shared list each time it is called, so the count follows messages
         * after every clear and addAll.
         */
        override fun getItemCount(): Int = items.size
    }
}
