/*
 * Robolectric tests for the app collection screen, the web page activity and the URL handler, run
 * against a stubbed backend. Each test builds a screen and waits for its lists to fill. It then
 * taps a row and pops the next started intent from the activity's shadow to check which screen or
 * app it targets. Where a page opens, the test builds AgentWebActivity from that same intent and
 * checks what it loads. twoCategories writes category data into the stub's play state, so it must
 * run before the screen that fetches it is built.
 */
package com.telnelix.miao.vpn.community

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.installWebView
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.app.AppCollectionActivity
import com.telnelix.miao.vpn.ui.play.PlayFragment
import com.telnelix.miao.vpn.ui.util.UrlHandler
import com.telnelix.miao.vpn.ui.web.AgentWebActivity
import com.telnelix.miao.vpn.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class AppCollectionTest {
    /**
     * Tests seed the stub behind this rule before a screen starts, and read it afterwards to see
     * what reached the server.
     */
    @get:Rule val backend = BackendRule()

    @Before
    fun logInAsFreeUser() {
        // Installs a WebView provider so that links open inside AgentWebActivity; the last test
        // clears the provider to reach the system browser path.
        installWebView()
        logIn("free@example.com", "free123456")
    }

    /** Two categories: 工具 holds no app PlayFragment lists, 社交 holds one it lists and one it doesn't. */
    private fun twoCategories() {
        // Each app's url starts with "{base}". The assertions below expect this to become the
        // stub's base URL, so Telegram's page is expected at baseUrl() + "page/Telegram".
        fun app(name: String) = """{"name":"$name","description":"$name 简介","icon":"","url":"{base}page/$name"}"""
        // This replaces the categories in the stub's play data. Only 社交 is listed by PlayFragment,
        // and one of its two apps is one PlayFragment does not list.
        backend.stub.state().play.add("categories", JsonParser.parseString(
            """[{"name":"工具","icon":"","applications":[${app("speed")}]},
                {"name":"社交","icon":"","applications":[${app("Telegram")},${app("faq")}]}]"""))
    }

    private fun AppCollectionActivity.list(id: Int): RecyclerView {
        // A view that is not found counts as zero rows, so the wait keeps polling while the screen
        // is still inflating instead of throwing. It returns once at least one row is laid out.
        waitUntil { findViewById<RecyclerView>(id)?.childCount ?: 0 > 0 }
        return findViewById(id)
    }

    @Test
    fun hotAppOpensInTheWebView() {
        // No categories are seeded here, so the hot list holds its default apps. Its first row,
        // 测速, points at page/internet_speed_test.
        val screen = Robolectric.buildActivity(AppCollectionActivity::class.java).setup().get()
        val hot = screen.list(R.id.hot_app_recycler)
        assertEquals(listOf("测速", "IP 查询"), hot.rowTexts(R.id.app_name))
        hot.clickRow(0)

        // nextStartedActivity removes the intent from the queue, so it is read once and kept.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(AgentWebActivity::class.java.name, intent.component?.className)
        val url = backend.stub.baseUrl() + "page/internet_speed_test"
        assertEquals(url, intent.getStringExtra("extra_url"))
        val web = Robolectric.buildActivity(AgentWebActivity::class.java, intent).setup().get()
        // The WebView sits two levels down: the first child of web_container is a group whose own
        // first child is the WebView. A layout change at either level breaks these casts.
        val webView = (web.findViewById<ViewGroup>(R.id.web_container).getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        // The page loads exactly the URL handed over under "extra_url".
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aPageLinkToAnAppOpensThatAppOrSaysItIsMissing() {
        // The page is opened directly from an intent, with no list in front of it.
        val intent = Intent().putExtra("extra_url", backend.stub.baseUrl() + "page/faq")
        val web = Robolectric.buildActivity(AgentWebActivity::class.java, intent).setup().get()
        val webView = (web.findViewById<ViewGroup>(R.id.web_container).getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        // follow hands a link to the WebView's client as a main-frame GET with a user gesture, the
        // way a tap inside the page would. The boolean the client returns is ignored.
        fun follow(link: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        follow("intent://resolve?domain=channel#Intent;scheme=chat;package=org.example.chat;end")
        val app = shadowOf(web).nextStartedActivity
        assertEquals("org.example.chat", app.`package`)
        assertEquals("chat://resolve?domain=channel", app.dataString)

        // From here on, starting an activity that nothing resolves fails, which stands for an app
        // that is not installed.
        shadowOf(web.application).checkActivities(true)
        follow("chat://resolve?domain=channel&#")
        assertEquals("该应用未安装", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun switchesCategories() {
        // The categories are seeded before the screen is built, so its first fetch already sees
        // them.
        twoCategories()
        val screen = Robolectric.buildActivity(AppCollectionActivity::class.java).setup().get()
        // The category button shows the category list. The first category's apps fill rv_content
        // right away.
        screen.findViewById<View>(R.id.app_category_btn).performClick()
        val categories = screen.list(R.id.rv_category)
        assertEquals(listOf("工具", "社交"), categories.rowTexts(R.id.category_text))
        assertEquals(listOf("speed"), screen.list(R.id.rv_content).rowTexts(R.id.app_name))

        categories.clickRow(1)
        // The wait is on exactly two rows because list() would also pass on the one-row list of
        // the previous category.
        waitUntil { screen.list(R.id.rv_content).childCount == 2 }
        val content = screen.list(R.id.rv_content)
        assertEquals(listOf("Telegram", "faq"), content.rowTexts(R.id.app_name))
        content.clickRow(0)
        // Tapping an app opens its own page URL, with "{base}" replaced by the stub's address.
        assertEquals(backend.stub.baseUrl() + "page/Telegram", shadowOf(screen).nextStartedActivity.getStringExtra("extra_url"))
    }

    @Test
    fun playCategoryOpensThatCategoryInTheCollection() {
        twoCategories()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist before the lookup
        // below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, PlayFragment()).commitNow()
        val shown = host.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { shown.childCount > 0 }
        // 工具 is missing here because its only app is not one PlayFragment lists.
        assertEquals(listOf("社交"), shown.rowTexts(R.id.featureTitle))
        shown.clickRow(0)

        val intent = shadowOf(host).nextStartedActivity
        // The collection is built from the started intent alone, so that intent must carry the
        // chosen category.
        val screen = Robolectric.buildActivity(AppCollectionActivity::class.java, intent).setup().get()
        assertEquals(listOf("Telegram", "faq"), screen.list(R.id.rv_content).rowTexts(R.id.app_name))
    }

    @Test
    fun linksOpenInTheWebViewWithTheirTitleAndSpecialSchemesLeaveTheApp() {
        val screen = Robolectric.buildActivity(AppCollectionActivity::class.java).setup().get()
        UrlHandler.openUrl(screen, "tg://resolve?domain=channel")
        val system = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, system.action)
        assertEquals("tg://resolve?domain=channel", system.dataString)
        UrlHandler.openUrl(screen, "intent://resolve?domain=channel#Intent;scheme=chat;package=org.example.chat;end")
        val app = shadowOf(screen).nextStartedActivity
        assertEquals("org.example.chat", app.`package`)
        assertEquals("chat://resolve?domain=channel", app.dataString)

        // An ordinary page link with a title opens AgentWebActivity, which shows the title in
        // tv_title.
        UrlHandler.openUrl(screen, backend.stub.baseUrl() + "page/faq", "常见问题")
        val web = Robolectric.buildActivity(AgentWebActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("常见问题", web.findViewById<TextView>(R.id.tv_title).text.toString())

        // Without a WebView provider the link goes to the system browser.
        ShadowWebView.setCurrentWebViewPackage(null)
        UrlHandler.openUrl(screen, backend.stub.baseUrl() + "page/faq", "常见问题")
        // With the provider gone, the same call yields ACTION_VIEW carrying the page URL
        // unchanged.
        val browser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(backend.stub.baseUrl() + "page/faq", browser.dataString)
    }
}
