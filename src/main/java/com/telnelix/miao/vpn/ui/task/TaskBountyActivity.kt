/*
 * Task bounty screen. selectTab restyles the tab headers and calls loadTasks. loadTasks clears the
 * list, then fetches either one page of all tasks or the merged participated and created lists,
 * and discards a result if a newer load has started. The detail dialog picks accept, cancel or
 * submit-proof from the task and participation status. runTaskAction reloads the current tab after
 * a successful action. Both image pickers share one GetMultipleContents launcher, and pickTarget
 * records which ImageAdapter receives the chosen Uris.
 */
package com.telnelix.miao.vpn.ui.task

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ActivityTaskBountyBinding
import com.telnelix.miao.vpn.databinding.DialogCreateTaskBinding
import com.telnelix.miao.vpn.databinding.DialogSubmitProofBinding
import com.telnelix.miao.vpn.databinding.DialogTaskDetailBinding
import com.telnelix.miao.vpn.databinding.ItemPostImageBinding
import com.telnelix.miao.vpn.databinding.ItemTaskBountyBinding
import com.telnelix.miao.vpn.repo.ApiService
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.repo.data.model.TaskItem
import com.telnelix.miao.vpn.repo.data.model.XboardResponse
import com.telnelix.miao.vpn.ui.base.BaseActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * 任务悬赏：全部任务（分页）、进行中、已完成；发布任务、任务详情、接取、取消与提交证明。
 * "进行中"与"已完成"合并我接取的任务和我发布的任务，任务未结束且我的参与未通过时算进行中。
 */
class TaskBountyActivity : BaseActivity<ActivityTaskBountyBinding>() {

    /**
     * Backing list for TaskAdapter, which reads it by index, so every change here must be followed
     * by a notify call.
     */
    private val tasks = mutableListOf<TaskItem>()
    private val adapter = TaskAdapter()

    /** 0 全部, 1 进行中, 2 已完成 */
    var currentTab = 0
        /**
         * Only selectTab changes the tab, so other code can read it but cannot switch tabs without
         * a reload.
         */
        private set
    /**
     * 1-based page of the all-tasks tab; the other tabs fetch everything and ignore it.
     */
    private var currentPage = 1
    /**
     * Page count from the last load; the other tabs always set it to 1, which hides the pagination
     * bar.
     */
    private var totalPages = 1
    /** Only the newest load may fill the list, so a quick tab switch never shows another tab's tasks. */
    private var loadSeq = 0

    /** 提交证明弹窗里选中的图片 */
    val proofImages = mutableListOf<Uri>()
    /**
     * Uris picked in the create dialog. The list is cleared each time that dialog opens and
     * uploaded one by one on submit.
     */
    private val createImages = mutableListOf<Uri>()
    /**
     * Adapter that the next picker result goes to, set by the add cell of whichever ImageAdapter
     * was tapped.
     */
    private var pickTarget: ImageAdapter<Uri>? = null

    /**
     * Registered in a field initializer, before the activity starts, as the Activity Result API
     * requires. Only as many Uris as still fit under MAX_IMAGES are kept: with 7 already picked
     * and 5 chosen, take(2) adds two and drops the rest. A cancelled pick adds nothing.
     */
    private val pickImage = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris: List<Uri> ->
        pickTarget?.let { target ->
            target.images.addAll(uris.take(MAX_IMAGES - target.images.size))
            target.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Page size sent to getTaskList for the all-tasks tab.
         */
        private const val PAGE_SIZE = 25
        /**
         * Cap on images per dialog, used both by the picker callback and by ImageAdapter's cell
         * count.
         */
        private const val MAX_IMAGES = 9
    }

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "任务悬赏"
        binding.taskRecycler.layoutManager = LinearLayoutManager(this)
        binding.taskRecycler.adapter = adapter
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        binding.tabAllContainer.setOnClickListener { selectTab(0) }
        binding.tabProgressContainer.setOnClickListener { selectTab(1) }
        binding.tabCompletedContainer.setOnClickListener { selectTab(2) }
        binding.fabCreateTask.setOnClickListener { showCreateTaskDialog() }
        // The bound checks keep paging within 1..totalPages, so taps on a dimmed end button do
        // nothing.
        binding.btnPrevPage.setOnClickListener { if (currentPage > 1) loadTasks(currentPage - 1) }
        binding.btnNextPage.setOnClickListener { if (currentPage < totalPages) loadTasks(currentPage + 1) }
    }

    override fun initData() {
        // Loads the all-tasks tab on creation; currentTab is already 0, so the page stays 1.
        selectTab(0)
    }

    /** Shows the tab and reloads it; the same tab keeps its page. */
    fun selectTab(index: Int) {
        // Reselecting the current tab does not reset the page; runTaskAction relies on this to
        // refresh in place.
        if (index != currentTab) currentPage = 1
        currentTab = index
        val tabs = listOf(
            binding.tabAll to binding.indicatorAll,
            binding.tabProgress to binding.indicatorProgress,
            binding.tabCompleted to binding.indicatorCompleted,
        )
        // The selected tab gets white bold text and a visible indicator. The others are dimmed and
        // regular, with the indicator INVISIBLE so the row keeps its height.
        tabs.forEachIndexed { i, (tab, indicator) ->
            tab.setTextColor(if (i == index) Color.WHITE else Color.parseColor("#B3FFFFFF"))
            tab.typeface = if (i == index) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            indicator.visibility = if (i == index) View.VISIBLE else View.INVISIBLE
        }
        loadTasks(currentPage)
    }

    /**
     * Clears the list at once so the old tab's rows never linger, then fetches in a coroutine. The
     * tab is captured before the launch, so the request always matches the tab this call was made
     * for. seq lets only the newest call write its results.
     */
    private fun loadTasks(page: Int) {
        val seq = ++loadSeq
        val tab = currentTab
        currentPage = page
        tasks.clear()
        adapter.notifyDataSetChanged()
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@TaskBountyActivity)
                var pages = 1
                // All tasks come as one server page; a missing body or missing data gives an empty
                // list and one page.
                val list = if (tab == 0) {
                    val data = api.getTaskList(page, PAGE_SIZE).body()?.data
                    pages = data?.totalPages ?: 1
                    data?.data.orEmpty()
                } else {
                    // 我接取的任务带上我的参与状态；我发布的任务 is_mine 为 true
                    val joined = api.getMyParticipatedTasks().body()?.data.orEmpty().mapNotNull { p ->
                        p.task?.let { t ->
                            TaskItem(
                                id = t.id, title = t.title ?: "", description = t.description ?: "",
                                rewardLdt = t.rewardLdt, status = t.status, deadline = t.deadline,
                                autoReviewHours = t.autoReviewHours, myStatus = p.status,
                                myRejectReason = p.rejectReason, createdAt = p.createdAt,
                            )
                        }
                    }
                    val created = api.getMyCreatedTasks().body()?.data.orEmpty()
                    (joined + created).filter { (it.status != 1 || it.myStatus == 2) == (tab == 2) }
                }
                // A newer loadTasks has already cleared the list and owns it now, so this result
                // is dropped.
                if (seq != loadSeq) return@launch
                totalPages = pages
                tasks.addAll(list)
                adapter.notifyDataSetChanged()
                updatePaginationUI()
                // Back to the top, so a new page does not open mid-list.
                binding.taskRecycler.scrollToPosition(0)
            } catch (e: Exception) {
                android.util.Log.e("TaskBountyActivity", "loadTasks error", e)
                // The error is always logged, but the toast shows only for the newest load, so a
                // failure from a load that was replaced stays silent.
                if (seq == loadSeq) Toast.makeText(this@TaskBountyActivity, "加载失败，请检查网络", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun updatePaginationUI() {
        // Only the all-tasks tab pages, and only when it has more than one page.
        if (currentTab != 0 || totalPages <= 1) {
            binding.paginationBar.visibility = View.GONE
            return
        }
        binding.paginationBar.visibility = View.VISIBLE
        binding.pageInfo.text = "$currentPage / $totalPages"
        // The ends are dimmed to 0.4 alpha but stay clickable; the click handlers ignore those
        // taps.
        binding.btnPrevPage.alpha = if (currentPage > 1) 1.0f else 0.4f
        binding.btnNextPage.alpha = if (currentPage < totalPages) 1.0f else 0.4f
    }

    /** 有我的参与状态时显示参与状态，否则显示任务状态 */
    private fun showStatus(view: TextView, task: TaskItem) {
        // A set myStatus decides the label: 0 in progress, 1 awaiting review, 2 done, 3 rejected.
        // Without one, task.status 1 is recruiting, 2 is done and any other value is cancelled.
        val (text, bg) = when (task.myStatus) {
            0 -> "进行中" to R.drawable.bg_status_progress
            1 -> "待审核" to R.drawable.bg_status_blue
            2 -> "已完成" to R.drawable.bg_status_completed
            3 -> "已驳回" to R.drawable.bg_status_red
            else -> when (task.status) {
                1 -> "招募中" to R.drawable.bg_status_blue
                2 -> "已完成" to R.drawable.bg_status_completed
                else -> "已取消" to R.drawable.bg_status_gray
            }
        }
        view.text = text
        view.setBackgroundResource(bg)
    }

    /** `ts` is in epoch seconds; 0 gives an empty string. */
    private fun formatTime(ts: Long): String =
        if (ts == 0L) "" else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(ts * 1000))

    /**
     * Common dialog setup: no title, and a transparent window background so the layout draws its
     * own. Width is 92% of the screen, so 1080 px gives 993 px, with a 0.6 dim behind the dialog
     * and a resize when the keyboard opens. The dialog is already showing when it is returned.
     */
    private fun <B : ViewBinding> openDialog(db: B): Dialog = Dialog(this).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(db.root)
        window?.let { w ->
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            w.setLayout((resources.displayMetrics.widthPixels * 0.92).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            w.setGravity(Gravity.CENTER)
            w.setDimAmount(0.6f)
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        setCancelable(true)
        show()
    }

    private fun showCreateTaskDialog() {
        // Each open starts with no picked images; the list reaches the picker through the adapter
        // that pickTarget records.
        createImages.clear()
        val db = DialogCreateTaskBinding.inflate(LayoutInflater.from(this))
        val dialog = openDialog(db)
        db.rvImages.layoutManager = GridLayoutManager(this, 4)
        db.rvImages.adapter = ImageAdapter(createImages, editable = true)

        // 总消耗 = 单人奖励 × 参与人数，发布时一次扣除
        fun reward() = db.etReward.text.toString().toIntOrNull() ?: 0
        // A blank or non-numeric reward reads as 0 and a blank participant count as 1, so the
        // total shows 0 DP until a reward is typed; a reward of 5 with 3 participants shows 15 DP.
        fun maxParticipants() = db.etMaxParticipants.text.toString().toIntOrNull() ?: 1
        fun updateCost() { db.tvTotalCost.text = "总计消耗 ${reward() * maxParticipants()} DP" }
        // Shown once up front, then recomputed on every edit of either field.
        updateCost()
        db.etReward.doAfterTextChanged { updateCost() }
        db.etMaxParticipants.doAfterTextChanged { updateCost() }

        db.btnCancel.setOnClickListener { dialog.dismiss() }
        db.btnSubmit.setOnClickListener {
            val title = db.etTitle.text.toString().trim()
            val description = db.etDescription.text.toString().trim()
            val link = db.etLink.text.toString().trim()
            // Only the first failing check is reported, and nothing is sent.
            val message = when {
                title.isEmpty() -> "请输入任务标题"
                description.isEmpty() -> "请输入任务描述"
                reward() < 1 -> "任务奖励至少为 1 DP"
                maxParticipants() < 1 -> "参与人数至少为 1"
                else -> null
            }
            if (message != null) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show(); return@setOnClickListener }

            // Disabled to block double submits; every failure path below enables it again.
            db.btnSubmit.isEnabled = false
            lifecycleScope.launch {
                try {
                    val api = RetrofitClient.createApiService(this@TaskBountyActivity)
                    // A failed upload is dropped and the task is still created with the rest.
                    val urls = createImages.mapNotNull { uploadTaskImage(it) }
                    // link and images are added only when non-empty, so they are left out rather
                    // than sent blank.
                    val body = mutableMapOf<String, Any>(
                        "title" to title,
                        "description" to description,
                        "reward_ldt" to reward(),
                        "max_participants" to maxParticipants(),
                    )
                    if (link.isNotBlank()) body["link"] = link
                    if (urls.isNotEmpty()) body["images"] = urls
                    val r = api.createTask(body).body()
                    if (r != null && r.isSuccess()) {
                        Toast.makeText(this@TaskBountyActivity, "发布成功", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                        // Resets to page 1 before reloading, because selectTab keeps the page for
                        // the same tab.
                        currentPage = 1
                        selectTab(currentTab)
                    } else {
                        Toast.makeText(this@TaskBountyActivity, r?.message ?: "发布失败", Toast.LENGTH_SHORT).show()
                        db.btnSubmit.isEnabled = true
                    }
                } catch (e: Exception) {
                    Toast.makeText(this@TaskBountyActivity, "网络错误", Toast.LENGTH_SHORT).show()
                    db.btnSubmit.isEnabled = true
                }
            }
        }
    }

    private fun showTaskDetailDialog(task: TaskItem) {
        val db = DialogTaskDetailBinding.inflate(LayoutInflater.from(this))
        val dialog = openDialog(db)
        db.taskTitle.text = task.title
        showStatus(db.taskStatus, task)
        // The description and a non-blank link are joined by a blank line, and Linkify then makes
        // the web URLs in either one clickable.
        db.taskDescription.text = listOfNotNull(task.description, task.link?.takeIf { it.isNotBlank() }).joinToString("\n\n")
        Linkify.addLinks(db.taskDescription, Linkify.WEB_URLS)
        // Task images are shown read-only in a three-column grid, and the grid is hidden when
        // there are none.
        val images = task.images.orEmpty()
        db.taskImagesRecycler.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        db.taskImagesRecycler.layoutManager = GridLayoutManager(this, 3)
        db.taskImagesRecycler.adapter = ImageAdapter(images.toMutableList(), editable = false)
        db.taskReward.text = "${task.rewardLdt} DP"
        // Tasks from "my participated" carry no participant counts or creator.
        db.taskParticipants.text = if (task.maxParticipants > 0) "${task.currentParticipants} / ${task.maxParticipants}" else "-"
        // A null deadline shows as unlimited; a deadline of 0 goes through formatTime and shows
        // empty.
        db.taskDeadline.text = task.deadline?.let { formatTime(it) } ?: "不限"
        db.taskCreator.text = task.creatorName ?: "-"
        // A null autoReviewHours means the creator reviews submissions by hand.
        db.taskAutoReviewInfo.text = task.autoReviewHours?.let { "提交后 $it 小时自动通过" } ?: "发布者人工审核"
        // The reject reason shows only for a rejected participation that has a non-blank reason.
        if (task.myStatus == 3 && !task.myRejectReason.isNullOrBlank()) {
            db.rejectReasonContainer.visibility = View.VISIBLE
            db.taskRejectReason.text = task.myRejectReason
        }
        db.btnCancel.setOnClickListener { dialog.dismiss() }

        // Branch order matters. The creator of an open task (status 1) can only cancel it. Anyone
        // else can accept an open task they have not joined, or submit proof while their
        // participation is 0 or 3. Every other case shows a disabled label, for example myStatus 1
        // while it waits for review.
        val open = task.status == 1
        when {
            task.isMine && open -> {
                db.btnAccept.text = "取消任务"
                db.btnAccept.setOnClickListener {
                    // Asks for confirmation before the cancel call; the negative button only
                    // closes the prompt.
                    AlertDialog.Builder(this)
                        .setMessage("取消后未发放的奖励将退回，确定取消该任务？")
                        .setPositiveButton("确定") { _, _ ->
                            runTaskAction(dialog, "任务已取消") { it.cancelTask(mapOf("task_id" to task.id)) }
                        }
                        .setNegativeButton("返回", null)
                        .show()
                }
            }
            open && task.myStatus == null -> {
                db.btnAccept.text = "接取任务"
                db.btnAccept.setOnClickListener {
                    runTaskAction(dialog, "接取成功") { it.acceptTask(mapOf("task_id" to task.id)) }
                }
            }
            open && (task.myStatus == 0 || task.myStatus == 3) -> {
                db.btnAccept.text = "提交证明"
                db.btnAccept.setOnClickListener {
                    // The detail dialog closes before the proof dialog opens, so only one is on
                    // screen.
                    dialog.dismiss()
                    showSubmitProofDialog(task)
                }
            }
            else -> {
                db.btnAccept.text = when (task.myStatus) { 1 -> "等待审核"; 2 -> "已完成"; else -> "已结束" }
                db.btnAccept.isEnabled = false
            }
        }

        // 发布者查看详情即视为已读新的接取与提交
        if (task.isMine && task.newAccepted + task.newSubmitted > 0) {
            // Best effort. On success the row's counters are zeroed locally, so the badge clears
            // without a reload; any exception is swallowed.
            lifecycleScope.launch {
                try {
                    val api = RetrofitClient.createApiService(this@TaskBountyActivity)
                    if (api.markTaskSeen(mapOf("task_id" to task.id)).body()?.isSuccess() == true) {
                        // indexOf uses data class equality, so it finds the row only while the
                        // list still holds an equal item; after a reload nothing is updated.
                        val i = tasks.indexOf(task)
                        if (i >= 0) {
                            tasks[i] = task.copy(newAccepted = 0, newSubmitted = 0)
                            adapter.notifyItemChanged(i)
                        }
                    }
                } catch (_: Exception) {}
            }
        }
    }

    /**
     * Runs one action that returns a Boolean response, on a fresh ApiService. On success it closes
     * the dialog and reloads the current tab at its current page. A failed response shows the
     * server message or a default, and an exception shows a network error; in both cases the
     * dialog stays open.
     */
    private fun runTaskAction(
        dialog: Dialog,
        successText: String,
        call: suspend (ApiService) -> Response<XboardResponse<Boolean>>,
    ) {
        lifecycleScope.launch {
            try {
                val r = call(RetrofitClient.createApiService(this@TaskBountyActivity)).body()
                if (r?.isSuccess() == true) {
                    Toast.makeText(this@TaskBountyActivity, successText, Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                    selectTab(currentTab)
                } else {
                    Toast.makeText(this@TaskBountyActivity, r?.message ?: "操作失败", Toast.LENGTH_SHORT).show()
                }
            } catch (_: Exception) {
                Toast.makeText(this@TaskBountyActivity, "网络错误", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showSubmitProofDialog(task: TaskItem) {
        // A shared field, cleared for each dialog, so every submission starts with no images.
        proofImages.clear()
        val db = DialogSubmitProofBinding.inflate(LayoutInflater.from(this))
        val dialog = openDialog(db)
        db.rvProofImages.layoutManager = GridLayoutManager(this, 4)
        db.rvProofImages.adapter = ImageAdapter(proofImages, editable = true)
        db.btnCancel.setOnClickListener { dialog.dismiss() }
        db.btnSubmit.setOnClickListener {
            // submitProof re-enables the button when the submission fails.
            db.btnSubmit.isEnabled = false
            db.btnSubmit.text = "提交中..."
            // The proof text is read at tap time and trimmed before it is handed on.
            lifecycleScope.launch { submitProof(task, db.etProof.text.toString().trim(), dialog, db) }
        }
    }

    /** Uploads one image through the forum image endpoint; null on any failure. */
    suspend fun uploadTaskImage(uri: Uri): String? {
        // Reads the whole file into memory and sends it as multipart field "image" named
        // upload.jpg. The MIME type comes from the resolver, or image/jpeg when the resolver has
        // none. The result is the "url" entry of the response data.
        return try {
            val api = RetrofitClient.createApiService(this)
            // A Uri that cannot be opened returns null before any request is made.
            val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
            val mimeType = contentResolver.getType(uri) ?: "image/jpeg"
            val part = MultipartBody.Part.createFormData("image", "upload.jpg", bytes.toRequestBody(mimeType.toMediaTypeOrNull()))
            api.uploadForumImage(part).body()?.data?.get("url")
        } catch (_: Exception) { null }
    }

    /** Images of a task (URLs) or images being picked (Uris, editable, with a trailing add cell). */
    private inner class ImageAdapter<T : Any>(
        val images: MutableList<T>,
        private val editable: Boolean,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Editable lists get one trailing add cell until MAX_IMAGES is reached: 3 images give 4
         * cells, and 9 give 9 cells with no add cell.
         */
        override fun getItemCount() = if (editable) minOf(images.size + 1, MAX_IMAGES) else images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val b = ItemPostImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(b.root) {}
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val b = ItemPostImageBinding.bind(holder.itemView)
            // Positions below images.size are images; the position just past the end is the add
            // cell.
            if (position < images.size) {
                // Reset because a recycled holder may have been an add cell with its own
                // background and scale type.
                b.ivImage.background = null
                b.ivImage.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(holder.itemView).load(images[position]).centerCrop().into(b.ivImage)
                b.ivRemove.visibility = if (editable) View.VISIBLE else View.GONE
                b.ivRemove.setOnClickListener {
                    images.removeAt(position)
                    notifyDataSetChanged()
                }
                // Clears the click listener left over from when this holder was an add cell.
                holder.itemView.setOnClickListener(null)
            } else {
                b.ivImage.setImageResource(R.drawable.ic_add_photo)
                b.ivImage.scaleType = ImageView.ScaleType.CENTER
                b.ivImage.setBackgroundResource(R.drawable.bg_add_image)
                b.ivRemove.visibility = View.GONE
                holder.itemView.setOnClickListener {
                    // Records which adapter receives the picked Uris. The cast holds because only
                    // editable adapters show an add cell, and both are built over Uri lists.
                    pickTarget = this as ImageAdapter<Uri>
                    pickImage.launch("image/*")
                }
            }
        }
    }

    private inner class TaskAdapter : RecyclerView.Adapter<TaskAdapter.VH>() {
        inner class VH(val binding: ItemTaskBountyBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(
            ItemTaskBountyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = tasks[position]
            /**
             * Pinned tasks get a prefix in front of the title.
             */
            holder.binding.taskTitle.text = (if (item.isPinned) "[置顶] " else "") + item.title
            showStatus(holder.binding.taskStatus, item)
            holder.binding.taskDescription.text = item.description
            holder.binding.taskReward.text = "+${item.rewardLdt} DP"
            holder.binding.taskTime.text = formatTime(item.createdAt)
            // 我发布的任务：新的接取与提交数
            val news = if (item.isMine) item.newAccepted + item.newSubmitted else 0
            holder.binding.badgeNotification.visibility = if (news > 0) View.VISIBLE else View.GONE
            /**
             * Counts over 99 are capped in the badge text, so 120 shows as 99+.
             */
            holder.binding.badgeNotification.text = if (news > 99) "99+" else news.toString()
            /**
             * The bound item is captured, so the dialog shows the task as it was when this row was
             * bound.
             */
            holder.itemView.setOnClickListener { showTaskDetailDialog(item) }
        }

        override fun getItemCount() = tasks.size
    }
}
