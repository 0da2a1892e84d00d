package com.telnelix.miao.vpn.vpn;

import com.telnelix.miao.vpn.ui.util.ParsedNode;
import com.telnelix.miao.vpn.ui.util.UniversalNodeParser;

import java.util.HashMap;
import java.util.Map;

public class VPNParser {

    /**
     * Reads a node link through UniversalNodeParser, so the tunnel accepts the same schemes as the
     * node list. The map holds "protocol", "remark", "address" (String), "port" (Integer) and
     * "params"; null when the link can't be read.
     */
    public static Map<String, Object> parse(String uri) {
        if (Utils.isEmpty(uri)) {
            return null;
        }
        ParsedNode node = UniversalNodeParser.INSTANCE.parse(uri);
        if (node == null) {
            return null;
        }
        Map<String, Object> parsed = new HashMap<>();
        parsed.put("protocol", node.getProtocol());
        parsed.put("remark", node.getRemark());
        parsed.put("address", node.getAddress());
        parsed.put("port", node.getPort());
        parsed.put("params", node.getParams());
        return parsed;
    }
}
