/*
 * Tests the chat between the patient and a doctor through the IM stub: the text history and
 * sending, a photo picked from the album, and the report screen. Before each test the IM stub is
 * reset, the patient is marked paid in the backend, and the doctor sends one message. The chat is
 * then opened from the message tab by tapping the doctor's row, and isPaid is set back to false
 * afterwards. The doctor's message is the first entry in the stored history, so the patient's own
 * sends are read at index 1.
 */
package com.tortezo.qykf.model.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.stubs.backend.BackendServer;
import com.tortezo.stubs.im.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class P2PTest {

    private static final String PATIENT = "qykf_pat_10001";
    private static final String DOCTOR = "qykf_doc_20001";

    private Activity chat;

    @Before
    public void openTheChatWithTheFirstDoctor() {
        AppRunner.useBackend();
        ImServer.reset();
        // The patient is marked paid before login, so the main screen loads with that state.
        BackendServer.get().patient().addProperty("isPaid", true);
        ImServer.send(DOCTOR, PATIENT, "今天的训练做完了吗？");
        Activity main = AppRunner.loggedInStart();
        main.findViewById(R.id.llMainMessage).performClick();
        AppRunner.waitUntil("the doctors", () -> AppRunner.visibleTexts(main).contains("李明  @青岩康复医院"));
        // rowOf turns the matched text into its clickable row.
        AppRunner.rowOf(AppRunner.shownText(main, "李明  @青岩康复医院")).performClick();
        AppRunner.waitUntil("the chat", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        chat = AppRunner.next();
        assertNotNull(chat);
    }

    @After
    public void unpaidAgain() {
        BackendServer.get().patient().addProperty("isPaid", false);
    }

    @Test
    public void theHistoryShowsATextGoesRightAndIsStoredTheDoctorsReplyShowsLeftAnEmptyTextIsNotSent() {
        AppRunner.waitUntil("the history", () -> AppRunner.visibleTexts(chat).contains("今天的训练做完了吗？"));
        EditText input = chat.findViewById(R.id.etP2PMessage);
        input.setText("膝盖还有点肿");
        chat.findViewById(R.id.tvP2PSend).performClick();
        AppRunner.waitUntil("the message", () -> AppRunner.visibleTexts(chat).contains("膝盖还有点肿"));
        // A right-side bubble holds the patient's own message.
        assertEquals(R.id.tvChatMessageRightContent, AppRunner.shownText(chat, "膝盖还有点肿").getId());
        List<IMMessage> stored = ImServer.history(PATIENT, DOCTOR);
        // Index 0 holds the doctor's opening message, so the patient's text is at index 1.
        assertEquals("膝盖还有点肿", stored.get(1).getContent());
        // Sending a text clears the input.
        assertEquals("", input.getText().toString());

        ImServer.send(DOCTOR, PATIENT, "抬高患肢，冰敷15分钟");
        AppRunner.waitUntil("the reply", () -> AppRunner.visibleTexts(chat).contains("抬高患肢，冰敷15分钟"));
        // A doctor's message shows in the left-side bubble.
        assertEquals(R.id.tvChatMessageLeftContent, AppRunner.shownText(chat, "抬高患肢，冰敷15分钟").getId());

        chat.findViewById(R.id.tvP2PSend).performClick();
        AppRunner.idle();
        // The opening message, the patient's text and the reply make three; sending the empty
        // input here would have made a fourth.
        assertEquals(3, ImServer.history(PATIENT, DOCTOR).size());
    }

    @Test
    public void aPhotoPickedFromTheAlbumIsSentAsAnImage() throws Exception {
        File photo = new File(chat.getCacheDir(), "knee.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 40 by 30 PNG is written so the picker has a real file path to return.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.ivP2PAdd).performClick();
        chat.findViewById(R.id.llP2PAlbum).performClick();
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        // Calls the picture selector's result listener directly with the chosen file, as picking
        // it in the album would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        AppRunner.idle();

        IMMessage sent = ImServer.history(PATIENT, DOCTOR).get(1);
        assertEquals(MsgTypeEnum.image, sent.getMsgType());
        // The image attachment records the file's path, so the file name appears in it.
        assertTrue(sent.getAttachStr().contains("knee.png"));
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        // Row 1 of the list is the sent picture, shown in the right-side picture view.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivChatMessageRightPicture).getVisibility());
    }

    @Test
    public void aReportNeedsAReasonThenConfirmsAndCloses() {
        chat.findViewById(R.id.titleRightName).performClick();
        Activity report = AppRunner.next();
        AppRunner.waitUntil("the reasons", () -> AppRunner.visibleTexts(report).contains("发布广告或诈骗信息"));

        // Pressing report with no reason chosen only shows a prompt.
        report.findViewById(R.id.tvReport).performClick();
        AppRunner.idle();
        assertEquals("请选择举报原因", AppRunner.latestToast());
        ((View) AppRunner.shownText(report, "发布广告或诈骗信息").getParent()).performClick();
        report.findViewById(R.id.tvReport).performClick();
        AppRunner.idle();
        assertEquals("举报成功", AppRunner.latestToast());
        // The screen closes a short delay after success, so the clock is advanced 200 ms before
        // checking.
        AppRunner.idle(java.time.Duration.ofMillis(200));
        assertTrue(report.isFinishing());
    }
}
