/*
 * Shows the user's invite code and invite link, and lets them open, copy or share the link as a QR
 * code. onCreate registers the click handlers first, then initData shows the locally cached code
 * at once and starts a coroutine that fetches invite data, generates a code if none comes back,
 * and caches the result. inviteCode and inviteLink are the shared state: the link stays empty
 * until that fetch succeeds, and the link, copy and QR buttons read it only when tapped. Sharing
 * goes from generateQRCode to showQRCodeDialog, then to saveQRCodeToFile and shareQRCodeFile when
 * the user taps share.
 */
package com.telnelix.miao.vpn.ui.inviter

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.databinding.ActivityRFriendsBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.util.ZXingUtil
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

class InviterActivity : BaseActivity<ActivityRFriendsBinding>() {

    private val viewModel: InviterViewModel by viewModels()
    /**
     * inviteCode is filled first from local storage and then from the server; inviteLink is set
     * only after a server lookup yields a non-empty code.
     */
    private var inviteCode = ""
    private var inviteLink = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initClick()
        initData()
        observeViewModel()
    }
    
    private fun observeViewModel() {
        // These observers are bound to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.error.observe(this) { error ->
            showToast(error)
        }
        
        viewModel.isLoading.observe(this) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }

        binding.linkBtn.setOnClickListener {
            // Tapping before the link has loaded does nothing, and a device with no app to open
            // the URI is caught rather than crashing.
            if(inviteLink.isNotEmpty()){
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(inviteLink)))
                } catch (e: ActivityNotFoundException) {
                }
            }
        }

        binding.copyBtn.setOnClickListener {
            // Unlike the link and QR buttons, there is no emptiness check here, so an early tap
            // copies whatever inviteLink holds at that moment.
            val clipboardManager = ContextCompat.getSystemService(this, ClipboardManager::class.java)
            val clip = ClipData.newPlainText("Invite Code", inviteLink)
            clipboardManager?.setPrimaryClip(clip)
            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show()
        }
        
        // 绑定邀请码按钮
        binding.sureBtn.setOnClickListener {
            Toast.makeText(this, "当前版本暂不支持绑定邀请码", Toast.LENGTH_SHORT).show()
        }
        
        binding.qrBtn.setOnClickListener{
            if(inviteLink.isNotEmpty()){
                generateQRCode(inviteLink)
            }else{
                showToast("请先获取邀请链接")
            }
        }
    }

    override fun initData() {
        // 从本地加载已保存的邀请码
        inviteCode = MMKVManager.getInviteCode() ?: ""
        // The cached code is shown at once, so the screen is not blank while the network request
        // runs or if it fails.
        binding.myId.setText(inviteCode)
        
        // 使用协程从接口数据优先获取邀请码和链接
        lifecycleScope.launch {
            try {
                val repository = AuthRepository(this@InviterActivity)
                repository.refreshWebsiteUrl()
                val inviteDataResult = repository.getInviteData()
                // On failure the error message is shown and the cached code stays on screen.
                if (inviteDataResult.isFailure) {
                    inviteDataResult.exceptionOrNull()?.let { showToast(it.message.toString()) }
                    return@launch
                }

                val inviteData = inviteDataResult.getOrThrow()

                // The code is chosen by preference: a non-empty userUid wins, otherwise the first
                // entry of codes. For example, userUid "" with codes [A, B] picks A.
                var apiInviteCode = inviteData.userUid ?: ""
                if (apiInviteCode.isEmpty()) {
                    apiInviteCode = inviteData.codes?.firstOrNull()?.code ?: ""
                }

                // 如果接口未返回可用邀请码，则触发生成并重新获取
                if (apiInviteCode.isEmpty()) {
                    // Generation is tried once, followed by one refetch; if the refetch fails or
                    // is still empty, nothing is saved and nothing on screen changes.
                    repository.generateInviteCode()
                    val refreshedResult = repository.getInviteData()
                    if (refreshedResult.isSuccess) {
                        val refreshedData = refreshedResult.getOrThrow()
                        // As in the first lookup, an empty or null userUid falls back to
                        // the first entry in codes.
                        apiInviteCode = refreshedData.userUid?.takeIf { it.isNotEmpty() } ?: (refreshedData.codes?.firstOrNull()?.code ?: "")
                    }
                }

                // Only a non-empty code overwrites the cached value, and the reward text is set
                // only in this branch.
                if (apiInviteCode.isNotEmpty()) {
                    MMKVManager.saveInviteCode(apiInviteCode)
                    inviteCode = apiInviteCode
                    inviteLink = repository.buildInviteLink(apiInviteCode)
                    binding.myId.setText(inviteCode)

                    binding.daChengTv.setText(
                        """
                        1. 邀请新人可获得1级成员8%和2级成员3%每日签到获取DP的额外奖励
                        2. 可获得1级成员订购VIP所需费用10%的奖励
                        3. VIP用户可获得DP签到奖励额外5%的加成
                        
                        多重奖励制度，让用户在免费用雷盾的同时还能有收益！
                    """.trimIndent()
                    )
                }
            } catch (e: Exception) {
                // This catch also covers exceptions thrown by getOrThrow and by the repository
                // calls above.
                showToast(e.message.toString())
            }
        }
    }
    
    
    private fun generateQRCode(content: String) {
        lifecycleScope.launch {
            try {
                // The QR code is requested at 850 by 850 with the app icon resource; a null bitmap
                // shows no dialog and no message.
                val bitmap = ZXingUtil.createQRCode(baseContext,content, 850, 850,R.mipmap.app_icon)
                bitmap?.let { 
                    showQRCodeDialog(it)
                }
            }catch (e:Exception){
                showToast(e.message.toString())
            }
        }
    }
    
    private fun showQRCodeDialog(bitmap: Bitmap) {
        val imageView = ImageView(this).apply {
            setImageBitmap(bitmap)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setPadding(40, 40, 40, 40)
        }
        
        AlertDialog.Builder(this, R.style.BlueAlertDialog)
            .setTitle("邀请码二维码")
            .setView(imageView)
            .setPositiveButton("分享") { _, _ ->
                lifecycleScope.launch {
                    // lifecycleScope launches on the main dispatcher by default, and
                    // saveQRCodeToFile is not suspending, so the file write runs on the main
                    // thread.
                    val file = saveQRCodeToFile(bitmap)
                    if (file != null) {
                        shareQRCodeFile(file)
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    private fun saveQRCodeToFile(bitmap: Bitmap): File? {
        val directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The timestamp in the name makes each share write a new file; nothing in this class
        // deletes older ones.
        val file = File(directory, "qrcode_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        return file
    }
    
    private fun shareQRCodeFile(file: File) {
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // directory; otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            this,
            "$packageName.fileprovider",
            file
        )
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // The read grant lets the receiving app open the content URI without any storage
            // permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, "分享二维码"))
    }
    
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
