/*
 * Binds withdrawal records to item_record rows in a RecyclerView, over a list fixed at
 * construction. onBindViewHolder turns each record's timestamp, amounts, status code and address
 * into display text. It uses the private helpers for the status wording, the status colour and the
 * shortened address.
 */
package com.telnelix.miao.vpn.ui.record

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.repo.data.model.WithdrawRecord
import com.telnelix.miao.vpn.ui.util.NumberFormatUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WithdrawAdapter(
    private val data: List<WithdrawRecord>
) : RecyclerView.Adapter<WithdrawAdapter.WithdrawViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WithdrawViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_record,
                parent,
                false
            )
        return WithdrawViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: WithdrawViewHolder,
        position: Int
    ) {
        val record = data[position]
        // 将Unix时间戳（秒）转换为Date对象
        val date = Date(record.created_at * 1000L) // 乘以1000转换为毫秒

        // 定义目标日期格式
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val formattedDate = dateFormat.format(date)

        holder.time.text = formattedDate

        // price is stored in hundredths, so 720 becomes a rate of 7.2. The coin amount is
        // cny_amount divided by this rate, e.g. 7200 / 7.2 = 1000 before formatting.
        var goldPrice = (record.price.toDouble()) / 100

        // USDT rows show the CNY amount followed by its coin equivalent; other coins show only the
        // coin amount.
        if (record.coin == "USDT") {
            holder.money.text = "￥${NumberFormatUtils.formatCentsToYuan(record.cny_amount)}=${NumberFormatUtils.formatCentsToYuan(record.cny_amount/goldPrice)}${record.coin}"
        } else {
            holder.money.text = "${NumberFormatUtils.formatCentsToYuan(record.cny_amount/goldPrice)}${record.coin}"
        }

        holder.status.text = statusTitle(record.status) //0=待审核,1=审核不通过2=审核通过，待打款3=打款中 其它为成功
        // parseColor always receives one of the three #RRGGBB strings from setTitleColor.
        holder.status.setTextColor(Color.parseColor(setTitleColor(record.status))) //1=审核不通过红色FF0000 其它为黄色 FDCE00 4=成功00FF00
        holder.address.text = "提现地址:${displayAddress(record.address)}"
        holder.fee.text = "手续费:${NumberFormatUtils.formatCentsToYuan(record.fee)}${record.coin}"
    }

    override fun getItemCount(): Int = data.size

    inner class WithdrawViewHolder(view: View) : RecyclerView.ViewHolder(view) {
         val type = view.findViewById<TextView>(R.id.record_type)
         val time = view.findViewById<TextView>(R.id.record_time)
         val money = view.findViewById<TextView>(R.id.money)
        val status = view.findViewById<TextView>(R.id.status)
        val address = view.findViewById<TextView>(R.id.record_address)
        val fee = view.findViewById<TextView>(R.id.record_fee)
    }

    /**
     * Status 4 and any unlisted code, including negatives, all read as success.
     */
    private fun statusTitle(status: Int): String {
        return when (status) {
            0 -> "待审核"
            1 -> "审核不通过"
            2 -> "审核通过，待打款"
            3 -> "打款中"
            else -> "成功"
        }
    }

    /**
     * Only 1 and 4 get their own colours; 0, 2, 3 and any other code share yellow.
     */
    private fun setTitleColor(status: Int): String {
        return when (status) {
            1 -> "#FF0000"
            4 -> "#00FF00"
            else -> "#FDCE00"
        }
    }

    /**
     * Addresses of 10 or more characters become the first 6 and last 6 characters joined by three
     * dots, so a 42-character address displays as 15 characters. Shorter addresses are shown
     * whole.
     */
    private fun displayAddress(address: String): String {
        if (address.length >= 10) {
            return address.slice(0..5) + "..." + address.slice(address.length - 6 until address.length)
        } else {
            return address
        }
    }
}
