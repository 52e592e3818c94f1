/*
 * Receives launch and message-list events through the konect SDK callback interface and logs them,
 * including any extra JSON. A launch from a message also broadcasts that message's id locally. The
 * context given at construction is used only for that local broadcast.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;

import org.json.JSONObject;

public class NotificationsCallback implements IKonectNotificationsCallback {

	private Context context;

	public NotificationsCallback(Context context) {
		this.context = context;
	}

	public void onLaunchFromNotification(String rawMessageId, String message, JSONObject extraJson) {
		Log.d("NotificationCallback", "プッシュ通知から起動しました");
		if (extraJson != null) {
			Log.d("NotificationCallback", "extra = " + extraJson.toString());
		}
	}

	public void onLaunchFromMessage(String rawMessageId, String message, JSONObject extraJson) {
		Log.d("NotificationCallback", "お知らせから起動しました");
		if (extraJson != null) {
			Log.d("NotificationCallback", "extra = " + extraJson.toString());
		}

		// Receivers registered with LocalBroadcastManager for the action onLaunchFromMessage get
		// the raw message id in the extra named id.
		Intent intent = new Intent("onLaunchFromMessage");
		intent.putExtra("id", rawMessageId);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public void onUpdateMessages() {
		Log.d("NotificationCallback", "お知らせ一覧が更新されました");
	}
}
