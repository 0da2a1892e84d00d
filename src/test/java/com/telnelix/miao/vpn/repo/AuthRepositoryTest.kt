package com.telnelix.miao.vpn.repo

import android.os.Looper.getMainLooper
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.ui.login.LoginRegisterActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

    @get:Rule val backend = BackendRule()

    private val app = RuntimeEnvironment.getApplication()

    private fun logIn(password: String) = runBlocking { AuthRepository(app).login("free@example.com", password, "test-device") }

    @Test
    fun logInAndReadTheUserWithTheStoredSession() {
        val data = logIn("free123456").getOrThrow()
        MMKVManager.saveUserData(data.token, data.authData, "free@example.com")

        val user = runBlocking { AuthRepository(app).getUserInfo() }.getOrThrow()

        assertEquals("free@example.com", user.email)
    }

    @Test
    fun wrongPasswordFailsAndA401LogsOut() {
        assertEquals("邮箱或密码错误", logIn("wrong-password").exceptionOrNull()?.message)

        val data = logIn("free123456").getOrThrow()
        MMKVManager.saveUserData(data.token, data.authData, "free@example.com")
        // Removing the authData key from the stub's sessions invalidates the stored session while
        // the app still holds it. The removal is synchronized on the state object.
        synchronized(backend.stub.state()) { backend.stub.state().sessions.remove(data.authData) }

        val result = runBlocking { AuthRepository(app).getUserInfo() }

        assertEquals("2", result.exceptionOrNull()?.message)
        assertFalse(MMKVManager.isLoggedIn())
        // The main looper is idled so posted work runs and the login screen's start is recorded
        // before it is read. That intent must carry FROM_LOGOUT set to true.
        shadowOf(getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginRegisterActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("FROM_LOGOUT", false))
    }
}
