/*
 * Shows a help-center list of knowledge articles, where tapping a row expands it to show its HTML
 * body. initView creates the repository and an adapter that wraps the activity's own mutable list.
 * initData then fills that list from DataCache under the key "knowledge", or from the repository
 * if nothing is cached. A successful load writes the full list back to the cache and goes through
 * applyData. Silent loads skip the loading dialog and leave the screen unchanged on failure.
 */
package com.telnelix.miao.vpn.ui.knowledge

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.config.DataCache
import com.telnelix.miao.vpn.databinding.ActivityKnowledgeListBinding
import com.telnelix.miao.vpn.databinding.ItemKnowledgeBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.KnowledgeArticle
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import kotlinx.coroutines.launch

class KnowledgeListActivity : BaseActivity<ActivityKnowledgeListBinding>() {

    /**
     * The adapter holds this same list object, so it must be changed in place and never
     * reassigned, or the adapter would keep showing stale rows.
     */
    private val articles = mutableListOf<KnowledgeArticle>()
    private lateinit var adapter: KnowledgeAdapter
    lateinit var authRepository: AuthRepository
        private set

    override fun initView() {
        authRepository = AuthRepository(this)
        binding.includeTitleBar.tvTitle.text = "帮助中心"
        adapter = KnowledgeAdapter(articles)
        binding.rvKnowledge.layoutManager = LinearLayoutManager(this)
        binding.rvKnowledge.adapter = adapter
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
    }

    override fun initData() {
        // 有缓存先使用，5分钟内不刷新
        val cached = DataCache.getAny<List<KnowledgeArticle>>("knowledge")
        if (cached != null) {
            applyData(cached)
            // The cached rows are already on screen, so the refresh runs silently. It only runs
            // once the entry is older than 300000 ms, and a failure keeps the cached rows visible.
            if (DataCache.isStale("knowledge", 5 * 60 * 1000L)) {
                loadKnowledge(silent = true)
            }
        } else {
            loadKnowledge(silent = false)
        }
    }

    private fun applyData(list: List<KnowledgeArticle>) {
        articles.clear()
        // Only an explicit false hides an article, while null counts as shown. The cache stores
        // the unfiltered list, so this filter runs again on every apply.
        articles.addAll(list.filter { it.show != false })
        adapter.notifyDataSetChanged()
        binding.tvEmpty.visibility = if (articles.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun loadKnowledge(silent: Boolean = false) {
        lifecycleScope.launch {
            try {
                if (!silent) suspendShowLoading()
                val result = authRepository.getKnowledgeList()
                result.fold(
                    onSuccess = { list ->
                        DataCache.put("knowledge", list)
                        applyData(list)
                    },
                    onFailure = {
                        if (!silent) {
                            // This path runs only on a first load with no cache, so the empty view
                            // doubles as the error message.
                            binding.tvEmpty.visibility = View.VISIBLE
                            binding.tvEmpty.text = "加载失败: ${it.message}"
                        }
                    }
                )
            } finally {
                // Because this is in finally, the dialog is dismissed even when the fetch throws
                // or the coroutine is cancelled.
                if (!silent) suspendDismissLoading()
            }
        }
    }

    private class KnowledgeAdapter(
        private val items: List<KnowledgeArticle>
    ) : RecyclerView.Adapter<KnowledgeAdapter.VH>() {

        /**
         * Holds article ids rather than positions, so an article's expanded state follows its id
         * across rebinds.
         */
        private val expandedSet = mutableSetOf<Int>()

        class VH(val binding: ItemKnowledgeBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(ItemKnowledgeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.binding.tvTitle.text = item.title ?: "无标题"
            holder.binding.tvCategory.text = item.category ?: ""

            val isExpanded = expandedSet.contains(item.id)
            holder.binding.tvBody.visibility = if (isExpanded) View.VISIBLE else View.GONE
            holder.binding.ivExpand.rotation = if (isExpanded) 180f else 0f

            val html = item.body ?: ""
            // A null body becomes an empty string, so the view shows blank text rather than
            // failing.
            holder.binding.tvBody.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)

            holder.itemView.setOnClickListener {
                if (expandedSet.contains(item.id)) {
                    expandedSet.remove(item.id)
                } else {
                    expandedSet.add(item.id)
                }
                // Rebinding the row re-applies the body visibility and sets the arrow to 180
                // degrees when open or 0 when closed.
                notifyItemChanged(position)
            }
        }

        override fun getItemCount() = items.size
    }
}
