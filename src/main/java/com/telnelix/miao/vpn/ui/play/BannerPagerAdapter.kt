/*
 * Feeds banner images to a pager in a looping layout. With more than one banner, it adds a copy of
 * the last banner before the first and a copy of the first after the last, so swiping past either
 * end shows the banner from the other end. Images load with Glide, and a tap on any banner opens
 * one fixed web address through ACTION_VIEW.
 */
package com.telnelix.miao.vpn.ui.play

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.repo.data.model.PlayBanner

class BannerPagerAdapter :
    RecyclerView.Adapter<BannerPagerAdapter.BannerViewHolder>() {

    private var banners: List<PlayBanner> = emptyList()

    fun setData(newBanners: List<PlayBanner>) {
        banners = newBanners
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_banner, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Maps pages to banner indexes; with 3 banners, pages 0 to 4 map to 2, 0, 1, 2, 0. With
        // one banner there is a single page, and position 0 gives lastIndex, which is 0.
        val realPosition = when {
            banners.isEmpty() -> 0
            position == 0 -> banners.lastIndex  // 显示最后一个
            position == itemCount - 1 -> 0    // 显示第一个
            else -> position - 1        // 其他正常显示
        }
        holder.bind(banners[realPosition])
    }

    override fun getItemCount(): Int {
        // Padding pages are added only for two or more banners; zero or one banner gives that many
        // pages and no loop.
        return if (banners.size > 1) banners.size + 2 else banners.size
    }

    class BannerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.banner_image)

        fun bind(banner: PlayBanner) {
            Glide.with(itemView.context)
                .load(banner.icon)
                .into(imageView)

            itemView.setOnClickListener { view ->
                val context = view.context
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://portal.example/")
                    )
                )
            }
        }

        // 判断是否需要使用系统浏览器打开
        private fun shouldOpenInSystemBrowser(url: String): Boolean {
            return url.startsWith("https://download") ||
                    url.endsWith(".apk") ||
                    url.startsWith("intent://") ||
                    url.startsWith("tg:") ||
                    url.startsWith("https://play.google.com/store/apps/details?id=") ||
                    url.startsWith("market://details?id=")
        }
    }
}
