/*
 * Shows a fixed list of free nodes as selectable rows, each with a name, a latency label, a speed
 * icon and a coloured status dot. Each row draws on two sources: ping times passed in through
 * updatePingResults and stored by node name, and the node's own ping text, which updateSpeed can
 * overwrite. A row uses the measured time when it is above zero and falls back to the node's text
 * otherwise. Only one row is selected at a time. selectPosition, clearSelection and the row click
 * listener all share selectedPosition, and each change rebinds the affected rows.
 */
package com.telnelix.miao.vpn.ui.node

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ItemFreeNodeListBinding

class FreeNodeAdapter(
    private val nodes: List<Node>,
    private val onItemClick: (Node, Int) -> Unit
) : RecyclerView.Adapter<FreeNodeAdapter.FreeNodeViewHolder>() {

    /**
     * Node data model
     */
    data class Node(
        val country: Int,
        val name: String,       // Country name
        var ping: String        // Ping speed text
    )

    /**
     * Index of the selected row, or -1 for none; onBindViewHolder compares every position against
     * it to pick the selected icon and button state.
     */
    private var selectedPosition = -1
    /**
     * Measured ping times keyed by node name, not URL; entries are only added or overwritten and
     * never removed, so later binds keep showing the last stored value.
     */
    private val pingResults = mutableMapOf<String, Int>()

    /**
     * Update ping results
     */
    fun updatePingResults(results: Map<String, Int>, urlToNameMap: Map<String, String>) {
        // Results arrive keyed by URL and are translated to names through urlToNameMap; a URL with
        // no name, or a name with no matching node, is skipped and not stored.
        results.forEach { (url, pingTime) ->
            val nodeName = urlToNameMap[url]
            if (nodeName != null) {
                // With duplicate names only the first matching row is refreshed here, though bind
                // reads the stored time for every row with that name.
                val index = nodes.indexOfFirst { it.name == nodeName }
                if (index >= 0) {
                    pingResults[nodeName] = pingTime
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeNodeViewHolder {
        val binding = ItemFreeNodeListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FreeNodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FreeNodeViewHolder, position: Int) {
        holder.bind(nodes[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = nodes.size

    fun clearSelection() {
        val previousPosition = selectedPosition
        selectedPosition = -1
        // Only rebinds when something was selected, since -1 is not a row.
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition)
        }
    }

    /**
     * Programmatically select a position
     */
    fun selectPosition(position: Int) {
        // Out-of-range positions are ignored silently.
        if (position < 0 || position >= nodes.size) {
            return
        }

        // Reselecting the current row does nothing, which avoids two needless rebinds.
        if (position == selectedPosition) {
            return
        }

        val previousPosition = selectedPosition
        // Unlike a row tap, this path changes the selection without calling onItemClick.
        selectedPosition = position

        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }

    fun updateSpeed(position: Int, speed: String) {
        // Writes straight into the shared Node, so the text survives rebinds; position must be a
        // valid index or the list access throws. The text is only shown while no positive ping
        // time is stored for the node's name.
        nodes[position].ping = speed
        notifyItemChanged(position)
    }

    inner class FreeNodeViewHolder(private val binding: ItemFreeNodeListBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(node: Node, isSelected: Boolean) {
            binding.countryName.text = node.name

            // Display ping result or the node's predefined speed
            val pingMs = pingResults[node.name]
            binding.nodeSpeed.visibility = View.VISIBLE

            // Zero and negative values, such as the -1 that NodeViewModel stores for a failed
            // ping, count as no result and fall through to the node's own text.
            if (pingMs != null && pingMs > 0) {
                binding.pingNode.text = "${pingMs}ms"

                // The icon threshold is 200 ms, separate from the dot's 100 and 300 ms bands: 150
                // ms gives the fast icon with an orange dot, and 250 ms gives the slow icon with
                // an orange dot.
                val speedIcon = if (pingMs < 200){
                    R.drawable.node_speed
                }else{
                    R.drawable.node_slow
                }
                binding.nodeSpeed.setImageResource(speedIcon)
            } else {
                // Show node's predefined speed data
                binding.pingNode.text = node.ping

                // Determine icon based on predefined speed
                val speedValue = try {
                    // If removeLastTwo leaves text that is not an integer, toIntOrNull gives null
                    // and Int.MAX_VALUE forces the slow icon.
                    node.ping.removeLastTwo().toIntOrNull() ?: Int.MAX_VALUE
                } catch (e: Exception) {
                    Int.MAX_VALUE
                }

                val speedIcon = if (speedValue < 200){
                    R.drawable.node_speed
                }else{
                    R.drawable.node_slow
                }
                binding.nodeSpeed.setImageResource(speedIcon)
            }

            // Update status dot color based on ping result or the node's predefined speed
            val statusColor = if (pingMs != null && pingMs > 0 && pingMs < 100) {
                // Good speed (< 100ms) - Green
                android.graphics.Color.parseColor("#4CAF50")
            } else if (pingMs != null && pingMs in 100..300) {
                // Medium speed (100-300ms) - Orange/Yellow
                android.graphics.Color.parseColor("#FF9800")
            } else if (pingMs != null && pingMs > 300) {
                // Slow speed (> 300ms) - Red
                android.graphics.Color.parseColor("#F44336")
            } else {
                // No ping result yet, parse node's predefined speed
                val speedValue = try {
                    // Here unparsable text stays null and lands in the default orange branch
                    // rather than red.
                    node.ping.removeLastTwo().toIntOrNull()
                } catch (e: Exception) {
                    null
                }

                when {
                    // For example, if removeLastTwo leaves "85" the dot is green, "250" gives
                    // orange and "450" gives red.
                    speedValue != null && speedValue < 100 -> {
                        // Good speed - Green
                        android.graphics.Color.parseColor("#4CAF50")
                    }
                    speedValue != null && speedValue in 100..300 -> {
                        // Medium speed - Orange
                        android.graphics.Color.parseColor("#FF9800")
                    }
                    speedValue != null && speedValue > 300 -> {
                        // Slow speed - Red
                        android.graphics.Color.parseColor("#F44336")
                    }
                    else -> {
                        // Default - Orange
                        android.graphics.Color.parseColor("#FF9800")
                    }
                }
            }
            (binding.statusDot.background?.mutate() as? android.graphics.drawable.GradientDrawable)?.setColor(statusColor)

            // Update radio button icon based on selection state
            binding.selectedTy.setImageResource(if (isSelected) R.drawable.selece_icon else R.drawable.un_selece_icon)

            // Update nodeBtn selected state
            binding.nodeBtn.isSelected = isSelected

            // Text colors - always white for free nodes
            binding.countryName.setTextColor(android.graphics.Color.WHITE)
            binding.pingNode.setTextColor(android.graphics.Color.WHITE)

            // Click handling
            binding.root.setOnClickListener {
                // Reads the holder's current position rather than the bound one, because rows can
                // move after binding; NO_POSITION means the holder is no longer tied to a row.
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // Tapping the already selected row again neither rebinds nor calls onItemClick.
                if (selectedPosition == pos) return@setOnClickListener

                val previousPosition = selectedPosition
                selectedPosition = pos

                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)

                // The callback receives the Node captured when this holder was last bound,
                // together with the current position.
                onItemClick(node, pos)
            }
        }
    }
}
