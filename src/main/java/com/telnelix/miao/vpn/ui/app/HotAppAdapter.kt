/*
 * Shows a list of hot apps as RecyclerView rows, each with a rank, a name, a description and an
 * icon. A row with an icon string has it loaded through Glide with rounded corners. A row with a
 * blank icon string instead gets a rounded colour tile, with the colour picked from the app name,
 * and the name's first letter on top. A click on a row passes that app's url to the callback given
 * to the constructor.
 */
package com.telnelix.miao.vpn.ui.app

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telnelix.miao.vpn.R

/**
 * The list is only read, never copied, so any later change to the caller's list shows up only
 * after the adapter is notified.
 */
class HotAppAdapter(
    private val hotAppList: List<HotApp>, private val onItemClick: (url: String?) -> Unit
): RecyclerView.Adapter<HotAppAdapter.HotAppViewHolder>() {
    
    companion object {
        // 图标头像颜色
        private val AVATAR_COLORS = intArrayOf(
            Color.parseColor("#E91E63"), Color.parseColor("#9C27B0"),
            Color.parseColor("#673AB7"), Color.parseColor("#3F51B5"),
            Color.parseColor("#2196F3"), Color.parseColor("#00BCD4"),
            Color.parseColor("#009688"), Color.parseColor("#4CAF50"),
            Color.parseColor("#FF9800"), Color.parseColor("#FF5722")
        )
        
        /**
         * Masking clears the sign bit so the remainder is never negative, and the same name always
         * maps to the same colour; for example "A".hashCode() is 65, 65 % 10 = 5, so it gets the
         * sixth colour.
         */
        fun getColorForName(name: String): Int {
            val hash = name.hashCode() and 0x7FFFFFFF // 确保非负数
            val index = hash % AVATAR_COLORS.size
            return AVATAR_COLORS[index]
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HotAppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hot_app_list, parent, false)
        return HotAppViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: HotAppViewHolder,
        position: Int
    ) {
        holder.bind(hotAppList[position])
    }

    override fun getItemCount(): Int {
        return hotAppList.size
    }

    inner class HotAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.app_icon)
        private val sort: TextView = itemView.findViewById(R.id.sort_tv)
        private val appName: TextView = itemView.findViewById(R.id.app_name)
        private val appContent: TextView = itemView.findViewById(R.id.app_content)
        private val letterOverlay: TextView = itemView.findViewById(R.id.app_icon_letter)

        fun bind(hotApp: HotApp) {
            sort.text = hotApp.sort
            appName.text = hotApp.appName
            appContent.text = hotApp.appContent

            // Rows are recycled, so each branch undoes what the other branch may have set on this
            // holder's views.
            if (hotApp.icon.isNotBlank()) {
                letterOverlay.visibility = View.GONE
                // Removes a colour tile left by an earlier letter-style bind, so it does not show
                // behind the loaded image.
                icon.background = null
                Glide.with(itemView.context)
                    .load(hotApp.icon) // URL 字符串
                    .apply(RequestOptions()
                        .transform(RoundedCorners(24))) // 圆角半径（24px）
                    .placeholder(R.drawable.app_icon) // 加载中
                    .error(R.drawable.app_icon)       // 加载失败
                    .into(icon)
            } else {
                // Cancels a pending Glide load and clears any image a recycled row got from an
                // earlier Glide load.
                Glide.with(itemView.context).clear(icon)
                // Clears the image so the gradient background set below is what shows.
                icon.setImageDrawable(null)
                val background = android.graphics.drawable.GradientDrawable().apply {
                    shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                    cornerRadius = 24f
                    setColor(getColorForName(hotApp.appName))
                }
                icon.background = background
                letterOverlay.visibility = View.VISIBLE
                // An empty name yields "?" rather than a letter.
                letterOverlay.text = hotApp.appName.firstOrNull()?.toString()?.uppercase() ?: "?"
            }

            // Reset on every bind so a recycled row reports the current item's url, which may be
            // null.
            itemView.setOnClickListener {
                onItemClick(hotApp.url)
            }
        }
    }
}
