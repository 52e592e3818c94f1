/*
 * Builds the app's only screen: an empty FrameLayout becomes the content view, the ad controller
 * builds its views into it, then notifications start with a callback bound to this activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        AdfurikunController.getInstace().init(this, layout);
        KonectNotificationsAPI.initialize(this, new NotificationsCallback(this));
    }
}
