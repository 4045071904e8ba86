package com.velvitec.smartstudy.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.SubscriptionDetailsActivity;
import com.velvitec.smartstudy.presentation.subscription.SubscriptionsActivity;
import com.velvitec.smartstudy.utility.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProfileTest extends StandInTest {

    @Test
    public void gatewayOnSavesTheProfileAndOffersTheSubscription() throws Exception {
        ActivationCodeActivity activity = launch(false, "header", "token-asha");

        assertFalse(activity.isFinishing());
        // The server sends the user's record with its licence key removed, and these stored fields
        // come from that record.
        assertEquals("Asha Rao", stored().getString("userName", null));
        assertEquals("Class Ten", stored().getString("className", null));
        assertEquals("English Medium", stored().getString("mediumName", null));
        assertEquals(View.VISIBLE, activity.tvSubscriptionPayment.getVisibility());

        activity.tvSubscriptionPayment.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent subscription = shadow.getNextStartedActivity();
        assertEquals(SubscriptionsActivity.class.getName(), subscription.getComponent().getClassName());

        // A cancelled subscription starts nothing and leaves the screen open.
        shadow.receiveResult(subscription, Activity.RESULT_CANCELED, null);
        assertNull(shadow.peekNextStartedActivity());
        assertFalse(activity.isFinishing());

        // A paid result is passed on as this screen's own result with the same paymentStatus. The
        // screen then opens the subscription details and closes.
        shadow.receiveResult(subscription, Activity.RESULT_OK, new Intent().putExtra("paymentStatus", "paid"));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("paid", shadow.getResultIntent().getStringExtra("paymentStatus"));
        Intent details = shadow.getNextStartedActivity();
        assertEquals(SubscriptionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("myAssigmentScreen"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gatewayOffShowsPaymentOnlyWithAStoredLink() throws Exception {
        // With a link stored, the direct payment entry shows in place of the subscription one.
        ActivationCodeActivity withLink = launch(false, "header", "token-ravi", "razorPageLink", "http://localhost/pay");
        assertEquals(View.VISIBLE, withLink.tvMakePayment.getVisibility());
        assertEquals(View.GONE, withLink.tvSubscriptionPayment.getVisibility());

        // An empty stored link counts as no link.
        assertEquals(View.GONE, launch(false, "razorPageLink", "").tvMakePayment.getVisibility());
    }

    @Test
    public void unknownTokenOrServerDownKeepsTheScreen() throws Exception {
        // The server answers an unknown token with "Unknown user", but the screen shows its
        // generic message instead of the server's text.
        ActivationCodeActivity unknown = launch(false, "header", "token-nobody");
        assertEquals(unknown.getString(R.string.something_wrong), snackbar(unknown));
        assertFalse(unknown.isFinishing());

        // With the server stopped before launch the profile never arrives, yet the payment entry
        // still shows because it follows the stored link.
        server.stop();
        ActivationCodeActivity down = launch(false, "header", "token-asha", "razorPageLink", "http://localhost/pay");
        assertEquals(View.VISIBLE, down.tvMakePayment.getVisibility());
        assertFalse(down.isFinishing());
    }

    @Test
    public void licenceEndDateMustBeTodayOrLater() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // One day is 86,400,000 ms, so the three dates below are yesterday, today and tomorrow in
        // dd/MM/yyyy.
        long day = 24L * 60 * 60 * 1000;
        assertFalse(Utility.converDateToTimeStamp(format.format(new Date(System.currentTimeMillis() - day))));
        assertTrue(Utility.converDateToTimeStamp(format.format(new Date())));
        assertTrue(Utility.converDateToTimeStamp(format.format(new Date(System.currentTimeMillis() + day))));
        // Empty and unparsable text both give false rather than an exception.
        assertFalse(Utility.converDateToTimeStamp(""));
        assertFalse(Utility.converDateToTimeStamp("not a date"));
    }
}
