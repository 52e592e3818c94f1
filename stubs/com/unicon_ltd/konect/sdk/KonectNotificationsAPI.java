// Stand-in for the Konect push SDK's entry point (a push service, not rebuilt): initialize hands
// the launch that the activity's intent describes to the callback.
package com.unicon_ltd.konect.sdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public final class KonectNotificationsAPI {
    public static void initialize(Activity activity, IKonectNotificationsCallback callback) {
        Intent intent = activity.getIntent();
        String message = intent.getStringExtra("message");
        String extra = intent.getStringExtra("extra");
        JSONObject extraJson;
        try {
            extraJson = extra == null ? null : new JSONObject(extra);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (intent.hasExtra("notification_id")) {
            callback.onLaunchFromNotification(intent.getStringExtra("notification_id"), message, extraJson);
        } else if (intent.hasExtra("message_id")) {
            callback.onLaunchFromMessage(intent.getStringExtra("message_id"), message, extraJson);
        }
    }
}
