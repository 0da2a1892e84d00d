/*
 * Lets the user write a forum post with a title, content, an optional link, a category and up to
 * nine images, then sends it to the server. On start the screen loads the category list for the
 * spinner and the posting-cost config, and submission stays blocked until the cost has loaded.
 * confirmAndSubmit checks the inputs and asks for confirmation when the cost is positive.
 * submitPost then uploads each chosen image in turn, collects the returned URLs and sends them
 * with the post fields. The picker callback, the inner grid adapter and the upload loop all share
 * the selectedImages list.
 */
package com.telnelix.miao.vpn.ui.forum

import android.app.AlertDialog
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telnelix.miao.vpn.databinding.ActivityCreatePostBinding
import com.telnelix.miao.vpn.databinding.ItemPostImageBinding
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.repo.data.model.ForumCategory
import com.telnelix.miao.vpn.ui.base.BaseActivity
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class CreatePostActivity : BaseActivity<ActivityCreatePostBinding>() {

    /**
     * loadCategories fills this list in the same order as the spinner names, so a spinner position
     * indexes straight into it.
     */
    private var categories = listOf<ForumCategory>()
    private lateinit var imageAdapter: ImageAdapter
    /**
     * Chosen image URIs in display order. The adapter reads this list by position, and both the
     * picker callback and the remove buttons change it.
     */
    private val selectedImages = mutableListOf<Uri>()
    /**
     * Server URLs from the current submit attempt. It is cleared at the start of each attempt so a
     * retry does not carry old URLs over.
     */
    private val uploadedUrls = mutableListOf<String>()
    private var forumPostCost = 0
    /**
     * Stays false until a config body arrives, so a failed or empty response keeps submission
     * blocked instead of treating the cost as zero.
     */
    private var forumPostCostLoaded = false

    private val pickImage = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        // Limit to 9 images max
        val remaining = 9 - selectedImages.size
        // Keeps only the first `remaining` URIs. With 6 already chosen, remaining is 3, so picking
        // 5 adds just the first 3.
        val newUris = uris.take(remaining)
        selectedImages.addAll(newUris)
        imageAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "发布帖子"

        imageAdapter = ImageAdapter()
        binding.rvImages.layoutManager = GridLayoutManager(this, 4)
        binding.rvImages.adapter = imageAdapter

        loadCategories()
        // Both loads run in separate coroutines, with no set order between them.
        loadForumPostCost()
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }

        binding.btnSubmit.setOnClickListener {
            confirmAndSubmit()
        }
    }

    private fun loadCategories() {
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@CreatePostActivity)
                val response = api.getForumCategories()
                // A missing body or data gives an empty list, which later makes confirmAndSubmit
                // refuse with the select-category toast.
                categories = response.body()?.data ?: emptyList()
                val names = categories.map { it.name }
                binding.categorySpinner.setAdapter(
                    android.widget.ArrayAdapter(this@CreatePostActivity,
                        android.R.layout.simple_spinner_dropdown_item, names)
                )
            } catch (_: Exception) {
                Toast.makeText(this@CreatePostActivity, "加载板块失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadForumPostCost() {
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@CreatePostActivity)
                val resp = api.getGuestCommConfig()
                val config = resp.body()?.data
                if (config != null) {
                    // A null forumPostCost in the config counts as free, and the cost is still
                    // marked as loaded.
                    forumPostCost = config.forumPostCost ?: 0
                    forumPostCostLoaded = true
                    if (forumPostCost > 0) {
                        binding.tvLdtCost.text = "发帖将消耗 $forumPostCost DP，评论免费"
                    } else {
                        binding.tvLdtCost.text = "发帖免费"
                    }
                }
            } catch (_: Exception) {}
        }
    }

    private fun confirmAndSubmit() {
        val title = binding.inputTitle.text?.toString()?.trim() ?: ""
        val content = binding.inputContent.text?.toString()?.trim() ?: ""
        val pos = binding.categorySpinner.selectedItemPosition

        if (title.isEmpty()) { Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show(); return }
        if (content.isEmpty()) { Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show(); return }
        // A negative position means the spinner has no selection.
        if (categories.isEmpty() || pos < 0) { Toast.makeText(this, "请选择板块", Toast.LENGTH_SHORT).show(); return }

        // The cost config must load before submitting, so a paid post always shows the
        // confirmation dialog.
        if (!forumPostCostLoaded) {
            Toast.makeText(this, "加载发帖费用失败，请重试", Toast.LENGTH_SHORT).show()
            // Starts a reload so a later tap can succeed, but this tap is still rejected.
            loadForumPostCost()
            return
        }
        if (forumPostCost > 0) {
            AlertDialog.Builder(this)
                .setTitle("确认发帖")
                .setMessage("发布帖子需要消耗 ${forumPostCost} DP，确定继续？")
                .setPositiveButton("确定") { _, _ -> submitPost() }
                .setNegativeButton("取消", null)
                .show()
        } else {
            submitPost()
        }
    }

    private fun submitPost() {
        // The fields are read again here rather than passed in, so any edits made while the dialog
        // is open are what gets sent.
        val title = binding.inputTitle.text?.toString()?.trim() ?: ""
        val content = binding.inputContent.text?.toString()?.trim() ?: ""
        val link = binding.inputLink.text?.toString()?.trim()
        val pos = binding.categorySpinner.selectedItemPosition

        // Disabling the button stops a second tap from starting a parallel upload while this
        // coroutine runs.
        binding.btnSubmit.isEnabled = false
        binding.btnSubmit.text = "上传中..."

        lifecycleScope.launch {
            try {
                val api = RetrofitClient.createApiService(this@CreatePostActivity)

                // Upload images first
                uploadedUrls.clear()
                // Uploads run one at a time. If any image fails to upload, the post is not
                // created.
                for (uri in selectedImages) {
                    val url = uploadImage(uri)
                    if (url == null) {
                        Toast.makeText(this@CreatePostActivity, "图片上传失败", Toast.LENGTH_SHORT).show()
                        // Returning from the launch skips creating the post, but the finally block
                        // still runs and re-enables the button.
                        return@launch
                    }
                    uploadedUrls.add(url)
                }

                // pos is not checked again here; it relies on the category list not having changed
                // since confirmAndSubmit.
                val body = mutableMapOf<String, Any>(
                    "category_id" to categories[pos].id,
                    "title" to title,
                    "content" to content
                )
                if (!link.isNullOrBlank()) body["link"] = link
                // The images key is left out when no images were chosen.
                if (uploadedUrls.isNotEmpty()) body["images"] = uploadedUrls

                binding.btnSubmit.text = "发布中..."
                val resp = api.createForumPost(body)
                // Succeeds only when a body is present and reports success. Otherwise the server's
                // message is shown, or the generic failure text if there is none.
                if (resp.body()?.isSuccess() == true) {
                    Toast.makeText(this@CreatePostActivity, "发布成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@CreatePostActivity,
                        resp.body()?.message ?: "发布失败", Toast.LENGTH_SHORT).show()
                }
            } catch (_: Exception) {
                Toast.makeText(this@CreatePostActivity, "网络错误", Toast.LENGTH_SHORT).show()
            } finally {
                binding.btnSubmit.isEnabled = true
                binding.btnSubmit.text = "发布帖子"
            }
        }
    }

    private suspend fun uploadImage(uri: Uri): String? {
        return try {
            val api = RetrofitClient.createApiService(this)
            // A null stream from the resolver counts as an upload failure.
            val inputStream = contentResolver.openInputStream(uri) ?: return null
            val bytes = inputStream.readBytes()
            inputStream.close()

            // Falls back to image/jpeg when the resolver cannot report a type. The part's file
            // name stays upload.jpg whatever the real type is.
            val mediaType = (contentResolver.getType(uri) ?: "image/jpeg").toMediaTypeOrNull()
            val requestBody = bytes.toRequestBody(mediaType)
            val partBody = MultipartBody.Part.createFormData("image", "upload.jpg", requestBody)

            val resp = api.uploadForumImage(partBody)
            // A missing or non-string "url" gives null, just like a thrown exception, so the
            // caller sees a single failure path.
            resp.body()?.data?.get("url") as? String
        } catch (_: Exception) { null }
    }

    // ===== Image Adapter =====

    inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val TYPE_IMAGE = 0
        private val TYPE_ADD = 1

        override fun getItemViewType(position: Int): Int {
            // Positions inside selectedImages are image tiles; the position just after them is the
            // add tile.
            return if (position < selectedImages.size) TYPE_IMAGE else TYPE_ADD
        }

        /**
         * Adds one slot for the add tile and caps the total at nine. With 8 images the grid shows
         * 8 plus the add tile; with 9 images, min(10, 9) = 9 leaves no add tile.
         */
        override fun getItemCount(): Int = minOf(selectedImages.size + 1, 9)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_IMAGE) {
                // Both holder types inflate the same item layout; onBindViewHolder restyles the
                // AddVH one.
                ImageVH(ItemPostImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } else {
                AddVH(ItemPostImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ImageVH) {
                val uri = selectedImages[position]
                Glide.with(holder.itemView).load(uri).centerCrop().into(holder.binding.ivImage)
                holder.binding.ivRemove.setOnClickListener {
                    // Removes the image at the position captured at bind time, then rebinds the
                    // whole grid so every remaining tile gets its new position.
                    selectedImages.removeAt(position)
                    notifyDataSetChanged()
                }
            } else if (holder is AddVH) {
                // "Add image" button
                holder.binding.ivImage.setImageResource(com.telnelix.miao.vpn.R.drawable.ic_add_photo)
                // CENTER shows the add icon at its own size instead of cropping it like the
                // photos.
                holder.binding.ivImage.scaleType = ImageView.ScaleType.CENTER
                holder.binding.ivImage.setBackgroundResource(com.telnelix.miao.vpn.R.drawable.bg_add_image)
                holder.binding.ivRemove.visibility = View.GONE
                // Opens the system picker filtered to images; the results come back through the
                // pickImage callback.
                holder.itemView.setOnClickListener { pickImage.launch("image/*") }
            }
        }

        inner class ImageVH(val binding: ItemPostImageBinding) : RecyclerView.ViewHolder(binding.root)
        inner class AddVH(val binding: ItemPostImageBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
