/*
 * Tests the patient's My tab: today's record, the check-in poster and saving it, the card shared
 * with a doctor, the training history chart, and the results of finished scales and self-checks.
 * Before each test one basic session is clocked in through the training screen, so every test
 * starts with exactly one clock-in and today's record on screen. After each test the day is
 * advanced and the punch cards, finished scales and collection results in the backend's patient
 * record are cleared. Scale answers and self-check results are posted through the app's own API
 * client using MyPresenter's parameters, and the screens are then told to refresh through the
 * app's companion objects.
 */
package com.tortezo.qykf.model.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.response.ExaminationListBean;
import com.tortezo.qykf.data.http.ApiHelper;
import com.tortezo.qykf.model.examination.ExaminationActivity;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyTest {

    private Activity main;

    @Before
    public void clockInTheFirstBasicSessionAndOpenMyTab() {
        AppRunner.useBackend();
        main = AppRunner.loggedInStart();
        Activity packages = AppRunner.openTraining(main);
        // The second session's label showing means the basic sessions have loaded.
        AppRunner.waitUntil("the basic sessions", () -> AppRunner.visibleTexts(packages).contains("第2次"));
        // Selecting the first session and confirming completes it, which posts one clock-in.
        packages.findViewById(R.id.ivFoundationRehabilitationSelect).performClick();
        AppRunner.click(packages, "我完成了");
        AppRunner.waitUntil("the clock-in", () -> BackendServer.get().patient().getAsJsonArray("clockIns").size() == 1);
        // The training screen is closed so the tab switch happens on the main activity.
        packages.finish();
        main.findViewById(R.id.llMainMy).performClick();
        // The first session's record appears on the My tab once the clock-in is reflected there.
        AppRunner.waitUntil("today's record", () -> AppRunner.visibleTexts(main).contains("第1次"));
    }

    @After
    public void newDay() {
        AppRunner.newTrainingDay();
        BackendServer.get().patient().add("punchCards", new JsonArray());
        BackendServer.get().patient().remove("finishedScales");
        BackendServer.get().patient().add("collectionResults", new JsonArray());
    }

    @Test
    public void todaysRecordListsTheActionClockedIn() {
        List<String> texts = AppRunner.visibleTexts(main);
        assertTrue(texts.contains("今日已训练1分钟"));
        assertTrue(texts.contains("动作  1/2次"));
        // In the visible text order, a session's percentage sits two entries after its label: the
        // clocked-in first session shows 100% and the second shows 0%.
        assertEquals("100%", texts.get(texts.indexOf("第1次") + 2));
        assertEquals("0%", texts.get(texts.indexOf("第2次") + 2));
    }

    @Test
    public void thePosterShowsTheCheckInTotalsAndSavingWritesAnImage() throws Exception {
        AppRunner.click(main, "打卡分享");
        // awaitNext waits for the comment screen to start before taking it.
        Activity comment = AppRunner.awaitNext("the comment");
        ((EditText) comment.findViewById(R.id.etClockShareTrain)).setText("膝盖能弯到90度了");
        comment.findViewById(R.id.tvTrainShareDoctor).performClick();
        Activity poster = AppRunner.next();
        AppRunner.waitUntil("the totals", () -> AppRunner.visibleTexts(poster).contains("今日是我打卡训练 第1天"));
        assertEquals("1", ((TextView) poster.findViewById(R.id.tvSharePosterTime)).getText().toString());
        assertEquals("1", ((TextView) poster.findViewById(R.id.tvSharePosterList)).getText().toString());
        // The poster shows the comment wrapped in straight double quotes.
        assertEquals("\"膝盖能弯到90度了\"", ((TextView) poster.findViewById(R.id.tvSharePosterContent)).getText().toString());
        // Making the poster records one punch card, stored as today's date in ISO form.
        assertEquals("[\"" + LocalDate.now() + "\"]", BackendServer.get().patient().get("punchCards").toString());

        poster.findViewById(R.id.llSharePosterWx).performClick();
        AppRunner.idle();
        // No WeChat is installed under Robolectric, so sharing ends with this toast.
        assertEquals("您未安装微信，请先安装微信", AppRunner.latestToast());

        File saved = new File(poster.getCacheDir(), "poster.png");
        ShadowContentResolver gallery = shadowOf(poster.getContentResolver());
        // The next insert gets id 1, so the gallery URI the app writes to is
        // EXTERNAL_CONTENT_URI/1, which is bound to poster.png in the cache folder.
        gallery.setNextDatabaseIdForInserts(1);
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new FileOutputStream(saved));
        poster.findViewById(R.id.llSharePosterDownload).performClick();
        AppRunner.idle();
        assertEquals("保存成功", AppRunner.latestToast());
        byte[] png = Files.readAllBytes(saved.toPath());
        assertTrue(png.length > 8);
        // The saved file must begin with the eight-byte signature the PNG standard defines.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, Arrays.copyOf(png, 8));
    }

    @Test
    public void theCardForTheDoctorShowsTodaysTrainingAndSharingFindsNoWeChat() {
        AppRunner.click(main, "分享给医生");
        Activity card = AppRunner.awaitNext("the card");
        AppRunner.waitUntil("the card's data", () -> AppRunner.visibleTexts(card).contains("王建国"));
        List<String> texts = AppRunner.visibleTexts(card);
        assertTrue(texts.contains("1分钟"));
        // The exercise's sets value sits two entries after its name: one set done out of one.
        assertEquals("1/1组", texts.get(texts.indexOf("踝泵运动") + 2));

        card.findViewById(R.id.llShareDoctorWx).performClick();
        AppRunner.idle();
        assertEquals("您未安装微信，请先安装微信", AppRunner.latestToast());
    }

    @Test
    public void theHistoryTotalsAndChartFollowTheClockIns() {
        AppRunner.click(main, "历史训练");
        ViewGroup bars = main.findViewById(R.id.llFragmentHistoryVertical);
        // The chart has five bars, and the last one is today's.
        AppRunner.waitUntil("the chart", () -> bars.getChildCount() == 5);
        assertEquals("1", ((TextView) main.findViewById(R.id.tvRehabilitationDuration)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tvRehabilitationMuscle)).getText().toString());
        List<String> texts = AppRunner.visibleTexts(main);
        // The basic package's progress is the entry after the last occurrence of its label.
        assertEquals("10%", texts.get(texts.lastIndexOf("基础") + 1));

        View today = bars.getChildAt(4);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd")),
                ((TextView) today.findViewById(R.id.tvExaminationCompleteVerticalContent)).getText().toString());
        assertEquals("1", ((TextView) today.findViewById(R.id.tvExaminationCompleteBigValue)).getText().toString());
        // The bar before today's shows 0, because the only clock-in is today's.
        assertEquals("0", ((TextView) bars.getChildAt(3).findViewById(R.id.tvExaminationCompleteBigValue)).getText().toString());
        ViewGroup axis = main.findViewById(R.id.llFragmentHistoryHorizontal);
        assertEquals(6, axis.getChildCount());
    }

    @Test
    public void aFinishedScaleOpensItsResult() {
        // The answer marks its question as last, which makes the scale count as finished.
        Activity result = answerLastAndOpenTheResult("{\"configId\":\"scale-1\",\"questionId\":\"q-11\",\"questionType\":\"CHOICE\","
                + "\"answers\":[{\"answerId\":\"a-111\"}],\"isLast\":true}", "膝关节功能问卷");
        AppRunner.waitUntil("the answer", () -> AppRunner.visibleTexts(result).contains("不痛"));
        assertTrue(AppRunner.visibleTexts(result).contains("2分"));
    }

    @Test
    public void aFinishedSelfAssessmentShowsItsValuesWithTheirUnit() {
        // A self-assessment's answer content is itself a JSON string listing the affected and
        // unaffected values, hence the double escaping.
        Activity result = answerLastAndOpenTheResult("{\"configId\":\"scale-2\",\"questionId\":\"col-21\",\"answers\":[{\"answerContent\":"
                + "\"[{\\\"value\\\":\\\"47\\\",\\\"type\\\":\\\"affected\\\"},{\\\"value\\\":\\\"44\\\",\\\"type\\\":\\\"unaffected\\\"}]\"}],\"isLast\":true}",
                "关节活动度自评");
        // Each value is shown with the cm unit appended.
        AppRunner.waitUntil("the values", () -> AppRunner.visibleTexts(result).containsAll(List.of("膝关节周径", "47cm", "44cm")));
    }

    /** Sends a scale's last answer as the scale screen does, refreshes the list as it asks, and opens the scale's result from the history. */
    private Activity answerLastAndOpenTheResult(String answer, String scale) {
        // MyPresenter is used only to build the base parameters and the request body the app sends
        // for this service.
        MyPresenter presenter = new MyPresenter();
        Map<String, Object> params = presenter.getBaseParams("patient_add_qa_service");
        params.put("paramBodyJsonStr", answer);
        // blockingFirst waits until the backend has stored the answer, so the list refreshes after
        // it.
        ApiHelper.getApis().patientAddService(presenter.getRequestBody(params)).blockingFirst();
        // Signals the history fragment to reload, as the scale screen does when a scale is done.
        HistoryTrainFragment.Companion.getScaleRefresh().modify(0);
        AppRunner.click(main, "历史训练");
        AppRunner.waitUntil("the finished scale", () -> AppRunner.visibleTexts(main).contains("填写量表 1次"));

        View row = AppRunner.shownText(main, scale);
        // Climbs from the matched text view to the row container, which holds the click handler.
        while (row.getId() != R.id.llHistoryParent) {
            row = (View) row.getParent();
        }
        row.performClick();
        return AppRunner.awaitNext("the result");
    }

    @Test
    public void aSelfCheckDoneTodayShowsInTodaysRecordAndInTheHistoryWithItsChart() {
        // a perimeter stored as the check's screen sends it, which then tells the lists
        MyPresenter presenter = new MyPresenter();
        Map<String, Object> params = presenter.getBaseParams("patient_collection_result_add");
        params.put("paramBodyJsonStr", "{\"collectionConfigId\":\"chk-1\",\"itemType\":\"PERIMETER\",\"collectionResult\":"
                + "[{\"type\":\"affected\",\"value\":\"45.5\"},{\"type\":\"unaffected\",\"value\":\"43\"}]}");
        ApiHelper.getApis().patientCollectionResultAdd(presenter.getRequestBody(params)).blockingFirst();
        // Tells the examination listeners to reload, as the check's screen does after saving.
        ExaminationActivity.Companion.getUpdateStatus().modify(new ExaminationListBean());
        AppRunner.waitUntil("the self-checks", () -> AppRunner.visibleTexts(main).contains("累计自查 1次"));
        List<String> texts = AppRunner.visibleTexts(main);
        // The first occurrence of the name is today's record: the name, then the affected label
        // and value, then the unaffected label and value.
        assertEquals(List.of("膝关节周径", "受伤侧", "45.5cm", "健康侧", "43cm"), texts.subList(texts.indexOf("膝关节周径"), texts.indexOf("膝关节周径") + 5));
        // The last occurrence is the history entry, whose affected value sits three entries after
        // the name.
        assertEquals("45.5cm", texts.get(texts.lastIndexOf("膝关节周径") + 3));

        ViewGroup history = main.findViewById(R.id.llHistoryExamination);
        history.getChildAt(0).findViewById(R.id.ivHistoryExpand).performClick();
        // Expanding the first history entry draws its chart; the 60cm label appearing is taken as
        // the sign it rendered.
        AppRunner.waitUntil("the chart", () -> AppRunner.visibleTexts(main).contains("60cm"));
    }
}
