/*
 * Shows a fixed list of VIP nodes in a RecyclerView, each row with a name, a latency label, a
 * speed icon, a coloured status dot and a selection marker. Latency comes from two places: batch
 * results pushed through updatePingResults, stored by node name, and the per-node ping string set
 * through updateSpeed. bind prefers a positive batch value. Selection is a single adapter
 * position. Row clicks, selectPosition and clearSelection each change it and refresh only the
 * affected rows, and only row clicks report the choice through onItemClick.
 */
package com.telnelix.miao.vpn.ui.node

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ItemVipNodeListBinding

class VipNodeAdapter(
    private val nodes: List<VipNode>,
    private val onItemClick: (VipNode, Int) -> Unit
) : RecyclerView.Adapter<VipNodeAdapter.VipNodeViewHolder>() {

    /**
     * ping is mutable because updateSpeed writes into the node objects of the list passed to the
     * constructor; it is expected to look like "85ms" so removeLastTwo can strip the unit.
     */
    data class VipNode(
        val country: Int,
        val name: String,
        var ping: String
    )

    /**
     * Index of the selected row, or NO_POSITION when nothing is selected; it tracks a position,
     * not a node.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Batch latencies keyed by node name, so nodes that share a name show the same value.
     */
    private val pingResults = mutableMapOf<String, Int>()

    fun updatePingResults(results: Map<String, Int>, urlToNameMap: Map<String, String>) {
        // A URL with no entry in urlToNameMap, or whose name matches no node, is skipped and not
        // stored; only the first node with a matching name gets a row refresh.
        results.forEach { (url, ms) ->
            val name = urlToNameMap[url] ?: return@forEach
            val position = nodes.indexOfFirst { it.name == name }
            if (position >= 0) {
                pingResults[name] = ms
                notifyItemChanged(position)
            }
        }
    }

    inner class VipNodeViewHolder(private val binding: ItemVipNodeListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(node: VipNode, isSelected: Boolean) {
            binding.countryName.text = node.name
            val batchMs = pingResults[node.name]
            // -1 marks a missing batch result; a batch value of 0 or less is treated the same way
            // and falls back to node.ping.
            val displayPing = batchMs ?: -1
            val statusIcon = binding.nodeSpeed

            // 显示ping值
            statusIcon.visibility = View.VISIBLE
            if (displayPing > 0) {
                val displayMs = displayPing
                binding.pingNode.text = "${displayMs}ms"

                // 根据延迟时间设置状态图标
                statusIcon.setImageResource(
                    if (displayMs < 200) R.drawable.node_speed
                    else R.drawable.node_slow
                )
            } else {
                binding.pingNode.text = node.ping

                // 根据ping值设置状态图标
                val pingValue = node.ping.removeLastTwo()
                // Text that does not parse, such as "timeout" (which becomes "timeo"), maps to
                // Int.MAX_VALUE, so the icon shows slow.
                val pingMs = pingValue.toIntOrNull() ?: Int.MAX_VALUE
                statusIcon.setImageResource(
                    if (pingMs < 200) R.drawable.node_speed
                    else R.drawable.node_slow
                )
            }

            // 设置状态指示点颜色
            val statusColor = if (displayPing > 0) {
                // Example: a batch value of 80 gives green, 150 gives orange and 350 gives red.
                when {
                    displayPing < 100 -> Color.parseColor("#4CAF50") // 绿色
                    displayPing in 100..300 -> Color.parseColor("#FF9800") // 橙色
                    displayPing > 300 -> Color.parseColor("#F44336") // 红色
                    else -> Color.parseColor("#FF9800") // 默认橙色
                }
            } else {
                val pingValue = node.ping.removeLastTwo()
                val pingMs = pingValue.toIntOrNull()
                // Unlike the icon branch, text that does not parse yields null here and falls to
                // the orange default, so "timeout" shows a slow icon with an orange dot.
                when {
                    pingMs != null && pingMs < 100 -> Color.parseColor("#4CAF50")
                    pingMs in 100..300 -> Color.parseColor("#FF9800")
                    pingMs != null && pingMs > 300 -> Color.parseColor("#F44336")
                    else -> Color.parseColor("#FF9800")
                }
            }

            // 设置状态指示点颜色
            (binding.statusDot.background?.mutate() as? GradientDrawable)?.setColor(statusColor)

            // 设置选中状态
            binding.selectedTy.setImageResource(if (isSelected) R.drawable.selece_icon else R.drawable.un_selece_icon)
            binding.nodeBtn.isSelected = isSelected
            binding.countryName.setTextColor(Color.WHITE)
            binding.pingNode.setTextColor(Color.WHITE)

            // The listener reads adapterPosition at click time, because the position at bind time
            // can be stale. A click when the position is NO_POSITION, or on the row that is
            // already selected, does nothing and fires no callback.
            binding.root.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION && selectedPosition != pos) {
                    val old = selectedPosition
                    selectedPosition = pos
                    // Both the old and the new row are rebound, so the old marker clears and the
                    // new one appears.
                    notifyItemChanged(old)
                    notifyItemChanged(selectedPosition)
                    onItemClick(node, pos)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipNodeViewHolder {
        val binding = ItemVipNodeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VipNodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VipNodeViewHolder, position: Int) {
        holder.bind(nodes[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = nodes.size

    fun clearSelection() {
        val old = selectedPosition
        if (old != RecyclerView.NO_POSITION) {
            selectedPosition = RecyclerView.NO_POSITION
            notifyItemChanged(old)
        }
    }

    /**
     * Indices outside the list, and the current selection, are ignored; unlike a click, this never
     * calls onItemClick.
     */
    fun selectPosition(position: Int) {
        if (position in nodes.indices && position != selectedPosition) {
            val old = selectedPosition
            selectedPosition = position
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
        }
    }

    /**
     * position must be a valid index of nodes; the new string only shows when the node has no
     * positive batch result in pingResults.
     */
    fun updateSpeed(position: Int, speed: String) {
        nodes[position].ping = speed
        notifyItemChanged(position)
    }
}

/**
 * Drops the last two characters to remove a unit suffix: "85ms" gives "85". Strings shorter than
 * two characters come back unchanged.
 */
fun String.removeLastTwo(): String {
    return if (this.length >= 2) this.substring(0, this.length - 2) else this
}
