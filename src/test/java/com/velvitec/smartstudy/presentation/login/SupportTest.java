package com.velvitec.smartstudy.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velvitec.smartstudy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SupportTest extends StandInTest {

    @Test
    public void contactAndPaymentOpenTheirScreens() throws Exception {
        ActivationCodeActivity activity = launch(false, "header", "token-ravi", "razorPageLink", "http://localhost/pay");

        activity.tvContactSupport.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000001", dial.getDataString());

        activity.tvMakePayment.performClick();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsWebViewActivity.class.getName(), payment.getComponent().getClassName());
        // The started intent is handed to a new activity, whose content view holds the WebView as
        // its first child.
        TermsWebViewActivity page = Robolectric.buildActivity(TermsWebViewActivity.class, payment).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/pay", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        ActivationCodeActivity activity = launch(false, "header", "token-asha");
        // The server's logout drops each user whose UserID matches the posted UserId, and the app
        // clears all of its stored values.
        activity.findViewById(R.id.btnLogout).performClick();

        await(activity::isFinishing);
        assertTrue(stored().getAll().isEmpty());
        // The same token is now unknown to this test's server, so the profile request fails and
        // the generic message shows.
        ActivationCodeActivity again = launch(false, "header", "token-asha");
        assertEquals(again.getString(R.string.something_wrong), snackbar(again));
    }
}
