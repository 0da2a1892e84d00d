/*
 * Shows a fixed list of Feature rows in a RecyclerView, inflating item_feature once per holder and
 * filling it in bind. onBindViewHolder passes each row with a flag saying whether it is the list's
 * final entry, so the holder can hide the separator under the last row. The adapter does not
 * modify the list it was given.
 */
package com.telnelix.miao.vpn.ui.set

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnelix.miao.vpn.R

class FeatureAdapter(private val features: List<Feature>) :
    RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feature, parent, false)
        return FeatureViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        // With 3 features, only position 2 gets isLast true.
        holder.bind(features[position], position == features.size - 1)
    }

    override fun getItemCount(): Int = features.size

    inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.featureIcon)
        private val title: TextView = itemView.findViewById(R.id.featureTitle)
        private val subtitle: TextView = itemView.findViewById(R.id.featureSubtitle)
        /**
         * Badge and divider are nullable, so layouts without those ids still bind, and the safe
         * calls below skip them.
         */
        private val badge: View? = itemView.findViewById(R.id.featureBadge)
        private val divider: View? = itemView.findViewById(R.id.featureDivider)

        fun bind(feature: Feature, isLast: Boolean) {
            icon.setImageResource(feature.iconResId)
            // Every icon is tinted white, whatever the drawable's own colours.
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(Color.WHITE))
            title.text = feature.title
            // Null and empty subtitles both hide the view with GONE, so it takes no space; the
            // else branch also resets a recycled holder that showed a subtitle before.
            if (!feature.subtitle.isNullOrEmpty()) {
                subtitle.visibility = View.VISIBLE
                subtitle.text = feature.subtitle
            } else {
                subtitle.visibility = View.GONE
            }
            badge?.visibility = if (feature.showBadge) View.VISIBLE else View.GONE
            divider?.visibility = if (isLast) View.GONE else View.VISIBLE
            // The listener is replaced on each bind, so a recycled view runs only its current
            // feature's action.
            itemView.setOnClickListener { feature.onClick() }
        }
    }
}
