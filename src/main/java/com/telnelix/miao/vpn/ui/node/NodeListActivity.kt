/*
 * Shows the free and paid VPN node lists, lets the user pick one, and passes the chosen node to
 * NodeSelectionManager, which may close the screen. Nodes first come from the MMKVNode cache.
 * NodeViewModel's network load then overwrites that cache and replaces both lists, and after each
 * replacement the adapters are rebuilt and the saved pick from VpnPrefsHelper is marked again. A
 * paid pick is gated on VIP status, taken from the user info that is refreshed on start and on
 * every resume. A free pick goes through pendingFreeNodePosition and onAdWatched, the same path
 * the ad result callback uses.
 */
package com.telnelix.miao.vpn.ui.node

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.config.MMKVNode
import com.telnelix.miao.vpn.config.UserInfoConfig
import com.telnelix.miao.vpn.config.VpnPrefsHelper
import com.telnelix.miao.vpn.databinding.ActivityNodeListBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.NodeItem
import com.telnelix.miao.vpn.repo.data.model.UserInfoResponse
import com.telnelix.miao.vpn.ui.ad.CustomAdActivity
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.node.util.NodeSelectionManager
import com.telnelix.miao.vpn.ui.pay.PayActivity
import com.telnelix.miao.vpn.ui.util.AdRewardManager
import com.telnelix.miao.vpn.ui.util.UniversalNodeParser
import kotlinx.coroutines.launch

class NodeListActivity : BaseActivity<ActivityNodeListBinding>() {
    private val TAG = "NodeListActivity"

    private lateinit var nodeSelectionManager: NodeSelectionManager
    private lateinit var nodeViewModel: NodeViewModel
    private lateinit var authRepository: AuthRepository
    private lateinit var adRewardManager: AdRewardManager
    private lateinit var adLauncher: ActivityResultLauncher<Intent>
    private var userInfo: UserInfoResponse? = null

    private var freeNodeData: List<NodeItem> = emptyList()
    private var vipNodeData: List<NodeItem> = emptyList()
    /**
     * Maps a node link to its parsed remark and is handed to both adapters along with the ping
     * results. It is rebuilt whenever the lists are replaced, and only links that parse get an
     * entry.
     */
    private val nodeUrlToNameMap = mutableMapOf<String, String>()

    private var freeAdapter: FreeNodeAdapter? = null
    private var vipAdapter: VipNodeAdapter? = null

    /**
     * A type of "" with position -1 means nothing is selected; updateAdapterSelections clears no
     * adapter for an empty type.
     */
    private var currentSelection = NodeSelection("", -1)

    /**
     * The type is "free" or "vip", and the position is both the row in that adapter and the index
     * into the matching filtered data list.
     */
    private data class NodeSelection(val type: String, val position: Int)

    private val KEY_FREE_NODES = "free_nodes"
    private val KEY_VIP_NODES = "vip_nodes"

    override fun initView() {
        super.initView()
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        binding.includeTitleBar.tvTitle.text = "节点列表"
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun initData() {
        // The ad launcher is registered here, during setup, because registerForActivityResult must
        // be called before the activity reaches STARTED. The cached lists are shown before
        // setupViewModel starts the network load, so cached nodes appear first.
        super.initData()
        nodeSelectionManager = NodeSelectionManager(this)
        authRepository = AuthRepository(this)
        adRewardManager = AdRewardManager(this, "reward_time")

        // 注册广告回调
        adLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == CustomAdActivity.RESULT_REWARDED) {
                // A reward result connects the free node stored in pendingFreeNodePosition.
                onAdWatched()
            } else {
                // Any other result drops the pending position, so a later reward cannot connect a
                // stale choice.
                pendingFreeNodePosition = -1
                Toast.makeText(this, "请观看完广告后使用免费节点", Toast.LENGTH_SHORT).show()
            }
        }

        // 预加载广告
        adRewardManager.loadAds()

        val savedType = VpnPrefsHelper.getNodeType(this)
        // The position stays -1 until restoreSelection finds the saved link in the loaded lists.
        currentSelection = NodeSelection(savedType, -1)

        fetchUserInfo()
        loadNodesFromLocal()
        setupViewModel()
    }

    private fun fetchUserInfo() {
        // The cached user info is set right away, so checkVipPermission has a value before the
        // request returns. On success the coroutine replaces and saves it; on failure or exception
        // the cached value stays.
        userInfo = UserInfoConfig.getUserInfo()
        lifecycleScope.launch {
            try {
                val result = authRepository.getUserInfo()
                result.onSuccess { response ->
                    userInfo = response
                    UserInfoConfig.saveUserInfo(response)
                    Log.d(TAG, "用户信息获取成功, plan_id: ${response.planId}, user_type: ${response.getUserType()}")
                }
                result.onFailure { error ->
                    Log.e(TAG, "获取用户信息失败: ${error.message}")
                }
            } catch (e: Exception) {
                Log.e(TAG, "获取用户信息异常: ${e.message}")
            }
        }
    }

    private fun loadNodesFromLocal() {
        val freeType = object : TypeToken<List<NodeItem>>() {}.type
        val vipType = object : TypeToken<List<NodeItem>>() {}.type
        val freeNodes = MMKVNode.getObject<List<NodeItem>>(KEY_FREE_NODES, freeType)
        val vipNodes = MMKVNode.getObject<List<NodeItem>>(KEY_VIP_NODES, vipType)

        // If both cached lists are missing or empty, nothing is drawn and the screen waits for the
        // ViewModel observer.
        if (freeNodes.isNullOrEmpty() && vipNodes.isNullOrEmpty()) return

        freeNodeData = freeNodes ?: emptyList()
        vipNodeData = vipNodes ?: emptyList()

        // The order matters. setupAdapters filters the lists before restoreSelection searches
        // them, so a restored index matches a row.
        buildNodeUrlToNameMap()
        showNodeList()
        setupAdapters()
        restoreSelection()
    }

    private fun buildNodeUrlToNameMap() {
        nodeUrlToNameMap.clear()
        freeNodeData.forEach { item ->
            UniversalNodeParser.parse(item.url)?.let { parsedNode ->
                nodeUrlToNameMap[item.url] = parsedNode.remark
            }
        }
        // A link found in both lists gets one entry; the second pass writes the same remark again.
        vipNodeData.forEach { item ->
            UniversalNodeParser.parse(item.url)?.let { parsedNode ->
                nodeUrlToNameMap[item.url] = parsedNode.remark
            }
        }
        Log.d(TAG, "节点URL映射构建完成，总数: ${nodeUrlToNameMap.size}")
    }

    private fun setupViewModel() {
        nodeViewModel = ViewModelProvider(this).get(NodeViewModel::class.java)

        nodeViewModel.nodeListResponse.observe(this) { response ->
            val newFreeNodes = response.data.find { it.type == "free" }?.node ?: emptyList()
            val newVipNodes = response.data.find { it.type == "vip" }?.node ?: emptyList()

            Log.d(TAG, "收到节点数据 - 免费节点: ${newFreeNodes.size}, 付费节点: ${newVipNodes.size}")

            // The cache is written before filtering, so links that fail to parse stay in storage
            // and are filtered again on the next load.
            MMKVNode.putObject(KEY_FREE_NODES, newFreeNodes)
            MMKVNode.putObject(KEY_VIP_NODES, newVipNodes)

            freeNodeData = newFreeNodes
            vipNodeData = newVipNodes

            buildNodeUrlToNameMap()

            // An empty response still replaces both lists, but the adapters are not rebuilt; only
            // the empty state is shown.
            if (newFreeNodes.isEmpty() && newVipNodes.isEmpty()) {
                showEmptyState("暂无可用节点", "请检查网络连接后重试")
            } else {
                showNodeList()
                setupAdapters()
                restoreSelection()
            }
        }

        nodeViewModel.error.observe(this) { errorMsg ->
            Log.e(TAG, "加载节点失败: $errorMsg")
            // A load error shows the empty state only when nothing is cached or loaded; otherwise
            // the current list stays on screen.
            if (freeNodeData.isEmpty() && vipNodeData.isEmpty()) {
                showEmptyState("暂无可用节点", "请检查网络连接后重试")
            }
        }

        nodeViewModel.nodePingResults.observe(this) { pingMap ->
            updateNodePingResults(pingMap)
        }

        // The load starts only after all three observers are registered.
        nodeViewModel.loadNodeList()
    }

    private fun showEmptyState(title: String, subtitle: String) {
        binding.emptyState.visibility = View.VISIBLE
        binding.nodeScrollView.visibility = View.GONE
        binding.emptyStateText.text = title
        binding.emptyStateSub.text = subtitle
    }

    private fun showNodeList() {
        binding.emptyState.visibility = View.GONE
        binding.nodeScrollView.visibility = View.VISIBLE
    }

    private fun updateNodePingResults(pingMap: Map<String, Int>) {
        // Before any list is built, both adapters are null and ping results are dropped.
        freeAdapter?.updatePingResults(pingMap, nodeUrlToNameMap)
        vipAdapter?.updatePingResults(pingMap, nodeUrlToNameMap)
    }

    private fun setupAdapters() {
        // Rows are made only for nodes whose link parses, so the data lists keep only those and a
        // row's position is its node's index.
        freeNodeData = freeNodeData.filter { UniversalNodeParser.parse(it.url) != null }
        vipNodeData = vipNodeData.filter { UniversalNodeParser.parse(it.url) != null }
        // The lists are already filtered, so mapNotNull drops nothing here and row N is data index
        // N.
        val freeNodes = mapNodesToUIModels(freeNodeData)
        val vipNodes = mapNodesToVipUIModels(vipNodeData)

        // Each call creates new adapters, so the old row highlight is lost until restoreSelection
        // marks it again.
        freeAdapter = FreeNodeAdapter(freeNodes) { _, position ->
            selectNode("free", position)
        }

        vipAdapter = VipNodeAdapter(vipNodes) { _, position ->
            selectNode("vip", position)
        }

        binding.freeNodeList.layoutManager = LinearLayoutManager(this)
        binding.freeNodeList.adapter = freeAdapter

        binding.noFreeNodeList.layoutManager = LinearLayoutManager(this)
        binding.noFreeNodeList.adapter = vipAdapter

        // A section is hidden when it has no rows.
        binding.app1Bg.visibility = if (freeNodes.isNotEmpty()) View.VISIBLE else View.GONE
        binding.app2Bg.visibility = if (vipNodes.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun mapNodesToUIModels(nodes: List<NodeItem>): List<FreeNodeAdapter.Node> {
        return nodes.mapNotNull { nodeItem ->
            UniversalNodeParser.parse(nodeItem.url)?.let { parsedNode ->
                val speed = nodeItem.speed ?: parsedNode.params["speed"] as String? ?: "30ms"
                // The first field is 0 for every row.
                FreeNodeAdapter.Node(0, parsedNode.remark, speed)
            }
        }
    }

    private fun mapNodesToVipUIModels(nodes: List<NodeItem>): List<VipNodeAdapter.VipNode> {
        return nodes.mapNotNull { nodeItem ->
            UniversalNodeParser.parse(nodeItem.url)?.let { parsedNode ->
                val speed = nodeItem.speed ?: parsedNode.params["speed"] as String? ?: "30ms"
                VipNodeAdapter.VipNode(0, parsedNode.remark, speed)
            }
        }
    }

    private fun checkVipPermission(): Boolean {
        // When user info exists, its user type alone decides, and the return inside let leaves the
        // function. The stored plan id is checked only when there is no user info, and 1 or 2
        // grants access.
        userInfo?.let { info ->
            return info.getUserType() == "vip"
        }

        val savedPlanId = MMKVManager.getPlanId()
        return savedPlanId == 1 || savedPlanId == 2
    }

    // 记录待连接的免费节点position
    private var pendingFreeNodePosition = -1

    private fun selectNode(type: String, position: Int) {
        // On a refused paid pick, the paid highlight is cleared and currentSelection is left as it
        // was.
        if (type == "vip" && !checkVipPermission()) {
            vipAdapter?.clearSelection()
            showVipPermissionDialog()
            return
        }

        if (type == "free") {
            // A free pick stores the position and calls onAdWatched at once, so the node is chosen
            // without this path showing the dialog or an ad.
            pendingFreeNodePosition = position
            onAdWatched()
            return
        }

        proceedWithNodeSelection(type, position)
    }

    private fun showFreeNodeAdDialog(position: Int) {
        // An index out of range or a link that fails to parse falls back to the default label.
        val node = freeNodeData.getOrNull(position)
        val nodeName = node?.let { UniversalNodeParser.parse(it.url)?.remark } ?: "免费节点"

        AlertDialog.Builder(this, R.style.BlueAlertDialog)
            .setTitle("免费节点")
            .setMessage("使用免费节点「$nodeName」需要先观看一段广告，观看完毕后即可连接。")
            .setPositiveButton("观看广告") { _, _ ->
                showAdForFreeNode()
            }
            .setNegativeButton("取消") { _, _ ->
                pendingFreeNodePosition = -1
                // Cancelling, by button or back press, drops the pending node and clears its
                // highlight.
                freeAdapter?.clearSelection()
            }
            .setOnCancelListener {
                pendingFreeNodePosition = -1
                freeAdapter?.clearSelection()
            }
            .show()
    }

    private fun showAdForFreeNode() {
        // The ad's result arrives in the launcher callback registered in initData.
        if (adRewardManager.isAdReady) {
            adRewardManager.showAd(adLauncher)
        } else {
            // 没广告可用也放行
            adRewardManager.loadAds(object : AdRewardManager.AdRewardListener {
                override fun onAdReady() {
                    // An ad that loads late is shown through the same launcher.
                    adRewardManager.showAd(adLauncher)
                }
                override fun onAdNotAvailable(reason: String) {
                    Log.w(TAG, "无广告可用，直接放行: $reason")
                    // When no ad is available, the pending free node still connects.
                    onAdWatched()
                }
                override fun onAdCancelled() {}
                override fun onAdRewarded() {}
            })
        }
    }

    /**
     * 广告观看完毕回调
     */
    private fun onAdWatched() {
        // The guard makes a second call, with nothing pending, do nothing.
        if (pendingFreeNodePosition >= 0) {
            proceedWithNodeSelection("free", pendingFreeNodePosition)
            pendingFreeNodePosition = -1
        }
    }

    private fun proceedWithNodeSelection(type: String, position: Int) {
        // The old selection is kept before being overwritten so that its adapter's highlight can
        // be cleared.
        val previousSelection = currentSelection
        currentSelection = NodeSelection(type, position)
        updateAdapterSelections(previousSelection, currentSelection)

        // An unknown type or out-of-range position gives null. The highlight still moves, but
        // nothing is saved or handed on.
        val node = when (type) {
            "free" -> freeNodeData.getOrNull(position)
            "vip" -> vipNodeData.getOrNull(position)
            else -> null
        }

        node?.let { nodeItem ->
            val nodeName = UniversalNodeParser.parse(nodeItem.url)?.remark ?: ""
            VpnPrefsHelper.saveSelectedNode(this, nodeItem.url, nodeName)
            VpnPrefsHelper.saveNodeType(this, type)

            // The callback closes this screen; when it runs depends on NodeSelectionManager.
            nodeSelectionManager.handleNodeSelection(nodeItem, nodeName, type) {
                finish()
            }
        }
    }

    private fun showVipPermissionDialog() {
        // Plan id 1 maps to the SVIP label and 2 to the VIP label. Any other id, or no user info,
        // maps to the ordinary label.
        val planName = when (userInfo?.planId) {
            1 -> "SVIP用户"
            2 -> "VIP用户"
            else -> "普通用户"
        }

        val message = "您当前是${planName}，需要开通VIP或者SVIP才能使用付费节点。是否前往购买会员？"

        AlertDialog.Builder(this, R.style.BlueAlertDialog)
            .setTitle("开通会员")
            .setMessage(message)
            .setPositiveButton("立即购买") { _, _ ->
                startActivity(Intent(this, PayActivity::class.java))
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun updateAdapterSelections(previous: NodeSelection, current: NodeSelection) {
        // The previous adapter is cleared before the current one selects. When both are the same
        // type, the same adapter is cleared and then set.
        when (previous.type) {
            "free" -> freeAdapter?.clearSelection()
            "vip" -> vipAdapter?.clearSelection()
        }

        when (current.type) {
            "free" -> freeAdapter?.selectPosition(current.position)
            "vip" -> vipAdapter?.selectPosition(current.position)
        }
    }

    private fun restoreSelection() {
        val savedNodeUrl = VpnPrefsHelper.getSelectedNodeUrl(this)
        val savedNodeType = VpnPrefsHelper.getNodeType(this)

        // With no saved link, no row is marked and currentSelection keeps the type set in initData
        // with position -1.
        if (savedNodeUrl.isNullOrEmpty()) return

        if (savedNodeType == "free") {
            findNodePosition("free", savedNodeUrl)?.let { position ->
                currentSelection = NodeSelection("free", position)
                updateAdapterSelections(NodeSelection("", -1), currentSelection)
            }
        } else if (savedNodeType == "vip") {
            findNodePosition("vip", savedNodeUrl)?.let { position ->
                currentSelection = NodeSelection("vip", position)
                updateAdapterSelections(NodeSelection("", -1), currentSelection)
            }
        }
    }

    private fun findNodePosition(type: String, nodeUrl: String?): Int? {
        if (nodeUrl == null) return null
        val nodeList = when (type) {
            "free" -> freeNodeData
            "vip" -> vipNodeData
            else -> return null
        }
        // When a link appears more than once, the first match wins, and the index refers to the
        // filtered list.
        val index = nodeList.indexOfFirst { it.url == nodeUrl }
        return if (index >= 0) index else null
    }

    override fun initClick() {
        super.initClick()

        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }

        binding.modeBar.setOnClickListener {
            startActivity(Intent(this, ModeActivity::class.java))
        }

        binding.goSubscribeBtn.setOnClickListener {
            startActivity(Intent(this, PayActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        fetchUserInfo()

        // The mode label is read on every resume, so a change made in ModeActivity shows on
        // return.
        val sharedPreferences = getSharedPreferences("VpnModePrefs", MODE_PRIVATE)
        val isGlobalMode = sharedPreferences.getBoolean("isGlobalMode", false)

        if (isGlobalMode) {
            binding.modeSelectTv.text = "全局模式"
        } else {
            binding.modeSelectTv.text = "智能模式"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad manager is released together with the activity.
        adRewardManager.destroy()
    }
}
