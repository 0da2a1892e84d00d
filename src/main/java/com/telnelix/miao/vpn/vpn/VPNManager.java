/*
 * Singleton front end that drives a VPN service through Android intents. startTunnel launches
 * XVPNService as a foreground service with the connection settings as extras; stop, status,
 * statistics, timeout and in-tunnel ping requests go out as "vpn_service" broadcasts to the
 * package in ApplicationPackageName, each carrying an integer action code. Replies arrive on a
 * "vpn_app" receiver registered in setApplicationContext, which must run first because it sets the
 * context and the statistics map. Status replies pass through invokeCallback, which can schedule
 * delayed retries on the main looper, while local pings run native socket calls on a shared thread
 * pool and post results back to the main thread.
 */
package com.telnelix.miao.vpn.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VPNManager {

    /**
     * Volatile so the double-checked locking in sharedManager never hands out a partly built
     * instance.
     */
    private static volatile VPNManager g_instance;
    /**
     * Created lazily by initExecutorService and shared by ping and pingInTunnel.
     */
    private static volatile ExecutorService mExecutorService;
    /**
     * Main-looper handler created once with the instance; used to deliver ping results on the main
     * thread.
     */
    private Handler uiHander;


    static {
        // Loads the native library that provides N_Socket, N_Ping and N_Setup; if it is missing,
        // loading this class fails with UnsatisfiedLinkError.
        System.loadLibrary("main");
    }


    private Callback callback;
    public static final String ApplicationPackageName = "com.telnelix.miao.vpns";
    public static final String ApplicationMainActivity = "com.telnelix.miao.vpn.ui.MainActivity";
    private static final String TAG = "vApp";

    public static VPNManager sharedManager() {
        if (g_instance == null) {
            synchronized (VPNManager.class) {
                if (g_instance == null) {
                    g_instance = new VPNManager();
                    g_instance.uiHander = new Handler(Looper.getMainLooper());
                }
            }
        }
        return g_instance;
    }

    /**
     * Sent to the service on every start, so a change takes effect only when a tunnel is started
     * or restarted.
     */
    private boolean isGlobalMode = true;
    /**
     * Last URI passed to startTunnel or reported by the service; empty means no tunnel has been
     * requested, which stopTunnel and setGlobalMode check.
     */
    private String currentURI = "";

    public void setLogDir(String logDir) {
        mLogDir = logDir;
    }

    public interface VPNCallback {
        void onPingResponse(int rtt, String uri);
    }

    public void setVPNConectionStatusCallback(Callback cb) {
        this.callback = cb;
    }

    private Context applicationContext = null;

    /**
     * Only the first context is kept; later calls return at once, so the receiver is registered
     * only once.
     */
    public void setApplicationContext(Context context) {
        if (applicationContext != null) {
            return;
        }
        applicationContext = context;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // Action codes handled: 0 is a status update, 3 a ping result from inside the
                // tunnel, 4 a statistics reply; any other code is ignored.
                int action = bundle.getInt("action");
                if (action == 0) {
                    int status = bundle.getInt("status");
                    String uri = bundle.getString("uri");
                    // Stored before invokeCallback so that a retry started there uses the URI the
                    // service reported.
                    currentURI = uri;
                    invokeCallback(status);
                    Log.i(TAG, "currentStatus:" + currentStatus + " uri:" + uri);
                } else if (action == 3) { //ping
                    int RTT = bundle.getInt("rtt");
                    String uri = bundle.getString("uri");
                    // In-tunnel ping results go to the status Callback, which must have been set
                    // beforehand.
                    VPNManager.sharedManager().callback.onPingResponse(RTT, uri);
                } else if (action == 4) {
                    int hash = bundle.getInt("hash");
                    long download = bundle.getLong("downloadlink");
                    long upload = bundle.getLong("uploadlink");
                    long wifi_download = bundle.getLong("mdownloadlink");
                    long wifi_upload = bundle.getLong("muploadlink");
                    // Replies are matched by the hashCode sent in getStatistics, and the whole map
                    // is then cleared, so any other pending request gets no answer.
                    VPNStatisticsCallback callback = mCallbacks.get(hash);
                    if (callback != null) {
                        callback.onStatisticsResponse(download, upload, wifi_download, wifi_upload);
                    }
                    mCallbacks.clear();
                }
            }
        };
        IntentFilter filter = new IntentFilter("vpn_app");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        // Asks the service to broadcast its current status (action 2) so currentStatus and
        // currentURI are filled in after the app starts.
        getConnectionStatus();
        mCallbacks = new HashMap<>();
    }

    /**
     * 请求服务广播当前连接状态
     */
    private void getConnectionStatus() {
        Intent intent = new Intent();
        intent.setAction("vpn_service").setPackage(ApplicationPackageName).putExtra("action", 2);
        applicationContext.sendBroadcast(intent);
    }


    /**
     * 允许全局代理
     */
    public boolean setGlobalMode(boolean globalMode) {
        if (applicationContext == null) {
            return false;
        }
        if (isGlobalMode == globalMode) {
            return true;
        }
        isGlobalMode = globalMode;
        if (Utils.isEmpty(currentURI)) {
            return false;
        }
        return changeURL(currentURI);
    }

    public String getCurrentURI() {
        return currentURI;
    }


    /**
     * 当前连接状态
     */
    private int currentStatus = Callback.K_IDEL;

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Sent to the service as the "repatriate" extra on each start.
     */
    private boolean repatriate = false;
    private int mRetryCount = 0;
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Multiplied by the attempt number, so retries wait 2000, 4000 and 6000 ms.
     */
    private static final long RETRY_DELAY_MS = 2000;
    private static final long CONNECTION_SWITCH_DELAY_MS = 1000;
    private boolean mIsRetrying = false;
    /**
     * Set by stopTunnel and cleared by startTunnel, so a disconnect the user asked for does not
     * trigger a retry.
     */
    private boolean mStopRequested = false;
    /**
     * Sent to the service on each start; setTimeout also pushes it to a running tunnel.
     */
    private long mTimeout = -1;
    private String router;
    private String mFlagsExtra = "";
    private String mLogDir = "";


    /**
     * Stores the new status before notifying. A Connecting to Disconnected change outside a retry
     * or a stop request counts as a failed attempt. Listener exceptions are logged, not thrown.
     */
    private void invokeCallback(int status) {
        int oldStatus = currentStatus;
        currentStatus = status;
        Log.i(TAG, "Status changed: " + oldStatus + " -> " + status);
        // Reaching Connected is the only place a successful attempt clears the retry counter.
        if (status == Callback.K_Connected) {
            mRetryCount = 0;
        }
        if (status == Callback.K_Disconnected && oldStatus == Callback.K_Connecting && !mIsRetrying && !mStopRequested) {
            handleConnectionFailure(currentURI);
        }
        if (this.callback != null) {
            try {
                this.callback.connectionStatusDidChange(status);
            } catch (Exception ex) {
                Log.e(TAG, "Callback exception: " + ex.getMessage(), ex);
            }
        }
    }

    /**
     * Ignored with an empty URI or while a retry is already waiting. For example, three failures
     * in a row schedule retries after 2000, 4000 and 6000 ms; a fourth failure with the counter at
     * 3 gives up and resets it to 0.
     */
    private void handleConnectionFailure(String uri) {
        if (Utils.isEmpty(uri) || mIsRetrying) {
            return;
        }
        if (mRetryCount < MAX_RETRY_COUNT) {
            mRetryCount++;
            mIsRetrying = true;
            Log.i(TAG, "Connection failed, attempting retry " + mRetryCount + "/" + MAX_RETRY_COUNT);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Cleared before startTunnel runs so that a failure reported during that attempt
                // can schedule the next retry.
                mIsRetrying = false;
                if (!startTunnel(uri)) {
                    Log.e(TAG, "Retry " + mRetryCount + " failed");
                    if (mRetryCount >= MAX_RETRY_COUNT) {
                        Log.e(TAG, "Max retry attempts reached, giving up");
                        mRetryCount = 0;
                    }
                }
            }, RETRY_DELAY_MS * mRetryCount);
        } else {
            Log.e(TAG, "Connection failed after " + MAX_RETRY_COUNT + " attempts");
            mRetryCount = 0;
        }
    }

    /**
     * Returns true when the start request is sent or a tunnel is already connecting or connected;
     * a URI that VPNParser cannot parse or an exception returns false and goes through the retry
     * path.
     */
    public boolean startTunnel(String uri) {
        if (applicationContext == null) {
            Log.e(TAG, "startTunnel failed: applicationContext is null");
            return false;
        }
        if (Utils.isEmpty(uri)) {
            Log.e(TAG, "startTunnel failed: uri is empty");
            return false;
        }
        try {
            Map<String, Object> parsedUri = VPNParser.parse(uri);
            if (parsedUri == null) {
                Log.e(TAG, "startTunnel failed: invalid uri configuration - " + uri);
                handleConnectionFailure(uri);
                return false;
            }
            // A second call while connecting or connected neither restarts the service nor changes
            // settings.
            if (currentStatus == Callback.K_Connected || currentStatus == Callback.K_Connecting) {
                Log.i(TAG, "startTunnel: already connected or connecting, status=" + currentStatus);
                return true;
            }
            Log.i(TAG, "startTunnel: starting connection to " + uri);
            // These extras are the service's whole configuration for this connection; setters take
            // effect only on the next start.
            Intent intent = new Intent(applicationContext, XVPNService.class);
            intent.putExtra("uri", uri);
            intent.putExtra("timeout", mTimeout);
            intent.putExtra("repatriate", repatriate);
            intent.putExtra("isGlobalMode", isGlobalMode);
            intent.putExtra("flagsExtra", mFlagsExtra);
            intent.putExtra("logDir", mLogDir);
            if (router != null) {
                intent.putExtra("router", router);
            }
            // Cleared before the status becomes Connecting so that a failure in this attempt
            // counts for a retry.
            mStopRequested = false;
            // Listeners see Connecting before the service starts, which lets a later Disconnected
            // be treated as a failed attempt.
            invokeCallback(Callback.K_Connecting);
            applicationContext.startForegroundService(intent);
            // The retry counter resets when the connection is confirmed, not when the start
            // request is sent.
            currentURI = uri;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "startTunnel exception: " + e.getMessage(), e);
            // Resets the stored status directly, without notifying the listener, so the retry path
            // does not see a stale Connecting.
            if (currentStatus == Callback.K_Connecting) {
                currentStatus = Callback.K_Disconnected;
            }
            handleConnectionFailure(uri);
            return false;
        }
    }

    public void SetVlessEncoding(String encoding) {
        mFlagsExtra = encoding;
    }

    public void setRepatriate(boolean repatriate) {
        this.repatriate = repatriate;
    }

    /**
     * Only sends the stop request (action 1); the status change arrives later through the
     * receiver. Returns false when there is no context or no known URI.
     */
    public boolean stopTunnel() {
        if (applicationContext == null) {
            return false;
        }
        if (Utils.isEmpty(currentURI)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setAction("vpn_service").setPackage(ApplicationPackageName).putExtra("action", 1);
        mStopRequested = true;
        applicationContext.sendBroadcast(intent);
        return true;
    }

    public interface VPNStatisticsCallback {
        void onStatisticsResponse(long download, long upload, long wifi_download, long wifi_upload);
    }

    private HashMap<Integer, VPNStatisticsCallback> mCallbacks;

    /**
     * Does nothing unless connected. Requests are keyed by the callback's hashCode, so two
     * callbacks with the same hash overwrite each other, and more than 10 pending requests are
     * dropped before the new one is added.
     */
    public void getStatistics(VPNStatisticsCallback callback) {
        if (currentStatus != Callback.K_Connected) {
            return;
        }
        if (mCallbacks.size() > 10) {
            Log.w(TAG, "Too many statistics callbacks, clearing old ones");
            mCallbacks.clear();
        }
        mCallbacks.put(callback.hashCode(), callback);
        Intent intent = new Intent();
        intent.setAction("vpn_service").setPackage(ApplicationPackageName).putExtra("action", 4).putExtra("hash", callback.hashCode());
        applicationContext.sendBroadcast(intent);
    }

    /**
     * When not connected this is just startTunnel. Otherwise it stops the tunnel and starts the
     * new URI 1000 ms later on the main thread, with one more attempt 2000 ms after that using
     * currentURI. It returns true once the switch is scheduled, not when the new tunnel connects.
     */
    public boolean changeURL(String uri) {
        if (applicationContext == null || Utils.isEmpty(uri)) {
            Log.e(TAG, "changeURL failed: invalid parameters");
            return false;
        }
        try {
            Log.i(TAG, "changeURL: switching from " + currentURI + " to " + uri);
            Map<String, Object> parsedUri = VPNParser.parse(uri);
            if (parsedUri == null) {
                Log.e(TAG, "changeURL failed: invalid new uri - " + uri);
                return false;
            }
            if (currentStatus != Callback.K_Connected) {
                Log.i(TAG, "changeURL: not connected, starting new tunnel");
                return startTunnel(uri);
            }
            stopTunnel();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                Log.i(TAG, "changeURL: starting new connection after delay");
                if (!startTunnel(uri)) {
                    Log.e(TAG, "changeURL: failed to start new tunnel, attempting retry");
                    handler.postDelayed(() -> startTunnel(currentURI), RETRY_DELAY_MS);
                }
            }, CONNECTION_SWITCH_DELAY_MS);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "changeURL exception: " + e.getMessage(), e);
            return false;
        }
    }

    public void setRouterConfiguration(String config) {
        this.router = config;
    }

    /**
     * Always stored for the next start; pushed to the service (action 5) only while connected.
     */
    public void setTimeout(long timeout) {
        mTimeout = timeout;
        if (currentStatus != Callback.K_Connected) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("vpn_service").setPackage(ApplicationPackageName).putExtra("action", 5).putExtra("timeout", timeout);
        applicationContext.sendBroadcast(intent);
    }

    /**
     * Runs the task on the shared thread pool
     */
    private static void performOnThread(Runnable runnable) {
        initExecutorService();
        mExecutorService.execute(runnable);
    }

    /**
     * Create ThreadPoolExecutor for the first time
     */
    private static void initExecutorService() {
        // Double-checked creation guarded by the NetworkManager class lock. On 8 cores this gives
        // 32 core and 64 maximum threads with a 128-slot queue; tasks beyond that are dropped
        // without error, so their ping results never arrive.
        if (mExecutorService == null) {
            synchronized (NetworkManager.class) {
                if (mExecutorService == null) {
                    int cpuCount = Runtime.getRuntime().availableProcessors();
                    int corePoolSize = cpuCount * 4;
                    int maximumPoolSize = cpuCount * 8;
                    long keepAliveTime = 30;
                    TimeUnit unit = TimeUnit.SECONDS;
                    BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(128);
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
                    mExecutorService = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
                            keepAliveTime, unit, workQueue, threadFactory, handler);
                }
            }
        }
    }

    /**
     * While connected, the service does the pinging (action 3, timeout sent as "type") and results
     * come back through the receiver. Otherwise each URI that parses is measured locally on the
     * pool; URIs that do not parse are skipped without any callback.
     */
    public static void ping(List<String> uriList, int timeout) {
        if (VPNManager.sharedManager().currentStatus == Callback.K_Connected) {
            //发送广播
            Intent intent = new Intent();
            String[] uris = new String[uriList.size()];
            for (int i = 0; i < uriList.size(); ++i) {
                uris[i] = uriList.get(i);
            }
            intent.setAction("vpn_service").setPackage(ApplicationPackageName).putExtra("action", 3).putExtra("uris", uris).putExtra("type", timeout);
            sharedManager().applicationContext.sendBroadcast(intent);

        } else {
            for (int i = 0; i < uriList.size(); ++i) {
                String uri = uriList.get(i);
                Map<String, Object> parsed = VPNParser.parse(uri);
                if (parsed == null) {
                    continue;
                }
                String address = (String) parsed.get("address");
                // Unboxed from the parsed map, so the parser must supply an Integer under "port".
                int port = (Integer) parsed.get("port");
                performOnThread(() -> {
                    int fd = N_Socket(address, port);
                    int RTT = -1;
                    // A descriptor of 0 or less means the socket could not be opened, and -1 is
                    // reported as the RTT.
                    if (fd > 0) {
                        String rtt = N_Ping(address, port, fd);
                        RTT = Integer.parseInt(rtt);
                    }
                    // 主线程回调
                    int finalRTT = RTT;
                    // Posted to the main thread and sent to the status Callback, one call per
                    // parsed URI.
                    VPNManager.sharedManager().uiHander.post(() -> {
                        VPNManager.sharedManager().callback.onPingResponse(finalRTT, uri);
                    });
                });
            }
        }
    }

    /**
     * Same measurement as the local branch of ping, but run from inside the service: each socket
     * is protected so its traffic bypasses the tunnel, and results go to the given VPNCallback
     * rather than the status Callback.
     */
    public static void pingInTunnel(String[] uriList, int timeout, XVPNService service, VPNCallback callback) {
        for (int i = 0; i < uriList.length; ++i) {
            String uri = uriList[i];
            Map<String, Object> parsed = VPNParser.parse(uri);
            if (parsed == null) {
                continue;
            }
            String address = (String) parsed.get("address");
            int port = (Integer) parsed.get("port");
            performOnThread(() -> {
                int fd = N_Socket(address, port);
                Log.i(TAG, "socket:" + fd);
                // VpnService.protect must run before N_Ping so the probe is not routed back
                // through the tunnel it is measuring.
                service.protect(fd);
                int RTT = -1;
                if (fd > 0) {
                    String rtt = N_Ping(address, port, fd);
                    RTT = Integer.parseInt(rtt);
                }
                Log.i(TAG, "rtt:" + RTT);
                //主线程回调
                int finalRTT = RTT;
                VPNManager.sharedManager().uiHander.post(() -> {
                    callback.onPingResponse(finalRTT, uri);
                });
            });
        }
    }

    /**
     * Returns a socket descriptor; only values above 0 are used.
     */
    private static native int N_Socket(String address, int port);

    /**
     * Returns the round-trip time as decimal text, which the callers parse with Integer.parseInt.
     */
    private static native String N_Ping(String address, int port, int fd);

    private static native void N_Setup();
}
