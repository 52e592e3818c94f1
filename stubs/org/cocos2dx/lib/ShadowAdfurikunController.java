// Stand-in for the game's C++ on cocos2d-x (not rebuilt): its two native methods log their names.
package org.cocos2dx.lib;

import android.util.Log;

import org.cocos2dx.cpp.AdfurikunController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdfurikunController.class)
public class ShadowAdfurikunController {
    @Implementation
    protected static void onAdClosedAndEndGame() {
        Log.i("AdfurikunController", "onAdClosedAndEndGame");
    }

    @Implementation
    protected static void onFailedToLoad() {
        Log.i("AdfurikunController", "onFailedToLoad");
    }
}
