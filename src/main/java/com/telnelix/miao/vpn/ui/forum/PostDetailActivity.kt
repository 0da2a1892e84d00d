/*
 * Shows one forum post, chosen by the "post_id" intent extra, with its images, its comments and,
 * for the author only, delete and pin actions. initView starts two coroutines that run without any
 * order between them: one fetches the pin prices and the other fetches the post. loadDetail fills
 * the views, replaces the shared comments list that CommentAdapter reads, and records the pinned
 * flag that showPinDialog checks. Each successful comment or pin calls loadDetail again to refresh
 * the screen, and a successful delete closes the activity. Every request builds its API service
 * through RetrofitClient and runs in lifecycleScope, so it is cancelled when the activity is
 * destroyed.
 */
package com.telnelix.miao.vpn.ui.forum

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ActivityPostDetailBinding
import com.telnelix.miao.vpn.databinding.ItemCommentBinding
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.repo.data.model.ForumCommentItem
import com.telnelix.miao.vpn.ui.base.BaseActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class PostDetailActivity : BaseActivity<ActivityPostDetailBinding>() {

    private lateinit var commentAdapter: CommentAdapter
    /**
     * Owned by the activity and read by index in CommentAdapter; only loadDetail changes it, and
     * it notifies the adapter after every change.
     */
    private val comments = mutableListOf<ForumCommentItem>()
    /**
     * Defaults to 0 when the extra is missing, and 0 is still sent in every request.
     */
    private var postId: Int = 0
    private var currentPostIsMine = false
    /**
     * Stays false until a detail load succeeds, so the pin dialog can open before the real state
     * is known.
     */
    private var currentPostIsPinned = false
    /**
     * Both prices stay 0 until loadForumPinCost returns, so a pin tap before then shows the "not
     * configured" toast.
     */
    private var forumPinCost: Int = 0       // 置顶1月费用（DP），0 = 未配置
    private var forumPinCost3m: Int = 0     // 置顶3月费用（DP），0 = 未配置

    override fun initView() {
        postId = intent.getIntExtra("post_id", 0)
        binding.includeTitleBar.tvTitle.text = "帖子详情"

        commentAdapter = CommentAdapter()
        binding.commentsRecycler.layoutManager = LinearLayoutManager(this)
        binding.commentsRecycler.adapter = commentAdapter

        // Two independent launches; the pin prices may arrive before or after the post detail.
        loadForumPinCost()
        loadDetail()
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        binding.btnSend.setOnClickListener { sendComment() }
        binding.btnDelete.setOnClickListener { confirmDeletePost() }
        binding.btnPin.setOnClickListener { showPinDialog() }
    }

    /**
     * A failed request, or a missing body or data, leaves both prices at 0 without telling the
     * user.
     */
    private fun loadForumPinCost() {
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@PostDetailActivity)
                val resp = api.getGuestCommConfig()
                forumPinCost = resp.body()?.data?.forumPinCost ?: 0
                forumPinCost3m = resp.body()?.data?.forumPinCost3m ?: 0
            } catch (_: Exception) {}
        }
    }

    private fun loadDetail() {
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@PostDetailActivity)
                val resp = api.getForumPostDetail(postId)
                // A null body or data ends the load with no toast and leaves the previous content
                // on screen; only thrown exceptions reach the failure toast.
                val data = resp.body()?.data ?: return@launch

                binding.postTitle.text = data.title
                binding.postContent.text = data.content ?: ""
                // With a null email, a null category and 5 views, this gives "匿名 ·  · 5浏览".
                binding.postAuthor.text = "${data.userEmail ?: "匿名"} · ${data.categoryName ?: ""} · ${data.views}浏览"
                binding.postTime.text = formatTime(data.createdAt)

                // 多图
                if (!data.images.isNullOrEmpty()) {
                    binding.imagesRecycler.visibility = View.VISIBLE
                    binding.imagesRecycler.layoutManager = LinearLayoutManager(this@PostDetailActivity)
                    // A new adapter and layout manager are set on every reload, so the image list
                    // is rebuilt each time.
                    binding.imagesRecycler.adapter = DetailImageAdapter(data.images)
                } else {
                    binding.imagesRecycler.visibility = View.GONE
                }

                // 作者操作栏
                currentPostIsMine = data.isMine
                currentPostIsPinned = data.isPinned
                if (data.isMine) {
                    binding.actionBar.visibility = View.VISIBLE
                    // The label reflects the server's pinned flag, and showPinDialog refuses to
                    // open while that flag is true.
                    binding.btnPin.text = if (data.isPinned) "已置顶" else "置顶"
                } else {
                    binding.actionBar.visibility = View.GONE
                }

                binding.commentsHeader.text = "评论 (${data.commentsCount})"

                // The whole list is replaced and fully redrawn, so comments already on screen are
                // not duplicated on reload.
                comments.clear()
                comments.addAll(data.comments)
                commentAdapter.notifyDataSetChanged()

                // Wrapped in its own try so that a failed read mark does not show the load failure
                // toast; it runs after every successful reload, including those triggered by
                // commenting or pinning.
                try { api.markForumPostRead(mapOf("post_id" to postId)) } catch (_: Exception) {}
            } catch (_: Exception) {
                Toast.makeText(this@PostDetailActivity, "加载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun sendComment() {
        // Null text returns silently. Text that is only whitespace trims to empty and shows the
        // prompt below.
        val content = binding.commentInput.text?.toString()?.trim() ?: return
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@PostDetailActivity)
                val resp = api.createForumComment(mapOf("post_id" to postId, "content" to content))
                if (resp.body()?.isSuccess() == true) {
                    // The input is cleared only on success, so the text stays for a retry after a
                    // failure.
                    binding.commentInput.text?.clear()
                    Toast.makeText(this@PostDetailActivity, "评论成功", Toast.LENGTH_SHORT).show()
                    // Reloads the post so the new comment and the updated count in the header
                    // appear.
                    loadDetail()
                } else {
                    Toast.makeText(this@PostDetailActivity, resp.body()?.message ?: "评论失败", Toast.LENGTH_SHORT).show()
                }
            } catch (_: Exception) {
                Toast.makeText(this@PostDetailActivity, "网络错误", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun confirmDeletePost() {
        AlertDialog.Builder(this)
            .setTitle("删除帖子")
            .setMessage("确定要删除这个帖子吗？此操作不可撤销。")
            .setPositiveButton("删除") { _, _ -> deletePost() }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Reached only through the confirm dialog's positive button.
     */
    private fun deletePost() {
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@PostDetailActivity)
                val resp = api.deleteForumPost(mapOf("post_id" to postId))
                if (resp.body()?.isSuccess() == true) {
                    Toast.makeText(this@PostDetailActivity, "删除成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@PostDetailActivity, resp.body()?.message ?: "删除失败", Toast.LENGTH_SHORT).show()
                }
            } catch (_: Exception) {
                Toast.makeText(this@PostDetailActivity, "网络错误", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showPinDialog() {
        if (currentPostIsPinned) {
            Toast.makeText(this, "该帖子已置顶", Toast.LENGTH_SHORT).show()
            return
        }
        if (forumPinCost <= 0 && forumPinCost3m <= 0) {
            Toast.makeText(this, "管理员暂未设置置顶费用，请联系管理员", Toast.LENGTH_SHORT).show()
            return
        }
        val cost1m = forumPinCost
        // When no 3-month price is configured it is derived from the monthly one; for example a
        // monthly price of 10 gives 30.
        val cost3m = if (forumPinCost3m > 0) forumPinCost3m else cost1m * 3
        val options = arrayOf(
            "置顶 1 个月（${cost1m} DP）",
            "置顶 3 个月（${cost3m} DP）"
        )
        // Indices match the order of options, so which = 0 pins for 1 month and which = 1 pins for
        // 3.
        val months = intArrayOf(1, 3)
        AlertDialog.Builder(this)
            .setTitle("选择置顶时长")
            .setItems(options) { _, which ->
                pinPost(months[which])
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun pinPost(months: Int) {
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@PostDetailActivity)
                // Sends only the months count; the price shown in the dialog is not part of the
                // request.
                val body = mapOf("post_id" to postId, "months" to months)
                val resp = api.pinForumPost(body)
                if (resp.body()?.isSuccess() == true) {
                    Toast.makeText(this@PostDetailActivity, "置顶成功", Toast.LENGTH_SHORT).show()
                    loadDetail()
                } else {
                    Toast.makeText(this@PostDetailActivity, resp.body()?.message ?: "置顶失败", Toast.LENGTH_SHORT).show()
                }
            } catch (_: Exception) {
                Toast.makeText(this@PostDetailActivity, "网络错误", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * ts is in epoch seconds, and diff is in seconds. For example, diff 7200 gives "2小时前" and diff
     * 90000 gives "1天前". From 604800 (seven days) upward, the absolute date is shown in the
     * device's default time zone. A future ts gives a negative diff and shows "刚刚"; 0 gives an
     * empty string.
     */
    private fun formatTime(ts: Long): String {
        if (ts == 0L) return ""
        val now = System.currentTimeMillis() / 1000
        val diff = now - ts
        return when {
            diff < 60 -> "刚刚"
            diff < 3600 -> "${diff / 60}分钟前"
            diff < 86400 -> "${diff / 3600}小时前"
            diff < 86400 * 7 -> "${diff / 86400}天前"
            else -> SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(ts * 1000))
        }
    }

    /**
     * As an inner class it reads the activity's comments list directly, so it holds no copy that
     * could go stale.
     */
    private inner class CommentAdapter : RecyclerView.Adapter<CommentAdapter.VH>() {
        inner class VH(val binding: ItemCommentBinding) : RecyclerView.ViewHolder(binding.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = comments[position]
            holder.binding.commentUser.text = item.userEmail ?: "匿名"
            holder.binding.commentContent.text = item.content
            holder.binding.commentTime.text = formatTime(item.createdAt)
        }
        override fun getItemCount() = comments.size
    }

    /**
     * Holds the image list passed to it when built; loadDetail creates a new adapter instead of
     * updating this one.
     */
    private inner class DetailImageAdapter(
        private val images: List<String>
    ) : RecyclerView.Adapter<DetailImageAdapter.VH>() {
        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val iv: ImageView = itemView.findViewById(R.id.iv_detail_image)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_detail_image, parent, false)
            return VH(view)
        }
        override fun onBindViewHolder(holder: VH, position: Int) {
            // Converts 12dp to pixels for the corner radius; for example, a density of 3.0 gives
            // 36px.
            val dp12 = (12 * holder.itemView.resources.displayMetrics.density).toInt()
            // Binding the request to itemView lets Glide cancel it when the view is recycled.
            // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
            // bitmap.
            Glide.with(holder.itemView)
                .load(images[position])
                .transform(CenterCrop(), RoundedCorners(dp12))
                .into(holder.iv)
        }
        override fun getItemCount() = images.size
    }
}
