package engine;

import java.util.Map;

/**
 * STAND-IN for the tunnel engine, the host program that would carry the packets of the VPN
 * interface to the node. It is not part of this project and is not rebuilt: this plain stand-in
 * takes the parsed node config and the interface's descriptor, carries nothing, and reports itself
 * running so that XVPNService can run.
 */
public class TunnelEngine {

    private Map<String, Object> config;

    /** Returns whether the engine runs with the given config. */
    public boolean start(Map<String, Object> config, int tunFd) {
        this.config = config;
        return config != null;
    }

    public void stop() {
        config = null;
    }
}
