/*
 * Robolectric tests that start AppActivity and drive AdfurikunController, judging results from
 * counted log lines and shown dialogs. Ad responses and dialog callbacks arrive as posted
 * main-looper work, so each step is followed by idle() before anything is checked.
 */
package org.cocos2dx.cpp;

import static com.google.android.gms.ads.AdRequest.*;
import static org.cocos2dx.cpp.AdfurikunController.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.*;

import com.google.android.gms.ads.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Each start runs onCreate, which calls init on this same instance with the new activity, so
     * calls made after start act on the latest one.
     */
    private final AdfurikunController ads = getInstace();

    /**
     * setup() runs create, start, resume and layout. The idle then delivers responses that were
     * posted during startup, such as the banner's first load result.
     */
    private AppActivity start(Intent intent) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With no active network, ad requests are answered with ERROR_CODE_NETWORK_ERROR.
     */
    private void goOffline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Matches by substring and counts every log line since the test began, so counts only grow,
     * such as 1, 2, 2, 3 in the retry test.
     */
    private static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }

    /**
     * Walks from content to the FrameLayout made in onCreate, then to the controller's container,
     * then to its first child, which must be the AdView.
     */
    private AdView banner() {
        ViewGroup content = start(null).findViewById(android.R.id.content);
        return (AdView) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    /**
     * The idle after loading delivers onAdLoaded, which shows the dialog. Dismissing it fires
     * onAdClosed, and the second idle runs any work that posts.
     */
    private long closeInterstitial(boolean closeGame) {
        start(null);
        ads.loadInterstitial(closeGame);
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        return logged("onAdClosedAndEndGame");
    }

    @Test
    public void startPutsTheBannerAtTheBottomAndRequestsIt() {
        AdView adView = banner();
        // getBottom is measured inside the container, so it equals the FrameLayout's height when
        // the container fills the layout and the banner sits at its foot.
        assertEquals(((View) adView.getParent().getParent()).getHeight(), adView.getBottom());
        // 50 dp times density, so density 2.0 gives 100 px.
        assertEquals(Math.round(50 * app.getResources().getDisplayMetrics().density), adView.getHeight());
        assertEquals(1, logged(ADMOB_MEDIATION_ID));
    }

    @Test
    public void bannerHiddenAndVisible() {
        AdView adView = banner();
        ads.setBannerHidden();
        assertEquals(View.INVISIBLE, adView.getVisibility());
        ads.setBannerVisible();
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void bannerRetriesOnceAfterNoFillOrInternalErrorUntilItLoads() {
        goOffline();
        AdListener network = banner().getAdListener();
        assertEquals(1, logged(ADMOB_MEDIATION_ID));

        network.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        assertEquals(2, logged(ADMOB_MEDIATION_ID));
        network.onAdFailedToLoad(ERROR_CODE_INTERNAL_ERROR);
        assertEquals(2, logged(ADMOB_MEDIATION_ID));

        network.onAdLoaded();
        network.onAdFailedToLoad(ERROR_CODE_INTERNAL_ERROR);
        assertEquals(3, logged(ADMOB_MEDIATION_ID));
    }

    @Test
    public void interstitialIsShownWhenLoadedAndClosingItEndsNothing() {
        assertEquals(0, closeInterstitial(false));
        assertEquals(1, logged(ADMOB_INTERSTITIAL_MEDIATION_ID));
    }

    @Test
    public void closingTheInterstitialEndsTheGame() {
        assertEquals(1, closeInterstitial(true));
    }

    @Test
    public void aFailedInterstitialEndsTheGameOnlyWhenAskedAndAfterOk() {
        // Offline, the interstitial fails. With false, no alert appears. With true, an alert
        // appears, and onFailedToLoad is logged only after its positive button is clicked.
        goOffline();
        start(null);
        ads.loadInterstitial(false);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ads.loadInterstitial(true);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("エラー", shadowOf(dialog).getTitle().toString());
        assertEquals("API接続エラー。アプリを終了します。", shadowOf(dialog).getMessage().toString());
        assertEquals(0, logged("onFailedToLoad"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, logged("onFailedToLoad"));
    }

    @Test
    public void onlyALaunchFromAMessageIsBroadcastWithItsId() {
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getStringExtra("id"));
            }
        }, new IntentFilter("onLaunchFromMessage"));

        // A message_id launch is broadcast with that id, and its extra is logged once as JSON. The
        // notification_id launch and the null intent send no broadcast. The first checked log line
        // comes once from the notification launch, and the second twice from the two message
        // launches.
        start(new Intent().putExtra("message_id", "m-1").putExtra("extra", "{\"page\":3}"));
        assertEquals(List.of("m-1"), received);
        assertEquals(1, logged("extra = {\"page\":3}"));
        start(new Intent().putExtra("message_id", "m-2"));
        start(new Intent().putExtra("notification_id", "n-1"));
        start(null);
        assertEquals(List.of("m-1", "m-2"), received);
        assertEquals(1, logged("プッシュ通知から起動しました"));
        assertEquals(2, logged("お知らせから起動しました"));
    }
}
