/*
 * Shows a list of notices and opens one notice's full text in a dialog. Loading is cache-first:
 * initData reads the "notices" entry from DataCache and shows it at once. It reloads in the
 * background only when that entry is older than two minutes, and does a visible load with a
 * loading dialog when nothing is cached. Each successful load writes the cache and rebuilds the
 * adapter through applyNotices. Rows pass taps back to showNoticeDetail.
 */
package com.telnelix.miao.vpn.ui.notice

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.DataCache
import com.telnelix.miao.vpn.databinding.ActivityNoticeListBinding
import com.telnelix.miao.vpn.databinding.ItemNoticeBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.XboardNotice
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class NoticeListActivity : BaseActivity<ActivityNoticeListBinding>() {

    /**
     * Set in initView and read by loadNotices, so reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authRepository: AuthRepository

    override fun initView() {
        binding.noticeList.layoutManager = LinearLayoutManager(this)
        authRepository = AuthRepository(this)
        binding.includeTitleBar.tvTitle.text = "公告"
    }

    override fun initClick() {
        super.initClick()
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // Uses the same "notices" key that loadNotices writes on success, so a stale entry is
        // still shown right away.
        val cached = DataCache.getAny<List<XboardNotice>>("notices")
        if (cached != null) {
            applyNotices(cached)
            // Refresh in the background once the cached list is older than two minutes
            if (DataCache.isStale("notices", 120000L)) {
                loadNotices(silent = true)
            }
            // Returning here means the loading dialog and error toast appear only when no cached
            // list exists.
            return
        }
        loadNotices(silent = false)
    }

    fun applyNotices(notices: List<XboardNotice>) {
        // Clearing the adapter keeps rows from an earlier load from staying on screen under the
        // empty view.
        if (notices.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.noticeList.adapter = null
            return
        }
        binding.emptyView.visibility = View.GONE
        // A fresh adapter is built on every call instead of updating the old one in place.
        binding.noticeList.adapter = NoticeAdapter(notices) { showNoticeDetail(it) }
    }

    private fun loadNotices(silent: Boolean = false) {
        lifecycleScope.launch {
            try {
                // Silent loads skip both the loading dialog and the failure toast, because cached
                // content is already on screen.
                if (!silent) suspendShowLoading()
                val result = authRepository.getNoticeList()
                result
                    .onSuccess {
                        DataCache.put("notices", it)
                        applyNotices(it)
                    }
                    .onFailure {
                        // A null message becomes the text "null" through toString.
                        if (!silent) Toast.makeText(this@NoticeListActivity, it.message.toString(), Toast.LENGTH_SHORT).show()
                    }
            } catch (e: Throwable) {
                // The dialog is dismissed before rethrowing so it doesn't stay up after an
                // exception. The normal path dismisses it after the try block instead.
                if (!silent) suspendDismissLoading()
                throw e
            }
            if (!silent) suspendDismissLoading()
        }
    }

    private fun showNoticeDetail(notice: XboardNotice) {
        // A null body becomes an empty string, and the dialog keeps the HTML formatting that rows
        // strip out.
        val htmlContent = Html.fromHtml(notice.content ?: "", Html.FROM_HTML_MODE_COMPACT)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_notice_detail, null)
        dialogView.findViewById<TextView>(R.id.notice_detail_title).text = notice.title ?: "公告"
        val dateStr = notice.createdAt?.let {
            // createdAt is treated as seconds and multiplied by 1000 for Date, so 1700000000
            // becomes 1700000000000 ms. A null value gives an empty label.
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(it * 1000))
        } ?: ""
        dialogView.findViewById<TextView>(R.id.notice_detail_date).text = dateStr
        dialogView.findViewById<TextView>(R.id.notice_detail_content).text = htmlContent

        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogView)
            window?.apply {
                // The transparent window background lets the inflated layout's own background and
                // shape show.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The width is 90% of the screen width, so a 1080 px display gives a 972 px
                // dialog. The height follows the content.
                setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                setDimAmount(0.6f)
            }
            setCancelable(true)
        }

        dialogView.findViewById<View>(R.id.btn_close).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private inner class NoticeAdapter(
        private val notices: List<XboardNotice>,
        private val onItemClick: (XboardNotice) -> Unit
    ) : RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {

        /**
         * Created once per adapter and reused for every row, rather than once per bind.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        inner class NoticeViewHolder(private val binding: ItemNoticeBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(notice: XboardNotice) {
                binding.noticeTitle.text = notice.title ?: ""
                // Rows show the HTML converted to plain text and trimmed, which drops formatting
                // and leading or trailing whitespace.
                val plain = Html.fromHtml(notice.content ?: "", Html.FROM_HTML_MODE_COMPACT).toString().trim()
                binding.noticeContent.text = plain
                binding.noticeDate.text = notice.createdAt?.let {
                    dateFormat.format(Date(it * 1000))
                } ?: ""
                // Tags are joined with single spaces, and null tags give an empty label.
                binding.noticeTags.text = notice.tags?.joinToString(" ") ?: ""
                // The listener is set again on each bind, so a recycled holder always opens the
                // notice it currently shows.
                binding.root.setOnClickListener { onItemClick(notice) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
            val binding = ItemNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NoticeViewHolder(binding)
        }

        override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
            holder.bind(notices[position])
        }

        override fun getItemCount() = notices.size
    }
}
