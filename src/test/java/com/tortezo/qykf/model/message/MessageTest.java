/*
 * Checks that a message a doctor sent before the patient logged in shows as one unread, both on
 * the main screen's badge and in the doctor's row on the message tab. The IM stub is reset first
 * so messages from earlier tests do not change the count.
 */
package com.tortezo.qykf.model.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.stubs.im.ImServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void backend() {
        AppRunner.useBackend();
        ImServer.reset();
    }

    @Test
    public void aDoctorsMessageShowsWithItsUnreadCountOnTheListAndTheBadge() {
        // Sent before login so the unread count already exists when the main screen loads.
        ImServer.send("qykf_doc_20001", "qykf_pat_10001", "今天的训练做完了吗？");
        Activity main = AppRunner.loggedInStart();

        TextView badge = main.findViewById(R.id.tvCountMessage);
        AppRunner.waitUntil("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.llMainMessage).performClick();
        AppRunner.waitUntil("the doctor's row", () -> AppRunner.visibleTexts(main).contains("今天的训练做完了吗？"));
        assertTrue(AppRunner.visibleTexts(main).contains("1"));
    }
}
