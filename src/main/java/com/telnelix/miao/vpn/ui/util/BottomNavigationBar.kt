/*
 * Builds a horizontal row of tabs from item_bottom_nav, each showing an icon and a title, and
 * keeps track of which tab is highlighted. addNavItem inflates and appends a tab in the unselected
 * style. A tap on a tab highlights it through selectItem and then passes its id to the listener
 * set by setOnItemSelectedListener. selectItem takes a position in insertion order, not an id, and
 * restyles every tab.
 */
package com.telnelix.miao.vpn.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.telnelix.miao.vpn.R

/**
 * 底部导航栏：每项为 item_bottom_nav（图标 + 文字），点击回调该项 id，selectItem 按下标切换选中样式
 */
class BottomNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private class NavItem(val id: Int, val iconNormal: Int, val iconSelected: Int, val icon: ImageView, val text: TextView)

    private val items = mutableListOf<NavItem>()
    private var listener: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun addNavItem(@DrawableRes iconNormal: Int, @DrawableRes iconSelected: Int, title: String, id: Int) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bottom_nav, this, false)
        val item = NavItem(id, iconNormal, iconSelected, view.findViewById(R.id.nav_icon), view.findViewById(R.id.nav_text))
        item.text.text = title
        items.add(item)
        addView(view)
        view.setOnClickListener {
            selectItem(items.indexOf(item))
            // The listener runs after the restyle, so the tapped tab is already highlighted; with
            // no listener set, a tap only restyles.
            listener?.invoke(id)
        }
        render(item, false)
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun selectItem(index: Int) {
        // An index outside 0 until size leaves every tab in the unselected style.
        items.forEachIndexed { i, item -> render(item, i == index) }
    }

    private fun render(item: NavItem, selected: Boolean) {
        item.icon.setImageResource(if (selected) item.iconSelected else item.iconNormal)
        item.text.setTextColor(ContextCompat.getColor(context, if (selected) R.color.nav_text_selected else R.color.nav_text_normal))
    }
}
