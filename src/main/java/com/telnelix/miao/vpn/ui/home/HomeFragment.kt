/*
 * Runs the home screen of a VPN client: the connect button, the selected node, VIP or free-time
 * status, notices, ticket badges and two rewarded-ad placements. Connection changes from VPNProxy
 * go through VPNStatusManager into updateConnectButtonUI, which starts or stops FreeTimeManager
 * consumption and a one-second countdown that refreshes the text and cuts the tunnel when time
 * runs out. User info, notices and ticket replies come from HomeViewModel LiveData and set the
 * shared flags isVipUser, isTimeExpired and currentConnectedState, which every status and button
 * update reads. The ad launchers must be registered in onCreate, and connectionTimer must exist
 * before statusManager because it is passed in.
 */
package com.telnelix.miao.vpn.ui.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.FreeTimeManager
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.config.UserInfoConfig
import com.telnelix.miao.vpn.config.VpnPrefsHelper
import com.telnelix.miao.vpn.databinding.FragmentHomeBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.ui.ad.CustomAdActivity
import com.telnelix.miao.vpn.ui.base.BaseFragment
import com.telnelix.miao.vpn.ui.base.VPNProxy
import com.telnelix.miao.vpn.ui.login.LoginRegisterActivity
import com.telnelix.miao.vpn.ui.node.ModeActivity
import com.telnelix.miao.vpn.ui.node.NodeListActivity
import com.telnelix.miao.vpn.ui.node.util.VPNStatusManager
import com.telnelix.miao.vpn.ui.notice.NoticeListActivity
import com.telnelix.miao.vpn.ui.pay.PayActivity
import com.telnelix.miao.vpn.ui.util.AdBannerHelper
import com.telnelix.miao.vpn.ui.util.AdRewardManager
import com.telnelix.miao.vpn.ui.util.ConnectionTimer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The mutable fields below are screen-wide state: several update methods read and write them, so
 * the text shown depends on the order in which those methods last ran.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    private val TAG = "HomeFragment"

    // 连接时长计时器
    private lateinit var connectionTimer: ConnectionTimer

    // 状态管理器
    private lateinit var statusManager: VPNStatusManager

    // ViewModel - 使用自定义工厂创建
    private val viewModel: HomeViewModel by lazy {
        // The lazy delegate builds the ViewModel on first access; ViewModelProvider returns the
        // instance already stored for this fragment if there is one, so the factory only runs when
        // none exists.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // requireContext throws if the fragment is not attached, so this lazy property
                // must not be read before attachment.
                val authRepository = AuthRepository(requireContext())
                // The factory ignores modelClass and always returns a HomeViewModel, so the cast
                // is only valid for that class.
                return HomeViewModel(authRepository) as T
            }
        }).get(HomeViewModel::class.java)
    }

    // 标记是否是初始设置
    private var isInitialSetup = true

    // 记录处理中的状态
    private var isProcessingAction = false

    // 当前连接状态
    private var currentConnectedState = false

    // 当前用户类型（从 userinfo plan_name 获取）
    private var currentUserType = "免费用户"

    // VIP 到期时间戳（秒）
    private var vipExpiredAt = 0L

    // 是否为VIP用户（从API获取）
    private var isVipUser = false

    // 免费时长是否已用完
    private var isTimeExpired = false

    // 最近一条通知（用于通知弹窗）
    private var latestNotice: com.telnelix.miao.vpn.repo.data.model.XboardNotice? = null

    // 未读消息标记（控制铃铛高亮）
    private var hasUnreadMessages = false

    // 工单回复红点
    private var hasTicketReply = false

    // 上次 onResume 请求数据的时间戳（防抖，避免频繁切换Tab重复请求）
    private var lastResumeFetchTime = 0L

    // 免费时长更新 Handler
    private val freeTimeHandler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Null whenever no countdown is scheduled; stopFreeTimeCountdown resets it so a stale runnable
     * is never removed twice.
     */
    private var freeTimeUpdateRunnable: Runnable? = null
    /**
     * Counts one-second ticks only while connected; reaching 30 triggers a state push, about every
     * 30 seconds.
     */
    private var freeTimeTickCounter = 0  // 每30次更新推送一次免费时长状态

    // 广告奖励管理器
    private var adTimeRewardManager: AdRewardManager? = null
    /**
     * Two separate managers serve the two placements, "reward_time" for free minutes and
     * "reward_dp" for the DP claim.
     */
    private var adDpRewardManager: AdRewardManager? = null
    private lateinit var adTimeResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var adLdtResultLauncher: ActivityResultLauncher<Intent>


    // 广告轮播
    private var adBannerHelper: AdBannerHelper? = null

    /**
     * AndroidX requires registerForActivityResult to be called before the fragment is created, so
     * both launchers are set up here rather than in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 注册广告奖励回调 Launcher（必须在 onCreate 中注册）
        adTimeResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == CustomAdActivity.RESULT_REWARDED) {
                // Integer division turns milliseconds into whole minutes; for example 600000 ms
                // would give 10, and any remainder below a minute is dropped from the toast.
                val addedMinutes = FreeTimeManager.AD_REWARD_TIME_MS / 60_000
                // The reward is credited only when rewardAdWatch returns true; a false result is
                // reported to the user as the daily limit.
                if (FreeTimeManager.rewardAdWatch()) {
                    // 只在 rewardAdWatch 成功时才更新 UI
                    isTimeExpired = false
                    Toast.makeText(requireContext(), "恭喜获得 $addedMinutes 分钟免费加速时长！", Toast.LENGTH_SHORT).show()
                    updateFreeTimeUI()
                    // The new local balance is sent to the server right away so the extra minutes
                    // survive a later server sync.
                    pushFreeTimeStateToServer()
                } else {
                    Toast.makeText(requireContext(), "今日广告观看次数已达上限", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // A rewarded result here does not touch the free-time balance; it only starts the server
        // claim.
        adLdtResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == CustomAdActivity.RESULT_REWARDED) {
                // The watch is recorded locally only after the server claim succeeds, so a failed
                // claim leaves the daily watch available for another try.
                claimAdLdtReward()
            }
        }
    }

    /**
     * Order matters: the timer is passed into the status manager, and the status listener calls
     * statusManager, so both lateinit fields must be set before the listener or restoreAppState
     * can fire.
     */
    override fun initView() {
        // 初始化状态管理
        setupConnectionTimer()
        setupStatusManager()
        setupStatusListener()

        // 恢复应用状态
        restoreAppState()

        // 初始化广告轮播
        setupAdBanner()

        // 初始化激励广告
        setupRewardedAd()

        // 设置通知铃铛初始状态
        updateNotificationIcon()

        // 如果有缓存，直接显示
        UserInfoConfig.getUserInfo()?.let { info ->
            updateUserInfo(info)
        } ?: run {
            // 初始化免费时长UI
            updateFreeTimeUI()
        }

        // 初始化领取通知按钮状态
        updateLdtButtonUI()

        // 自动选择VIP节点
        autoSelectNodeIfNeeded()
    }

    /**
     * Wires every tap on the home screen; most handlers only open another activity.
     */
    override fun initClick() {
        // 连接按钮
        binding.connectBtn.setOnClickListener {
            // 检查免费时长：非VIP用户且时长已用完时，引导看广告
            if (!isVipUser && isTimeExpired && !currentConnectedState) {
                // Only a disconnected, expired, non-VIP user is sent to the ad flow; a connected
                // user still reaches handleConnectButtonClick so they can disconnect.
                showAdForFreeTime()
                return@setOnClickListener
            }
            handleConnectButtonClick()
        }

        // 进入节点列表
        binding.intoNodeList.setOnClickListener {
            startActivity(Intent(requireContext(), NodeListActivity::class.java))
        }

        // 节点选择栏点击 - 跳转到节点列表
        binding.nodeSelectBar.setOnClickListener {
            startActivity(Intent(requireContext(), NodeListActivity::class.java))
        }

        // 智能分流（模式选择）
        binding.selectTv.setOnClickListener {
            startActivity(Intent(requireContext(), ModeActivity::class.java))
        }

        // 领取通知（观看广告获取 AdLDT）
        binding.ldtBtn.setOnClickListener {
            showAdForLdt()
        }

        // 状态文字点击 - 查看会员套餐
        binding.statusText.setOnClickListener {
            startActivity(Intent(requireContext(), PayActivity::class.java))
        }

        // 通知铃铛点击 - 跳转到通知列表
        binding.btnNotification.setOnClickListener {
            startActivity(Intent(requireContext(), NoticeListActivity::class.java))
        }

        // 消息文本点击 - 查看公告详情
        binding.messageText.setOnClickListener {
            // latestNotice is filled by the notices observer; before the first successful fetch it
            // is null and the tap opens the full list instead.
            latestNotice?.let { notice ->
                androidx.appcompat.app.AlertDialog.Builder(
                    requireContext(),
                    com.telnelix.miao.vpn.R.style.BlueAlertDialog
                )
                    .setTitle(notice.title ?: "公告")
                    .setMessage(notice.content ?: "")
                    .setPositiveButton("查看全部") { _, _ ->
                        startActivity(Intent(requireContext(), NoticeListActivity::class.java))
                    }
                    .setNegativeButton("关闭", null)
                    .show()
            } ?: run {
                // 没有缓存的公告，跳转到列表页
                startActivity(Intent(requireContext(), NoticeListActivity::class.java))
            }
        }

        // 购买VIP
        binding.btnBuyVip.setOnClickListener {
            startActivity(Intent(requireContext(), PayActivity::class.java))
        }
    }

    /**
     * Each call only starts a request; results arrive through the observers registered in
     * initObservers.
     */
    override fun initData() {
        super.initData()
        viewModel.userInfo()
        viewModel.fetchNotices()
        viewModel.checkTicketReplies()

        // 从后端同步免费时长配置
        syncFreeTimeConfig()
    }

    /**
     * 从后端获取免费时长/广告配置，同步所有字段到 FreeTimeManager
     * 并应用服务器返回的免费时长状态
     */
    private fun syncFreeTimeConfig() {
        // Runs in the fragment's lifecycleScope; a failed result or any exception leaves
        // FreeTimeManager's current values unchanged.
        lifecycleScope.launch {
            try {
                val authRepository = AuthRepository(requireContext())
                val configResult = authRepository.getCommConfig()
                // Limits are stored before the server state is applied, so the applied state is
                // judged against the new limits.
                configResult.onSuccess { config ->
                    // 同步全部计费/广告配置
                    FreeTimeManager.setServerConfig(
                        config.dailyFreeMinutes,
                        config.adFreeMinutes,
                        config.maxFreeAdWatches,
                        config.maxDpAdWatches
                    )

                    // 应用服务器状态，有变化时刷新UI
                    val hasChanges = FreeTimeManager.applyServerState(config.freetimeState)
                    // The UI is redrawn only when applyServerState reports that something changed.
                    if (hasChanges) {
                        updateFreeTimeUI()
                    }
                }
            } catch (e: Exception) {
                // 静默失败
            }
        }
    }

    /**
     * 将本地免费时长状态同步到后端（通过 pushFreeTimeState）
     */
    private fun pushFreeTimeStateToServer() {
        // The reply's state is fed back into FreeTimeManager, but its change flag is ignored here,
        // so the screen shows it on the next updateFreeTimeUI call.
        lifecycleScope.launch {
            try {
                val authRepository = AuthRepository(requireContext())
                val payload = FreeTimeManager.buildLocalPayload()
                val result = authRepository.pushFreeTimeState(payload)
                result.onSuccess { responseState ->
                    FreeTimeManager.applyServerState(responseState)
                }
            } catch (e: Exception) {
                // 静默失败
            }
        }
    }

    /**
     * Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so the binding
     * access inside them is tied to a live view.
     */
    override fun initObservers() {
        super.initObservers()

        // 用户信息观察者
        viewModel.userInfo.observe(viewLifecycleOwner) { result ->
            result.fold(
                onSuccess = { userInfo ->
                    // 缓存用户信息
                    UserInfoConfig.saveUserInfo(userInfo)
                    // 更新UI
                    updateUserInfo(userInfo)

                    // 恢复应用状态
                    restoreAppState()
                },
                onFailure = {
                    if (it.message == "2") {
                        // A failure whose message is exactly "2" wipes stored user data and cached
                        // info and opens the login screen; other failures are only logged.
                        MMKVManager.clearUserData()
                        UserInfoConfig.clearAll()
                        val intent = Intent(requireActivity(), LoginRegisterActivity::class.java).apply {
                            // NEW_TASK together with CLEAR_TASK removes the current back stack, so
                            // Back cannot return to this screen.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("FROM_LOGOUT", true)
                        }
                        startActivity(intent)
                    }
                    Log.e(TAG, "获取用户信息失败: ${it.message}")
                }
            )
        }

        // 通知列表观察者
        viewModel.notices.observe(viewLifecycleOwner) { result ->
            result.fold(
                onSuccess = { notices ->
                    if (notices.isNotEmpty()) {
                        // Only the first notice in the list is kept, and any non-empty list turns
                        // the bell highlight on.
                        latestNotice = notices[0]
                        // 更新顶部通知条
                        binding.messageText.text = notices[0].title ?: "暂无新消息"
                        // 有通知就标记高亮
                        hasUnreadMessages = true
                    } else {
                        binding.messageText.text = "暂无新消息"
                        // An empty list clears the highlight; a failed fetch changes only the text
                        // and leaves the bell flag as it was.
                        hasUnreadMessages = false
                    }
                    updateNotificationIcon()
                },
                onFailure = {
                    binding.messageText.text = "暂无新消息"
                }
            )
        }

        // 工单回复红点观察者
        viewModel.hasTicketReply.observe(viewLifecycleOwner) { hasReply ->
            hasTicketReply = hasReply
            // Each emission replaces the flag, so the badge follows the latest check rather than
            // accumulating.
            updateTicketBadge()
        }
    }

    private fun setupConnectionTimer() {
        // The timer reports formatted elapsed time; updateStatusText only stores it in the tag,
        // because the visible text shows expiry or remaining free time instead.
        connectionTimer = ConnectionTimer(lifecycleScope) { formattedTime ->
            requireActivity().runOnUiThread {
                updateStatusText(formattedTime)
            }
        }
    }

    // 更新用户信息显示
    private fun updateUserInfo(userInfo: com.telnelix.miao.vpn.repo.data.model.UserInfoResponse) {
        // 判断VIP状态：plan_id > 0 且 expired_at 未到期
        val now = System.currentTimeMillis() / 1000
        // expiredAt is in seconds and compared with the current time in seconds; a null value
        // becomes 0 and can never count as VIP.
        val expiredAt = userInfo.expiredAt ?: 0L

        // Both conditions are required; for example expiredAt 1000, now 900 and planId 3 gives
        // VIP, while a null planId gives free even with a future expiry.
        isVipUser = expiredAt > now && (userInfo.planId ?: 0) > 0

        // 使用 plan_name 作为用户类型显示
        currentUserType = if (isVipUser) {
            userInfo.planName ?: "VIP会员"
        } else {
            "免费用户"
        }

        // 保存到期时间
        vipExpiredAt = userInfo.expiredAt ?: 0L

        // 节点类型隔离：VIP节点只能VIP用户用，非VIP清除已选节点
        if (VpnPrefsHelper.getNodeType(requireContext()) == "vip" && !isVipUser) {
            // A stored node of type "vip" is dropped for a non-VIP user, so the next restore shows
            // the "select node" placeholder.
            VpnPrefsHelper.clearSelectedNode(requireContext())
        }

        // VIP用户显示无限时长
        if (isVipUser) {
            isTimeExpired = false
            binding.statusText.setTextColor(android.graphics.Color.WHITE)
            // The tag holds the last text handed to updateStatusText, defaulting to "无限制"; the VIP
            // branch there overwrites the visible text with the expiry line anyway.
            val timeText = binding.statusText.tag as? String ?: "无限制"
            updateStatusText(timeText)
        } else {
            // 非VIP用户 - 更新免费时长倒计时
            FreeTimeManager.checkAndResetDaily()
            isTimeExpired = FreeTimeManager.isTimeExpired()
            updateFreeTimeUI()
        }
    }

    /**
     * 格式化到期时间
     */
    private fun formatExpireDate(expiredAt: Long): String {
        // Zero or negative timestamps give an empty string, so the VIP line then ends with no
        // date.
        if (expiredAt <= 0) return ""
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; it
        // formats in the device's default time zone.
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
        // The timestamp is in seconds and Date expects milliseconds.
        return sdf.format(java.util.Date(expiredAt * 1000))
    }

    // 更新状态文字（显示用户类型）
    private fun updateStatusText(timeText: String) {
        // The branches are checked in order: VIP first, then expired and disconnected, then the
        // remaining-time line, so an expired user who is still connected keeps seeing the
        // countdown.
        if (isVipUser) {
            // VIP用户显示到期时间
            binding.statusText.tag = timeText
            binding.statusText.setTextColor(android.graphics.Color.WHITE)
            val expireDate = formatExpireDate(vipExpiredAt)
            binding.statusText.text = "尊敬的${currentUserType}用户，有效期至 $expireDate"
        } else if (isTimeExpired && !currentConnectedState) {
            // 免费用户 - 时长已用完且未连接，显示观看广告提示
            binding.statusText.text = "今日免费时长已用完，请观看广告获取或购买VIP"
            binding.statusText.setTextColor(android.graphics.Color.WHITE)
            // Only this branch changes the button label, pointing the user to the ad flow.
            binding.connectBtn.text = "获取免费时长"
        } else {
            // 免费用户 - 显示免费时长（连接时显示实时扣减值）
            binding.statusText.tag = timeText
            binding.statusText.setTextColor(android.graphics.Color.WHITE)
            val remainingText = FreeTimeManager.getRealTimeRemainingFormatted()
            binding.statusText.text = "尊敬的${currentUserType}，今日剩余免费时长 $remainingText"
        }
    }

    // 更新连接按钮UI
    private fun updateConnectButtonUI(connected: Boolean) {
        // The previous state is kept so the server push happens only on a real transition, not on
        // every repeated status callback.
        val wasConnected = currentConnectedState  // 记住之前的状态
        currentConnectedState = connected

        if (connected) {
            // 只在状态从断开变为连接时推送一次
            if (!isVipUser) {
                // Called on every connected update; startFreeTimeCountdown cancels any earlier
                // runnable, so repeated calls never run two countdowns.
                FreeTimeManager.startConsuming()
                startFreeTimeCountdown()
                if (!wasConnected) {
                    pushFreeTimeStateToServer()
                }
            }
            binding.connectBtn.text = "断开连接"
            binding.connectBtn.setBackgroundResource(R.drawable.bg_disconnect_btn)
            binding.electricVView.visibility = View.VISIBLE
            binding.electricVView.startAnimation()
        } else {
            if (!isVipUser) {
                // 获取断开前状态，再停止消耗并同步
                val wasConsuming = FreeTimeManager.isCurrentlyConsuming()
                // 停止消耗计时，再同步
                FreeTimeManager.stopConsuming()
                // Either flag triggers one push with the final balance after consumption stops.
                if (wasConnected || wasConsuming) {
                    pushFreeTimeStateToServer()
                }
                updateFreeTimeUI()
                // 检查是否用完免费时长
                if (FreeTimeManager.isTimeExpired()) {
                    isTimeExpired = true
                    stopFreeTimeCountdown()
                    binding.connectBtn.text = "获取免费时长"
                } else {
                    binding.connectBtn.text = "开始加速"
                }
            } else {
                // VIP users never touch FreeTimeManager on connect or disconnect.
                binding.connectBtn.text = "开始加速"
            }
            binding.connectBtn.setBackgroundResource(R.drawable.bg_connect_btn)
            binding.electricVView.visibility = View.GONE
            binding.electricVView.stopAnimation()
        }
    }

    /**
     * 初始化两个广告位的激励广告
     */
    private fun setupRewardedAd() {
        // Each manager starts loading as soon as the view is set up so an ad may be ready by the
        // first tap; onResume reloads both.
        adTimeRewardManager = AdRewardManager(requireActivity(), "reward_time")
        adTimeRewardManager!!.loadAds()

        adDpRewardManager = AdRewardManager(requireActivity(), "reward_dp")
        adDpRewardManager!!.loadAds()
    }

    /**
     * 领取通知广告奖励
     */
    private fun claimAdLdtReward() {
        // Uses the view lifecycle scope, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val apiService = com.telnelix.miao.vpn.repo.RetrofitClient.createApiService(requireContext())
                val response = apiService.claimAdLdtReward()
                val body = response.body()
                val data = body?.data
                // A map in data counts as a successful claim; any other body, or an error, shows a
                // failure toast.
                if (data is Map<*, *>) {
                    // The daily watch is recorded, the button text refreshed and the state pushed
                    // only after a successful claim.
                    FreeTimeManager.recordLdtAdWatch()
                    updateLdtButtonUI()
                    pushFreeTimeStateToServer()
                    // Only a Boolean true counts; a string "true" or the number 1 gives no VIP
                    // hint.
                    val isVipBonus = data["is_vip_bonus"] == true
                    // Any numeric JSON type is accepted and turned into a double; a missing or
                    // non-numeric amount shows as 0.
                    val amount = (data["amount"] as? Number)?.toDouble() ?: 0.0
                    val vipHint = if (isVipBonus) "(VIP+5%)" else ""
                    // Locale.US keeps a dot as the decimal separator; for example 1.5 prints as
                    // "1.5000".
                    val amountText = String.format(java.util.Locale.US, "%.4f", amount)
                    Toast.makeText(requireContext(), "获得 $amountText DP$vipHint", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), "领取失败，请稍后再试", Toast.LENGTH_SHORT).show()
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown so a destroyed view ends the coroutine instead of
                // reaching the failure toast below.
                throw e
            } catch (_: Exception) {
                Toast.makeText(requireContext(), "领取失败，请稍后再试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 展示广告获取免费时长
     */
    private fun showAdForFreeTime() {
        // These two reads feed only the log line; the real check is repeated below.
        val canWatch = FreeTimeManager.canWatchAd()
        val adReady = adTimeRewardManager?.isAdReady
        Log.d(TAG, "showAdForFreeTime: isVipUser=$isVipUser, canWatch=$canWatch, adReady=$adReady")

        if (isVipUser) {
            Toast.makeText(requireContext(), "您已是VIP会员，无需观看广告", Toast.LENGTH_SHORT).show()
            return
        }

        // When the daily limit is reached the user gets a dialog offering VIP instead of an ad.
        if (!FreeTimeManager.canWatchAd()) {
            androidx.appcompat.app.AlertDialog.Builder(requireContext(), com.telnelix.miao.vpn.R.style.BlueAlertDialog)
                .setTitle("今日次数已用完")
                .setMessage("每天最多观看 ${FreeTimeManager.MAX_AD_WATCHES_PER_DAY} 次广告获取免费时长。\n\n购买VIP会员可享受无限时长！")
                .setPositiveButton("购买VIP") { _, _ ->
                    startActivity(Intent(requireContext(), PayActivity::class.java))
                }
                .setNegativeButton("知道了", null)
                .show()
            return
        }

        val remainingWatches = FreeTimeManager.getRemainingAdWatches()
        // The nullable field is copied to a local so the smart cast holds inside the dialog's
        // click lambda.
        val rewardManager = adTimeRewardManager
        if (rewardManager != null && rewardManager.isAdReady) {
            androidx.appcompat.app.AlertDialog.Builder(requireContext(), com.telnelix.miao.vpn.R.style.BlueAlertDialog)
                .setTitle("观看广告获取免费时长")
                .setMessage("观看完整广告即可获得 ${FreeTimeManager.AD_REWARD_TIME_MS / 60_000} 分钟免费加速时长\n\n今日剩余观看次数: ${remainingWatches}次")
                .setPositiveButton("立即观看") { _, _ ->
                    if (!rewardManager.showAd(adTimeResultLauncher)) {
                        // showAd returning false means no ad was shown, even though isAdReady was
                        // true when the dialog opened.
                        Toast.makeText(requireContext(), "暂无可用广告，请稍后再试", Toast.LENGTH_SHORT).show()
                    }
                }
                .setNegativeButton("取消", null)
                .show()
        } else {
            Toast.makeText(requireContext(), "广告加载中，请稍后再试...", Toast.LENGTH_SHORT).show()
            // A fresh load is started so a later tap may find an ad ready.
            rewardManager?.loadAds()
        }
    }

    /**
     * 展示广告获取免费通知DP
     */
    private fun showAdForLdt() {
        // These reads feed only the log line. Unlike the free-time flow there is no VIP check and
        // no confirmation dialog; the ad starts directly.
        val canWatchLdt = FreeTimeManager.canWatchLdtAd()
        val adReady = adDpRewardManager?.isAdReady
        Log.d(TAG, "showAdForLdt: canWatch=$canWatchLdt, adReady=$adReady")

        if (!FreeTimeManager.canWatchLdtAd()) {
            Toast.makeText(requireContext(), "今天已获取奖励，请明天再来", Toast.LENGTH_SHORT).show()
            return
        }

        val rewardManager = adDpRewardManager
        if (rewardManager != null && rewardManager.isAdReady) {
            if (!rewardManager.showAd(adLdtResultLauncher)) {
                Toast.makeText(requireContext(), "暂无可用广告，请稍后再试", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(requireContext(), "广告加载中，请稍后再试...", Toast.LENGTH_SHORT).show()
            rewardManager?.loadAds()
        }
    }

    /**
     * 更新领取通知按钮UI（显示每日次数状态）
     */
    private fun updateLdtButtonUI() {
        // The label mirrors canWatchLdtAd, so it flips after recordLdtAdWatch or after a daily
        // reset.
        if (!FreeTimeManager.canWatchLdtAd()) {
            binding.ldtBtnText.text = "今日已领取DP"
        } else {
            binding.ldtBtnText.text = "获取DP"
        }
    }

    /**
     * 更新免费时长UI显示
     */
    private fun updateFreeTimeUI() {
        // VIP users get the expiry line and a plain connect/disconnect label without touching
        // FreeTimeManager.
        if (isVipUser) {
            val expireDate = formatExpireDate(vipExpiredAt)
            binding.statusText.text = "尊敬的${currentUserType}用户，有效期至 $expireDate"
            binding.connectBtn.text = if (currentConnectedState) "断开连接" else "开始加速"
        } else {
            // Resetting the day first means a balance carried over midnight is replaced before it
            // is read.
            FreeTimeManager.checkAndResetDaily()
            val remainingText = FreeTimeManager.getRealTimeRemainingFormatted()
            val ms = FreeTimeManager.getRealTimeRemainingMs()
            // isTimeExpired is recomputed here from the live remaining time, so callers do not
            // need to set it first.
            isTimeExpired = ms <= 0

            // With 0 ms left and a live connection the remaining-time line and "断开连接" stay, so the
            // user can still disconnect.
            if (ms <= 0 && !currentConnectedState) {
                binding.statusText.text = "今日免费时长已用完，请观看广告获取或购买VIP"
                binding.connectBtn.text = "获取免费时长"
            } else {
                binding.statusText.text = "尊敬的${currentUserType}，今日剩余免费时长 $remainingText"
                binding.connectBtn.text = if (currentConnectedState) "断开连接" else "开始加速"
            }
        }
    }

    /**
     * 启动免费时长倒计时，每秒更新UI
     */
    private fun startFreeTimeCountdown() {
        // Cancelling first ensures only one runnable is posted; two would double the tick rate and
        // the push rate.
        stopFreeTimeCountdown()
        freeTimeTickCounter = 0

        freeTimeUpdateRunnable = object : Runnable {
            override fun run() {
                // The loop ends without rescheduling once the fragment is detached or the user has
                // become VIP.
                if (!isAdded || isVipUser) return
                // Pending consumption is flushed before the remaining time is read, so the UI and
                // the expiry check see the same value.
                FreeTimeManager.tickFlush()
                updateFreeTimeUI()

                // When time runs out while connected, consumption stops, the final state is pushed
                // and the tunnel is stopped; the later status callback then resets the button.
                if (FreeTimeManager.getRealTimeRemainingMs() <= 0) {
                    if (currentConnectedState) {
                        Toast.makeText(requireContext(), "免费时长已用完，VPN已自动断开", Toast.LENGTH_LONG).show()
                        FreeTimeManager.stopConsuming()
                        pushFreeTimeStateToServer()
                        VPNProxy.stopTunnel()
                    }
                    stopFreeTimeCountdown()
                    return
                }

                // 连接期间每30秒推送一次免费时长状态
                if (currentConnectedState) {
                    // Ticks are counted only while connected, so disconnected refresh ticks never
                    // cause pushes.
                    freeTimeTickCounter++
                    if (freeTimeTickCounter >= 30) {
                        freeTimeTickCounter = 0
                        pushFreeTimeStateToServer()
                    }
                }

                // The runnable reposts itself every second until one of the returns above stops
                // it.
                freeTimeHandler.postDelayed(this, 1000)
            }
        }
        // The first tick is delayed one second; callers that need an immediate refresh call
        // updateFreeTimeUI themselves.
        freeTimeHandler.postDelayed(freeTimeUpdateRunnable!!, 1000)
    }

    private fun stopFreeTimeCountdown() {
        freeTimeUpdateRunnable?.let { freeTimeHandler.removeCallbacks(it) }
        freeTimeUpdateRunnable = null
    }

    /**
     * 通知铃铛：有未读消息时高亮，已读后变白
     */
    private fun updateNotificationIcon() {
        // Unread messages get a fixed ARGB highlight tint; otherwise the bell is white.
        val color = if (hasUnreadMessages) 0xFFFFD54F.toInt() else android.graphics.Color.WHITE
        binding.btnNotification.imageTintList = android.content.res.ColorStateList.valueOf(color)
    }

    /**
     * 工单回复小红点：有工单回复时显示
     */
    private fun updateTicketBadge() {
        binding.ticketBadge.visibility = if (hasTicketReply) View.VISIBLE else View.GONE
    }

    /**
     * 设置未读通知标记
     */
    fun setHasUnreadMessages(hasUnread: Boolean) {
        // Callable from outside the fragment; the flag is always stored but the icon is redrawn
        // only while a view exists, otherwise initView applies it later.
        hasUnreadMessages = hasUnread
        if (isAdded && view != null) {
            updateNotificationIcon()
        }
    }

    private fun setupStatusManager() {
        statusManager = VPNStatusManager(
            requireContext(),
            connectionTimer,
            { status ->
                Log.d(TAG, "Status changed: $status")
                // Only status 2 counts as connected; every other value, including connecting,
                // shows the button in its disconnected form.
                val isConnected = status == 2
                requireActivity().runOnUiThread {
                    updateConnectButtonUI(isConnected)
                }
            }
        )
    }

    // 设置状态监听
    private fun setupStatusListener() {
        // The callback runs statusManager.updateUI, which in turn calls the status callback
        // defined in setupStatusManager.
        VPNProxy.gConnectionStatus { status ->
            // 在主线程更新UI
            requireActivity().runOnUiThread {
                statusManager.updateUI(status, null, null, null)
            }
        }
    }

    // 恢复应用状态
    private fun restoreAppState() {
        // 恢复选中节点
        val savedNodeName = VpnPrefsHelper.getSelectedNodeName(requireContext())
        // An empty saved name shows a placeholder in nodeNameTv and leaves intoNodeList unchanged.
        if (savedNodeName.isNotEmpty()) {
            binding.intoNodeList.text = savedNodeName
            binding.nodeNameTv.text = savedNodeName
        } else {
            binding.nodeNameTv.text = "点击选择节点"
        }

        // 恢复连接开始时间
        val savedStartTime = VpnPrefsHelper.getConnectionStartTime(requireContext())
        // A stored start time greater than 0 resumes the elapsed timer from that moment, so the
        // duration continues across view recreation.
        if (savedStartTime > 0) {
            connectionTimer.start(savedStartTime)
        }

        // Posting waits until the view is attached and the message queue reaches it, then syncs
        // with the live tunnel status.
        binding.connectBtn.post {
            val currentStatus = VPNProxy.getCurrentStatus()
            statusManager.updateUI(currentStatus, null, null, null)
            updateConnectButtonUI(currentStatus == 2)

            // 恢复时长显示
            if (!isVipUser) {
                // The countdown starts for any non-VIP user, even when disconnected, so the
                // remaining-time text keeps refreshing.
                startFreeTimeCountdown()
            }
        }
    }

    // 处理连接按钮点击事件
    private fun handleConnectButtonClick() {
        Log.d(TAG, "Handle connect button click")

        // Clicks within two seconds of a previous one are ignored, which keeps quick double taps
        // from starting and stopping the tunnel.
        if (isProcessingAction) {
            Log.d(TAG, "Action is still processing, ignoring click")
            return
        }

        isProcessingAction = true
        val currentStatus = VPNProxy.getCurrentStatus()
        Log.d(TAG, "Current status: $currentStatus")

        when (currentStatus) {
            // A click while connecting does nothing but still locks the button for two seconds.
            1 -> { // Connecting
                Log.d(TAG, "Currently connecting")
            }

            2 -> { // Connected
                Log.d(TAG, "Stopping tunnel")
                VPNProxy.stopTunnel()
            }

            else -> { // Disconnected
                Log.d(TAG, "Starting connection")
                startVPNConnection()
            }
        }

        // The lock is released after two seconds whatever happened; the early exits in
        // startVPNConnection release it at once.
        lifecycleScope.launch {
            delay(2000)
            isProcessingAction = false
            Log.d(TAG, "Reset processing flag")
        }
    }

    // VPN连接启动
    private fun startVPNConnection() {
        // 时长保护：非VIP用户时长已用完，引导看广告
        if (!isVipUser && FreeTimeManager.isTimeExpired()) {
            // The balance is checked again at connect time because isTimeExpired can be stale.
            isTimeExpired = true
            isProcessingAction = false
            updateFreeTimeUI()
            showAdForFreeTime()
            return
        }

        val nodeUrl = VpnPrefsHelper.getSelectedNodeUrl(requireContext())
        // With no saved node the user is asked to pick one and the lock is released at once.
        if (nodeUrl.isNullOrEmpty()) {
            showSelectNodeDialog()
            isProcessingAction = false
            return
        }

        // 启动免费时长倒计时 + UI更新
        if (!isVipUser) {
            // The countdown only refreshes the text here; consumption starts later, when the
            // connected status reaches updateConnectButtonUI.
            startFreeTimeCountdown()
            updateFreeTimeUI()
        }

        // VpnService.prepare returns null when permission is already granted; otherwise it returns
        // the system consent screen to launch.
        val intent = android.net.VpnService.prepare(requireContext())
        if (intent == null) {
            startTunnel(nodeUrl)
        } else {
            try {
                // The request code 202 is matched in onActivityResult, which starts the tunnel
                // once consent is given.
                startActivityForResult(intent, 202)
            } catch (e: Exception) {
                Log.e(TAG, "请求VPN权限失败", e)
            }
        }
    }

    // 启动隧道
    private fun startTunnel(nodeUrl: String) {
        VPNProxy.startTunnel(nodeUrl)
    }

    // 显示选择节点提示对话框
    private fun showSelectNodeDialog() {
        androidx.appcompat.app.AlertDialog.Builder(requireContext(), com.telnelix.miao.vpn.R.style.BlueAlertDialog)
            .setTitle("提示")
            .setMessage("请先选择一个节点再进行连接")
            .setPositiveButton("去选择") { _, _ ->
                startActivity(Intent(requireContext(), NodeListActivity::class.java))
            }
            .setNegativeButton("取消", null)
            .setCancelable(true)
            .show()
    }

    // 处理VPN权限请求结果
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 202) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                // The node URL is read again because it is not carried through the permission
                // intent; a denied request starts nothing.
                val nodeUrl = VpnPrefsHelper.getSelectedNodeUrl(requireContext())
                if (!nodeUrl.isNullOrEmpty()) {
                    startTunnel(nodeUrl)
                }
            }
        }
    }

    // 当Fragment重新显示时更新状态
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")

        // 防抖：30秒内不重复请求网络
        val now = System.currentTimeMillis()
        // Network refreshes are limited to one per 30 seconds; for example resumes at 0 s and 31 s
        // both fetch, while a resume at 20 s only updates local UI.
        if (now - lastResumeFetchTime > 30_000) {
            lastResumeFetchTime = now
            viewModel.userInfo()
            viewModel.checkTicketReplies()
        }

        // 即时从本地状态更新UI，不等待网络
        val currentStatus = VPNProxy.getCurrentStatus()
        isInitialSetup = true
        // The screen is redrawn from the local tunnel status without waiting for the network.
        statusManager.updateUI(currentStatus, null, null, null)

        // 更新节点名称
        val savedNodeName = VpnPrefsHelper.getSelectedNodeName(requireContext())
        if (savedNodeName.isNotEmpty()) {
            binding.intoNodeList.text = savedNodeName
            binding.nodeNameTv.text = savedNodeName
        } else {
            binding.nodeNameTv.text = "点击选择节点"
        }

        // 更新连接按钮状态
        binding.connectBtn.post {
            // Posted like restoreAppState so the button is synced after the view is ready.
            updateConnectButtonUI(currentStatus == 2)
        }

        // 更新模式显示
        updateModeText()

        // 更新免费时长显示 + 恢复倒计时
        updateFreeTimeUI()
        updateLdtButtonUI()
        // A live connection restarts the countdown, which onDestroyView had cancelled.
        if (currentConnectedState && !isVipUser) {
            startFreeTimeCountdown()
        }

        // 预加载下一个广告
        adTimeRewardManager?.loadAds()
        // Both placements are reloaded so an ad is more likely to be ready on the next tap.
        adDpRewardManager?.loadAds()
    }

    /**
     * 从 SharedPreferences 读取并更新模式显示文字
     */
    private fun updateModeText() {
        // Reads the mode flag from the "VpnModePrefs" file; a missing value means smart mode.
        val prefs = requireContext().getSharedPreferences("VpnModePrefs", android.content.Context.MODE_PRIVATE)
        val isGlobal = prefs.getBoolean("isGlobalMode", false)
        binding.selectTv.text = if (isGlobal) "全局模式" else "智能模式"
    }

    /**
     * 自动选择第一个节点（没有已选节点时），按其所属类型保存
     */
    private fun autoSelectNodeIfNeeded() {
        val savedUrl = VpnPrefsHelper.getSelectedNodeUrl(requireContext())
        // Runs only when no node URL is saved, so a user's own choice is never replaced.
        if (!savedUrl.isNullOrEmpty()) return  // 已有选中节点，不需要自动选

        lifecycleScope.launch {
            try {
                val authRepository = AuthRepository(requireContext())
                val result = authRepository.getNodeList()
                if (result.isSuccess) {
                    val allNodes = mutableListOf<com.telnelix.miao.vpn.repo.data.model.NodeItem>()
                    // Nodes from every category are flattened in order, so the pick is the first
                    // node of the first non-empty category.
                    for (category in result.getOrThrow().data) allNodes.addAll(category.node)
                    if (allNodes.isNotEmpty()) {
                        // Despite the name, this is simply the first node of any type.
                        val firstVip = allNodes.first()
                        // If the URL cannot be parsed nothing is saved and the placeholder stays.
                        val clashNode = com.telnelix.miao.vpn.ui.util.UniversalNodeParser.parse(firstVip.url)
                        if (clashNode != null) {
                            VpnPrefsHelper.saveSelectedNode(requireContext(), firstVip.url, clashNode.remark)
                            // The type is taken from the category holding the chosen node; first
                            // throws if none matches, and the catch below turns that into a log
                            // line.
                            VpnPrefsHelper.saveNodeType(requireContext(), result.getOrThrow().data.first { firstVip in it.node }.type)
                            binding.nodeNameTv.text = clashNode.remark
                            binding.intoNodeList.text = clashNode.remark
                            Log.d(TAG, "Auto-selected node: ${clashNode.remark}")
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Auto-select node failed: ${e.message}")
            }
        }
    }

    /**
     * 初始化广告轮播
     */
    private fun setupAdBanner() {
        // If any part of the banner layout is missing, setup stops quietly and adBannerHelper
        // stays null.
        val adBannerView = binding.root.findViewById<View>(R.id.home_ad_banner) ?: return
        val viewPager = adBannerView.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.ad_banner_pager) ?: return
        val indicatorContainer = adBannerView.findViewById<android.widget.LinearLayout>(R.id.ad_indicator_container) ?: return

        adBannerHelper = AdBannerHelper(requireActivity(), viewPager, indicatorContainer)
        adBannerHelper?.setup()
        // Auto-scroll is bound to the view lifecycle so it stops with the view.
        adBannerHelper?.startAutoScroll(viewLifecycleOwner)
    }

    // 清理资源
    override fun onDestroyView() {
        // Timers and handler callbacks are stopped before super so no tick touches a destroyed
        // binding.
        connectionTimer.stop()
        stopFreeTimeCountdown()
        adTimeRewardManager?.destroy()
        adDpRewardManager?.destroy()
        try {
            // The animation stop is wrapped so an error there cannot block super.onDestroyView.
            binding.electricVView.stopAnimation()
        } catch (e: Exception) {
            // 忽略错误
        }
        super.onDestroyView()
    }
}
