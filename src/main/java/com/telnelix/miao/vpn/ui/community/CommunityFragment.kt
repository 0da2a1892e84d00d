/*
 * Builds the community tab: an ad carousel at the top and a three-column grid of six feature
 * entries. initView first wires the carousel through AdBannerHelper, then hands a fixed list of
 * GridItem entries to CommunityGridAdapter. Each entry carries its own click lambda, so the
 * adapter only binds icon, title and listener.
 */
package com.telnelix.miao.vpn.ui.community

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.FragmentCommunityBinding
import com.telnelix.miao.vpn.databinding.ItemCommunityGridBinding
import com.telnelix.miao.vpn.ui.app.AppCollectionActivity
import com.telnelix.miao.vpn.ui.base.BaseFragment
import com.telnelix.miao.vpn.ui.forum.ForumActivity
import com.telnelix.miao.vpn.ui.task.TaskBountyActivity
import com.telnelix.miao.vpn.ui.util.AdBannerHelper

/**
 * 社区 Tab 主 Fragment
 * 顶部广告轮播 + 功能导航 6 宫格
 */
class CommunityFragment : BaseFragment<FragmentCommunityBinding>() {

    /**
     * Stays null when any banner view is missing from the layout.
     */
    private var adBannerHelper: AdBannerHelper? = null

    override fun initView() {
        super.initView()
        setupAdBanner()
        // Three entries open activities and three only show a toast.
        val items = listOf(
            GridItem(R.drawable.ic_community_forum, "论坛") {
                startActivity(Intent(requireContext(), ForumActivity::class.java))
            },
            GridItem(R.drawable.ic_community_task, "任务悬赏") {
                startActivity(Intent(requireContext(), TaskBountyActivity::class.java))
            },
            GridItem(R.drawable.ic_community_software, "实用软件") {
                startActivity(Intent(requireContext(), AppCollectionActivity::class.java))
            },
            GridItem(R.drawable.ic_community_trade, "交易大厅") {
                Toast.makeText(requireContext(), "交易大厅功能即将上线", Toast.LENGTH_SHORT).show()
            },
            GridItem(R.drawable.ic_community_shop, "避坑商城") {
                Toast.makeText(requireContext(), "避坑商城功能即将上线", Toast.LENGTH_SHORT).show()
            },
            GridItem(R.drawable.ic_community_entertainment, "娱乐") {
                Toast.makeText(requireContext(), "娱乐功能即将上线", Toast.LENGTH_SHORT).show()
            }
        )
        // With span count 3 the six entries fill two rows.
        binding.communityGrid.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.communityGrid.adapter = CommunityGridAdapter(items)
    }

    private fun setupAdBanner() {
        // Each lookup returns early if its view is absent, so a layout without the banner still
        // shows the grid.
        val adView = binding.root.findViewById<View>(R.id.community_ad_banner) ?: return
        val viewPager = adView.findViewById<ViewPager2>(R.id.ad_banner_pager) ?: return
        val indicator = adView.findViewById<LinearLayout>(R.id.ad_indicator_container) ?: return
        // setup() runs before startAutoScroll, and also returns the helper so it can be stored in
        // one step.
        adBannerHelper = AdBannerHelper(requireActivity(), viewPager, indicator).also { it.setup() }
        // Takes the view's lifecycle owner rather than the fragment itself, so scrolling follows
        // the view's lifecycle.
        adBannerHelper?.startAutoScroll(viewLifecycleOwner)
    }

    /**
     * action runs when the cell is tapped; requireContext inside it needs the fragment attached.
     */
    private data class GridItem(val iconRes: Int, val title: String, val action: () -> Unit)

    private inner class CommunityGridAdapter(private val items: List<GridItem>) :
        RecyclerView.Adapter<CommunityGridAdapter.VH>() {

        inner class VH(val binding: ItemCommunityGridBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val binding = ItemCommunityGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(binding)
        }

        /**
         * The listener is replaced on every bind, so a recycled holder runs the action of its
         * current item.
         */
        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.binding.gridIcon.setImageResource(item.iconRes)
            holder.binding.gridTitle.text = item.title
            holder.itemView.setOnClickListener { item.action() }
        }

        /**
         * Fixed at the size of the list passed in, six here.
         */
        override fun getItemCount() = items.size
    }
}
