/*
 * Runs the forum screen: a three-column grid of categories plus a trailing "my posts" tile, a
 * paged list of posts below it, and a dialog for writing a new post. Choosing a tile goes through
 * selectGridItem, which sets the tab state and calls loadPosts. loadPosts fills the shared posts
 * list that ForumAdapter reads, and it updates the pagination bar. The posting dialog uses
 * dialogSelectedImages, selectedPinMonths and the three cost fields from loadForumPostCost. On
 * submit it uploads each image first, then sends the post and reloads page 1.
 */
package com.telnelix.miao.vpn.ui.forum

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ActivityForumBinding
import com.telnelix.miao.vpn.databinding.DialogCreatePostBinding
import com.telnelix.miao.vpn.databinding.ItemCommunityGridBinding
import com.telnelix.miao.vpn.databinding.ItemForumPostBinding
import com.telnelix.miao.vpn.databinding.ItemPostImageBinding
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.repo.data.model.ForumCategory
import com.telnelix.miao.vpn.repo.data.model.ForumPostItem
import com.telnelix.miao.vpn.ui.base.BaseActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * lifecycleScope launches on the main thread, so the mutable fields below are read and written
 * only from the UI thread. Coroutines and click callbacks share them without locking.
 */
class ForumActivity : BaseActivity<ActivityForumBinding>() {

    private lateinit var adapter: ForumAdapter
    private var currentCategoryId: Int? = null
    private var categories: List<ForumCategory> = emptyList()

    // 分页状态
    private var currentPage = 1
    /**
     * Set by each successful load. The Prev/Next handlers and updatePaginationUI read it to limit
     * paging.
     */
    private var totalPages = 1
    /**
     * Guard flag for loadPosts. While it is true, new page and search requests are ignored.
     */
    private var isLoading = false
    /**
     * Kept so selectGridItem can cancel an in-flight request before it switches the tab.
     */
    private var loadJob: Job? = null
    /**
     * Chooses which endpoint loadPosts calls. It also decides whether ForumAdapter shows
     * new-comment badges.
     */
    private var isMyPostsTab = false
    /**
     * Backing list for ForumAdapter. Only loadPosts mutates it, clearing it before the request and
     * filling it from the response.
     */
    private val posts = mutableListOf<ForumPostItem>()

    // 弹窗内图片
    private val dialogSelectedImages = mutableListOf<Uri>()
    /**
     * Created fresh for each create-post dialog. pickImage notifies it after adding picked images.
     */
    private var dialogImageAdapter: DialogImageAdapter? = null

    // 分类宫格（含"我的帖子"）
    private var gridAdapter: ForumCategoryAdapter? = null
    private var selectedGridIndex = 0  // 0..size-1 = 分类, size = 我的帖子

    /**
     * Grid entry for a category or for the "my posts" tile. The tile uses id -1 and never passes
     * that id to the API, because selectGridItem leaves currentCategoryId unchanged for it.
     */
    private data class ForumGridItem(
        val id: Int,
        val name: String,
        val iconRes: Int,
        val isMyPosts: Boolean = false,
    )
    /**
     * Categories appear in server order and "my posts" comes last. A grid index below
     * categories.size is therefore also the index of that category in the spinner.
     */
    private val gridItems = mutableListOf<ForumGridItem>()


    companion object {
        /**
         * Sent as pageSize on both list endpoints. It is also the divisor in the page-count
         * calculation for "my posts".
         */
        private const val PAGE_SIZE = 25
    }

    /**
     * Images picked in the system picker are appended only up to a total of nine.
     */
    private val pickImage = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris: List<Uri> ->
        val remaining = 9 - dialogSelectedImages.size
        // With 7 images already chosen and 5 picked, remaining is 2, so only the first 2 are kept
        // and the rest are dropped silently.
        dialogSelectedImages.addAll(uris.take(remaining))
        dialogImageAdapter?.notifyDataSetChanged()
    }

    /**
     * Post loading is not started here. It waits for loadCategories, which selects the first tile
     * once categories arrive.
     */
    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "论坛"

        adapter = ForumAdapter()
        binding.forumRecycler.layoutManager = LinearLayoutManager(this)
        binding.forumRecycler.adapter = adapter

        loadCategories()
        loadForumPostCost()
    }

    /**
     * These stay 0 until the config request succeeds. While they are 0, the dialog shows posting
     * as free and the pin chooser refuses to open.
     */
    private var forumPostCost: Int = 0
    private var forumPinCost: Int = 0
    private var forumPinCost3m: Int = 0

    /**
     * Fetches the posting and pinning prices once. Any failure is swallowed and the previous
     * values are kept.
     */
    private fun loadForumPostCost() {
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@ForumActivity)
                val res = api.getGuestCommConfig()
                forumPostCost = res.body()?.data?.forumPostCost ?: 0
                forumPinCost = res.body()?.data?.forumPinCost ?: 0
                forumPinCost3m = res.body()?.data?.forumPinCost3m ?: 0
            } catch (_: Exception) {}
        }
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        binding.fabCreatePost.setOnClickListener { showCreatePostDialog() }

        // Any editor action reruns the current tab from page 1 with the text in the search box.
        // The box is hidden on the "my posts" tab.
        binding.searchEdit.setOnEditorActionListener { _, _, _ ->
            loadPosts(page = 1)
            true
        }

        // These bounds checks are the real limit on paging. updatePaginationUI only dims the
        // buttons at the ends and leaves them clickable.
        binding.btnPrevPage.setOnClickListener {
            if (currentPage > 1) loadPosts(currentPage - 1)
        }
        binding.btnNextPage.setOnClickListener {
            if (currentPage < totalPages) loadPosts(currentPage + 1)
        }
    }

    /**
     * Reloads the current page after returning, for example from a post detail screen. On the
     * first resume categories is still empty, so the initial load is left to loadCategories.
     */
    override fun onResume() {
        super.onResume()
        // 恢复时刷新当前页
        if (categories.isNotEmpty()) loadPosts(currentPage)
    }

    /**
     * If no categories come back, the grid holds only the "my posts" tile and no posts are
     * requested.
     */
    private fun loadCategories() {
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@ForumActivity)
                val res = api.getForumCategories()
                categories = res.body()?.data ?: emptyList()
                buildGrid()
                if (categories.isNotEmpty()) {
                    currentCategoryId = categories[0].id
                    selectGridItem(0)
                }
            } catch (e: Exception) {
                android.util.Log.e("ForumActivity", "loadCategories error", e)
            }
        }
    }

    /**
     * Picks an icon by the first matching keyword in the category name, checked top to bottom. A
     * name with no match gets the generic forum icon.
     */
    private fun getForumCategoryIcon(name: String) = when {
        name.contains("公告") || name.contains("通知") -> R.drawable.ic_forum_announcement
        name.contains("便民") || name.contains("信息") -> R.drawable.ic_forum_convenience
        name.contains("项目") || name.contains("发布") -> R.drawable.ic_forum_project
        else -> R.drawable.ic_community_forum
    }

    /**
     * Rebuilds the tile list and attaches a new adapter each time. The "my posts" tile always ends
     * up last.
     */
    private fun buildGrid() {
        gridItems.clear()
        categories.forEach { cat ->
            gridItems.add(ForumGridItem(cat.id, cat.name, getForumCategoryIcon(cat.name)))
        }
        gridItems.add(ForumGridItem(-1, "我的帖子", R.drawable.ic_forum_myposts, isMyPosts = true))

        gridAdapter = ForumCategoryAdapter()
        binding.forumCategoryGrid.layoutManager = GridLayoutManager(this, 3)
        binding.forumCategoryGrid.adapter = gridAdapter
    }

    /**
     * Switching tabs redraws the highlight and cancels any running load. It then resets isLoading
     * and loads page 1 of the new tab.
     */
    private fun selectGridItem(index: Int) {
        selectedGridIndex = index
        gridAdapter?.notifyDataSetChanged()
        val item = gridItems[index]
        if (item.isMyPosts) {
            isMyPostsTab = true
            binding.searchBarContainer.visibility = View.GONE
        } else {
            isMyPostsTab = false
            currentCategoryId = item.id
            binding.searchBarContainer.visibility = View.VISIBLE
        }
        loadJob?.cancel()
        // A cancelled load rethrows CancellationException and never reaches its own isLoading =
        // false line. The flag is cleared here so the next loadPosts call is not dropped.
        isLoading = false
        loadPosts(1)
    }

    /**
     * While a request is in flight, further calls are dropped rather than queued. This applies to
     * page changes and search; a tab switch cancels the running request. The list is cleared first
     * so the previous page is never shown under the new page number.
     */
    private fun loadPosts(page: Int) {
        if (isLoading) return
        currentPage = page
        isLoading = true
        posts.clear()
        adapter.notifyDataSetChanged()
        // currentPage is read inside the coroutine, not passed as a parameter. A later call that
        // changes it before this request runs would change the page requested.
        loadJob = lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@ForumActivity)
                if (isMyPostsTab) {
                    val res = api.getMyForumPosts(currentPage, PAGE_SIZE)
                    val response = res.body()?.data
                    val postList = response?.data ?: emptyList()
                    val total = response?.total ?: 0
                    // The server returns a total count for "my posts", and it is rounded up to
                    // whole pages. For example, total 51 gives (51 + 24) / 25 = 3 pages. A total
                    // of 0 gives 1 page.
                    totalPages = if (total > 0) (total + PAGE_SIZE - 1) / PAGE_SIZE else 1
                    posts.addAll(postList)
                } else {
                    // A blank search box becomes null, so the request is not filtered by keyword.
                    val keyword = binding.searchEdit.text?.toString()?.takeIf { it.isNotBlank() }
                    val res = api.getForumPosts(
                        categoryId = currentCategoryId,
                        keyword = keyword,
                        current = currentPage,
                        pageSize = PAGE_SIZE
                    )
                    val response = res.body()?.data
                    val postList = response?.data ?: emptyList()
                    // Category lists report totalPages directly. A missing response counts as a
                    // single page.
                    totalPages = response?.totalPages ?: 1
                    posts.addAll(postList)
                }
                adapter.notifyDataSetChanged()
                // 空提示
                binding.emptyHint.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
                if (isMyPostsTab) {
                    binding.emptyHint.text = "你还没有发布帖子，点击右下角 + 发布"
                } else {
                    binding.emptyHint.text = "暂无帖子"
                }
                updatePaginationUI()
                // 自动滚动到顶部
                binding.forumRecycler.scrollToPosition(0)
            } catch (e: Exception) {
                // Cancellation must propagate so the coroutine ends; catching it here would report
                // a tab switch as a network error.
                if (e is CancellationException) throw e
                android.util.Log.e("ForumActivity", "loadPosts error", e)
                // posts was cleared before the request, so this toast shows whenever a failure
                // leaves the list empty.
                if (posts.isEmpty()) Toast.makeText(this@ForumActivity, "加载失败，请检查网络", Toast.LENGTH_SHORT).show()
            }
            isLoading = false
        }
    }

    /**
     * With one page or fewer the bar is hidden. Otherwise it shows, for example, "2 / 5" and dims
     * the button at each end to 0.4 alpha.
     */
    private fun updatePaginationUI() {
        if (totalPages <= 1) {
            binding.paginationBar.visibility = View.GONE
            return
        }
        binding.paginationBar.visibility = View.VISIBLE
        binding.pageInfo.text = "$currentPage / $totalPages"
        binding.btnPrevPage.alpha = if (currentPage > 1) 1.0f else 0.4f
        binding.btnNextPage.alpha = if (currentPage < totalPages) 1.0f else 0.4f
    }

    /**
     * Each call inflates a new dialog and clears any previous image selection. selectedPinMonths
     * is reset below, so no choice from an earlier dialog carries over.
     */
    private fun showCreatePostDialog() {
        dialogSelectedImages.clear()
        val dialogBinding = DialogCreatePostBinding.inflate(LayoutInflater.from(this))
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            window?.let { w ->
                w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val displayMetrics = resources.displayMetrics
                // The dialog takes 92% of the screen width. On a 1080-pixel-wide display that is
                // 993 pixels. Its height wraps the content.
                val width = (displayMetrics.widthPixels * 0.92).toInt()
                w.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                w.setGravity(Gravity.CENTER)
                w.setDimAmount(0.6f)
                w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
            setCancelable(true)
        }

        // 初始化 DP 显示
        selectedPinMonths = 0
        // The label shows only the posting price until a pin duration is chosen.
        if (forumPostCost > 0) {
            dialogBinding.tvLdtCost.text = "发帖将消耗 $forumPostCost DP"
        } else {
            dialogBinding.tvLdtCost.text = "发帖免费"
        }

        // 置顶按钮 → 选择置顶时长
        dialogBinding.btnPinPost.setOnClickListener {
            showPinSelectionDialog { months ->
                selectedPinMonths = months
                if (months > 0) {
                    // Three months uses the dedicated 3-month price when it is set, otherwise
                    // three times the monthly price. For example, a monthly price of 100 and a
                    // 3-month price of 0 gives 300.
                    val cost = if (months == 3 && forumPinCost3m > 0) forumPinCost3m else forumPinCost * months
                    dialogBinding.btnPinPost.text = "置顶${months}个月"
                    dialogBinding.btnPinPost.setTextColor(Color.parseColor("#4FC3F7"))
                    val baseCost = if (forumPostCost > 0) "发帖消耗 $forumPostCost DP + " else ""
                    dialogBinding.tvLdtCost.text = "${baseCost}置顶消耗 $cost DP"
                } else {
                    dialogBinding.btnPinPost.text = "置顶"
                    dialogBinding.btnPinPost.setTextColor(Color.parseColor("#FFD740"))
                    if (forumPostCost > 0) {
                        dialogBinding.tvLdtCost.text = "发帖将消耗 $forumPostCost DP"
                    } else {
                        dialogBinding.tvLdtCost.text = "发帖免费"
                    }
                }
            }
        }

        // 分类 Spinner（若未加载则从接口获取）
        if (categories.isNotEmpty()) {
            val catNames = categories.map { it.name }
            dialogBinding.categorySpinner.adapter = ArrayAdapter(
                this, android.R.layout.simple_spinner_dropdown_item, catNames
            )
            // 默认选中当前 Tab 对应的分类
            if (!isMyPostsTab && selectedGridIndex < categories.size) {
                dialogBinding.categorySpinner.setSelection(selectedGridIndex)
            }
        } else {
            // 如果未加载，尝试重新拉取
            lifecycleScope.launch {
                try {
                    val api = RetrofitClient.createApiService(this@ForumActivity)
                    val res = api.getForumCategories()
                    categories = res.body()?.data ?: emptyList()
                    val catNames = categories.map { it.name }
                    dialogBinding.categorySpinner.adapter = ArrayAdapter(
                        this@ForumActivity, android.R.layout.simple_spinner_dropdown_item, catNames
                    )
                } catch (_: Exception) {}
            }
        }

        // 弹窗图片选择
        dialogImageAdapter = DialogImageAdapter()
        dialogBinding.rvImages.layoutManager = GridLayoutManager(this, 4)
        dialogBinding.rvImages.adapter = dialogImageAdapter

        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnSubmit.setOnClickListener {
            val title = dialogBinding.etTitle.text.toString().trim()
            val content = dialogBinding.etContent.text.toString().trim()
            val link = dialogBinding.etLink.text.toString().trim()
            val catPos = dialogBinding.categorySpinner.selectedItemPosition

            if (title.isEmpty()) { Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
            if (content.isEmpty()) { Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
            // A position below 0 means the spinner has nothing selected, for example while the
            // fallback fetch has not yet filled it.
            if (categories.isEmpty() || catPos < 0) { Toast.makeText(this, "请选择板块", Toast.LENGTH_SHORT).show(); return@setOnClickListener }

            // Disabling the button stops double submits while the upload and post requests run.
            dialogBinding.btnSubmit.isEnabled = false
            dialogBinding.btnSubmit.text = "发布中..."
            lifecycleScope.launch {
                try {
                    val api = RetrofitClient.createApiService(this@ForumActivity)
                    val uploadedUrls = mutableListOf<String>()
                    // Images upload one at a time in selection order. A failed upload returns null
                    // and is left out of the post without telling the user.
                    for (uri in dialogSelectedImages) {
                        val url = uploadImage(uri)
                        if (url != null) uploadedUrls.add(url)
                    }
                    val body = mutableMapOf<String, Any>(
                        "category_id" to categories[catPos].id,
                        "title" to title,
                        "content" to content
                    )
                    if (link.isNotBlank()) body["link"] = link
                    if (uploadedUrls.isNotEmpty()) body["images"] = uploadedUrls
                    // pin_months is sent only for 1 or 3. A choice of 0 from "cancel pin" leaves
                    // the key out.
                    if (selectedPinMonths > 0) body["pin_months"] = selectedPinMonths
                    val res = api.createForumPost(body)
                    val r = res.body()
                    if (r != null && r.isSuccess()) {
                        Toast.makeText(this@ForumActivity, "发布成功", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                        // If a list load is still running, the isLoading guard drops this refresh.
                        loadPosts(1)
                    } else {
                        Toast.makeText(this@ForumActivity, r?.message ?: "发布失败", Toast.LENGTH_SHORT).show()
                        dialogBinding.btnSubmit.isEnabled = true
                        dialogBinding.btnSubmit.text = "发布帖子"
                    }
                } catch (e: Exception) {
                    android.util.Log.e("ForumActivity", "createPost error", e)
                    Toast.makeText(this@ForumActivity, "网络错误", Toast.LENGTH_SHORT).show()
                    dialogBinding.btnSubmit.isEnabled = true
                    dialogBinding.btnSubmit.text = "发布帖子"
                }
            }
        }

        dialog.show()
    }

    private var selectedPinMonths: Int = 0

    /**
     * Offers 1 month, 3 months or no pin and passes the chosen month count to onSelect. Dismissing
     * with the back button calls nothing.
     */
    private fun showPinSelectionDialog(onSelect: (Int) -> Unit) {
        // The chooser opens when at least one price is positive. With only the 3-month price set,
        // the 1-month entry shows 0 DP.
        if (forumPinCost <= 0 && forumPinCost3m <= 0) {
            Toast.makeText(this, "管理员暂未设置置顶费用，请联系管理员", Toast.LENGTH_SHORT).show()
            return
        }
        val cost1m = forumPinCost
        val cost3m = if (forumPinCost3m > 0) forumPinCost3m else (forumPinCost * 3)
        val items = arrayOf(
            "置顶 1 个月（$cost1m DP）",
            "置顶 3 个月（$cost3m DP）",
            "取消置顶"
        )
        // Maps each list position to its month count, so the third entry, "cancel pin", yields 0.
        val months = intArrayOf(1, 3, 0)
        AlertDialog.Builder(this)
            .setTitle("选择置顶时长")
            .setItems(items) { _, which ->
                onSelect(months[which])
            }
            .setNegativeButton("返回", null)
            .show()
    }

    /**
     * Reads the whole image into memory and posts it as multipart field "image". It returns the
     * "url" value from the response data, or null for an unreadable URI, a missing url or any
     * exception.
     */
    private suspend fun uploadImage(uri: Uri): String? {
        return try {
            val api = RetrofitClient.createApiService(this)
            val inputStream = contentResolver.openInputStream(uri) ?: return null
            val bytes = inputStream.readBytes()
            inputStream.close()
            // The content type from the resolver is used when known and falls back to image/jpeg.
            // The file name sent is always upload.jpg, whatever the real format.
            val mimeType = contentResolver.getType(uri) ?: "image/jpeg"
            val requestBody = bytes.toRequestBody(mimeType.toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("image", "upload.jpg", requestBody)
            val res = api.uploadForumImage(part)
            res.body()?.data?.get("url") as String?
        } catch (_: Exception) { null }
    }

    /**
     * ts is in epoch seconds, and 0 means unknown and gives an empty string. For example, a diff
     * of 7200 seconds gives "2小时前". A timestamp in the future gives a negative diff and shows
     * "刚刚".
     */
    private fun formatTime(ts: Long): String {
        if (ts == 0L) return ""
        val now = System.currentTimeMillis() / 1000
        val diff = now - ts
        return when {
            diff < 60 -> "刚刚"
            diff < 3600 -> "${diff / 60}分钟前"
            diff < 86400 -> "${diff / 3600}小时前"
            diff < 604800 -> "${diff / 86400}天前"
            else -> {
                // Anything a week old or older shows only month and day in the device's time zone.
                val sdf = SimpleDateFormat("MM-dd", Locale.CHINA)
                sdf.format(Date(ts * 1000))
            }
        }
    }

    // 弹窗图片适配器
    private inner class DialogImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * One extra cell is the add tile, and it is shown only while fewer than nine images are
         * chosen. For example, 3 images give 4 cells, and 9 images give 9 cells with no add tile.
         */
        override fun getItemCount() = minOf(dialogSelectedImages.size + 1, 9)

        override fun getItemViewType(position: Int): Int {
            // Type 1 marks the add tile. Both types inflate the same layout and differ only in
            // binding.
            return if (position < dialogSelectedImages.size) 0 else 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val b = ItemPostImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(b.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val b = ItemPostImageBinding.bind(holder.itemView)
            if (position < dialogSelectedImages.size) {
                b.ivImage.background = null
                Glide.with(holder.itemView)
                    .load(dialogSelectedImages[position])
                    .centerCrop()
                    .into(b.ivImage)
                b.ivRemove.visibility = View.VISIBLE
                b.ivRemove.setOnClickListener {
                    // The bound position is valid here because the full-data notify rebinds every
                    // cell after each removal, which refreshes these captured indices.
                    dialogSelectedImages.removeAt(position)
                    notifyDataSetChanged()
                }
            } else {
                b.ivImage.setImageResource(R.drawable.ic_add_photo)
                b.ivImage.scaleType = ImageView.ScaleType.CENTER
                b.ivImage.setBackgroundResource(R.drawable.bg_add_image)
                b.ivRemove.visibility = View.GONE
                // Opens the system picker. The result arrives in pickImage, which enforces the
                // nine-image cap.
                holder.itemView.setOnClickListener {
                    pickImage.launch("image/*")
                }
            }
        }
    }

    // 帖子列表适配器
    private inner class ForumAdapter : RecyclerView.Adapter<ForumAdapter.VH>() {
        inner class VH(val binding: ItemForumPostBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(
            ItemForumPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = posts[position]
            /**
             * Pinned posts get a text prefix rather than a separate view.
             */
            holder.binding.postTitle.text = (if (item.isPinned) "[置顶] " else "") + item.title
            val desc = item.content ?: ""
            /**
             * The preview keeps at most 25 characters. A 30-character body shows its first 25
             * followed by "...".
             */
            holder.binding.postSubtitle.text = if (desc.length > 25) desc.take(25) + "..." else desc
            holder.binding.postMeta.text = "${item.categoryName ?: ""} · ${item.views}浏览 · ${item.commentsCount}评论"
            holder.binding.postTime.text = formatTime(item.createdAt)

            // 我的帖子新评论提示
            if (isMyPostsTab && item.newCommentsCount > 0) {
                holder.binding.badgeNewComments.visibility = View.VISIBLE
                holder.binding.badgeNewComments.text = if (item.newCommentsCount > 99) "99+" else item.newCommentsCount.toString()
            } else {
                holder.binding.badgeNewComments.visibility = View.GONE
            }

            holder.itemView.setOnClickListener {
                val intent = Intent(this@ForumActivity, PostDetailActivity::class.java)
                // The detail screen receives only the post id under "post_id".
                intent.putExtra("post_id", item.id)
                startActivity(intent)
            }
        }

        override fun getItemCount() = posts.size
    }

    // 分类宫格适配器
    private inner class ForumCategoryAdapter : RecyclerView.Adapter<ForumCategoryAdapter.VH>() {
        inner class VH(val binding: ItemCommunityGridBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(
            ItemCommunityGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = gridItems[position]
            holder.binding.gridIcon.setImageResource(item.iconRes)
            holder.binding.gridTitle.text = item.name
            /**
             * The selected tile is fully opaque with a bold title. The others are drawn at 0.55
             * alpha.
             */
            val selected = (position == selectedGridIndex)
            holder.itemView.alpha = if (selected) 1.0f else 0.55f
            holder.binding.gridTitle.typeface = if (selected) android.graphics.Typeface.DEFAULT_BOLD else android.graphics.Typeface.DEFAULT
            holder.itemView.setOnClickListener {
                // The position captured at bind time is used directly. gridItems only changes
                // through buildGrid, which replaces the adapter.
                selectGridItem(position)
            }
        }

        override fun getItemCount() = gridItems.size
    }
}
