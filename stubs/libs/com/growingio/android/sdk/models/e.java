// Stand-in for GrowingIO (com.growingio.android.sdk.models.e):
// the screenshot of an event definition.
package com.growingio.android.sdk.models;

import org.json.JSONObject;

/**
 * Holds a definition's screenshot object as JSON.
 */
public class e {

    private final JSONObject json;

    private e(JSONObject json) {
        this.json = json;
    }

    public static e a(JSONObject json) {
        return new e(json);
    }

    /** The screenshot as JSON. */
    public JSONObject a() {
        return json;
    }
}
