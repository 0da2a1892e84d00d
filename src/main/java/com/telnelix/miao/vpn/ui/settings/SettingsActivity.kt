/*
 * Shows and edits the signed-in user's profile. It renders the cached user record at once, then
 * refreshes it from the server and renders it again. Each settings row either copies a value or
 * opens a dialog built entirely in code. A dialog checks its input locally, dismisses itself, and
 * passes the values to a method that runs the request in lifecycleScope between suspendShowLoading
 * and suspendDismissLoading and reports the outcome by toast. Successful edits are mirrored into
 * the on-screen text and, for some fields, into UserInfoConfig or MMKVManager. authRepository must
 * be created in initView before loadUserInfo, because every refresh path goes through it.
 */
package com.telnelix.miao.vpn.ui.settings

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.text.InputType
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.config.UserInfoConfig
import com.telnelix.miao.vpn.databinding.ActivitySettingsBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import com.telnelix.miao.vpn.ui.login.LoginRegisterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.telnelix.miao.vpn.repo.changePassword

/**
 * Rows on the main screen come from ActivitySettingsBinding, while every custom dialog below is
 * assembled from views created in code, with sizes converted from dp by hand.
 */
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {

    /**
     * Created in initView. loadUserInfo, loadTelegramStatus, loadRemoteConfig and
     * executeChangePassword all call into it, so any use before initView has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var authRepository: AuthRepository
    /**
     * Holds the email-code countdown while one exists. The email dialog's dismiss listener cancels
     * it, and the safe call makes that a no-op while it is still null.
     */
    internal var emailCountDown: CountDownTimer? = null

    override fun initView() {
        // Must come before loadUserInfo, whose coroutine and the status loaders reached from
        // renderUserInfo both use the repository.
        authRepository = AuthRepository(this)
        loadUserInfo()
    }
    // 注册图库启动器
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { uploadAvatar(it) }
    }

    override fun initClick() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 点击头像 -> 打开相册
        binding.itemAvatar.setOnClickListener {
            // Limits the picker to content whose MIME type falls under image/.
            pickAvatar.launch("image/*")
        }

        binding.itemUsername.setOnClickListener {
            showUsernameDialog()
        }

        binding.itemPhone.setOnClickListener {
            // This is only the initial listener: loadTelegramStatus replaces it once the bot info
            // arrives with a non-blank username.
            showPhoneDialog() // 或者 Telegram
        }

        binding.itemEmail.setOnClickListener {
            showEmailDialog()
        }

        binding.itemUid.setOnClickListener {
            val uid = binding.tvUid.text.toString()
            // "--" is the text renderUserInfo writes when the record has no UID, so nothing is
            // copied until a real UID is shown.
            if (uid != "--") {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("UID", uid))
                Toast.makeText(this, "ID已复制: $uid", Toast.LENGTH_SHORT).show()
            }
        }

        binding.itemLoginPassword.setOnClickListener {
            showChangePasswordDialog()
        }

        // This row opens the trade-password dialog built by showResetSecurityDialog.
        binding.itemTransactionPassword.setOnClickListener {
            showResetSecurityDialog()
        }
    }

    // ==========================================
    // 修改邮箱弹窗
    // ==========================================
    private fun showEmailDialog() {
        val userInfo = UserInfoConfig.getUserInfo()
        val currentEmail = userInfo?.email ?: ""
        // All sizes below are dp values scaled by density and truncated by toInt. At density 2.75,
        // for example, 15dp gives 41px and 48dp gives 132px.
        val density = resources.displayMetrics.density
        val padH = (15 * density).toInt()
        val padOuter = (25 * density).toInt()
        val spacing = (8 * density).toInt()
        val fieldH = (48 * density).toInt()
        val btnH = (44 * density).toInt()

        val rootLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padOuter, (28 * density).toInt(), padOuter, (20 * density).toInt())
            setBackgroundResource(R.drawable.bg_dialog_glass)
        }

        // 标题
        val title = TextView(this).apply {
            text = "修改邮箱"
            setTextColor(Color.WHITE)
            textSize = 20f
            typeface = Typeface.DEFAULT_BOLD
            gravity = android.view.Gravity.CENTER
        }
        rootLayout.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // 当前邮箱
        val tvCurrent = TextView(this).apply {
            text = "当前邮箱：$currentEmail"
            setTextColor(Color.parseColor("#90CAF9"))
            textSize = 13f
            gravity = android.view.Gravity.CENTER
        }
        val curLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        curLp.topMargin = (6 * density).toInt()
        rootLayout.addView(tvCurrent, curLp)

        // 新邮箱输入
        val tvLabelEmail = TextView(this).apply {
            text = "新邮箱地址"
            setTextColor(Color.WHITE)
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
        }
        val lpLabelEmail = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lpLabelEmail.topMargin = (18 * density).toInt()
        rootLayout.addView(tvLabelEmail, lpLabelEmail)

        // The email input type brings up the email keyboard. The text is trimmed before each
        // check, so surrounding spaces do not cause a validation failure.
        val etEmail = EditText(this).apply {
            hint = "请输入新邮箱地址"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setTextColor(Color.WHITE)
            setHintTextColor(Color.parseColor("#80FFFFFF"))
            textSize = 15f
            setBackgroundResource(R.drawable.bg_input_field)
            setPadding(padH, 0, padH, 0)
        }
        val lpEtEmail = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fieldH)
        lpEtEmail.topMargin = spacing
        rootLayout.addView(etEmail, lpEtEmail)

        // 验证码行
        val tvLabelCode = TextView(this).apply {
            text = "验证码"
            setTextColor(Color.WHITE)
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
        }
        val lpLabelCode = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lpLabelCode.topMargin = (18 * density).toInt()
        rootLayout.addView(tvLabelCode, lpLabelCode)

        val codeRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        val etCode = EditText(this).apply {
            hint = "输入6位验证码"
            inputType = InputType.TYPE_CLASS_NUMBER
            setTextColor(Color.WHITE)
            setHintTextColor(Color.parseColor("#80FFFFFF"))
            textSize = 15f
            setBackgroundResource(R.drawable.bg_input_field)
            setPadding(padH, 0, padH, 0)
        }
        // Zero width with weight 1 lets the code field take whatever width the send button leaves
        // free in the row.
        val lpEtCode = LinearLayout.LayoutParams(0, fieldH, 1f)
        lpEtCode.marginEnd = spacing
        codeRow.addView(etCode, lpEtCode)

        val btnSendCode = androidx.appcompat.widget.AppCompatButton(this).apply {
            text = "发送验证码"
            setTextColor(Color.WHITE)
            textSize = 13f
            setBackgroundResource(R.drawable.login_btn_bg)
        }
        // The send button wraps its label in width but uses the field height, so both controls in
        // the row line up.
        codeRow.addView(btnSendCode, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, fieldH))
        val lpCodeRow = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lpCodeRow.topMargin = spacing
        rootLayout.addView(codeRow, lpCodeRow)

        // 发送验证码倒计时
        btnSendCode.setOnClickListener {
            val email = etEmail.text.toString().trim()
            // The address is checked on the device against the platform email pattern before any
            // request is made. Blank input is rejected by the first test.
            if (email.isBlank() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(this, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Disabled before the coroutine starts so repeated taps can't start several
            // countdowns. It is enabled again on a failed send, in the catch block or in onFinish.
            btnSendCode.isEnabled = false
            // The button is handed to sendEmailCode together with the address. If that call
            // throws, the catch below re-enables the button and restores its label so the user can
            // try again, and finally always hides the loading indicator.
            lifecycleScope.launch {
                // 发送邮箱验证码并启动倒计时
                try {
                    suspendShowLoading()
                    sendEmailCode(email, btnSendCode)
                } catch (e: Exception) {
                    // e.message can be null, in which case the toast shows the word null after the
                    // prefix.
                    Toast.makeText(this@SettingsActivity, "发送失败: ${e.message}", Toast.LENGTH_SHORT).show()
                    btnSendCode.isEnabled = true
                    btnSendCode.text = "发送验证码"
                } finally {
                    suspendDismissLoading()
                }
            }
        }

        // The dialog is created before the bottom buttons because their click listeners capture
        // it. Views added to rootLayout after setContentView still appear, since the dialog shows
        // that same view tree.
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(rootLayout)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // A transparent window background leaves the drawable on rootLayout as the only
                // visible background, and a dim amount of 0.6 darkens the activity behind the
                // dialog.
                setDimAmount(0.6f)
            }
            setCancelable(true)
            // Runs on every dismissal: back press, outside tap, the cancel button or a confirmed
            // change. A running countdown is therefore stopped whenever the dialog closes.
            setOnDismissListener { emailCountDown?.cancel() }
        }

        // 底部按钮
        val btnRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        val btnCancel = androidx.appcompat.widget.AppCompatButton(this).apply {
            text = "取消"
            setTextColor(Color.WHITE)
            textSize = 15f
            typeface = Typeface.DEFAULT_BOLD
            setBackgroundResource(R.drawable.bg_btn_outline_light)
            setOnClickListener { dialog.dismiss() }
        }
        val lpCancel = LinearLayout.LayoutParams(0, btnH, 1f)
        lpCancel.marginEnd = spacing
        btnRow.addView(btnCancel, lpCancel)

        val btnConfirm = androidx.appcompat.widget.AppCompatButton(this).apply {
            text = "确认修改"
            setTextColor(Color.WHITE)
            textSize = 15f
            typeface = Typeface.DEFAULT_BOLD
            setBackgroundResource(R.drawable.login_btn_bg)
            setOnClickListener {
                // The address is validated again here, separately from the send-code path, because
                // the field stays editable after a code has been sent.
                val newEmail = etEmail.text.toString().trim()
                val code = etCode.text.toString().trim()
                if (newEmail.isBlank() || !android.util.Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
                    Toast.makeText(this@SettingsActivity, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Only an exact length of six passes, so "12345" and "1234567" are both rejected.
                // The number input type limits the keyboard, but length is the only check made on
                // the code.
                if (code.length != 6) {
                    Toast.makeText(this@SettingsActivity, "请输入6位验证码", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The dialog closes before the request starts, so a failed change leaves nothing
                // to retry in place. The user must reopen the dialog, which is rebuilt with empty
                // fields.
                dialog.dismiss()
                executeChangeEmail(newEmail, code)
            }
        }
        val lpConfirm = LinearLayout.LayoutParams(0, btnH, 1f)
        lpConfirm.marginStart = spacing
        btnRow.addView(btnConfirm, lpConfirm)

        val lpBtnRow = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lpBtnRow.topMargin = padOuter
        rootLayout.addView(btnRow, lpBtnRow)

        // The size is set after show, once the window exists with its content. The width is 88% of
        // the screen, so 1080px gives 950px, and the height follows the content.
        dialog.show()
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.88).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun executeChangeEmail(newEmail: String, code: String) {
        lifecycleScope.launch {
            try {
                suspendShowLoading()
                val api = RetrofitClient.createApiService(this@SettingsActivity)
                // The request body is a plain string map holding the new address and the code the
                // user typed.
                val response = api.changeEmail(mapOf("new_email" to newEmail, "email_code" to code))
                // Success needs a non-null body that reports isSuccess. An HTTP error with no
                // parsed body falls through to the else branch and shows the generic failure text.
                if (response.body()?.isSuccess() == true) {
                    Toast.makeText(this@SettingsActivity, "邮箱修改成功", Toast.LENGTH_SHORT).show()
                    // The visible row and the cached record are updated only after the server
                    // accepts the change. When no cached record exists, only the row changes.
                    binding.tvEmail.text = newEmail
                    // 刷新本地缓存
                    UserInfoConfig.getUserInfo()?.let {
                        // copy keeps every other field of the cached record and replaces only the
                        // email.
                        UserInfoConfig.saveUserInfo(it.copy(email = newEmail))
                    }
                } else {
                    Toast.makeText(this@SettingsActivity, response.body()?.message ?: "修改失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@SettingsActivity, "网络错误: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                suspendDismissLoading()
            }
        }
    }

    /**
     * Unlike the dp-scaled dialogs, this one uses the themed AlertDialog with padding in raw
     * pixels. It is pre-filled with the number saved locally in MMKVManager.
     */
    private fun showPhoneDialog() {
        val layout = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(60, 40, 60, 20)
        }
        val input = android.widget.EditText(this).apply {
            hint = "请输入手机号"
            inputType = android.text.InputType.TYPE_CLASS_PHONE
            val existing = MMKVManager.getUserPhone()
            if (!existing.isNullOrBlank()) setText(existing)
        }
        layout.addView(input)

        androidx.appcompat.app.AlertDialog.Builder(this, R.style.BlueAlertDialog)
            .setTitle("绑定手机号")
            .setView(layout)
            .setPositiveButton("保存") { _, _ ->
                val phone = input.text.toString().trim()
                // Length is the only rule. Eight or more characters are accepted, so "1234567" is
                // refused while any eight-character entry passes.
                if (phone.length >= 8) {
                    // The number is stored locally and shown masked before the server call starts.
                    // It therefore stays on the device even if syncProfileToServer then reports a
                    // failure.
                    MMKVManager.saveUserPhone(phone)
                    binding.tvPhone.text = maskPhone(phone)
                    syncProfileToServer(mapOf("phone" to phone))
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Keeps the first three and last four characters and puts four asterisks between them, so
     * "13812345678" becomes "138****5678". Strings of seven or fewer characters come back
     * unchanged. At exactly eight characters the two kept ends overlap, so "12345678" gives
     * "123****5678".
     */
    private fun maskPhone(phone: String): String {
        if (phone.length <= 7) return phone
        return phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
    }

    private fun showUsernameDialog() {
        val userInfo = UserInfoConfig.getUserInfo()
        // 优先使用 nickname，无则取邮箱前缀
        val defaultName = if (!userInfo?.nickname.isNullOrBlank()) {
            userInfo?.nickname!!
        } else {
            userInfo?.email?.substringBefore("@") ?: ""
        }

        val input = EditText(this).apply {
            hint = "请输入新的用户名"
            setText(defaultName)
            setPadding(60, 40, 60, 40)
        }
        AlertDialog.Builder(this, R.style.BlueAlertDialog)
            .setTitle("修改用户名")
            .setView(input)
            .setPositiveButton("保存") { _, _ ->
                val newName = input.text.toString().trim()
                // A blank entry closes the dialog with no message and no request. A non-blank name
                // is sent and written into the row at once, without waiting for the server result,
                // and the cached user record is not changed here.
                if (newName.isNotEmpty()) {
                    syncProfileToServer(mapOf("nickname" to newName))
                    binding.tvUsername.text = newName
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Shared by the phone and username dialogs. It only reports the outcome by toast and leaves
     * all screen updates to the caller.
     */
    private fun syncProfileToServer(params: Map<String, String>) {
        lifecycleScope.launch {
            try {
                suspendShowLoading()
                val api = RetrofitClient.createApiService(this@SettingsActivity)
                // Only the keys the caller passes are sent, for example a single nickname entry,
                // so other profile fields are not included in the request.
                val res = api.updateProfile(params)
                if (res.body()?.isSuccess() == true) {
                    Toast.makeText(this@SettingsActivity, "更新成功", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@SettingsActivity, res.body()?.message ?: "更新失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@SettingsActivity, "网络错误: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                suspendDismissLoading()
            }
        }
    }

    // ==========================================
    // 修改登录密码弹窗（修改后强制重登）
    // ==========================================
    private fun showChangePasswordDialog() {
        // Built the same way as the email dialog: dp-based sizes, a glass-background column, and a
        // dialog created before its buttons so their listeners can refer to it.
        val dp = resources.displayMetrics.density
        val padH = (15 * dp).toInt()
        val padOuter = (25 * dp).toInt()
        val spacing = (8 * dp).toInt()
        val fieldH = (48 * dp).toInt()
        val btnH = (44 * dp).toInt()

        val rootLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padOuter, (28*dp).toInt(), padOuter, (20*dp).toInt())
            setBackgroundResource(R.drawable.bg_dialog_glass)
        }

        // 标题
        val title = android.widget.TextView(this).apply {
            text = "修改登录密码"
            setTextColor(android.graphics.Color.WHITE)
            textSize = 20f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            gravity = android.view.Gravity.CENTER
        }
        rootLayout.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // 警告提示
        val warning = android.widget.TextView(this).apply {
            text = "修改后需重新登录"
            setTextColor(android.graphics.Color.parseColor("#90CAF9"))
            textSize = 13f
            gravity = android.view.Gravity.CENTER
        }
        val wParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        wParams.topMargin = (6*dp).toInt()
        rootLayout.addView(warning, wParams)

        // Local helper that appends a label and a password field to rootLayout and returns the
        // field. Views are added in call order, so the three calls below set the order seen on
        // screen.
        fun addPwdField(label: String, hint: String): EditText {
            val tv = android.widget.TextView(this).apply {
                text = label
                setTextColor(android.graphics.Color.WHITE)
                textSize = 14f
                typeface = android.graphics.Typeface.DEFAULT_BOLD
            }
            val tvP = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tvP.topMargin = (18*dp).toInt()
            rootLayout.addView(tv, tvP)
            val et = EditText(this).apply {
                // this.hint is required because the parameter named hint would otherwise shadow
                // the EditText property inside apply.
                this.hint = hint
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // 自定义输入框适配
                setTextColor(android.graphics.Color.WHITE)
                setHintTextColor(android.graphics.Color.parseColor("#80FFFFFF"))
                textSize = 15f
                setBackgroundResource(R.drawable.bg_input_field)
                setPadding(padH, 0, padH, 0)
            }
            val etP = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fieldH)
            etP.topMargin = spacing
            rootLayout.addView(et, etP)
            return et
        }

        val etOld = addPwdField("原密码", "请输入当前密码")
        val etNew = addPwdField("新密码", "请输入新密码（至少6位）")
        val etConfirm = addPwdField("确认新密码", "请再次输入新密码")

        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(rootLayout)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(0.6f)
            }
            setCancelable(true)
        }

        val btnRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        val btnCancel = androidx.appcompat.widget.AppCompatButton(this).apply {
            text = "取消"
            setTextColor(android.graphics.Color.WHITE)
            textSize = 15f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setBackgroundResource(R.drawable.bg_btn_outline_light)
            setOnClickListener { dialog.dismiss() }
        }
        val btnLp1 = LinearLayout.LayoutParams(0, btnH, 1f)
        btnLp1.marginEnd = spacing
        btnRow.addView(btnCancel, btnLp1)

        val btnConfirm = androidx.appcompat.widget.AppCompatButton(this).apply {
            text = "确认修改"
            setTextColor(android.graphics.Color.WHITE)
            textSize = 15f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setBackgroundResource(R.drawable.login_btn_bg)
            setOnClickListener {
                // All three values are trimmed, so leading and trailing spaces are dropped both
                // before validation and before the values are sent.
                val oldPwd = etOld.text.toString().trim()
                val newPwd = etNew.text.toString().trim()
                val confirmPwd = etConfirm.text.toString().trim()
                // Checks run in a fixed order: all fields filled, new password at least six
                // characters, then a match with the confirmation. The first failing check shows
                // its message and keeps the dialog open.
                if (oldPwd.isEmpty() || newPwd.isEmpty() || confirmPwd.isEmpty()) {
                    Toast.makeText(this@SettingsActivity, "请填写完整信息", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (newPwd.length < 6) {
                    Toast.makeText(this@SettingsActivity, "密码至少6位", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (newPwd != confirmPwd) {
                    Toast.makeText(this@SettingsActivity, "两次密码不一致", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                dialog.dismiss()
                executeChangePassword(oldPwd, newPwd)
            }
        }
        val btnLp2 = LinearLayout.LayoutParams(0, btnH, 1f)
        btnLp2.marginStart = spacing
        btnRow.addView(btnConfirm, btnLp2)

        val bRowParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bRowParams.topMargin = padOuter
        rootLayout.addView(btnRow, bRowParams)

        dialog.show()
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.88).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun executeChangePassword(oldPwd: String, newPwd: String) {
        lifecycleScope.launch {
            try {
                suspendShowLoading()
                // changePassword yields a Result. Failures arrive through onFailure, and a success
                // still has to carry code 1 to count as a changed password.
                authRepository.changePassword(oldPwd, newPwd).fold(
                    onSuccess = { response ->
                        if (response.code == 1) {
                            Toast.makeText(this@SettingsActivity, "密码修改成功，请重新登录", Toast.LENGTH_LONG).show()
                            // 清除 MMKV 并强制重登
                            MMKVManager.clearUserData()
                            val intent = Intent(this@SettingsActivity, LoginRegisterActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } else {
                            // Any other code shows the server's message unchanged.
                            Toast.makeText(this@SettingsActivity, response.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                    onFailure = { e ->
                        Toast.makeText(this@SettingsActivity, "修改失败: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                )
            } finally {
                // There is no catch block here; finally only makes sure the loading indicator is
                // hidden whichever way the call ends.
                suspendDismissLoading()
            }
        }
    }

    private fun showResetSecurityDialog() {
        val userInfo = UserInfoConfig.getUserInfo()
        // A null record or a null flag counts as having no trade password, which selects the set
        // title instead of the change title. The request that is sent is the same in both cases.
        val hasTradePassword = userInfo?.hasTradePassword == true
        val dialogTitle = if (hasTradePassword) "修改交易密码" else "设置交易密码"

        val dp = resources.displayMetrics.density
        val padH = (15 * dp).toInt()
        val padTop = (20 * dp).toInt()
        val padOuter = (25 * dp).toInt()
        val spacing = (8 * dp).toInt()
        val fieldH = (48 * dp).toInt()
        val btnH = (44 * dp).toInt()

        val rootLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padOuter, (28*dp).toInt(), padOuter, padTop)
        }

        // 标题
        val title = android.widget.TextView(this).apply {
            text = dialogTitle
            setTextColor(android.graphics.Color.WHITE)
            textSize = 20f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            gravity = android.view.Gravity.CENTER
        }
        rootLayout.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val hint = android.widget.TextView(this).apply {
            text = "交易密码用于DP转账等敏感操作"
            setTextColor(android.graphics.Color.parseColor("#90CAF9"))
            textSize = 13f
            gravity = android.view.Gravity.CENTER
        }
        val hParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        hParams.topMargin = (6*dp).toInt()
        rootLayout.addView(hint, hParams)

        // 交易密码
        val tvPwd = android.widget.TextView(this).apply {
            text = "交易密码"
            setTextColor(android.graphics.Color.WHITE)
            textSize = 14f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
        }
        val lp1 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp1.topMargin = (20*dp).toInt()
        rootLayout.addView(tvPwd, lp1)

        val etPwd = EditText(this).apply {
            this.hint = "请输入交易密码（至少6位）"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setTextColor(android.graphics.Color.WHITE)
            setHintTextColor(android.graphics.Color.parseColor("#80FFFFFF"))
            textSize = 15f
            setBackgroundResource(R.drawable.bg_input_field)
            setPadding(padH, 0, padH, 0)
        }
        val lp2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fieldH)
        lp2.topMargin = spacing
        rootLayout.addView(etPwd, lp2)

        // 确认密码
        val tvConfirm = android.widget.TextView(this).apply {
            text = "确认密码"
            setTextColor(android.graphics.Color.WHITE)
            textSize = 14f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
        }
        val lp3 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp3.topMargin = (18*dp).toInt()
        rootLayout.addView(tvConfirm, lp3)

        val etConfirm = EditText(this).apply {
            this.hint = "再次确认交易密码"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setTextColor(android.graphics.Color.WHITE)
            setHintTextColor(android.graphics.Color.parseColor("#80FFFFFF"))
            textSize = 15f
            setBackgroundResource(R.drawable.bg_input_field)
            setPadding(padH, 0, padH, 0)
        }
        val lp4 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fieldH)
        lp4.topMargin = spacing
        rootLayout.addView(etConfirm, lp4)

        // 按钮行
        val btnRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }

        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(rootLayout)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(0.6f)
            }
            setCancelable(true)
        }
        // The glass background is applied only after the dialog is created. It still matches the
        // other dialogs because the dialog shows this same view.
        rootLayout.setBackgroundResource(R.drawable.bg_dialog_glass)
        val btnCancel = androidx.appcompat.widget.AppCompatButton(this).apply {
            text = "取消"; setTextColor(android.graphics.Color.WHITE); textSize = 15f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setBackgroundResource(R.drawable.bg_btn_outline_light)
            setOnClickListener { dialog.dismiss() }
        }
        btnRow.addView(btnCancel, LinearLayout.LayoutParams(0, btnH, 1f).apply { marginEnd = spacing })

        val btnSave = androidx.appcompat.widget.AppCompatButton(this).apply {
            text = "保存"; setTextColor(android.graphics.Color.WHITE); textSize = 15f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setBackgroundResource(R.drawable.login_btn_bg)
            setOnClickListener {
                val pwd = etPwd.text.toString().trim()
                val confirm = etConfirm.text.toString().trim()
                // One length check also covers empty input, since an empty string is shorter than
                // six. Unlike the login-password dialog, this one does not ask for a current
                // password.
                if (pwd.length < 6) { Toast.makeText(this@SettingsActivity, "交易密码至少6位", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
                if (pwd != confirm) { Toast.makeText(this@SettingsActivity, "两次密码不一致", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
                dialog.dismiss()
                setTradePasswordOnServer(pwd)
            }
        }
        btnRow.addView(btnSave, LinearLayout.LayoutParams(0, btnH, 1f).apply { marginStart = spacing })

        rootLayout.addView(btnRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = padOuter })

        dialog.show()
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.88).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Sends the new trade password under the trade_password key. The result is reported only by
     * toast, and the cached record, including hasTradePassword, is not touched here.
     */
    private fun setTradePasswordOnServer(password: String) {
        lifecycleScope.launch {
            try {
                suspendShowLoading()
                val api = RetrofitClient.createApiService(this@SettingsActivity)
                val response = api.setTradePassword(mapOf("trade_password" to password))
                if (response.body()?.isSuccess() == true) {
                    Toast.makeText(this@SettingsActivity, "交易密码设置成功", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@SettingsActivity, response.body()?.message ?: "设置失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@SettingsActivity, "网络错误: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                suspendDismissLoading()
            }
        }
    }

    private fun performResetSecurity() {
        lifecycleScope.launch {
            try {
                suspendShowLoading()
                authRepository.resetSecurity().fold(
                    onSuccess = {
                        Toast.makeText(this@SettingsActivity, "重置成功，请重新导入订阅", Toast.LENGTH_LONG).show()
                    },
                    onFailure = { e ->
                        Toast.makeText(this@SettingsActivity, "重置失败: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                )
            } finally {
                suspendDismissLoading()
            }
        }
    }

    override fun initData() {
        // 已在 initView 中完成加载
    }

    /**
     * Renders the cached record at once so the screen is filled before the network answers, then
     * queries the server. On success both caches are overwritten and the screen is rendered again.
     * On failure only a log line is written, and the cached view stays.
     */
    private fun loadUserInfo() {
        renderUserInfo(UserInfoConfig.getUserInfo())
        lifecycleScope.launch {
            // 从服务器刷新用户资料
            authRepository.getUserInfo().fold(
                onSuccess = { freshUserInfo ->
                    UserInfoConfig.saveUserInfo(freshUserInfo)
                    MMKVManager.saveExpiredAt(freshUserInfo.expiredAt ?: 0L)
                    renderUserInfo(freshUserInfo)
                },
                onFailure = { e ->
                    android.util.Log.e("SettingsActivity", "刷新用户资料失败: ${e.message}")
                }
            )
        }
    }

    /**
     * loadUserInfo can call this twice, once with the cache and once with fresh data, so the
     * Telegram status and remote config requests below can also run twice. A null record shows the
     * placeholder texts and the default avatar.
     */
    private fun renderUserInfo(userInfo: com.telnelix.miao.vpn.repo.data.model.UserInfoResponse?) {
        // 优先使用 nickname，无则用邮箱前缀
        binding.tvUsername.text = if (!userInfo?.nickname.isNullOrBlank()) {
            userInfo?.nickname
        } else {
            userInfo?.email?.substringBefore("@") ?: "未设置"
        }

        binding.tvEmail.text = userInfo?.email ?: "未设置"
        binding.tvUid.text = userInfo?.userUid ?: "--"

        // A non-blank phone from the server takes priority; otherwise the number saved locally by
        // the phone dialog is used.
        val phone = userInfo?.phone?.takeIf { it.isNotBlank() }
            ?: com.telnelix.miao.vpn.config.MMKVManager.getUserPhone()
        // loadTelegramStatus runs after this line and replaces the text with the Telegram label
        // when an ID is bound, so that label wins over a stored number.
        binding.tvPhone.text = if (!phone.isNullOrBlank()) maskPhone(phone) else "未绑定"

        val defaultIconRes = R.drawable.default_icon
        val targetAvatarUrl = userInfo?.avatarUrl

        // A blank or null URL loads the default drawable instead. The same drawable serves as
        // placeholder and error image, and CircleCrop crops every result to a circle.
        Glide.with(this)
            .load(targetAvatarUrl.takeIf { !it.isNullOrBlank() } ?: defaultIconRes)
            .apply(RequestOptions()
                .transform(CircleCrop())
                .placeholder(defaultIconRes)
                .error(defaultIconRes))
            .into(binding.settingsAvatar)

        // 加载 Telegram 状态
        loadTelegramStatus(userInfo?.telegramId)

        // 加载远程配置
        loadRemoteConfig()
    }

    private fun uploadAvatar(uri: Uri) {
        lifecycleScope.launch {
            try {
                suspendShowLoading()
                val api = RetrofitClient.createApiService(this@SettingsActivity)

                // 1. 上传图片获取 URL
                val uploadedUrl = withContext(Dispatchers.IO) {
                    uploadAvatarUrl(uri, api)
                }

                // 2. 提交头像 URL 到服务器
                if (uploadedUrl != null) {
                    val updateRes = api.updateProfile(mapOf("avatar" to uploadedUrl))
                    suspendDismissLoading()

                    if (updateRes.body()?.isSuccess() == true) {
                        Toast.makeText(this@SettingsActivity, "头像已更新", Toast.LENGTH_SHORT).show()
                        // The new image is loaded straight from the uploaded URL rather than by
                        // rendering the whole record again. UserInfoConfig is then updated so the
                        // cached record holds the same URL.
                        Glide.with(this@SettingsActivity)
                            .load(uploadedUrl)
                            .apply(
                                RequestOptions()
                                    .transform(CircleCrop())
                                    .placeholder(R.drawable.default_icon)
                                    .error(R.drawable.default_icon)
                            )
                            .into(binding.settingsAvatar)
                        // 同步全局会话状态
                        UserInfoConfig.updateAvatar(uploadedUrl)
                    } else {
                        Toast.makeText(this@SettingsActivity, updateRes.body()?.message ?: "保存失败", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    suspendDismissLoading()
                    Toast.makeText(this@SettingsActivity, "图片上传失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                suspendDismissLoading()
                Toast.makeText(this@SettingsActivity, "上传失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 加载并显示 Telegram 状态
    private fun loadTelegramStatus(telegramId: Long?) {
        // 如果用户已绑定 Telegram，显示绑定状态
        if (telegramId != null && telegramId > 0L) {
            binding.tvPhone.text = "Telegram 已绑定"
        }

        // 获取 Bot 信息（用于点击跳转）
        lifecycleScope.launch {
            // Only a successful lookup that returns a non-blank bot username replaces the row's
            // click listener. On failure the row keeps opening the phone dialog.
            authRepository.getTelegramBotInfo().onSuccess { botInfo ->
                if (!botInfo.username.isNullOrBlank()) {
                    // 已绑定则提示，未绑定则跳转到 Bot
                    binding.itemPhone.setOnClickListener {
                        if (telegramId != null && telegramId > 0L) {
                            Toast.makeText(this@SettingsActivity,
                                "Telegram 已绑定 (ID: $telegramId)", Toast.LENGTH_SHORT).show()
                        } else {
                            // The link is the bot's t.me address, built from its username.
                            val tgUrl = "https://t.me/${botInfo.username}"
                            // startActivity throws when no installed app can handle the link, and
                            // the catch turns that into a toast.
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tgUrl)))
                            } catch (e: Exception) {
                                Toast.makeText(this@SettingsActivity,
                                    "无法打开 Telegram", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    // 加载远程配置
    private fun loadRemoteConfig() {
        lifecycleScope.launch {
            // The config map is only logged by its key set, and a failed lookup is ignored.
            authRepository.getAppConfig().onSuccess { config ->
                android.util.Log.d("SettingsActivity", "Remote config loaded: ${config.keys}")
            }
        }
    }
}
