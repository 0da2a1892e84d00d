/*
 * Tests the gift card screen. Before each test, open logs in as the free user and binds a new
 * activity to card. Each test then types a code and taps check. A valid code shows the redeem
 * button, and redeeming credits the stub user; an unknown code only shows a toast.
 */
package com.telnelix.miao.vpn.me

import android.view.View
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.databinding.ActivityGiftCardBinding
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.giftcard.GiftCardActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** GiftCardActivity: nothing in the app starts it yet; the tests start it as a host would. */
@RunWith(RobolectricTestRunner::class)
class GiftCardActivityTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Set again in open before each test, so no test sees another's screen.
     */
    private lateinit var card: ActivityGiftCardBinding

    @Before
    fun open() {
        logIn("free@example.com", "free123456")
        card = ActivityGiftCardBinding.bind(Robolectric.buildActivity(GiftCardActivity::class.java).setup().get().layoutRoot())
    }

    @Test
    fun cardIsCheckedThenRedeemed() {
        card.giftCodeInput.setText("GIFT-BAL-10")
        card.checkBtn.performClick()
        // The redeem button appears only after the check succeeds.
        runUntil { card.redeemBtn.visibility == View.VISIBLE }
        assertEquals("可以兑换", card.resultStatus.text)

        card.redeemBtn.performClick()
        runUntilToast("兑换成功：10 元余额卡")
        assertEquals("已兑换", card.resultStatus.text)
        assertEquals(View.GONE, card.redeemBtn.visibility)
        // The stub keeps balance in hundredths, so a 10 元 card adds 10 × 100 = 1000 for user 1.
        assertEquals(1000, backend.stub.state().user(1).balance)
    }

    @Test
    fun anUnknownCodeShowsTheReason() {
        card.giftCodeInput.setText("NO-SUCH-CARD")
        card.checkBtn.performClick()

        // Waits for any toast, then compares its text, so a wrong message fails the equals below
        // instead of timing out.
        runUntil { toast() != null }
        assertEquals("兑换码不存在", toast())
        // On an unknown code the result card stays hidden.
        assertEquals(View.GONE, card.resultCard.visibility)
    }
}
