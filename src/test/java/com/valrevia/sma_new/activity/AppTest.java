/*
 * Robolectric tests that drive the app's screens through clicks and the main looper. Sign-in tests
 * choose the platform account through the umeng.uid and umeng.name system properties and start
 * ApiServer on the port of Api.BASE_URL, so ThirdLoginPresenter's real HTTP path runs.
 * logInWithFacebook then polls until the progress dialog closes. Profiles are saved and read
 * through PreferenceHelper.
 */
package com.valrevia.sma_new.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.*;

import apiserver.ApiServer;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;
import com.valrevia.sma_new.R;
import com.valrevia.sma_new.common.Api;
import com.valrevia.sma_new.entity.User;
import com.valrevia.sma_new.utils.PreferenceHelper;

import java.net.URI;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Unquoted names parse because Gson reads leniently; the keys match User's fields.
     */
    private static final String PROFILE = "{nick_name:Ann,age:30,height:170,weight:60,goal:8000}";

    @Test
    public void startScreenShowsTheBannersAndMovesOnUntilDestroyed() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        assertEquals(R.drawable.lan, shadowOf(activity.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        ViewPager vp = activity.findViewById(R.id.vp);
        TextView tv = activity.findViewById(R.id.tv);
        assertEquals(R.drawable.banner1, shadowOf(((ImageView) vp.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.banner1), tv.getText());
        // The test expects the pager to reach the second banner after three seconds of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        vp.computeScroll();
        assertEquals(activity.getString(R.string.banner2), tv.getText());
        // Going by the test name, moving on stops at destroy; the idle below gives any pending
        // timer four seconds to fire.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(805306366, vp.getCurrentItem());
    }

    @Test
    public void logInAndRegisterOpenTheirScreenAndCloseOnItsResult() {
        for (Class<?> screen : new Class<?>[]{LoginActivity.class, RegisterActivity.class}) {
            StartActivity activity = Robolectric.setupActivity(StartActivity.class);
            activity.findViewById(screen == LoginActivity.class ? R.id.tv_login : R.id.tv_register).performClick();
            Intent intent = assertStarted(activity, screen);
            assertEquals(1, intent.getIntExtra("type", 0));
            // A cancelled result keeps the start screen open; only RESULT_OK finishes it.
            shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
            assertFalse(activity.isFinishing());
            shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void goingOnWithoutLoggingInAsksForTheProfileUntilItIsComplete() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        activity.findViewById(R.id.tv_no_login).performClick();
        // With no profile saved, the no-login button opens MyInfoActivity with request code 1
        // instead of going on.
        assertEquals(1, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        assertStarted(activity, MyInfoActivity.class);
        assertFalse(activity.isFinishing());
        // After a complete profile is saved, the same click goes to MainActivity and finishes.
        PreferenceHelper.saveEntity(activity, new Gson().fromJson(PROFILE, User.class));
        activity.findViewById(R.id.tv_no_login).performClick();
        assertStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test // the server stand-in checks the sign
    public void facebookLogInOpensTheProfileOfANewUserAndTheDeviceGuideOfAReturningOne() throws Exception {
        // A new openid makes the server create a user holding only nick_name, and the test expects
        // MyInfoActivity with isToMain.
        StartActivity activity = logInWithFacebook("new-1", true);
        assertTrue(assertStarted(activity, MyInfoActivity.class).getBooleanExtra("isToMain", false));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("Ann", PreferenceHelper.getEntity(activity, User.class).getNick_name());
        // The key follows the server's type + "/" + openid, so old-1 gets the full PROFILE back
        // and the device guide opens.
        ApiServer.USERS.put("FACEBOOK/old-1", new Gson().fromJson(PROFILE, JsonObject.class));
        assertStarted(logInWithFacebook("old-1", true), AbyxDeviceGuideActivity.class);
    }

    @Test
    public void facebookLogInFailuresToastTheirReason() throws Exception {
        // With umeng.uid cleared, getPlatformInfo calls onError, so the screen toasts the
        // authorization failure.
        System.clearProperty("umeng.uid");
        Robolectric.setupActivity(StartActivity.class).findViewById(R.id.iv_third_login1).performClick();
        assertEquals("Authorization failed", ShadowToast.getTextOfLatestToast());
        // An empty uid passes auth, but the server answers code 1 with msg "no openid", which
        // becomes the toast.
        logInWithFacebook("", true);
        assertEquals("no openid", toastViewText());
        // With the server stopped, the connection is refused and the exception's toString becomes
        // the reason.
        logInWithFacebook("new-2", false);
        assertTrue(toastViewText().startsWith("java.net.ConnectException"));
    }

    @Test
    public void updateCompletedShowsTheWarningAndCloses() {
        for (int button : new int[]{R.id.title_left, R.id.bt_know}) {
            UpdateCompletedActivity activity = Robolectric.setupActivity(UpdateCompletedActivity.class);
            assertEquals(activity.getText(R.string.firmware_update_warn_abyx), ((TextView) activity.findViewById(R.id.tv_content)).getText());
            activity.findViewById(button).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void usageHelpOpensTheHelpPageAndShowsTheImage() {
        // Runs AsyncTask work inline so the image load finishes inside the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        UsageHelpActivity activity = Robolectric.setupActivity(UsageHelpActivity.class);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.help_url), intent.getDataString());
        assertTrue(activity.isFinishing());
        SubsamplingScaleImageView iv = activity.findViewById(R.id.iv);
        assertFalse(iv.isZoomEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(400, iv.getSWidth());
    }

    /**
     * Takes the next started intent and checks its target class; if none was started, getComponent
     * fails on null.
     */
    private static Intent assertStarted(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * When serverUp is false the server is stopped at once, freeing the port, so the login meets a
     * refused connection.
     */
    private static StartActivity logInWithFacebook(String uid, boolean serverUp) throws Exception {
        HttpServer server = ApiServer.start(URI.create(Api.BASE_URL).getPort());
        if (!serverUp) {
            server.stop(0);
        }
        System.setProperty("umeng.uid", uid);
        System.setProperty("umeng.name", "Ann");
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        activity.findViewById(R.id.iv_third_login1).performClick();
        // Polls up to 100 times at 50 ms, about five seconds, idling the looper so the posted
        // login result can run.
        for (int i = 0; ShadowDialog.getLatestDialog().isShowing(); i++) { // the answer comes on another thread
            assertTrue(i < 100);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Stopped every time so the next call can bind the same port again.
        server.stop(0);
        return activity;
    }

    // utilcode's toast is not a Toast.makeText one
    private static String toastViewText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
