package com.payplugin.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the payment plugin's JSON helper, which is not served: parses with org.json.
 */
public class PayJsonHelper {

    /** The parsed object, or an empty one when json is null or not a JSON object. */
    public static JSONObject toJsonObject(String json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
