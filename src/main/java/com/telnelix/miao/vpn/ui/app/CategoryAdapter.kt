/*
 * Lists category names with one row highlighted, starting at index 0, and reports taps to the
 * caller by position. A tap moves the highlight itself before the callback runs.
 * updateSelectedIndex can also be called from outside, for example to follow another view's
 * selection.
 */
package com.telnelix.miao.vpn.ui.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.R

class CategoryAdapter(
    private val categories: List<String>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    private var selectedIndex = 0 // 默认选中第一个

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.category_text)
    }

    fun updateSelectedIndex(index: Int) {
        // Repeats and out-of-range indexes are ignored; for example, index 3 with three categories
        // does nothing. Otherwise only the old row and the new row are rebound.
        if (index != selectedIndex && index >= 0 && index < categories.size) {
            val previousIndex = selectedIndex
            selectedIndex = index
            notifyItemChanged(previousIndex)
            notifyItemChanged(selectedIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val isSelected = position == selectedIndex

        holder.textView.text = categories[position]
        holder.itemView.isSelected = isSelected
        holder.textView.typeface = if (isSelected) {
            android.graphics.Typeface.DEFAULT_BOLD
        } else {
            android.graphics.Typeface.DEFAULT
        }

        // 在item内部处理点击事件
        holder.itemView.setOnClickListener {
            updateSelectedIndex(position)
            onItemClick(position)
        }
    }

    override fun getItemCount(): Int = categories.size
}
