package com.zallador.talsec.security;

import org.json.JSONException;
import org.json.JSONObject;

/** One named part of a report that writes itself into the report's JSON. */
public interface EventAttribute {
    void writeTo(JSONObject json) throws JSONException;
}
