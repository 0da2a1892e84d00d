/*
 * Robolectric tests for the node list screen, run against a stub backend and with the tunnel
 * builder shadowed. Each test logs in as the free or VIP user, starts the app and reaches the list
 * through openNodeList. It then taps rows in the free list or the non-free list and checks the
 * node VpnPrefsHelper stored, the buy dialog, or the tunnel's start and stop records. Some tests
 * edit the stub's nodes or user before the app fetches them, and one edits the user between two
 * openings of the list.
 */
package com.telnelix.miao.vpn.home

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.UserInfoConfig
import com.telnelix.miao.vpn.config.VpnPrefsHelper
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.stub.BackendStub
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.base.VPNProxy
import com.telnelix.miao.vpn.ui.node.NodeListActivity
import com.telnelix.miao.vpn.ui.node.NodeViewModel
import com.telnelix.miao.vpn.ui.pay.PayActivity
import com.telnelix.miao.vpn.vpn.Callback
import com.telnelix.miao.vpn.vpn.FREE_EMAIL
import com.telnelix.miao.vpn.vpn.FREE_PASSWORD
import com.telnelix.miao.vpn.vpn.ShadowTunBuilder
import com.telnelix.miao.vpn.vpn.Tunnel
import com.telnelix.miao.vpn.vpn.VIP_EMAIL
import com.telnelix.miao.vpn.vpn.VIP_PASSWORD
import com.telnelix.miao.vpn.vpn.connect
import com.telnelix.miao.vpn.vpn.nextStarted
import com.telnelix.miao.vpn.vpn.startApp
import com.telnelix.miao.vpn.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Instant
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTunBuilder::class])
class NodeListTest {

    /**
     * JUnit only sees a rule through a public member, so the annotation targets the property's
     * getter; tests edit this rule's stub state.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so each use returns the application of the Robolectric run in progress.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Resets Tunnel before each test, so that stopCommands and runRequestedStart see only what
        // this test caused.
        Tunnel.reset()
    }

    /** Opens the node list from Home, as the user does, once the server's nodes are shown. */
    private fun openNodeList(main: MainActivity): NodeListActivity {
        main.findViewById<View>(R.id.into_node_list).performClick()
        val list = Robolectric.buildActivity(NodeListActivity::class.java, main.nextStarted(NodeListActivity::class.java)).setup().get()
        // With the activity as owner, the provider returns the activity's own NodeViewModel, so
        // the test watches the same LiveData the screen fills.
        val nodes = ViewModelProvider(list)[NodeViewModel::class.java].nodeListResponse
        waitUntil { nodes.value != null }
        // Without moving the clock, no rows are laid out and row() fails on its `!!`.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // lays the rows out
        return list
    }

    /**
     * Returns null for a position that is not laid out, so `!!` throws here rather than letting a
     * test tap nothing.
     */
    private fun NodeListActivity.row(listId: Int, position: Int): View =
        findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * False when no dialog was shown, when the latest one is not an AppCompat AlertDialog, or when
     * it was dismissed.
     */
    private fun buyDialogShown() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true

    @Test
    fun freeUserChoosesAFreeNodeAndIsSentToBuyForAVipOne() {
        logIn(FREE_EMAIL, FREE_PASSWORD)
        val list = openNodeList(startApp())

        // Row 0 of the non-free list is a VIP node, so the free user gets the buy dialog; its
        // positive button leads to PayActivity.
        list.row(R.id.no_free_node_list, 0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        list.nextStarted(PayActivity::class.java)
        // Only the node type is checked, because declining to buy must leave the VIP node
        // unselected.
        assertTrue(VpnPrefsHelper.getNodeType(app) != "vip")

        // Position 1 of the free list is the 日本 node, whose link is a vmess one; choosing it
        // closes the list.
        list.row(R.id.free_node_list, 1).performClick()
        assertEquals("免费 日本 01", VpnPrefsHelper.getSelectedNodeName(app))
        assertTrue(VpnPrefsHelper.getSelectedNodeUrl(app)!!.startsWith("vmess://"))
        assertEquals("free", VpnPrefsHelper.getNodeType(app))
        assertTrue(list.isFinishing)
    }

    @Test
    fun vipUserChoosesAVipNode() {
        logIn(VIP_EMAIL, VIP_PASSWORD)
        val list = openNodeList(startApp())

        // The VIP user gets no dialog: the tap selects 美国 at once and finishes the screen.
        list.row(R.id.no_free_node_list, 1).performClick()

        assertEquals("VIP 美国 01", VpnPrefsHelper.getSelectedNodeName(app))
        assertEquals("vip", VpnPrefsHelper.getNodeType(app))
        assertTrue(list.isFinishing)
    }

    @Test
    fun aShadowsocksNodeWithAPluginIsListed() {
        // Changes the stub before logIn, so the app fetches an ss node carrying a plugin; row 1
        // must still select the same node.
        backend.stub.state().nodes.first { it.type == "ss" }.plugin = "obfs-local;obfs=http"
        logIn(VIP_EMAIL, VIP_PASSWORD)
        val list = openNodeList(startApp())

        list.row(R.id.no_free_node_list, 1).performClick()
        assertEquals("VIP 美国 01", VpnPrefsHelper.getSelectedNodeName(app))
    }

    @Test
    fun pingsEveryNode() {
        logIn(FREE_EMAIL, FREE_PASSWORD)
        val list = openNodeList(startApp())
        val pings = ViewModelProvider(list)[NodeViewModel::class.java].nodePingResults

        // Four results, one for each node the stub serves to this user.
        waitUntil { pings.value?.size == 4 }

        // Each node was reached (a failure reads -1, a timeout 3000 ms).
        assertTrue(pings.value!!.toString(), pings.value!!.values.all { it in 0 until 3000 })
    }

    @Test
    fun aLinkThatCannotBeParsedGetsNoRowAndRowsKeepTheirOwnNodes() {
        // Inserted at index 0 and marked free, so it would take free row 0 if the app could parse
        // its hysteria2 link.
        backend.stub.state().nodes.add(0, BackendStub.State.Node().apply {
            id = 9; name = "免费 新协议 01"; type = "hysteria2"; free = true
        })
        logIn(FREE_EMAIL, FREE_PASSWORD)
        val list = openNodeList(startApp())

        // The free list keeps its two rows, so the unparsed node got none.
        assertEquals(2, list.findViewById<RecyclerView>(R.id.free_node_list).adapter!!.itemCount)
        list.row(R.id.free_node_list, 0).performClick()

        // Row 0 still selects 香港 (vless), so row positions are not shifted by the skipped server
        // entry.
        assertEquals("免费 香港 01", VpnPrefsHelper.getSelectedNodeName(app))
        assertTrue(VpnPrefsHelper.getSelectedNodeUrl(app)!!.startsWith("vless://"))
    }

    @Test
    fun switchingNodeWhileConnectedReconnectsOnTheNewNode() {
        logIn(FREE_EMAIL, FREE_PASSWORD)
        val main = startApp()
        connect(main)

        openNodeList(main).row(R.id.free_node_list, 1).performClick()
        // Moves the clock 1.5 s so that the delayed stop-and-restart steps run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)

        // The start the app asked for after the switch; its "uri" extra must carry the new node's
        // vmess link.
        val restart = Tunnel.runRequestedStart()
        assertTrue(restart.getStringExtra("uri")!!.startsWith("vmess://"))
        assertEquals(Callback.K_Connected, VPNProxy.getCurrentStatus())
    }

    @Test
    fun connectedFreeUserIsStillAskedToBuyForVipNodes() {
        logIn(FREE_EMAIL, FREE_PASSWORD)
        val main = startApp()
        connect(main)
        // Snapshot taken before the tap; if the list equals it at the end, the tap sent no stop
        // and the connection stayed up.
        val stops = Tunnel.stopCommands()

        openNodeList(main).row(R.id.no_free_node_list, 0).performClick()

        assertTrue(buyDialogShown())
        assertEquals("free", VpnPrefsHelper.getNodeType(app))
        assertEquals(stops, Tunnel.stopCommands())
    }

    @Test
    fun vipGateFollowsThePlansExpiryNotItsId() {
        // The stub's user record, edited in place so the app's next fetch sees each change.
        val vip = backend.stub.state().users.first { it.email == VIP_EMAIL }
        // Plan 3 with a future expiry still passes the gate, so row 0 is selected without a
        // dialog.
        vip.planId = 3 // a plan beside 1 and 2, still running
        logIn(VIP_EMAIL, VIP_PASSWORD)
        val main = startApp()
        openNodeList(main).row(R.id.no_free_node_list, 0).performClick()
        assertEquals("VIP 新加坡 01", VpnPrefsHelper.getSelectedNodeName(app))

        vip.planId = 1
        // Epoch seconds minus 86 400, so the plan ended one day before now.
        vip.expiredAt = Instant.now().epochSecond - 86_400 // plan 1, ended yesterday
        val list = openNodeList(main)
        // Waits for the refreshed user info, since a tap against the cached plan-3 user would
        // still pass the gate.
        waitUntil { UserInfoConfig.getUserInfo()?.planId == 1 }
        list.row(R.id.no_free_node_list, 1).performClick()

        assertTrue(buyDialogShown())
        // The buy dialog left the earlier choice, 新加坡, in place.
        assertEquals("VIP 新加坡 01", VpnPrefsHelper.getSelectedNodeName(app))
    }
}
