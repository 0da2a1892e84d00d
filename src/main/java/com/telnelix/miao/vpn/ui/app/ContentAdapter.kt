/*
 * Binds app entries into rows that show a name, a description and an icon, and hands each entry's
 * url to the click callback. An entry with a non-blank icon string loads it through Glide with
 * 20-pixel rounded corners and a fallback drawable. An entry without one gets a rounded colored
 * tile showing the first letter of its name. Rows are recycled, so each branch undoes what the
 * other one sets.
 */
package com.telnelix.miao.vpn.ui.app

import android.graphics.drawable.GradientDrawable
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

class ContentAdapter(
    private val data: List<ListItem.App>,
    private val onItemClick: (String?) -> Unit
) : RecyclerView.Adapter<ContentAdapter.AppViewHolder>() {
    
    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.app_icon)
        val tvName: TextView = view.findViewById(R.id.app_name)
        val tvDesc: TextView = view.findViewById(R.id.app_content)
        val letterOverlay: TextView = view.findViewById(R.id.app_icon_letter)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_app_content, parent, false)
        return AppViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = data[position]
        holder.tvName.text = app.name
        holder.tvDesc.text = app.desc
        // Both branches reset the overlay visibility, the background and the image, because a
        // recycled row may last have shown the other kind of icon.
        if (app.icon.isNotBlank()) {
            holder.letterOverlay.visibility = View.GONE
            holder.ivIcon.background = null
            Glide.with(holder.itemView.context)
                .load(app.icon)
                .apply(RequestOptions().transform(RoundedCorners(20)))
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .into(holder.ivIcon)
        } else {
            // 设置彩色背景+字母
            Glide.with(holder.itemView.context).clear(holder.ivIcon)
            holder.ivIcon.setImageDrawable(null)
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            // Matches the 20-pixel corner radius used for loaded icons.
            drawable.cornerRadius = 20f
            drawable.setColor(HotAppAdapter.getColorForName(app.name))
            holder.ivIcon.background = drawable
            holder.letterOverlay.visibility = View.VISIBLE
            // An empty name shows "?", and a name such as "maps" shows "M".
            holder.letterOverlay.text = app.name.firstOrNull()?.toString()?.uppercase() ?: "?"
        }
        holder.itemView.setOnClickListener {
            // The url may be null and is passed on unchanged.
            onItemClick(app.url)
        }
    }
    
    override fun getItemCount(): Int = data.size
}
