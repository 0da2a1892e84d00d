/*
 * Fetches the node list through AuthRepository and exposes it to observers as LiveData, together
 * with errors, a loading flag and ping times. After a successful load every node in every group is
 * pinged. Each answer or failure updates one shared map keyed by node URL, and that map is posted
 * to observers. The loading flag and the list are set with value on viewModelScope. The ping
 * callbacks use postValue, which may be called from any thread.
 */
package com.telnelix.miao.vpn.ui.node

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.NodeItem
import com.telnelix.miao.vpn.repo.data.model.NodeListApiResponse
import com.telnelix.miao.vpn.ui.util.NodePingTester
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

/**
 * Node ViewModel
 * 节点视图模型
 * 负责管理节点相关的业务逻辑和状态
 */
class NodeViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = AuthRepository(application)

    // 节点列表响应LiveData
    private val _nodeListResponse = MutableLiveData<NodeListApiResponse>()
    val nodeListResponse: LiveData<NodeListApiResponse> = _nodeListResponse

    // 错误信息LiveData
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    // 加载状态LiveData
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    // 节点延迟测试结果
    private val _nodePingResults = MutableLiveData<Map<String, Int>>()
    val nodePingResults: LiveData<Map<String, Int>> = _nodePingResults

    // Ping测试器
    private val pingTester = NodePingTester()

    // 存储延迟测试结果
    private val pingResults = ConcurrentHashMap<String, Int>()

    /**
     * 加载节点列表
     */
    fun loadNodeList() {
        viewModelScope.launch {
            // The finally block clears this flag on success, on failure and on exception alike.
            _isLoading.value = true

            try {
                val result = repository.getNodeList()
                // Failures returned in the Result and exceptions thrown by getNodeList both end in
                // the error LiveData, with 未知错误 used when the message is null.
                result.fold(
                    onSuccess = { nodeListResponse ->
                        _nodeListResponse.value = nodeListResponse
                        println("节点列表加载成功: ${nodeListResponse.data.size}个节点类型")

                        // 开始测试所有节点
                        startPingTests(nodeListResponse)
                    },
                    onFailure = { exception ->
                        _error.value = exception.message ?: "未知错误"
                        println("节点列表加载失败: ${exception.message}")
                    }
                )
            } catch (e: Exception) {
                _error.value = e.message ?: "未知错误"
                println("节点列表加载异常: ${e.message}")
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * 开始测试所有节点
     */
    private fun startPingTests(nodeListResponse: NodeListApiResponse) {
        // Clearing first drops times kept from an earlier load before the new round begins.
        pingResults.clear()

        // 收集所有节点
        val allNodes = mutableListOf<NodeItem>()
        // Groups are flattened so each node entry is pinged once per load, with no removal of
        // repeated URLs.
        nodeListResponse.data.forEach { nodeTypeItem ->
            allNodes.addAll(nodeTypeItem.node)
        }

        // 为每个节点测试延迟
        allNodes.forEach { nodeItem ->
            testNodeSpeed(nodeItem)
        }
    }

    /**
     * 测试单个节点延迟
     */
    fun testNodeSpeed(nodeItem: NodeItem) {
        pingTester.ping(nodeItem.url, object : NodePingTester.PingListener {
            override fun onPingResult(hostname: String, pingTimeMs: Int) {
                pingResults[nodeItem.url] = pingTimeMs
                // Posts the whole accumulated map after every result, so observers get all times
                // so far rather than just this one; FreeNodeAdapter.updatePingResults then maps
                // the URLs to names.
                _nodePingResults.postValue(pingResults)
            }

            override fun onPingError(hostname: String, error: String) {
                // Stores -1 instead of dropping the entry; FreeNodeAdapter treats any value not
                // above zero as no result.
                pingResults[nodeItem.url] = -1
                _nodePingResults.postValue(pingResults)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels outstanding pings when the ViewModel is discarded.
        pingTester.cancelAll()
    }
}
