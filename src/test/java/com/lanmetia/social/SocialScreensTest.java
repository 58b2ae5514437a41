package com.lanmetia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.lanmetia.netradioplayer.StandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest {
    /**
     * Same relative path that StationServer.mail appends each accepted form to, one line per
     * message. The fields are joined by " | " in the order name, email, subject, phone, message,
     * to, toname, so a name, email and subject prefix identifies one entry.
     */
    private static final Path KEPT = Path.of("target", "station-server", "messages.txt");

    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * False until the server has written its first message. The file is only appended to, so a
     * match may come from an earlier run, which is why each test sends its own name.
     */
    private static boolean kept(String name) throws Exception {
        return Files.exists(KEPT) && Files.readString(KEPT).contains(name);
    }

    @Test
    public void aSentEmailReachesTheServerAndTheCloseButtonShows() throws Exception {
        StandIn.startServer();
        // A com.google account is registered before the screen is built, so the screen can prefill
        // its email field with it, as the next assertion checks.
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(
                new Account("listener@example.com", "com.google"), null, null);
        socialEmail screen = Robolectric.buildActivity(socialEmail.class).setup().get();
        assertEquals("listener@example.com", screen.emailField.getText().toString());

        screen.nameField.setText("Email Tester");
        screen.subjectField.setText("Hello");
        screen.messageField.setText("Nice station");
        screen.sendButton.performClick();

        // The reply comes back asynchronously, so the test waits up to 10000 ms for the toast
        // instead of asserting right after the click.
        assertTrue(StandIn.waitFor(() -> "Message Sent".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.VISIBLE, screen.closeHolder.getVisibility());
        assertEquals(View.GONE, screen.okHolder.getVisibility());
        // Matches the server's field order: name, then email, then subject.
        assertTrue(kept("Email Tester | listener@example.com | Hello"));
    }

    @Test
    public void aSongRequestReachesTheServerAndTheCloseButtonShows() throws Exception {
        StandIn.startServer();
        socialRequest screen = Robolectric.buildActivity(socialRequest.class).setup().get();
        screen.nameField.setText("Request Tester");
        screen.emailField.setText("fan@example.com");
        screen.subjectField.setText("Night Drive");
        screen.messageField.setText("Please play it");
        screen.sendButton.performClick();

        assertTrue(StandIn.waitFor(() -> "Request Sent".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.VISIBLE, screen.closeHolder.getVisibility());
        assertTrue(kept("Request Tester | fan@example.com | Night Drive"));
        // No log line may contain the sender's address.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(item -> String.valueOf(item.msg).contains("fan@example.com")));
    }

    @Test
    public void fieldsAreCheckedInOrderAndTheServerRefusesABadAddress() throws Exception {
        StandIn.startServer();
        socialEmail screen = Robolectric.buildActivity(socialEmail.class).setup().get();
        // With every field empty, the name is reported first.
        screen.sendButton.performClick();
        assertEquals("Name required!", alertMessage());
        screen.nameField.setText("Bad Address");
        // With only the name filled in, the email is reported next, and a failed check leaves the
        // send button enabled.
        screen.sendButton.performClick();
        assertEquals("Email required!", alertMessage());
        assertTrue(screen.sendButton.isEnabled());

        // The address has no "@", yet the test expects the send to go out. The server's pattern
        // needs one "@" and a dot after it, so it answers "invalidemail", and the test waits for
        // the matching alert.
        screen.emailField.setText("no-at-sign");
        screen.subjectField.setText("Hi");
        screen.messageField.setText("Text");
        screen.sendButton.performClick();
        assertTrue(StandIn.waitFor(() -> "Required valid email!".equals(alertMessage()), 10000));
        assertTrue(!kept("Bad Address"));
    }

    @Test
    public void offlineSendsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection, so no server is started here.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        socialRequest screen = Robolectric.buildActivity(socialRequest.class).setup().get();
        screen.sendButton.performClick();
        assertEquals("No network available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void theReplyStatusPicksTheMessage() throws Exception {
        socialEmail screen = Robolectric.buildActivity(socialEmail.class).setup().get();
        // The callback is fed replies directly, so each status and body can be picked without a
        // server.
        EmailSendCallback callback = new EmailSendCallback(screen);
        callback.callback("url", new JSONObject("{}"), new AjaxStatus().code(504));
        assertEquals("Our server might have problem. Please try again later.", alertMessage());
        callback.callback("url", new JSONObject("{\"response\":{\"success\":\"ipbanned\"}}"), new AjaxStatus().code(200));
        assertEquals("Your IP has been banned.", alertMessage());
        callback.callback("url", new JSONObject("{\"response\":{\"success\":\"error\"}}"), new AjaxStatus().code(200));
        assertEquals("Your entry could not be processed!", alertMessage());

        // A gateway's 504 carries no JSON body: the status still picks the message.
        screen.showProgress("Sending");
        callback.callback("url", null, new AjaxStatus().code(504));
        assertEquals("Our server might have problem. Please try again later.", alertMessage());
        // The callback must dismiss the progress dialog even when the body is null.
        assertFalse(screen.progressDialog.isShowing());
    }
}
