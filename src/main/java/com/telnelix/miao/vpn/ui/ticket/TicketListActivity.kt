/*
 * Shows the user's support tickets in a list and lets them create a new ticket, with up to nine
 * attached images, from a dialog built in code. The activity owns the `tickets` list, and
 * `TicketAdapter` reads that same list; `loadTickets` replaces its contents and then refreshes the
 * adapter. The create flow shares `selectedImages` across several parts. `showCreateDialog` clears
 * it, and `TicketImageAdapter` shows it with an add tile that launches `pickImages`, which appends
 * to it. `submitTicketWithImages` then uploads each image, appends the links to the message,
 * creates the ticket, and reloads the list.
 */
package com.telnelix.miao.vpn.ui.ticket

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ActivityTicketListBinding
import com.telnelix.miao.vpn.databinding.ItemPostImageBinding
import com.telnelix.miao.vpn.databinding.ItemTicketBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.repo.data.model.XboardTicket
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.telnelix.miao.vpn.repo.createTicket

class TicketListActivity : BaseActivity<ActivityTicketListBinding>() {
    private lateinit var authRepository: AuthRepository
    /**
     * The adapter holds this exact list instance, so it must be changed in place and never
     * reassigned, or the list on screen stops updating.
     */
    val tickets = mutableListOf<XboardTicket>()
    private lateinit var adapter: TicketAdapter
    /**
     * This is set only after a successful load, so it stays 0 until then and the first `onResume`
     * check always passes.
     */
    private var lastLoadTime = 0L
    /**
     * The picker callback, the image grid and the upload loop all share this list. It never holds
     * more than nine entries, because `pickImages` is the only place that adds to it and it caps
     * the count.
     */
    private val selectedImages = mutableListOf<Uri>()
    private var imageAdapter: TicketImageAdapter? = null

    /**
     * Keeps only as many picks as fit under nine. For example, with 7 already selected and 5
     * picked, `max` is 2, so only the first two new URIs are added.
     */
    private val pickImages = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val max = 9 - selectedImages.size
        selectedImages += uris.take(max)
        // The adapter is null until the first dialog is opened, so the refresh is skipped before
        // then.
        imageAdapter?.notifyDataSetChanged()
    }

    override fun initView() {
        authRepository = AuthRepository(this)
        binding.includeTitleBar.tvTitle.text = "我的工单"
        // Tapping a row opens the detail screen and passes only the ticket id.
        adapter = TicketAdapter(tickets) { ticket ->
            val intent = Intent(this@TicketListActivity, TicketDetailActivity::class.java)
            intent.putExtra("ticket_id", ticket.id)
            startActivity(intent)
        }
        binding.rvTicketList.layoutManager = LinearLayoutManager(this@TicketListActivity)
        binding.rvTicketList.adapter = adapter
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        binding.fabCreate.setOnClickListener { showCreateDialog() }
    }

    override fun initData() {
        loadTickets()
    }

    override fun onResume() {
        super.onResume()
        // Reloads when more than 10 seconds have passed since the last successful load. When
        // tickets are already shown, the reload runs silently: no spinner, and no error toast over
        // the visible data.
        if (System.currentTimeMillis() - lastLoadTime > 10000) {
            loadTickets(silent = tickets.isNotEmpty())
        }
    }

    private fun loadTickets(silent: Boolean = false) {
        lifecycleScope.launch {
            try {
                if (!silent) suspendShowLoading()
                // On failure the list is left as it was and `lastLoadTime` is not advanced, so the
                // next resume tries again.
                authRepository.getTicketList().fold(
                    onSuccess = { list ->
                        tickets.clear()
                        tickets.addAll(list)
                        adapter.notifyDataSetChanged()
                        binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                        lastLoadTime = System.currentTimeMillis()
                    },
                    onFailure = { e ->
                        if (!silent) Toast.makeText(this@TicketListActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                )
            } finally {
                // Runs in `finally` so the spinner closes even if the call throws, and it uses the
                // same condition that decided whether the spinner was shown.
                if (!silent) suspendDismissLoading()
            }
        }
    }

    private fun showCreateDialog() {
        // Clearing here keeps images picked in an earlier, cancelled dialog out of the new ticket.
        selectedImages.clear()
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setDimAmount(0.6f)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        dialog.setCancelable(true)

        val dm = resources.displayMetrics
        val dp = dm.density
        // Converts dp to pixels. For example, at density 2.0, `pad` is 40 px and `padSm` is 20 px.
        val pad = (20 * dp).toInt()
        val padSm = (10 * dp).toInt()

        val scrollView = ScrollView(this).apply { isVerticalScrollBarEnabled = true }
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_dialog_glass)
            setPadding(pad, (28 * dp).toInt(), pad, (22 * dp).toInt())
        }

        layout.addView(TextView(this).apply {
            text = "创建工单"
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 20f
            setTypeface(null, Typeface.BOLD)
        })

        val inputSubject = EditText(this).apply {
            hint = "主题"
            setTextColor(0xFFFFFFFF.toInt())
            setHintTextColor(0x99FFFFFF.toInt())
            textSize = 15f
            setBackgroundResource(R.drawable.bg_search_forum)
            setPadding((12 * dp).toInt(), padSm, (12 * dp).toInt(), padSm)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (16 * dp).toInt() }
        }
        layout.addView(inputSubject)

        val inputMessage = EditText(this).apply {
            hint = "描述问题（越详细越好）"
            minLines = 4
            setTextColor(0xFFFFFFFF.toInt())
            setHintTextColor(0x99FFFFFF.toInt())
            textSize = 15f
            setBackgroundResource(R.drawable.bg_search_forum)
            setPadding((12 * dp).toInt(), padSm, (12 * dp).toInt(), padSm)
            gravity = Gravity.TOP or Gravity.START
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = padSm }
        }
        layout.addView(inputMessage)

        layout.addView(TextView(this).apply {
            text = "附件（截图等，最多9张）"
            setTextColor(0xFFB3E5FC.toInt())
            textSize = 13f
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = padSm }
        })

        // A new adapter is made for each dialog and stored in the field, so the picker callback
        // refreshes the grid of the dialog that is currently open.
        imageAdapter = TicketImageAdapter()
        val rvImages = RecyclerView(this).apply {
            // Four columns, so at most nine cells fill three rows.
            layoutManager = GridLayoutManager(this@TicketListActivity, 4)
            adapter = imageAdapter
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (6 * dp).toInt() }
        }
        layout.addView(rvImages)

        val buttonLayout = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (16 * dp).toInt() }
        }
        buttonLayout.addView(TextView(this).apply {
            text = "取消"
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 15f
            setPadding(pad, padSm, pad, padSm)
            setOnClickListener { dialog.dismiss() }
        })
        val btnSubmit = TextView(this).apply {
            text = "提交"
            setTextColor(0xFF2196F3.toInt())
            textSize = 15f
            setTypeface(null, Typeface.BOLD)
            setPadding(pad, padSm, pad, padSm)
        }
        btnSubmit.setOnClickListener {
            // Trimming means input made only of whitespace counts as empty and is rejected below.
            val subject = inputSubject.text.toString().trim()
            val message = inputMessage.text.toString().trim()
            if (subject.isEmpty() || message.isEmpty()) {
                Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            btnSubmit.isEnabled = false
            btnSubmit.text = "提交中..."
            // Blocks back and outside taps while uploading. The dialog closes through onDone on
            // success; a failure gives the button and Back to the user again, to retry or close.
            dialog.setCancelable(false)
            // Every ticket created here is sent with level 0.
            submitTicketWithImages(subject, 0, message, onFail = {
                btnSubmit.isEnabled = true
                btnSubmit.text = "提交"
                dialog.setCancelable(true)
            }) { dialog.dismiss() }
        }
        buttonLayout.addView(btnSubmit)
        layout.addView(buttonLayout)

        scrollView.addView(layout)
        dialog.setContentView(scrollView)
        dialog.show()
        // Sets the width to 92% of the screen after the dialog is shown. For example, a 1080 px
        // wide screen gives 993 px, and the height wraps the content.
        dialog.window?.let { win ->
            win.setLayout((dm.widthPixels * 0.92).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Shows a spinner and uploads the selected images one after another. It then sends the ticket
     * and calls `onDone` on success or `onFail` on failure, and the spinner is always dismissed at
     * the end.
     */
    private fun submitTicketWithImages(subject: String, level: Int, message: String, onFail: () -> Unit, onDone: () -> Unit) {
        lifecycleScope.launch {
            try {
                suspendShowLoading()
                var body = message
                if (selectedImages.isNotEmpty()) {
                    RetrofitClient.createApiService(this@TicketListActivity)
                    // `uploadImage` returns null for an image that fails, and that image is
                    // dropped without notice. If every upload fails, the ticket is sent with the
                    // plain message.
                    val urls = selectedImages.mapNotNull { uri -> uploadImage(uri) }
                    // Uploaded images are appended to the message as markdown links
                    if (urls.isNotEmpty()) {
                        // For example, two URLs `u1` and `u2` turn the body into the message, a
                        // blank line, the separator line, and then `![](u1)` and `![](u2)` on
                        // separate lines.
                        body += "\n\n--- 附件 ---\n" + urls.joinToString("\n") { "![]($it)" }
                    }
                }
                authRepository.createTicket(subject, level, body).fold(
                    onSuccess = {
                        Toast.makeText(this@TicketListActivity, "工单创建成功", Toast.LENGTH_SHORT).show()
                        onDone()
                        loadTickets()
                    },
                    onFailure = { e ->
                        Toast.makeText(this@TicketListActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                        onFail()
                    }
                )
            } finally {
                suspendDismissLoading()
            }
        }
    }

    /**
     * Reads the whole image into memory and sends it as the multipart field `image` named
     * `upload.jpg`. The MIME type comes from the content resolver, with `image/jpeg` as the
     * fallback. Returns the `url` entry of the response data, or null when the stream cannot be
     * opened, an exception is thrown, or that entry is absent.
     */
    private suspend fun uploadImage(uri: Uri): String? {
        return try {
            val api = RetrofitClient.createApiService(this@TicketListActivity)
            val input = contentResolver.openInputStream(uri) ?: return null
            val bytes = input.readBytes()
            input.close()
            val mime = contentResolver.getType(uri) ?: "image/jpeg"
            val body = bytes.toRequestBody(mime.toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("image", "upload.jpg", body)
            // `body()` is null when the response was not successful, which leads to a null result.
            val resp = api.uploadForumImage(part).body()
            (resp?.data as? Map<String, String>)?.get("url")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * An inner class, so it reads the activity's `selectedImages` directly instead of keeping its
     * own copy.
     */
    private inner class TicketImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Type 0 is a picked image; type 1 is the trailing add tile.
         */
        override fun getItemViewType(position: Int): Int =
            if (position < selectedImages.size) 0 else 1

        /**
         * Counts one extra cell for the add tile, capped at nine. For example, 3 images give 4
         * cells, 8 images give 9 cells with the add tile last, and 9 images give 9 cells with no
         * add tile.
         */
        override fun getItemCount() = minOf(selectedImages.size + 1, 9)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemPostImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The holder keeps no fields, so `onBindViewHolder` recovers the views with `bind` on
            // `itemView`.
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val b = ItemPostImageBinding.bind(holder.itemView)
            if (position < selectedImages.size) {
                // Clears the background that the add-tile branch sets, since recycled holders can
                // switch between the two kinds of cell.
                b.ivImage.background = null
                Glide.with(holder.itemView).load(selectedImages[position]).centerCrop().into(b.ivImage)
                b.ivRemove.visibility = View.VISIBLE
                b.ivRemove.setOnClickListener {
                    // After the removal, a full refresh rebinds every cell, so each listener
                    // captures its new position and the add tile comes back if the count drops
                    // below nine.
                    selectedImages.removeAt(position)
                    notifyDataSetChanged()
                }
            } else {
                b.ivImage.setImageResource(R.drawable.ic_add_photo)
                b.ivImage.scaleType = ImageView.ScaleType.CENTER
                b.ivImage.setBackgroundResource(R.drawable.bg_add_image)
                b.ivRemove.visibility = View.GONE
                // The picker is limited to image MIME types, and its results arrive in
                // `pickImages`.
                holder.itemView.setOnClickListener { pickImages.launch("image/*") }
            }
        }
    }

    /**
     * Takes the activity's list without copying it, so whoever changes that list must call a
     * notify method afterwards.
     */
    class TicketAdapter(
        private val items: List<XboardTicket>,
        private val onClick: (XboardTicket) -> Unit
    ) : RecyclerView.Adapter<TicketAdapter.VH>() {
        /**
         * Created once per adapter with the device's default locale and reused for every row.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        class VH(val binding: ItemTicketBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val binding = ItemTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(binding)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.binding.tvSubject.text = item.subject ?: ""
            holder.binding.tvStatus.text = item.statusText
            holder.binding.tvLevel.text = "优先级：${item.levelText}"
            // `createdAt` is treated as seconds since the epoch and multiplied by 1000 to give
            // milliseconds. A null value shows an empty string.
            holder.binding.tvTime.text = item.createdAt?.let { dateFormat.format(Date(it * 1000)) } ?: ""
            holder.itemView.setOnClickListener { onClick(item) }
        }

        override fun getItemCount() = items.size
    }
}
