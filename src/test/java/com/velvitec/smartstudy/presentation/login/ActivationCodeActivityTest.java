package com.velvitec.smartstudy.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.velvitec.smartstudy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ActivationCodeActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherOpensTheActivationScreenAndBackClosesTheApp() throws Exception {
        ActivationCodeActivity activity = StandIn.launch(false, "header", "token-asha");

        assertEquals("Subscription Info", activity.title.getText().toString());
        for (View view : new View[]{activity.edtCode1, activity.edtCode2, activity.edtCode3, activity.btnSubmit,
                activity.findViewById(R.id.btnLogout)}) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        assertEquals(View.GONE, activity.imgBack.getVisibility());

        boolean[] wentBack = {false};
        activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                wentBack[0] = true;
            }
        });
        activity.onBackPressed();
        assertFalse(wentBack[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileFlowShowsBackAndHidesLogout() throws Exception {
        ActivationCodeActivity activity = StandIn.launch(true, "header", "token-asha");

        assertEquals(View.VISIBLE, activity.imgBack.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnLogout).getVisibility());

        boolean[] wentBack = {false};
        activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                wentBack[0] = true;
            }
        });
        activity.onBackPressed();
        assertTrue(wentBack[0]);
        assertFalse(activity.isFinishing());

        activity.imgBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codeFieldsMoveTheFocus() throws Exception {
        ActivationCodeActivity activity = StandIn.launch(false, "header", "token-asha");

        activity.edtCode1.setText("abc");
        assertTrue(activity.edtCode2.hasFocus());
        activity.edtCode2.setText("def");
        assertTrue(activity.edtCode3.hasFocus());
        activity.edtCode3.setText("g");
        activity.edtCode3.setText("");
        assertTrue(activity.edtCode2.hasFocus());
    }
}
