/*
 * Shows a fixed list of PlayHotApp tiles, each with an icon and a title. The adapter has no click
 * logic of its own and runs each item's onClick lambda on tap.
 */
package com.telnelix.miao.vpn.ui.play

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telnelix.miao.vpn.R

class PlayHotAppAdapter(
    private val hotAppList: List<PlayHotApp>
) : RecyclerView.Adapter<PlayHotAppAdapter.FeatureViewHolder>() {

    inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.featureIcon)
        private val title: TextView = itemView.findViewById(R.id.featureTitle)

        fun bind(hotApp: PlayHotApp) {
            // 加载图片
            hotApp.icon?.let { it ->
                Glide.with(itemView.context)
                    .load(it)
                    .into(icon)
            } ?: icon.setImageResource(hotApp.iconResId)

            title.text = hotApp.title

            // 点击事件
            itemView.setOnClickListener {
                // The action comes from the item itself, so every tile can do something different
                // without changes to the adapter.
                hotApp.onClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_play_hot_app, parent, false)
        return FeatureViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.bind(hotAppList[position])
    }

    override fun getItemCount(): Int = hotAppList.size
}
