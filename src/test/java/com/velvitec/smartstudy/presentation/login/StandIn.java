package com.velvitec.smartstudy.presentation.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Starts the stand-in server of stubs/ with stubs/users.json, points the app at it, and starts
 * the app from its launch intent once the given values are stored, waiting for the callbacks.
 */
class StandIn {

    static StandInServer start() throws Exception {
        StandInServer server = new StandInServer(0, StandInServer.read("stubs/users.json"));
        System.setProperty("smartstudy.server", server.url());
        return server;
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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The text of the snackbar that shows, once it shows. */
    static String snackbar(Activity activity) throws InterruptedException {
        await(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }
}
