/*
 * Shows app categories in one list and the apps of the selected category in a second list.
 * initData asks PlayViewModel to fetch play data, and initObservers receives the categories, drops
 * any with no applications, rebuilds the category adapter, and then selects either the index
 * passed through newInstance or the first category. Selecting a category, by a tap or through
 * scrollToCategory, refills the shared contentList in place, notifies the content adapter and
 * marks the category as selected. updateCategoryList uses rvCategory, which is assigned in
 * initView.
 */
package com.telnelix.miao.vpn.ui.app

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.databinding.FragmentAppCategoryBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.PlayCategory
import com.telnelix.miao.vpn.ui.base.BaseFragment
import com.telnelix.miao.vpn.ui.play.PlayViewModel
import com.telnelix.miao.vpn.ui.util.UrlHandler
import kotlinx.coroutines.launch

class AppCategoryFragment : BaseFragment<FragmentAppCategoryBinding>() {
    /**
     * A value of -1 means no category was requested. The index refers to the filtered list of
     * categories, not to the raw data.
     */
    private var initialCategoryIndex: Int = -1


    private lateinit var rvCategory: RecyclerView
    private lateinit var rvContent: RecyclerView
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var contentAdapter: ContentAdapter

    /**
     * The factory builds PlayViewModel with a new AuthRepository. Because the property is lazy,
     * requireContext runs only on first access.
     */
    private val viewModel: PlayViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = requireContext()
                val authRepository = AuthRepository(context) // 使用AuthRepository初始化
                return PlayViewModel(authRepository) as T
            }
        })[PlayViewModel::class.java]
    }

    private var categories: List<PlayCategory> = emptyList()
    /**
     * This same list is handed to contentAdapter. updateContentList clears and refills it, then
     * notifies the adapter, so the adapter never has to be recreated.
     */
    private val contentList = mutableListOf<ListItem.App>()


    companion object {
        fun newInstance(categoryIndex: Int): AppCategoryFragment {
            return AppCategoryFragment().apply {
                arguments = Bundle().apply {
                    // onCreate reads this value back with the same key string.
                    putInt("CATEGORY_INDEX", categoryIndex)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when there are no arguments or the key is absent.
        initialCategoryIndex = arguments?.getInt("CATEGORY_INDEX", -1) ?: -1
    }

    /**
     * Set to true when the observer first fires, after which initData skips any further fetch
     * requests.
     */
    private var isDataLoaded = false
    private var currentCategoryIndex = 0

    override fun initView() {
        super.initView()
        rvCategory = binding.rvCategory
        rvContent = binding.rvContent

        // 初始化RecyclerView
        rvCategory.layoutManager = LinearLayoutManager(requireContext())
        rvContent.layoutManager = LinearLayoutManager(requireContext())

        // 设置空 Adapter
        categoryAdapter = CategoryAdapter(emptyList()) { position ->
            updateContentList(position)
        }
        contentAdapter = ContentAdapter(contentList) { url ->
            url?.let { UrlHandler.openUrl(requireContext(), it) }
        }

        rvCategory.adapter = categoryAdapter
        rvContent.adapter = contentAdapter


    }

    override fun initData() {
        super.initData()
        // 只在数据未加载时才请求
        if (!isDataLoaded) {
            // A failure is only logged, so the lists stay empty.
            lifecycleScope.launch {
                try {
                    viewModel.fetchPlayData()
                } catch (e: Exception) {
                    Log.e("AppCategoryFragment", "Error fetching data", e)
                }
            }
        }
    }

    override fun initObservers() {
        // Bound to viewLifecycleOwner, so the callback stops once the view is destroyed.
        viewModel.categories.observe(viewLifecycleOwner) { data ->
            isDataLoaded = true
            if (data.isEmpty()) {
                lifecycleScope.launch {
                }
            } else {
                // Filtering shifts positions. For example, if the second of three categories has
                // no apps, index 1 now shows the original third category.
                categories = data.filter { it.applications.isNotEmpty() }
                updateCategoryList()

                // 在数据加载完成后更新UI
                if (initialCategoryIndex >= 0 && initialCategoryIndex < categories.size) {
                    scrollToCategory(initialCategoryIndex)
                } else if (categories.isNotEmpty()) {
                    updateContentList(0)
                }
            }

        }

    }

    private fun updateCategoryList() {
        val categoryNames = categories.map { it.name }
        // Each update replaces the adapter, which drops the old selection. The selection call that
        // follows sets it again.
        categoryAdapter = CategoryAdapter(categoryNames) { position ->
            updateContentList(position)
        }
        rvCategory.adapter = categoryAdapter
    }

    private fun updateContentList(categoryPosition: Int) {
        // Positions past the end are ignored and leave the current list unchanged.
        if (categories.isNotEmpty() && categoryPosition < categories.size) {
            currentCategoryIndex = categoryPosition
            contentList.clear()
            categories[categoryPosition].applications.forEach { app ->
                contentList.add(ListItem.App(app.name, app.description, app.icon, app.url))
            }

            if (::contentAdapter.isInitialized) {
                // Redraws the whole list, because every item in contentList has been replaced.
                contentAdapter.notifyDataSetChanged()
            } else {
                contentAdapter = ContentAdapter(contentList) { url ->
                    url?.let { UrlHandler.openUrl(requireContext(), it) }
                }
                rvContent.adapter = contentAdapter
            }

            // 更新分类列表的选中状态
            if (::categoryAdapter.isInitialized) {
                categoryAdapter.updateSelectedIndex(categoryPosition)
            }
        }
    }

    /**
     * Posting defers the update to the UI thread's queue, and nothing happens if the view is null.
     * The range check runs when the post executes, against the categories held at that moment.
     */
    fun scrollToCategory(position: Int) {
        if (position >= 0) {
            // 确保在UI线程中更新
            view?.post {
                if (position < categories.size) {
                    categoryAdapter.updateSelectedIndex(position)
                    updateContentList(position)
                    // Brings the selected category into view, for example entry 12 of a long list.
                    rvCategory.scrollToPosition(position)
                }
            }
        }
    }

    override fun onDestroyView() {
        lifecycleScope.launch {
        }
        super.onDestroyView()
    }

}
