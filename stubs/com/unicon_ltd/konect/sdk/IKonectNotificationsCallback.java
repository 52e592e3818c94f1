// Stand-in for the Konect push SDK's callback interface (a push service, not rebuilt).
package com.unicon_ltd.konect.sdk;

import org.json.JSONObject;

public interface IKonectNotificationsCallback {
    void onLaunchFromNotification(String rawMessageId, String message, JSONObject extraJson);

    void onLaunchFromMessage(String rawMessageId, String message, JSONObject extraJson);

    void onUpdateMessages();
}
