/*
 * Checks MainActivity for a logged-in user. Every bottom tab shows its fragment, and logging out
 * from the Me tab returns to login. A session the backend no longer knows also returns to login.
 * Each test starts logged in through the real repository against the stub.
 */
package com.telnelix.miao.vpn.account

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.login
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.community.CommunityFragment
import com.telnelix.miao.vpn.ui.community.PromotionFragment
import com.telnelix.miao.vpn.ui.home.HomeFragment
import com.telnelix.miao.vpn.ui.login.LoginRegisterActivity
import com.telnelix.miao.vpn.ui.set.SetFragment
import com.telnelix.miao.vpn.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @get:Rule val backend = BackendRule()

    @Before
    fun logIn() {
        val data = runBlocking {
            AuthRepository(RuntimeEnvironment.getApplication()).login("free@example.com", "free123456", "test-device")
        }.getOrThrow()
        MMKVManager.saveUserData(data.token, data.authData, "free@example.com")
    }

    private fun openMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(getMainLooper()).idle() }

    /**
     * Clicks the child at index in the bottom navigation, then idles so the page change settles.
     */
    private fun MainActivity.tab(index: Int) {
        (findViewById<ViewGroup>(R.id.bottom_navigation)).getChildAt(index).performClick()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun theFourTabsOpen() {
        val main = openMain()
        val tabs = listOf(HomeFragment::class, CommunityFragment::class, PromotionFragment::class, SetFragment::class)

        // Visits the tabs in the order 3, 2, 1, 0 and checks each one against the page just
        // selected.
        for ((index, type) in tabs.withIndex().reversed()) {
            main.tab(index)
            // ViewPager2 tags its pages "f<position>" and resumes only the page shown.
            val page = main.supportFragmentManager.findFragmentByTag("f$index")!!
            assertEquals(type, page::class)
            assertTrue(page.isResumed)
        }
    }

    @Test
    fun logOutFromTheMeTabOpensLogin() {
        val main = openMain()
        main.tab(3)

        main.findViewById<View>(R.id.lout_login).performClick()

        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginRegisterActivity::class.java.name, next.component?.className)
        // Logout has to mark the login intent with FROM_LOGOUT and also clear the stored session.
        assertTrue(next.getBooleanExtra("FROM_LOGOUT", false))
        assertFalse(MMKVManager.isLoggedIn())
    }

    @Test
    fun anExpiredSessionLeadsBackToLogin() {
        // Clearing the stub's sessions under its lock leaves the token stored in logIn unknown to
        // the backend.
        synchronized(backend.stub.state()) { backend.stub.state().sessions.clear() }

        val main = openMain()

        // Waits until the app's first rejected request sends it back to login.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginRegisterActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("FROM_LOGOUT", false))
        assertFalse(MMKVManager.isLoggedIn())
    }
}
