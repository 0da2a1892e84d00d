/*
 * Lists play categories from a list fixed at construction, binding each row's icon and name and
 * passing the tapped category to onItemClick. Icons load through a Coil ImageLoader with an SVG
 * decoder added, so SVG and bitmap URLs go through the same request. The app icon shows while
 * loading and stays if loading fails.
 */
package com.telnelix.miao.vpn.ui.play

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.repo.data.model.PlayCategory

class AppCategoryAdapter(
    private val categories: List<PlayCategory>,
    private val onItemClick: (PlayCategory) -> Unit
) : RecyclerView.Adapter<AppCategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.featureIcon)
        private val title: TextView = itemView.findViewById(R.id.featureTitle)

        // 延迟创建支持 SVG 的 ImageLoader
        private val imageLoader: ImageLoader by lazy {
            // Built once per view holder on first use from the row view's context, then reused on
            // every rebind of that holder.
            val context = itemView.context
            ImageLoader.Builder(context)
                .components(
                    ComponentRegistry.Builder()
                        .add(SvgDecoder.Factory()) // 添加 SVG 解码器
                        .build()
                )
                .build()
        }

        fun bind(category: PlayCategory) {
            val urlIcon = category.icon
            // 请求加载图片（无论是 SVG 还是普通图片）
            imageLoader.enqueue(
                ImageRequest.Builder(icon.context)
                    .data(urlIcon)
                    .target(icon)
                    .placeholder(R.drawable.app_icon)
                    .error(R.drawable.app_icon)
                    .build()
            )
            title.text = category.name

            // 点击事件
            itemView.setOnClickListener {
                // Each bind replaces the listener, so a tap reports the category bound most
                // recently to this row.
                onItemClick(category)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_play_app_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount(): Int = categories.size
}
