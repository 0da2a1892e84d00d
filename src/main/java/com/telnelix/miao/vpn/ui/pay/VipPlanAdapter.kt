/*
 * Shows purchasable plans as a single-choice list. The adapter keeps its own copy of the plans and
 * the index of the chosen row. Each bind draws price, per-day price, discount and bonus text from
 * a PlanItem. A tap moves the selection, redraws the old and new rows, then passes the plan to
 * onItemSelected. updateData replaces the list and drops any selection, while clearSelection drops
 * the selection but keeps the list.
 */
package com.telnelix.miao.vpn.ui.pay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.databinding.ItemSurpVipBinding
import com.telnelix.miao.vpn.repo.data.model.PlanItem

class VipPlanAdapter(
    private val onItemSelected: (PlanItem) -> Unit
) : RecyclerView.Adapter<VipPlanAdapter.VipPlanViewHolder>() {

    private val planItems = ArrayList<PlanItem>()
    /**
     * Index of the chosen row in planItems, or -1 when nothing is chosen; -1 equals
     * RecyclerView.NO_POSITION, which clearSelection compares against.
     */
    private var selectedPosition: Int = -1

    inner class VipPlanViewHolder(private val binding: ItemSurpVipBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(planItem: PlanItem, isSelected: Boolean) {
            binding.apply {
                title.text = planItem.title
                
                // 智能去除多余的零
                val priceValue = planItem.price / 100.0
                // price is divided by 100 and drops its decimals when the result is whole: 1200
                // gives 12.0 and shows "12", while 1299 gives 12.99 and shows "12.99".
                val formattedPrice = if (priceValue == priceValue.toLong().toDouble()) {
                    "${priceValue.toLong()}"  // 整数显示，不带小数点
                } else {
                    "%.2f".format(priceValue)    // 小数显示两位
                }
                price.text = formattedPrice
                // A positive unit_price shows the per-day figure with two decimals; zero or less
                // shows the one-off label instead.
                if(planItem.unit_price > 0.0) {
                    unitPrice.visibility= View.VISIBLE
                    unitPrice.text = "%.2f元/天".format(planItem.unit_price)
                }else{
                    unitPrice.text = "一次性"
                }

                // Selected state is set on each view so their selectors can restyle the chosen
                // row; onBindViewHolder supplies it by comparing the position with
                // selectedPosition.
                layoutSelect.isSelected = isSelected
                zheKouBottomBg.isSelected = isSelected
                breakTv.isSelected = isSelected
                root.isSelected = isSelected

                if(planItem.`break`.isNotEmpty()) {
                    breakTv.visibility = View.VISIBLE
                    breakTv.text = planItem.`break`
                    zheKouBottomBg.visibility= View.VISIBLE
                }else{
                    breakTv.visibility = View.GONE
                    zheKouBottomBg.visibility= View.GONE
                }

                if(planItem.give_time.isNotEmpty()) {
                    zheKouIcon.visibility = View.VISIBLE
                    giveTime.visibility = View.VISIBLE
                    giveTime.text = planItem.give_time
                }else{
                    zheKouIcon.visibility = View.GONE
                    giveTime.visibility = View.GONE
                }

                root.setOnClickListener {
                    // Taps on the row that is already chosen, or on a holder no longer tied to a
                    // position, are ignored; redrawing the previous row clears its highlight
                    // before the new row is redrawn as selected.
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition != selectedPosition) {
                        val lastPosition = selectedPosition
                        selectedPosition = adapterPosition
                        notifyItemChanged(lastPosition)
                        notifyItemChanged(selectedPosition)
                        onItemSelected(planItem)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPlanViewHolder {
        val binding = ItemSurpVipBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VipPlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VipPlanViewHolder, position: Int) {
        holder.bind(planItems[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = planItems.size

    fun updateData(newItems: List<PlanItem>) {
        planItems.clear()
        planItems.addAll(newItems)
        selectedPosition = -1 // Reset selection
        // The whole list and the selection change at once, so every row is redrawn.
        notifyDataSetChanged()
    }

    fun clearSelection() {
        if (selectedPosition != RecyclerView.NO_POSITION) {
            val last = selectedPosition
            selectedPosition = RecyclerView.NO_POSITION
            notifyItemChanged(last)
        }
    }
}
