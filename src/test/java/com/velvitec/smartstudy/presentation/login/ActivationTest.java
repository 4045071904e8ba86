package com.velvitec.smartstudy.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.velvitec.smartstudy.R;

import org.junit.Test;

public class ActivationTest extends StandInTest {

    private static final String ACTIVATION = "/api/User/VerifyActivationCode";

    private static void submit(ActivationCodeActivity activity, String one, String two, String three) {
        activity.edtCode1.setText(one);
        activity.edtCode2.setText(two);
        activity.edtCode3.setText(three);
        activity.btnSubmit.performClick();
    }

    private static void assertRed(ActivationCodeActivity activity) {
        for (EditText part : new EditText[]{activity.edtCode1, activity.edtCode2, activity.edtCode3}) {
            assertEquals(Color.RED, part.getCurrentTextColor());
        }
    }

    @Test
    public void noNetworkOrShortCodeSendsNothing() throws Exception {
        ActivationCodeActivity tooShort = launch(false, "header", "token-asha");
        // Eight characters in all is too short, so the screen answers locally with its own
        // message.
        submit(tooShort, "AB", "CD", "E");
        assertEquals("Please enter valid activation code", snackbar(tooShort));

        ActivationCodeActivity offline = launch(false);
        shadowOf(offline.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        submit(offline, "abc", "def", "ghi");
        assertEquals(offline.getString(R.string.check_internet), snackbar(offline));
        // The server records the path of each request it answers, so the missing path shows that
        // neither submission reached it.
        assertFalse(server.requests.contains(ACTIVATION));
    }

    @Test
    public void refusedCodeTurnsRedWithTheServersMessage() throws Exception {
        ActivationCodeActivity activity = launch(false, "header", "token-asha");
        submit(activity, "abc", "def", "ghi");

        assertEquals("Activation code ABC-DEF-GHI is not valid", snackbar(activity));
        assertRed(activity);
        // addChar upper-cases the text and puts a dash after each third character: "abcdefgh"
        // gives "ABC-DEF-GH", the same shape as the code the server echoed back.
        assertEquals("ABC-DEF-GH", activity.addChar("abcdefgh"));
    }

    @Test
    public void serverDownTurnsRed() throws Exception {
        ActivationCodeActivity activity = launch(false, "header", "token-asha");
        // Stopping the server after launch lets the profile load first, so only the activation
        // call fails to connect.
        server.stop();
        submit(activity, "abc", "def", "ghi");

        assertEquals(activity.getString(R.string.something_wrong), snackbar(activity));
        assertRed(activity);
    }
}
