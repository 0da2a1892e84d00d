/*
 * Tests of the Community tab, run as the free user. They check that the tab's grid opens the
 * forum, task and app screens, and that the ad banner shows, opens its link and reports the click.
 * openCommunityTab opens the tab and then empties the queue of activities started on launch. That
 * way, each test reads only the intents its own taps produce.
 */
package com.telnelix.miao.vpn.community

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.app.AppCollectionActivity
import com.telnelix.miao.vpn.ui.community.CommunityFragment
import com.telnelix.miao.vpn.ui.forum.ForumActivity
import com.telnelix.miao.vpn.ui.task.TaskBountyActivity
import com.telnelix.miao.vpn.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun logInAsFreeUser() = logIn("free@example.com", "free123456")

    /** Starts the main screen, taps the Community tab and drops what the start itself opened. */
    private fun openCommunityTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Child 1 of the bottom navigation is the Community tab.
        main.findViewById<ViewGroup>(R.id.bottom_navigation).getChildAt(1).performClick()
        // The wait ends only once the fragment is attached and its view is created, so requireView
        // below cannot throw.
        waitUntil { main.supportFragmentManager.fragments.any { it is CommunityFragment && it.view != null } }
        // Each call to nextStartedActivity removes one intent, so the loop keeps popping until it
        // returns null.
        while (shadowOf(main).nextStartedActivity != null) continue
        // single() fails if more than one CommunityFragment is attached.
        return main to main.supportFragmentManager.fragments.filterIsInstance<CommunityFragment>().single().requireView()
    }

    @Test
    fun communityTabOpensForumTasksAndApps() {
        val (main, community) = openCommunityTab()
        val grid = community.findViewById<RecyclerView>(R.id.community_grid)
        // The grid shows six entries, but only the first three are tapped below.
        waitUntil { grid.childCount == 6 }

        // Each click's intent is popped right after that click, so rows 0, 1 and 2 map in order to
        // the forum, task and app screens.
        val opened = (0..2).map { grid.clickRow(it); shadowOf(main).nextStartedActivity.component?.className }
        assertEquals(listOf(ForumActivity::class.java.name, TaskBountyActivity::class.java.name, AppCollectionActivity::class.java.name), opened)
    }

    @Test
    fun adBannerShowsAndOpensItsLink() {
        val (main, community) = openCommunityTab()
        val pager = community.findViewById<ViewPager2>(R.id.ad_banner_pager)
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child.
        val pages = pager.getChildAt(0) as RecyclerView
        // The pager stays hidden until banners are available, so both its visibility and its row
        // count are awaited.
        waitUntil { pager.visibility == View.VISIBLE && pages.childCount > 0 }
        assertEquals(listOf("横幅广告"), pages.rowTexts(R.id.ad_title))

        pages.getChildAt(0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The banner list is cached across screens (and here tests), so an earlier stand-in's address may show.
        assertEquals("/page/about", intent.data?.path)
        // The click is reported whether the banners were fetched or came from that cache.
        waitUntil { backend.stub.state().ads.single { it.id == 1 }.clicks == 1 }
    }
}
