/*
 * Checks the activation screen in both flows it opens in. Launched on its own, it shows the code
 * fields, submit and logout, hides back, and the back key closes it. Opened from the profile, it
 * shows back, hides logout and lets back go through the dispatcher. A third test follows the focus
 * as the three code fields fill and empty.
 */
package com.velvitec.smartstudy.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.velvitec.smartstudy.R;

import org.junit.Test;

public class ActivationCodeActivityTest extends StandInTest {

    /** Presses back; true when it went back through the dispatcher rather than closing the app. */
    private static boolean wentBack(ActivationCodeActivity activity) {
        // An array so the anonymous callback can set the flag.
        boolean[] wentBack = {false};
        // Added last, this callback takes precedence, so it sees the press only if the activity
        // hands back to its dispatcher.
        activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                wentBack[0] = true;
            }
        });
        activity.onBackPressed();
        return wentBack[0];
    }

    @Test
    public void launcherOpensTheActivationScreenAndBackClosesTheApp() throws Exception {
        ActivationCodeActivity activity = launch(false, "header", "token-asha");

        assertEquals("Subscription Info", activity.title.getText().toString());
        for (View view : new View[]{activity.edtCode1, activity.edtCode2, activity.edtCode3, activity.btnSubmit,
                activity.findViewById(R.id.btnLogout)}) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        assertEquals(View.GONE, activity.imgBack.getVisibility());

        // On the first screen back does not reach the dispatcher, and the activity finishes
        // instead.
        assertFalse(wentBack(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileFlowShowsBackAndHidesLogout() throws Exception {
        ActivationCodeActivity activity = launch(true, "header", "token-asha");

        assertEquals(View.VISIBLE, activity.imgBack.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnLogout).getVisibility());
        assertTrue(wentBack(activity));
        assertFalse(activity.isFinishing());

        activity.imgBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codeFieldsMoveTheFocus() throws Exception {
        ActivationCodeActivity activity = launch(false, "header", "token-asha");

        // Three characters fill a field and move the focus on; emptying the third field moves it
        // back to the second.
        activity.edtCode1.setText("abc");
        assertTrue(activity.edtCode2.hasFocus());
        activity.edtCode2.setText("def");
        assertTrue(activity.edtCode3.hasFocus());
        activity.edtCode3.setText("g");
        activity.edtCode3.setText("");
        assertTrue(activity.edtCode2.hasFocus());
    }
}
