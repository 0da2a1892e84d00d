/*
 * Listener contract for tunnel status changes and ping results; the four constants are the status
 * values passed to connectionStatusDidChange.
 */
package com.telnelix.miao.vpn.vpn;

public interface Callback {

    public static final int K_IDEL = 0;
    public static final int K_Connecting = 1;
    public static final int K_Connected = 2;
    public static final int K_Disconnected = 3;

    public void connectionStatusDidChange(int status);

    public void onPingResponse(int rtt, String uri);
}
