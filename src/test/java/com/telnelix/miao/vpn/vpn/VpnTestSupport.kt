package com.telnelix.miao.vpn.vpn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.view.View
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.UserInfoConfig
import com.telnelix.miao.vpn.config.VpnPrefsHelper
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.base.VPNProxy
import com.telnelix.miao.vpn.ui.splash.SplashActivity
import com.telnelix.miao.vpn.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

const val FREE_EMAIL = "free@example.com"
const val FREE_PASSWORD = "free123456"
const val VIP_EMAIL = "vip@example.com"
const val VIP_PASSWORD = "vip123456"

/**
 * Robolectric gives a VpnService no interface (establish() returns null); with this shadow the
 * interface is a temp file, so XVPNService comes up as it does on a device that granted consent.
 */
@Implements(VpnService.Builder::class)
class ShadowTunBuilder {
    @Implementation
    fun establish(): ParcelFileDescriptor? =
        if (refused) null else ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)

    companion object {
        /** Set by a test whose tunnel never comes up, so every attempt ends Disconnected. */
        var refused = false
    }
}

/** The system's side of the tunnel: it runs the XVPNService starts that VPNManager asks for. */
object Tunnel {
    private var service: ServiceController<XVPNService>? = null
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each test is a new start of the app, but VPNManager and VPNProxy are singletons that keep the
     * first test's application: they are bound again as App.onCreate binds them.
     */
    fun reset() {
        service = null
        ShadowTunBuilder.refused = false
        VPNManager::class.java.getDeclaredField("g_instance").apply { isAccessible = true }.set(null, null)
        VPNProxy::class.java.getDeclaredField("hasInitialized").apply { isAccessible = true }.set(VPNProxy, false)
        val isGlobal = app.getSharedPreferences("VpnModePrefs", Context.MODE_PRIVATE).getBoolean("isGlobalMode", false)
        VPNProxy.init(app, isGlobal)
    }

    /** Starts the service the app asked for last, in place of the one running, and returns its intent. */
    fun runRequestedStart(): Intent {
        val intent = checkNotNull(shadowOf(app).nextStartedService) { "no tunnel start was requested" }
        service?.destroy()
        service = Robolectric.buildService(XVPNService::class.java, intent).create().startCommand(0, 1)
        ShadowLooper.idleMainLooper()
        return intent
    }

    /** How many stop commands VPNManager has broadcast to the service. */
    fun stopCommands(): Int =
        shadowOf(app).broadcastIntents.count { it.action == "vpn_service" && it.getIntExtra("action", 0) == 1 }
}

/**
 * Lets [seconds] of real time pass while the main looper runs: the app's timers are posted on the
 * looper's clock, but what they show (connection time, free time left) is read from the wall clock.
 */
fun passRealTime(seconds: Int) = repeat(seconds) {
    Thread.sleep(1000)
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
}


/** Starts the app from its launcher screen and returns the main screen once Home has the user's info. */
fun startApp(): MainActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    val main = Robolectric.buildActivity(MainActivity::class.java, splash.nextStarted(MainActivity::class.java)).setup().get()
    waitUntil { UserInfoConfig.getUserInfo() != null }
    return main
}

/** The next activity this screen started of the given type (other starts, such as the VPN consent, are passed over). */
fun Activity.nextStarted(type: Class<out Activity>): Intent =
    generateSequence { shadowOf(this).nextStartedActivity }.first { it.component?.className == type.name }

/** Taps Home's connect button with a node chosen and grants the VPN consent. */
fun tapConnect(main: MainActivity) {
    waitUntil { VpnPrefsHelper.getSelectedNodeUrl(main) != null }
    main.findViewById<View>(R.id.connect_btn).performClick()
    val consent = shadowOf(main).nextStartedActivityForResult
    shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null)
}

/** Taps connect as [tapConnect] does and lets the tunnel come up. */
fun connect(main: MainActivity) {
    tapConnect(main)
    Tunnel.runRequestedStart()
    check(VPNProxy.getCurrentStatus() == Callback.K_Connected) { "tunnel not connected" }
}
