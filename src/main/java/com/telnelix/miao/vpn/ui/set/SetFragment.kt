/*
 * Shows the account page: user name, avatar, member badge, balance and commission figures, a list
 * of feature entries, and dialogs for the wallet, commission transfer and app updates. Cached user
 * data from UserInfoConfig and MMKVManager is drawn first. SetViewModel then refreshes it, and the
 * LiveData observers redraw the views and write the results back to the cache. LDT balance and
 * ticket replies are loaded directly through RetrofitClient in view-lifecycle coroutines. The
 * login flag, the link fields and featureList are shared between the click handlers, observers and
 * loaders, so initFeatureList has to run before checkTicketReplies can set a badge.
 */
package com.telnelix.miao.vpn.ui.set

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.config.UserInfoConfig
import com.telnelix.miao.vpn.databinding.FragmentSetBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.repo.data.model.ConfigData
import com.telnelix.miao.vpn.repo.data.model.UserInfoResponse
import com.telnelix.miao.vpn.repo.data.model.VersionResponse
import com.telnelix.miao.vpn.ui.about.AboutActivity
import com.telnelix.miao.vpn.ui.base.BaseFragment
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import com.telnelix.miao.vpn.ui.inviter.InviterManagementActivity
import com.telnelix.miao.vpn.ui.knowledge.KnowledgeListActivity
import com.telnelix.miao.vpn.ui.ldt.LdtDetailActivity
import com.telnelix.miao.vpn.ui.login.LoginRegisterActivity
import com.telnelix.miao.vpn.ui.notice.NoticeListActivity
import com.telnelix.miao.vpn.ui.promotion.tmo.WithdRawActivity
import com.telnelix.miao.vpn.ui.session.SessionManageActivity
import com.telnelix.miao.vpn.ui.settings.SettingsActivity
import com.telnelix.miao.vpn.ui.ticket.TicketListActivity
import com.telnelix.miao.vpn.ui.traffic.TrafficStatsActivity
import com.telnelix.miao.vpn.ui.util.UrlHandler
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetFragment : BaseFragment<FragmentSetBinding>() {

    /**
     * Built on first access. ViewModelProvider keeps one SetViewModel per fragment, so the
     * factory, and the AuthRepository it creates from requireContext(), runs only when none exists
     * yet.
     */
    private val viewModel: SetViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val repository = AuthRepository(requireContext())
                return SetViewModel(repository) as T
            }
        }).get(SetViewModel::class.java)
    }

    /**
     * Default links. updateConfigUrls replaces each one only when the server sends a non-blank
     * value, so these stay in effect when the config is missing or empty.
     */
    private var faqUrl = "http://docs.example/"
    private var ipQueryUrl = "https://ip.skk.moe/"
    private var speedTestUrl = "https://fiber.google.com/speedtest/"
    private var tgGroupUrl = "https://t.me/example_group"
    private var fuwuUrl = "http://docs.example/"
    private var yinsiUrl = "http://docs.example/"

    /**
     * Starts as true but is overwritten from MMKVManager by refreshLoginStateUI in initView. It
     * decides whether the login button logs out or opens the login page.
     */
    private var isLoggedIn = true
    /**
     * Wall-clock milliseconds of the last throttled refresh in onResume. Because it starts at 0,
     * the first resume always passes the 30-second check.
     */
    private var lastResumeFetchTime: Long = 0
    private var featureAdapter: FeatureAdapter? = null
    /**
     * Replaced by initFeatureList. It is empty until then, so checkTicketReplies finds no ticket
     * entry and changes no badge.
     */
    private var featureList = mutableListOf<Feature>()

    /**
     * Each setup step is wrapped so that a failure is logged and shown as a long toast instead of
     * ending the fragment. A failure in one step skips the steps after it.
     */
    override fun initView() {
        try {
            super.initView()
            refreshLoginStateUI()
            initBasicData()
            initFeatureList()
        } catch (e: Exception) {
            android.util.Log.e("SetFragment", "initView crash", e)
            Toast.makeText(requireContext(), "initView: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Reads the stored login state into isLoggedIn and sets the button label to match.
     * initBasicData and the click handler depend on this flag being current.
     */
    private fun refreshLoginStateUI() {
        isLoggedIn = MMKVManager.isLoggedIn()
        binding.loutLogin.text = if (isLoggedIn) "退出登录" else "立即登录"
    }

    /**
     * Draws from cached UserInfoConfig data when it exists and returns early. Otherwise it shows
     * the stored email (or "—") when logged in, or the logged-out label, plus a free badge and the
     * default avatar.
     */
    private fun initBasicData() {
        val cachedUserInfo = UserInfoConfig.getUserInfo()
        val defaultIcon = R.drawable.default_icon

        refreshLoginStateUI()

        if (cachedUserInfo != null) {
            binding.userName.text = cachedUserInfo.email
            updateMemberBadge(cachedUserInfo)
            val avatarUrl = cachedUserInfo.avatarUrl
            // A null or blank avatar URL loads the default drawable. The same drawable is also the
            // placeholder and the error image, so the view never stays empty.
            val loadTarget = if (avatarUrl.isNullOrBlank()) defaultIcon else avatarUrl
            Glide.with(requireContext())
                .load(loadTarget)
                .apply(RequestOptions().transform(CircleCrop()).placeholder(defaultIcon).error(defaultIcon))
                .into(binding.avatarIcon)
            return
        }
        if (isLoggedIn) {
            binding.userName.text = MMKVManager.getUserEmail() ?: "—"
        } else {
            binding.userName.text = "未登录"
        }

        // 默认显示免费状态，等 fetchUserInfo 拿到真实数据后再更新
        binding.memberBadge.text = "免费会员"
        binding.memberBadge.setBackgroundResource(R.drawable.bg_member_badge)
        binding.memberBadge.setTextColor(Color.WHITE)

        Glide.with(requireContext())
            .load(defaultIcon)
            .apply(RequestOptions().transform(CircleCrop()).placeholder(defaultIcon).error(defaultIcon))
            .into(binding.avatarIcon)
    }

    /**
     * expiredAt is compared in seconds. For example, expiredAt 1000, now 999 and planId 3 gives
     * the pro badge. A null expiredAt counts as 0, and planId 0 or null gives the free badge even
     * before expiry.
     */
    private fun updateMemberBadge(userInfo: UserInfoResponse) {
        val now = System.currentTimeMillis() / 1000
        val isPro = (userInfo.expiredAt ?: 0L) > now
                && (userInfo.planId ?: 0) > 0

        if (isPro) {
            // A missing plan name falls back to a fixed pro label.
            val planName = userInfo.planName ?: "雷盾Pro"
            binding.memberBadge.text = planName
            binding.memberBadge.setBackgroundResource(R.drawable.bg_member_badge_pro)
            binding.memberBadge.setTextColor(Color.parseColor("#4E342E"))
        } else {
            binding.memberBadge.text = "免费会员"
            binding.memberBadge.setBackgroundResource(R.drawable.bg_member_badge)
            binding.memberBadge.setTextColor(Color.WHITE)
        }
    }

    override fun initClick() {
        try {
            binding.walletCard.setOnClickListener {
                showWalletDialog()
            }

            binding.ldtCard.setOnClickListener {
                startActivity(Intent(requireContext(), LdtDetailActivity::class.java))
            }

            binding.btnSettings.setOnClickListener {
                startActivity(Intent(requireContext(), SettingsActivity::class.java))
            }

            binding.loutLogin.setOnClickListener {
                if (isLoggedIn) {
                    // Clears both the stored credentials and the cached user info, so the next
                    // initBasicData or initData call treats the user as logged out.
                    MMKVManager.clearUserData()
                    UserInfoConfig.clearAll()
                    binding.loutLogin.text = "立即登录"
                    isLoggedIn = false

                    val intent = Intent(requireContext(), LoginRegisterActivity::class.java).apply {
                        // CLEAR_TASK together with NEW_TASK removes every activity in the current
                        // task, including this fragment's host, before the login page opens.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        // Only the logout path adds this extra. The plain login path below starts
                        // the same activity without it.
                        putExtra("FROM_LOGOUT", true)
                    }
                    startActivity(intent)
                } else {
                    val intent = Intent(requireContext(), LoginRegisterActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            android.util.Log.e("SetFragment", "initClick crash", e)
            Toast.makeText(requireContext(), "initClick: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * When logged out, shows zero balances and makes no network calls.
     */
    override fun initData() {
        if (!MMKVManager.isLoggedIn()) {
            binding.statLdt.text = "0"
            binding.statWithdraw.text = "¥0.00"
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The loading indicator covers only the user info and invite sum requests.
                // fetchConfig runs after it is dismissed.
                suspendShowLoading()
                viewModel.fetchUserInfo()
                viewModel.fetchInviteSum()
                suspendDismissLoading()
                viewModel.fetchConfig()
            } catch (e: Exception) {
                android.util.Log.e("SetFragment", "initData crash", e)
            }
        }
        // These two start their own coroutines right away. They do not wait for the block launched
        // above, because launch returns immediately.
        loadLdtBalance()
        checkTicketReplies()
    }

    override fun onResume() {
        super.onResume()

        // Redraws from the cache on every resume, so changes saved elsewhere show up without
        // waiting for the network.
        initBasicData()

        if (!MMKVManager.isLoggedIn()) {
            binding.statLdt.text = "0"
            binding.statWithdraw.text = "¥0.00"
            return
        }

        val currentTime = System.currentTimeMillis()
        // Refetches at most once every 30 seconds. A resume 10 000 ms after the last refresh only
        // redraws cached data.
        if (currentTime - lastResumeFetchTime > 30000) {
            lastResumeFetchTime = currentTime
            viewModel.fetchUserInfo()
            viewModel.fetchInviteSum()
            loadLdtBalance()
            checkTicketReplies()
        }
    }

    /**
     * Shows the LDT balance with four decimals, using Locale.US so the decimal mark is always a
     * point: 1.5 becomes "1.5000". A 401 or 403 response resets it to "0". Other failed responses
     * and exceptions leave the previous text.
     */
    private fun loadLdtBalance() {
        if (!MMKVManager.isLoggedIn()) {
            binding.statLdt.text = "0"
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val apiService = RetrofitClient.createApiService(requireContext())
                val response = apiService.getLdtBalance()
                if (response.isSuccessful) {
                    response.body()?.data?.let { data ->
                        binding.statLdt.text = String.format(Locale.US, "%.4f", data.balance)
                    }
                } else if (response.code() == 401 || response.code() == 403) {
                    binding.statLdt.text = "0"
                }
            } catch (e: Exception) {
                android.util.Log.e("SetFragment", "loadLdtBalance失败: ${e.message}")
            }
        }
    }

    override fun initObservers() {
        try {
            // On success, the fresh user info redraws the page, marks the user as logged in, and
            // is saved to MMKVManager and UserInfoConfig so the next initBasicData shows it at
            // once.
            viewModel.userInfo.observe(viewLifecycleOwner) { result ->
                result.onSuccess { userInfo ->
                    binding.userName.text = userInfo.email
                    isLoggedIn = true
                    binding.loutLogin.text = "退出登录"
                    updateMemberBadge(userInfo)

                    val avatarUrl = userInfo.avatarUrl
                    val defaultIcon = R.drawable.default_icon
                    val loadTarget = if (avatarUrl.isNullOrBlank()) defaultIcon else avatarUrl
                    Glide.with(requireContext())
                        .load(loadTarget)
                        .apply(RequestOptions().transform(CircleCrop()).placeholder(defaultIcon).error(defaultIcon))
                        .into(binding.avatarIcon)

                    MMKVManager.saveExpiredAt(userInfo.expiredAt ?: 0L)
                    UserInfoConfig.saveUserInfo(userInfo)

                    val sum = viewModel.inviteSum.value?.getOrNull()
                    // current_balance is in hundredths, e.g. 1234 gives "¥12.34". The invite sum may
                    // not have arrived yet, which shows "¥0.00" until the inviteSum observer
                    // overwrites it. "#0.00" keeps a leading zero, so 5 gives "0.05".
                    val commissionBalance = (sum?.current_balance ?: 0) / 100.0
                    val df = DecimalFormat("#0.00")
                    binding.statWithdraw.text = "¥${df.format(commissionBalance)}"
                }.onFailure { exception ->
                    android.util.Log.e("SetFragment", "获取用户信息失败: ${exception.message}")
                    // Resets the page to the logged-out look when the error message is exactly "2"
                    // or the stored login state is gone. The stored data itself is not cleared
                    // here.
                    val shouldLogout = exception.message == "2" || !MMKVManager.isLoggedIn()

                    if (shouldLogout) {
                        isLoggedIn = false
                        binding.loutLogin.text = "立即登录"
                        binding.userName.text = "未登录"
                        binding.memberBadge.text = "免费会员"
                        binding.memberBadge.setBackgroundResource(R.drawable.bg_member_badge)
                        binding.memberBadge.setTextColor(Color.WHITE)
                        Glide.with(requireContext())
                            .load(R.drawable.default_icon)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(binding.avatarIcon)
                    } else {
                        // For any other failure the cached display is kept. The stored email is
                        // filled in only when there is no cached user info to show.
                        if (UserInfoConfig.getUserInfo() == null) {
                            binding.userName.text = MMKVManager.getUserEmail() ?: "—"
                        }
                    }
                }
            }

            // Writes the withdrawable commission from current_balance. This corrects the "¥0.00"
            // the userInfo observer shows when the invite sum was not yet loaded.
            viewModel.inviteSum.observe(viewLifecycleOwner) { result ->
                result.onSuccess { inviteSumResponse ->
                    val commissionBalance = inviteSumResponse.current_balance / 100.0
                    val df = DecimalFormat("#0.00")
                    binding.statWithdraw.text = "¥${df.format(commissionBalance)}"
                }.onFailure { exception ->
                    android.util.Log.e("SetFragment", "获取推广数据失败: ${exception.message}")
                }
            }

            // Config results only change the link fields used by later clicks. Nothing on screen
            // is redrawn.
            viewModel.config.observe(viewLifecycleOwner) { result ->
                result.onSuccess { configData ->
                    updateConfigUrls(configData)
                }.onFailure { exception ->
                    android.util.Log.e("SetFragment", "获取配置信息失败: ${exception.message}")
                }
            }

            // Both a version check failure and an unreadable local version end with the same
            // toast.
            viewModel.versionInfo.observe(viewLifecycleOwner) { result ->
                result.onSuccess { versionInfo ->
                    versionUpdate(versionInfo)
                }.onFailure { exception ->
                    android.util.Log.e("SetFragment", "检查更新失败: ${exception.message}")
                    showToast("检查更新失败")
                }
            }
        } catch (e: Exception) {
            android.util.Log.e("SetFragment", "initObservers crash", e)
            Toast.makeText(requireContext(), "initObservers: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Each field is replaced only when the server value is not blank, so a partial config keeps
     * the other defaults.
     */
    private fun updateConfigUrls(configData: ConfigData) {
        if (configData.faq.isNotBlank()) faqUrl = configData.faq
        if (configData.ipquery.isNotBlank()) ipQueryUrl = configData.ipquery
        if (configData.internet_speed_test.isNotBlank()) speedTestUrl = configData.internet_speed_test
        if (configData.tggroup.isNotBlank()) tgGroupUrl = configData.tggroup
        if (configData.fuwu.isNotBlank()) fuwuUrl = configData.fuwu
        if (configData.yinsi.isNotBlank()) yinsiUrl = configData.yinsi
    }

    /**
     * Builds a new list and adapter on each call. checkTicketReplies finds the ticket entry by the
     * title "联系客服", so renaming that title stops the reply badge from updating.
     */
    private fun initFeatureList() {
        featureList = mutableListOf(
            Feature(R.drawable.group_icon, "交流社群", "加入飞机群") {
                openWebPage(tgGroupUrl)
            },
            Feature(R.drawable.ic_feedback, "联系客服", "问题反馈与售后") {
                startActivity(Intent(requireContext(), TicketListActivity::class.java))
            },
            Feature(R.drawable.ic_faq, "帮助中心", "使用教程与常见问题") {
                startActivity(Intent(requireContext(), KnowledgeListActivity::class.java))
            },
            Feature(R.drawable.ic_faq, "公告通知") {
                startActivity(Intent(requireContext(), NoticeListActivity::class.java))
            },
            Feature(R.drawable.ic_record_history, "测速", "网络速度测试") {
                startActivity(Intent(requireContext(), TrafficStatsActivity::class.java))
            },
            Feature(R.drawable.ic_record_history, "白皮书", "了解雷盾") {
                startActivity(Intent(requireContext(), SessionManageActivity::class.java))
            },
            Feature(R.drawable.set_about_icon, "关于雷盾") {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }
        )

        featureAdapter = FeatureAdapter(featureList)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = featureAdapter
    }

    /**
     * Loads tickets on the IO dispatcher. A reply is pending when a ticket has status 0 and its
     * last message has isMe equal to false. A null isMe does not count.
     */
    private fun checkTicketReplies() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val apiService = RetrofitClient.createApiService(requireContext())
                val response = withContext(Dispatchers.IO) { apiService.getTicketList() }
                val tickets = response.body()?.data ?: emptyList()
                val hasPendingReply = tickets.any { ticket ->
                    ticket.status == 0 && !ticket.message.isNullOrEmpty() && ticket.message.last().isMe == false
                }
                val ticketFeature = featureList.find { it.title == "联系客服" }
                // Notifies the adapter only when the badge value actually changes. Any exception
                // leaves the badge as it was.
                if (ticketFeature != null && ticketFeature.showBadge != hasPendingReply) {
                    ticketFeature.showBadge = hasPendingReply
                    featureAdapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Only starts the request. The result arrives through the versionInfo observer, which calls
     * versionUpdate.
     */
    private fun checkUpdate() {
        showToast("正在检查更新...")
        viewModel.checkVersion()
    }

    /**
     * Compares the installed versionName with the server version using the view model's
     * isNewVersionAvailable. A null versionName is treated as a failed check.
     */
    private fun versionUpdate(versionInfo: VersionResponse) {
        try {
            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val currentVersion = packageInfo.versionName
            if (currentVersion != null) {
                if (viewModel.isNewVersionAvailable(currentVersion, versionInfo.version)) {
                    showUpdateDialog(versionInfo)
                } else {
                    showToast("当前已是最新版本")
                }
            } else {
                android.util.Log.e("SetFragment", "无法获取当前应用版本")
                showToast("检查更新失败")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            android.util.Log.e("SetFragment", "获取应用版本异常: ${e.message}")
            showToast("检查更新失败")
        }
    }

    private fun showUpdateDialog(versionInfo: VersionResponse) {
        // renew equal to 1 makes the update mandatory: no dismiss button and no cancelling by back
        // press or outside touch.
        val forceUpdate = versionInfo.renew == 1
        val message = ("发现新版本：${versionInfo.version_show}\n            \n${versionInfo.update_desc}").trimIndent()

        val dialog = AlertDialog.Builder(requireContext(), R.style.BlueAlertDialog).apply {
            setTitle("版本更新")
            setMessage(message)
            setPositiveButton("立即更新") { _, _ ->
                openWebPage(versionInfo.dow_address)
            }
            if (!forceUpdate) {
                setNegativeButton("稍后再说") { dialog, _ -> dialog.dismiss() }
            } else {
                setCancelable(false)
            }
        }.show()
        // AlertDialog creates its buttons in show(), so this must come after it. Replacing the
        // positive listener skips the built-in dismiss, so a mandatory update dialog stays open
        // after the download page opens.
        if (forceUpdate) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                openWebPage(versionInfo.dow_address)
            }
        }
    }

    /**
     * 推广钱包弹窗
     */
    private fun showWalletDialog() {
        // All figures come from the last invite sum result and can be out of date. Missing data
        // shows zero amounts, zero invites and a 10% rate. For example, total_balance 2500 shows
        // "¥25.00".
        val inviteSumResponse = viewModel.inviteSum.value?.getOrNull()
        val df = DecimalFormat("#0.00")
        val commissionBalance = df.format((inviteSumResponse?.total_balance ?: 0) / 100.0)
        val currentBalance = inviteSumResponse?.current_balance ?: 0
        val withdrawable = df.format(currentBalance / 100.0)
        val totalCount = inviteSumResponse?.total_count ?: 0
        val commissionRate = inviteSumResponse?.commission_rate ?: 10

        val message = """
            累计佣金：¥$commissionBalance
            邀请人数：${totalCount}人
            佣金比例：${commissionRate}%
            
            佣金来源：下级用户订阅VIP产生的推广提成
        """.trimIndent()

        AlertDialog.Builder(requireContext(), R.style.BlueAlertDialog).apply {
            setTitle("推广钱包")
            setMessage(message)
            // 申请提现 → 现有提现页面
            setPositiveButton("申请提现") { _, _ ->
                val intent = Intent(requireContext(), WithdRawActivity::class.java)
                // The withdraw page receives the formatted amount string, such as "12.34", not the
                // raw hundredths value.
                intent.putExtra("total_coin", withdrawable)
                intent.putExtra("coin", "USDT")
                startActivity(intent)
            }
            // 佣金转余额 → 转入账户余额用于购买
            setNeutralButton("佣金转余额") { _, _ ->
                if (currentBalance <= 0) {
                    showToast("佣金余额不足")
                    return@setNeutralButton
                }
                showCommissionTransferDialog(currentBalance, withdrawable)
            }
            setNegativeButton("推广管理") { _, _ ->
                startActivity(Intent(requireContext(), InviterManagementActivity::class.java))
            }
        }.show()
    }

    /**
     * rawBalance is in hundredths and is sent to transferCommission as it is. displayBalance is
     * used only in the message text.
     */
    private fun showCommissionTransferDialog(rawBalance: Int, displayBalance: String) {
        AlertDialog.Builder(requireContext(), R.style.BlueAlertDialog).apply {
            setTitle("佣金转余额")
            setMessage("将佣金 ¥${displayBalance} 全部转入账户余额，用于购买VIP套餐？\n\n转入后可直接用余额购买VIP。")
            setPositiveButton("确认转入") { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        // Creates its own repository instead of using the view model, so the
                        // transfer result does not go through any LiveData.
                        val repository = AuthRepository(requireContext())
                        val result = repository.transferCommission(rawBalance)
                        result.onSuccess {
                            showToast("转入成功！佣金已转为余额")
                            // After a successful transfer, both values are refetched so the badge
                            // and the commission figures show the new balances through their
                            // observers.
                            viewModel.fetchUserInfo()
                            viewModel.fetchInviteSum()
                        }.onFailure { e ->
                            showToast(e.message ?: "转入失败")
                        }
                    } catch (e: Exception) {
                        showToast("操作失败: ${e.message}")
                    }
                }
            }
            setNegativeButton("取消", null)
        }.show()
    }

    /**
     * Every external link and download address is opened through UrlHandler.
     */
    private fun openWebPage(url: String) {
        UrlHandler.openUrl(requireContext(), url)
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Registered in a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. A RESULT_OK return refetches the user info so the badge shows
     * the new plan.
     */
    private val payLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            viewModel.fetchUserInfo()
        }
    }
}
