/*
 * Gathers helpers used across screens. logoutApi, an instance method needing an Activity, calls
 * the logout endpoint and on any reply wipes Preference and closes every screen. The static
 * helpers check connectivity, title-case text, test a licence end date against today, stamp sync
 * times, read the device's Android ID and show snackbars.
 */
package com.velvitec.smartstudy.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.model.LogOutModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.server.rf.RfApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utility {

    /**
     * The server's date format of a licence's end date.
     */
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Used by getSyncDate, a 24-hour timestamp down to the second.
     */
    private static final String SYNC_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Context context;

    public Utility(Context context) {
        this.context = context;
    }

    /**
     * Logs the user out on the server, then clears the stored data and closes the app's screens.
     * With showProgress, a progress dialog shows while the call runs.
     */
    public void logoutApi(LogOutModel logOutModel, boolean showProgress) {
        // The context must be an Activity, or this cast throws before any request is made.
        Activity activity = (Activity) context;
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(R.string.pleasewait));
        if (showProgress) {
            progressDialog.show();
        }
        ApiClient.getClient().create(RfApi.class).logout(logOutModel).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Any reply counts, including an HTTP error status, so the stored data is cleared
                // and all screens of this task close whatever the server answered.
                progressDialog.dismiss();
                Preference.clear(activity);
                activity.finishAffinity();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressDialog.dismiss();
                // Only a network failure ends here, and the stored data stays, so the user remains
                // logged in.
                showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getString(R.string.something_wrong));
            }
        });
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null, which reads as offline.
        return network != null && network.isConnected();
    }

    public static String camelCase(String text) {
        return toTitleCase(text);
    }

    /**
     * Capitalises each word: "class ten" becomes "Class Ten". Null stays null.
     */
    public static String toTitleCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
            // Only whitespace starts a new word, so "x-ray test" becomes "X-ray Test", and every
            // later letter of a word is lowered, so "hELLO" becomes "Hello".
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    /**
     * The licence's expiry check: true only when the end date is today or later.
     */
    public static boolean converDateToTimeStamp(String endDate) {
        if (endDate == null || endDate.isEmpty()) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        // Strict parsing rejects a day such as 32 instead of rolling it into the next month, and
        // the method then returns false.
        format.setLenient(false);
        try {
            // Formatting and then reparsing today drops the time of day, so an end date equal to
            // today's date is still valid.
            Date today = format.parse(format.format(new Date()));
            return !format.parse(endDate).before(today);
        } catch (ParseException e) {
            return false;
        }
    }

    public static String getSyncDate() {
        return new SimpleDateFormat(SYNC_DATE_FORMAT, Locale.US).format(new Date());
    }

    public static String androidDeveiceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showErrorSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).setBackgroundTint(Color.RED).show();
    }
}
