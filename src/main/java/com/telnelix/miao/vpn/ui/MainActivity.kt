/*
 * Main screen that hosts four tabs through BaseNavigationActivity, using the pager mode and
 * supplying a fragment, an icon and a title for each bottom-navigation id.
 */
package com.telnelix.miao.vpn.ui

import android.os.Bundle
import android.view.View

import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ActivityMainBinding
import com.telnelix.miao.vpn.ui.base.BaseNavigationActivity
import com.telnelix.miao.vpn.ui.community.CommunityFragment
import com.telnelix.miao.vpn.ui.community.PromotionFragment
import com.telnelix.miao.vpn.ui.home.HomeFragment
import com.telnelix.miao.vpn.ui.set.SetFragment
import com.telnelix.miao.vpn.ui.util.DimensExt

class MainActivity : BaseNavigationActivity<ActivityMainBinding>() {

    /**
     * Fragments are created once, with the activity, and navigationItems returns these same
     * instances on every call.
     */
    override val navigationItems = listOf(
        NavigationItem(R.id.nav_home, HomeFragment()),
        NavigationItem(R.id.nav_community, CommunityFragment()),
        NavigationItem(R.id.nav_promotion, PromotionFragment()),
        NavigationItem(R.id.nav_set, SetFragment())
    )

    /**
     * Selects the pager-based layout in the base class.
     */
    override val useViewPager: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialised with the application context rather than the activity.
        DimensExt.init(applicationContext)
        // Shows the pager explicitly, to match useViewPager being true.
        binding.viewPager.visibility = View.VISIBLE
    }


    /**
     * Home and set swap drawables with selection state, while community and promotion keep one
     * icon; any other id yields 0.
     */
    override fun getIconResForItem(menuItemId: Int, selected: Boolean): Int {
        return when (menuItemId) {
            R.id.nav_home -> if (selected) R.drawable.home_select_icon else R.drawable.home_unselect_icon
            R.id.nav_community -> R.drawable.ic_nav_community
            R.id.nav_promotion -> R.drawable.ic_nav_promotion
            R.id.nav_set -> if (selected) R.drawable.my_select_icon else R.drawable.my_unselect_icon
            else -> 0
        }
    }

    /**
     * Returns the tab label for each known id, and an empty string for any other id.
     */
    override fun getTitleForItem(menuItemId: Int): String {
        return when (menuItemId) {
            R.id.nav_home -> "首页"
            R.id.nav_community -> "社区"
            R.id.nav_promotion -> "推广"
            R.id.nav_set -> "我的"
            else -> ""
        }
    }

}
