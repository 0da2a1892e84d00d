/*
 * Pairs one key with one JSONObject and writes them as a single property into the JSONObject
 * passed to writeTo.
 */
package com.zallador.talsec.security;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEntry2 implements EventAttribute {
    public final JSONObject value;
    public final String key;

    public JsonEntry2(String key, JSONObject value) {
        this.key = key;
        // A null value becomes an empty JSONObject, so writeTo never puts null under the key.
        if (value == null) {
            this.value = new JSONObject();
        } else {
            this.value = value;
        }
    }

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        json.put(key, value);
    }
}
