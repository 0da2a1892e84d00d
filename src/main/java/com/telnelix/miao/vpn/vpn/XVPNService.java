/*
 * Runs the device VPN interface for one node link and hands its file descriptor to TunnelEngine,
 * while the app controls it by broadcast. onStartCommand goes foreground, parses the link, adds
 * the intent's options to the config, builds the interface and starts the engine, reporting
 * Connecting and then Connected; any failure tears everything down. Commands arrive on the main
 * thread through a receiver registered in onCreate, and they share status, tun, baseline and the
 * pending timeout with the start path. closeTunnel releases the engine and the interface but keeps
 * the service alive. stopTunnel also reports Disconnected and ends the service, and both onRevoke
 * and the timeout go through it.
 */
package com.telnelix.miao.vpn.vpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.telnelix.miao.vpn.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

import engine.TunnelEngine;

/**
 * The tunnel service that VPNManager starts. It takes commands as "vpn_service" broadcasts
 * (action 1 stop, 2 status, 3 ping, 4 statistics, 5 timeout) and answers with "vpn_app"
 * broadcasts (action 0 status, 3 ping result, 4 statistics).
 */
public class XVPNService extends VpnService {

    private static final String TAG = "vApp";
    private static final String CHANNEL_ID = "vpn_service";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Main-looper handler, so the timeout runs stopTunnel on the same thread as the broadcast
     * commands.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held as one instance so that setTimeout and closeTunnel remove exactly this pending
     * callback.
     */
    private final Runnable timeoutTask = this::stopTunnel;
    private final TunnelEngine engine = new TunnelEngine();
    private BroadcastReceiver receiver;
    private ParcelFileDescriptor tun;
    /**
     * Last reported state: action 2 rebroadcasts it, and action 3 pings only while it equals
     * K_Connected.
     */
    private int status = Callback.K_IDEL;
    /**
     * Echoed in every status broadcast; it still holds the last link after a disconnect.
     */
    private String uri = "";
    /** Traffic counters when the tunnel came up: total rx, total tx, mobile rx, mobile tx. */
    private long[] baseline;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onCommand(intent);
            }
        };
        // Not exported, so broadcasts from other apps don't reach it; it stays registered until
        // onDestroy.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("vpn_service"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs first, so every start, including the failing ones, enters the foreground before
        // stopTunnel removes it.
        startForeground(NOTIFICATION_ID, buildNotification());
        // A restart by the system brings no node, so the service ends.
        if (intent == null || Utils.isEmpty(intent.getStringExtra("uri"))) {
            stopTunnel();
            return START_NOT_STICKY;
        }
        // A new start on a running service drops the previous engine and interface; the status
        // goes straight to Connecting with no Disconnected report.
        closeTunnel();
        uri = intent.getStringExtra("uri");
        report(Callback.K_Connecting);
        Map<String, Object> config = VPNParser.parse(uri);
        if (config == null) {
            Log.e(TAG, "XVPNService: unreadable uri " + uri);
            stopTunnel();
            return START_NOT_STICKY;
        }
        boolean isGlobalMode = intent.getBooleanExtra("isGlobalMode", true);
        // Defaults to true when the extra is absent; the engine gets it, and establish also uses
        // it for routing.
        config.put("isGlobalMode", isGlobalMode);
        config.put("repatriate", intent.getBooleanExtra("repatriate", false));
        config.put("flagsExtra", intent.getStringExtra("flagsExtra"));
        config.put("logDir", intent.getStringExtra("logDir"));
        config.put("router", intent.getStringExtra("router"));

        try {
            // If the address can't be parsed, tun stays null from closeTunnel, and the check below
            // stops the service.
            tun = establish(String.valueOf(config.get("remark")), isGlobalMode);
        } catch (UnknownHostException e) {
            Log.e(TAG, "XVPNService: bad interface address", e);
        }
        // establish() gives null while the app holds no VPN consent: nothing can be carried.
        if (tun == null || !engine.start(config, tun.getFd())) {
            Log.e(TAG, "XVPNService: tunnel not established");
            stopTunnel();
            return START_NOT_STICKY;
        }
        // Taken after the engine starts; sendStatistics subtracts these counters.
        baseline = readTraffic();
        // A missing extra gives -1, which setTimeout treats as no timeout.
        setTimeout(intent.getLongExtra("timeout", -1));
        report(Callback.K_Connected);
        return START_NOT_STICKY;
    }

    /**
     * Global mode sends every app through the interface; smart mode only the apps of
     * Utils.getAllowedApplications that are installed.
     */
    private ParcelFileDescriptor establish(String session, boolean isGlobalMode) throws UnknownHostException {
        Builder builder = new Builder()
                .setSession(session)
                .setMtu(1500)
                .addAddress(InetAddress.getByName("10.10.10.2"), 32)
                .addRoute(InetAddress.getByName("0.0.0.0"), 0);
        for (String dns : Utils.getDnsServers()) {
            builder.addDnsServer(InetAddress.getByName(dns));
        }
        // If none of the listed apps is installed, no allowed application is added, and the
        // platform then routes every app.
        if (!isGlobalMode) {
            for (String app : Utils.getAllowedApplications()) {
                try {
                    // Looked up first, so an app that isn't installed is skipped.
                    getPackageManager().getApplicationInfo(app, 0);
                    builder.addAllowedApplication(app);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }
        return builder.establish();
    }

    private void onCommand(Intent intent) {
        // A missing action reads as 0, which matches no branch and is ignored.
        int action = intent.getIntExtra("action", 0);
        if (action == 1) {
            stopTunnel();
        } else if (action == 2) {
            report(status);
        } else if (action == 3) {
            String[] uris = intent.getStringArrayExtra("uris");
            if (status == Callback.K_Connected && uris != null) {
                // Each result comes back as its own action 3 broadcast carrying the rtt and the
                // link that was pinged.
                VPNManager.pingInTunnel(uris, intent.getIntExtra("type", 0), this, (rtt, pingUri) ->
                        sendBroadcast(appIntent(3).putExtra("rtt", rtt).putExtra("uri", pingUri)));
            }
        } else if (action == 4) {
            sendStatistics(intent.getIntExtra("hash", 0));
        } else if (action == 5) {
            setTimeout(intent.getLongExtra("timeout", -1));
        }
    }

    /**
     * The counters are the device's since the tunnel came up; downloadlink/uploadlink are all
     * traffic, mdownloadlink/muploadlink the share not on the mobile network (VPNManager reads
     * them as the wifi figures).
     */
    private void sendStatistics(int hash) {
        long[] now = readTraffic();
        // While no tunnel is up, baseline is null, so the base is the current reading and every
        // figure is zero.
        long[] base = baseline != null ? baseline : now;
        // Example: total rx going from 1000 to 5000 while mobile rx goes from 200 to 1200 gives
        // downloadlink 4000 and mdownloadlink 4000 - 1000 = 3000.
        long download = now[0] - base[0];
        long upload = now[1] - base[1];
        sendBroadcast(appIntent(4).putExtra("hash", hash)
                .putExtra("downloadlink", download)
                .putExtra("uploadlink", upload)
                .putExtra("mdownloadlink", download - (now[2] - base[2]))
                .putExtra("muploadlink", upload - (now[3] - base[3])));
    }

    private static long[] readTraffic() {
        return new long[]{TrafficStats.getTotalRxBytes(), TrafficStats.getTotalTxBytes(),
                TrafficStats.getMobileRxBytes(), TrafficStats.getMobileTxBytes()};
    }

    /** The timeout is a wall-clock time in ms; zero or less means none. */
    private void setTimeout(long timeout) {
        handler.removeCallbacks(timeoutTask);
        if (timeout > 0) {
            // Example: a timeout 30000 ms past now fires in 30 s; a time already past gives a
            // delay of 0, so the tunnel stops on the next looper pass.
            handler.postDelayed(timeoutTask, Math.max(0, timeout - System.currentTimeMillis()));
        }
    }

    private void report(int newStatus) {
        status = newStatus;
        sendBroadcast(appIntent(0).putExtra("status", status).putExtra("uri", uri));
    }

    private Intent appIntent(int action) {
        // setPackage limits delivery to this app's own receivers.
        return new Intent("vpn_app").setPackage(getPackageName()).putExtra("action", action);
    }

    private void closeTunnel() {
        handler.removeCallbacks(timeoutTask);
        engine.stop();
        // Cleared so that statistics read zero until the next tunnel comes up.
        baseline = null;
        if (tun != null) {
            try {
                tun.close();
            } catch (IOException e) {
                Log.e(TAG, "XVPNService: closing the interface failed", e);
            }
            tun = null;
        }
    }

    private void stopTunnel() {
        closeTunnel();
        report(Callback.K_Disconnected);
        // Removes the notification together with the foreground state before the service ends
        // itself.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    @Override
    public void onRevoke() {
        stopTunnel();
    }

    @Override
    public void onDestroy() {
        // Uses closeTunnel rather than stopTunnel, so no Disconnected report is sent from here.
        closeTunnel();
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private Notification buildNotification() {
        // Channels exist only from Android O; creating the same id again keeps the existing
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification_running_title), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent main = new Intent().setClassName(getPackageName(), VPNManager.ApplicationMainActivity);
        // A tap on the notification opens the activity named by
        // VPNManager.ApplicationMainActivity; FLAG_IMMUTABLE is required from Android 12 on.
        PendingIntent content = PendingIntent.getActivity(this, 0, main, PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.notification_running_title))
                .setContentText(getString(R.string.notification_running_warn))
                .setContentIntent(content)
                .setOngoing(true)
                .build();
    }
}
