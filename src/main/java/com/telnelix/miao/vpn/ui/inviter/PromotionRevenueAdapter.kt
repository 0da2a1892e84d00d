/*
 * ListAdapter that draws commission detail rows: a title, content, creation time and a yuan
 * amount. DiffUtil compares whole items by equality, both for identity and for contents. Any
 * changed field therefore makes a row count as removed and added rather than updated.
 */
package com.telnelix.miao.vpn.ui.inviter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.repo.data.model.InviteDetailData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 佣金明细列表（iten_promotion_revenue）
 */
class PromotionRevenueAdapter :
    ListAdapter<InviteDetailData, PromotionRevenueAdapter.VH>(object : DiffUtil.ItemCallback<InviteDetailData>() {
        override fun areItemsTheSame(oldItem: InviteDetailData, newItem: InviteDetailData) = oldItem == newItem
        override fun areContentsTheSame(oldItem: InviteDetailData, newItem: InviteDetailData) = oldItem == newItem
    }) {

    // Created once per adapter, with the default locale as it was at construction.
    private val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title_tv)
        val content: TextView = view.findViewById(R.id.content_tv)
        val time: TextView = view.findViewById(R.id.created_time)
        val amount: TextView = view.findViewById(R.id.commissionYuan)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.iten_promotion_revenue, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.content.text = item.content
        // created_time is in seconds.
        holder.time.text = fmt.format(Date(item.created_time * 1000))
        // Two decimals with a plus and a yuan sign, so 12.5 shows as +¥12.50; the default locale
        // decides the decimal separator.
        holder.amount.text = "+¥%.2f".format(item.commissionYuan)
    }
}
