/*
 * Drives the settings screen under Robolectric against the BackendRule stub, one test per editable
 * item: each test clicks a row, fills the dialog it raises and submits it. Every test goes through
 * open(), which waits until the UID row shows the stub's user 2, so no click lands on a screen
 * that is still loading. Assertions check both sides of each change: the stub's stored user, read
 * fresh through vip, and the visible row or the local UserInfoConfig and MMKVManager state. JUnit
 * applies the rule before @Before, and each test gets a new instance, so every test logs in
 * against its own new stub.
 */
package com.telnelix.miao.vpn.me

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.config.UserInfoConfig
import com.telnelix.miao.vpn.databinding.ActivitySettingsBinding
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.login.LoginRegisterActivity
import com.telnelix.miao.vpn.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * This is a getter, not a stored value: each read fetches user 2 from the stub's current
     * state, so assertions see what the app changed through the backend after the test began.
     */
    private val vip get() = backend.stub.state().user(2)

    @Before
    fun logInAsVip() = logIn()

    /**
     * Returns the activity together with a binding to its already inflated root view. The wait on
     * tvUid matters because later assertions compare row texts and the stub's user, which only
     * makes sense once the profile has been shown.
     */
    private fun open(): Pair<SettingsActivity, ActivitySettingsBinding> {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val binding = ActivitySettingsBinding.bind(activity.layoutRoot())
        runUntil { binding.tvUid.text == "LD000002" }
        return activity to binding
    }

    @Test
    fun avatarIsUploadedAndSaved() {
        val (activity, settings) = open()

        settings.itemAvatar.performClick()
        answerImagePick(activity)

        runUntilToast("头像已更新")
        // The stored avatar must be a URL under the stub's own uploads path, so the picked image
        // went through an upload; the next assertion checks that the local user info holds that
        // same URL.
        assertTrue(vip.avatar.startsWith(backend.stub.baseUrl() + "uploads/"))
        assertEquals(vip.avatar, UserInfoConfig.getUserInfo()!!.avatarUrl)
    }

    @Test
    fun nicknameIsChanged() {
        val (_, settings) = open()

        settings.itemUsername.performClick()
        val dialog = latestDialog() as AlertDialog
        // The nickname dialog is found only as the latest dialog shown, and its first EditText is
        // taken as the input field.
        dialog.root().first<EditText>().setText("新昵称")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        runUntilToast("更新成功")
        assertEquals("新昵称", vip.nickname)
        assertEquals("新昵称", settings.tvUsername.text)
    }

    @Test
    fun phoneIsBound() {
        // Without a Telegram bot in the panel's config the row keeps its phone dialog.
        backend.stub.state().config.remove("telegram_bot_username")
        val (_, settings) = open()

        settings.itemPhone.performClick()
        val dialog = latestDialog() as AlertDialog
        dialog.root().withHint("请输入手机号").setText("13812345678")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        runUntilToast("更新成功")
        assertEquals("13812345678", vip.phone)
        // The stub stores the number in full, but the row masks it, keeping the first three and
        // last four digits: 13812345678 becomes 138****5678.
        assertEquals("138****5678", settings.tvPhone.text)
    }

    @Test
    fun emailIsChangedWithTheCodeSentToTheNewAddress() {
        val (_, settings) = open()

        settings.itemEmail.performClick()
        val dialog = latestDialog().root()
        dialog.withHint("请输入新邮箱地址").setText("new@example.com")
        dialog.withText("发送验证码").performClick()
        runUntilToast("验证码已发送到新邮箱")
        // The code is read from the stub's emailCodes entry keyed by the new address, so the
        // change can only succeed if the code was requested for the new address.
        dialog.withHint("输入6位验证码").setText(backend.stub.state().emailCodes["new@example.com"]!!.code())
        dialog.withText("确认修改").performClick()

        runUntilToast("邮箱修改成功")
        assertEquals("new@example.com", vip.email)
        assertEquals("new@example.com", settings.tvEmail.text)
    }

    @Test
    fun loginPasswordChangeLogsOut() {
        val (activity, settings) = open()

        settings.itemLoginPassword.performClick()
        val dialog = latestDialog().root()
        dialog.withHint("请输入当前密码").setText("vip123456")
        dialog.withHint("请输入新密码（至少6位）").setText("changed123")
        dialog.withHint("请再次输入新密码").setText("changed123")
        dialog.withText("确认修改").performClick()

        // Changing the login password ends the session, so the test waits for an activity start
        // instead of a toast. It then checks that the started activity is the login screen, that
        // the stub holds the new password and that the local login flag is cleared.
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginRegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("changed123", vip.password)
        assertFalse(MMKVManager.isLoggedIn())
    }

    @Test
    fun tradePasswordIsSet() {
        val (_, settings) = open()

        settings.itemTransactionPassword.performClick()
        val dialog = latestDialog().root()
        dialog.withHint("请输入交易密码（至少6位）").setText("654321")
        dialog.withHint("再次确认交易密码").setText("654321")
        dialog.withText("保存").performClick()

        runUntilToast("交易密码设置成功")
        assertEquals("654321", vip.tradePassword)
    }

    @Test
    fun anEmptyFieldIsRefusedBeforeSending() {
        val (_, settings) = open()

        settings.itemLoginPassword.performClick()
        val dialog = latestDialog()
        dialog.root().withHint("请输入当前密码").setText("vip123456")
        // Only the current password is filled; both new-password fields stay empty.
        dialog.root().withText("确认修改").performClick()

        // The toast is read right after the click, without waiting, so the check happens on the
        // click itself. The dialog stays open and the stub's password is unchanged, which shows no
        // request went out.
        assertEquals("请填写完整信息", toast())
        assertTrue(dialog.isShowing)
        assertEquals("vip123456", vip.password)
    }
}
