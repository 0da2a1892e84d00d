/*
 * Drives the login, register and password-reset screens against the backend stub over real HTTP
 * calls. Each test opens LoginRegisterActivity, fills fields found inside the right fragment page
 * and clicks. While requests finish on background threads, it waits with waitUntil. It then checks
 * the next started activity, the latest toast, MMKVManager's login state or the stub's stored
 * state.
 */
package com.telnelix.miao.vpn.account

import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.forgot.ForgotActivity
import com.telnelix.miao.vpn.ui.login.LoginFragment
import com.telnelix.miao.vpn.ui.login.LoginRegisterActivity
import com.telnelix.miao.vpn.ui.login.RegisterFragment
import com.telnelix.miao.vpn.ui.splash.SplashActivity
import com.telnelix.miao.vpn.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginRegisterTest {

    /**
     * Gives each test a freshly started stub and points the app's website URL at it before any
     * activity is built.
     */
    @get:Rule val backend = BackendRule()

    /**
     * Idles the main looper so the fragment transactions commit and page() can find the pages.
     */
    private fun open(intent: Intent? = null): LoginRegisterActivity =
        Robolectric.buildActivity(LoginRegisterActivity::class.java, intent).setup().get()
            .also { shadowOf(getMainLooper()).idle() }

    /** The login and register pages share view ids with the tab bar, so views are looked up in the page. */
    private inline fun <reified F : Fragment> LoginRegisterActivity.page(): View =
        supportFragmentManager.fragments.first { it is F }.requireView()

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun logInOpensMainWithTheSessionStored() {
        val screen = open()
        val login = screen.page<LoginFragment>()
        login.type(R.id.account_input, "free@example.com")
        login.type(R.id.password_input, "free123456")

        login.findViewById<View>(R.id.login_btn).performClick()

        // The login reply comes back on a background thread, so the looper runs until MainActivity
        // has been started; peek leaves the intent for the next line to take.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(MMKVManager.isLoggedIn())
    }

    @Test
    fun emptyPasswordAndWrongPasswordShowTheirErrors() {
        val screen = open()
        val login = screen.page<LoginFragment>()
        val button = login.findViewById<View>(R.id.login_btn)
        login.type(R.id.account_input, "free@example.com")

        button.performClick()
        // An empty password is rejected before any request, so the toast and the tip show without
        // waiting.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.password_tip).visibility)

        login.type(R.id.password_input, "wrong-password")
        button.performClick()
        // Waits for the button to be enabled again, which this test takes as the reply having been
        // handled.
        waitUntil { button.isEnabled }
        assertEquals("邮箱或密码错误", ShadowToast.getTextOfLatestToast())
        // A failed login starts nothing and stores no session.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(MMKVManager.isLoggedIn())
    }

    @Test
    fun inviteLinkCodeReachesRegistration() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(AuthRepository(app).buildInviteLink("VIPCODE1")))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        // Resolving the invite link through the manifest proves that the browsable link lands on
        // SplashActivity.
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(SplashActivity::class.java.name, handler)
        // setClassName makes the intent explicit, so Robolectric builds the resolved handler with
        // the link's data.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link.setClassName(app, handler)).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        // The splash's next intent carries the invite into the login screen.
        val screen = open(shadowOf(splash).nextStartedActivity)
        screen.findViewById<View>(R.id.register_btn).performClick()
        val register = screen.page<RegisterFragment>()
        assertEquals("VIPCODE1", register.findViewById<EditText>(R.id.invite_code_input).text.toString())
        register.type(R.id.account_input, "new@example.com")
        register.type(R.id.password_input, "newpass123")
        // The register page reuses login_btn as the id of its submit button.
        register.findViewById<View>(R.id.login_btn).performClick()

        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // The stub's stored user shows that the invite code was sent with the registration.
        assertEquals(2, backend.stub.state().userByEmail("new@example.com").inviterId)
        assertTrue(MMKVManager.isLoggedIn())
    }

    @Test
    fun forgotPasswordResetsItWithTheEmailedCode() {
        val screen = open()
        screen.page<LoginFragment>().findViewById<View>(R.id.forgotPwdBtn).performClick()
        val forgot = Robolectric.buildActivity(ForgotActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        forgot.findViewById<EditText>(R.id.account).setText("free@example.com")

        forgot.findViewById<View>(R.id.send_code_btn).performClick()
        // Waits for the confirmation toast; after it, the stub holds the emailed code for this
        // address.
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送到您的邮箱" }
        // Takes the code from the stub's state, as the user would take it from the email.
        forgot.findViewById<EditText>(R.id.psw_w).setText(backend.stub.state().emailCodes["free@example.com"]!!.code())
        forgot.findViewById<EditText>(R.id.new_pwd).setText("changed123")
        forgot.findViewById<View>(R.id.sure_btn).performClick()

        // The reset screen finishes after a successful reset, and the stub's stored password must
        // then be the new one.
        waitUntil { forgot.isFinishing }
        assertEquals("changed123", backend.stub.state().userByEmail("free@example.com").password)
    }
}
