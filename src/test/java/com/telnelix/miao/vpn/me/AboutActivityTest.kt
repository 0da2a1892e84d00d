/*
 * Tests the About screen against the stub backend. It checks that the version label is "V" plus
 * the package's versionName. It then checks that the privacy button opens AgentWebActivity with
 * the stub's page/yinsi URL once the panel config has arrived.
 */
package com.telnelix.miao.vpn.me

import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.databinding.ActivtyAboutBinding
import com.telnelix.miao.vpn.installWebView
import com.telnelix.miao.vpn.ui.about.AboutActivity
import com.telnelix.miao.vpn.ui.web.AgentWebActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun showsTheVersionAndOpensThePanelsPrivacyPolicy() {
        installWebView()
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val about = ActivtyAboutBinding.bind(activity.layoutRoot())
        // Reads versionName from the package manager, so no version number is written into the
        // test.
        assertEquals("V" + activity.packageManager.getPackageInfo(activity.packageName, 0).versionName, about.versionTv.text)

        // The links come with the panel's config; until then a tap opens nothing.
        runUntil { about.yinsiBtn.performClick(); shadowOf(activity).peekNextStartedActivity() != null }
        // peek only looks at the recorded intent; this call takes it, and it must be
        // AgentWebActivity with the stub's page URL in "extra_url".
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(AgentWebActivity::class.java.name, page.component?.className)
        assertEquals(backend.stub.baseUrl() + "page/yinsi", page.getStringExtra("extra_url"))
    }
}
