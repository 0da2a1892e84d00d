/*
 * Shows the user's promotion account: coin balances, invite rules, invite code and link, loaded
 * through PromotionCoinViewModel and bound into the layout when it arrives. Each response also
 * saves the invite code through MMKVManager and keeps the link and a scaled total balance, which
 * the click handlers use later. The invite link can be copied, opened in a browser, or turned into
 * a QR code on a background dispatcher. The QR code appears in a dialog, and from there it can be
 * saved as a PNG and shared through a FileProvider URI.
 */
package com.telnelix.miao.vpn.ui.promotion

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.databinding.ActivityPromotionCoinBinding
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import com.telnelix.miao.vpn.ui.inviter.InviterViewModel
import com.telnelix.miao.vpn.ui.promotion.tmo.WithdRawActivity
import com.telnelix.miao.vpn.ui.record.RecordActivity
import com.telnelix.miao.vpn.ui.util.NumberFormatUtils
import com.telnelix.miao.vpn.ui.util.ZXingUtil

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromotionBActivity: BaseActivity<ActivityPromotionCoinBinding>(){

    private lateinit var viewModel: PromotionCoinViewModel
    private lateinit var inviterViewModel: InviterViewModel

    /**
     * Balance text handed to the withdrawal screen; it stays "0" until the first non-null
     * promotion response replaces it.
     */
    private var totalCoin:String="0"
    /**
     * Shared by the copy, open and QR handlers, so those act on the initial value if tapped before
     * data loads.
     */
    private var inviteLink=""

    override fun initView() {
        super.initView()
    }

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this).get(PromotionCoinViewModel::class.java)
        inviterViewModel = ViewModelProvider(this).get(InviterViewModel::class.java)
        // Observers are registered before loadPromotionCoin is called, so the first emission and
        // its loading state reach this screen.
        viewModel.promotionData.observe(this) {response ->
            response ?: return@observe
            // The raw amount is divided by 100 before formatting, so a tmo of 12345 becomes
            // 123.45.
            totalCoin =NumberFormatUtils.formatToTwoDecimals((response.tmo.toDouble()/100))
            binding.daChengTv.text = response.invite_rule
            MMKVManager.saveInviteCode(response.invite_code)
            binding.myId.text =response.invite_code
            inviteLink =response.invite_link
            binding.tmoMuch.text =NumberFormatUtils.formatToTwoDecimals((response.tmocoin.toDouble()/100))
            binding.tmocoinMuch.text="--"
            binding.increase.text ="${response.increase}%"
            binding.currentPrice.text ="--"

        }
        // Each change of the loading flag shows or dismisses the loading indicator in its own
        // coroutine on lifecycleScope.
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                dissLoading()
            }
        }
        viewModel.loadPromotionCoin()

    }

    fun showLoading() {
        lifecycleScope.launch {
            suspendShowLoading(this@PromotionBActivity)
        }
    }

    fun dissLoading() {
        lifecycleScope.launch {
            suspendDismissLoading(this@PromotionBActivity)
        }
    }

    override fun initClick() {
        super.initClick()

        binding.includeTitleBar.tvBack.setOnClickListener{
            finish()
        }

        // The clip label says invite code, but the text placed on the clipboard is the invite
        // link.
        binding.copyBtn.setOnClickListener {
            val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
            val clip = ClipData.newPlainText("Invite Code",inviteLink)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show()

        }

        // If no installed app can open the link, the ActivityNotFoundException is caught and the
        // tap does nothing.
        binding.linkBtn.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(inviteLink))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }

        binding.qrBtn.setOnClickListener {
            // Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
            // while the bitmap is built.
            lifecycleScope.launch { generateQRCode(inviteLink) }
        }

        binding.tiXianBtn.setOnClickListener {
            // The withdrawal screen receives the formatted balance and a coin label as string
            // extras.
            val intent=Intent(this,WithdRawActivity::class.java).apply {
                putExtra("total_coin",totalCoin)
                putExtra("coin","雷盾Coin")
            }
            startActivity(intent)
        }

        binding.mingXiBtn.setOnClickListener {
            startActivity(Intent(this, RecordActivity::class.java))
        }
    }

    /**
     * 生成二维码
     */
    private suspend fun generateQRCode(content: String) {
        // Bitmap creation runs on the Default dispatcher; both the dialog and the error toast
        // switch back to Main, because views may only be touched there.
        withContext(Dispatchers.Default) {
            try {
                val bitmap = ZXingUtil.createQRCode(
                    baseContext,
                    inviteLink,
                    850,
                    850,
                    R.mipmap.app_icon
                )
                // 在主线程显示二维码
                withContext(Dispatchers.Main) {
                    // When createQRCode returns null, no dialog and no toast appear.
                    bitmap?.let {
                        showQRCodeDialog(it)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@PromotionBActivity, "生成二维码失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * 显示二维码对话框
     */
    private fun showQRCodeDialog(bitmap: Bitmap) {
        val imageView = ImageView(this).apply {
            setImageBitmap(bitmap)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setPadding(40, 40, 40, 40)
        }

        AlertDialog.Builder(this, R.style.BlueAlertDialog)
            .setTitle("邀请二维码")
            .setView(imageView)
            .setPositiveButton("分享") { _, _ ->
                lifecycleScope.launch {
                    // The Share button writes a new timestamped PNG file on every press, then
                    // starts the share chooser for that file.
                    val file = saveQRCodeToFile(bitmap)
                    shareQRCodeFile(file)
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 保存二维码到文件
     */
    private fun saveQRCodeToFile(bitmap: Bitmap): File {
        val fileName = "qrcode_${System.currentTimeMillis()}.png"
        // The file goes in app-specific external storage under the Pictures directory, so no
        // storage permission is needed to write it.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        return file
    }

    /**
     * 分享二维码图片
     */
    private fun shareQRCodeFile(file: File) {
        // getUriForFile throws if the authority or the file's directory is not set up for this
        // FileProvider.
        val uri = FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            file
        )

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this flag, the app chosen to receive the share could not read the content
            // URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        startActivity(Intent.createChooser(intent, "分享二维码"))
    }
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }


}
