package com.velvitec.smartstudy.presentation.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Starts the stand-in server of stubs/ with stubs/users.json for each test and points the app at
 * it; starts the app from its launch intent once the given values are stored, and waits for the
 * callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0, StandInServer.read("stubs/users.json"));
        System.setProperty("smartstudy.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static SharedPreferences stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("smartstudy", Context.MODE_PRIVATE);
    }

    /** Stores pairs of keys and values, then starts the app as Android does, and waits for the profile. */
    @SuppressWarnings("unchecked")
    static ActivationCodeActivity launch(boolean isFromProfile, String... values) throws Exception {
        for (int i = 0; i < values.length; i += 2) {
            stored().edit().putString(values[i], values[i + 1]).commit();
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtra("isFromProfile", isFromProfile);
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivationCodeActivity activity = (ActivationCodeActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        await(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for the callback", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The text of the snackbar that shows, once it shows. */
    static String snackbar(Activity activity) throws InterruptedException {
        await(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }
}
