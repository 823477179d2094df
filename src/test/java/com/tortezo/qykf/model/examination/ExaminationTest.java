/*
 * Tests the self-check screens against BackendServer. Setup marks the patient as paid with an
 * empty collectionResults array, then opens the list from Home. Each test opens the first row of
 * one section, fills in that check and asserts the JSON the server stored. Four checks are
 * covered: a perimeter with two values followed by its chart, a pain check with a body region and
 * a rank, a skin temperature with a range check, and an angle found by tapping three points on a
 * picked, cropped photo.
 */
package com.tortezo.qykf.model.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.qykf.model.examinationcomplete.ExaminationCompleteActivity;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExaminationTest {

    private Activity list;

    @Before
    public void openTheSelfChecks() {
        AppRunner.useBackend();
        // Every media source reports a 3000 ms duration and no preparation delay, so players on
        // these screens can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        BackendServer.get().patient().addProperty("isPaid", true);
        // Starting from an empty array makes index 0 below this test's own submission.
        BackendServer.get().patient().add("collectionResults", new JsonArray());
        Activity main = AppRunner.loggedInStart();
        main.findViewById(R.id.tvHomeExamination).performClick();
        // Assigns the field inside the wait, retrying next() until a screen is returned.
        AppRunner.waitUntil("the self-checks", () -> (list = AppRunner.next()) != null);
        // Rows appearing in the angle section signal that today's checks have loaded.
        AppRunner.waitUntil("today's checks", () -> ((ViewGroup) list.findViewById(R.id.llExaminationAngle)).getChildCount() > 0);
    }

    @After
    public void unpaidAgain() {
        // Resets the paid flag so other tests see the patient unpaid again.
        BackendServer.get().patient().addProperty("isPaid", false);
    }

    /** Taps the check's row in the section and waits for its detail. */
    private Activity openCheck(int section, int idToWaitFor) {
        ViewGroup rows = list.findViewById(section);
        // Always opens the section's first row.
        rows.getChildAt(0).findViewById(R.id.llExaminationDetail).performClick();
        Activity detail = AppRunner.next();
        // The detail is ready once the given view exists.
        AppRunner.waitUntil("the check's detail", () -> detail.findViewById(idToWaitFor) != null);
        return detail;
    }

    @Test
    public void aPerimeterCheckIsStoredShownDoneAndCharted() {
        ViewGroup rows = list.findViewById(R.id.llExaminationPerimeter);
        Activity detail = openCheck(R.id.llExaminationPerimeter, R.id.etExaminationDetailAffected);
        ((EditText) detail.findViewById(R.id.etExaminationDetailAffected)).setText("45.5");
        detail.findViewById(R.id.tvExaminationDetailCommitResult).performClick();
        AppRunner.idle();
        // With only one of the two values filled in, the check is refused and nothing is stored.
        assertEquals("请输入数值", AppRunner.latestToast());
        assertEquals(0, BackendServer.get().patient().getAsJsonArray("collectionResults").size());

        ((EditText) detail.findViewById(R.id.etExaminationDetailUnAffected)).setText("42");
        detail.findViewById(R.id.tvExaminationDetailCommitResult).performClick();
        AppRunner.waitUntil("the submit", detail::isFinishing);

        JsonObject stored = BackendServer.get().patient().getAsJsonArray("collectionResults").get(0).getAsJsonObject();
        assertEquals("chk-1", stored.get("collectionConfigId").getAsString());
        // Order and form are exact: affected first, then unaffected, both values as strings.
        assertEquals("[{\"type\":\"affected\",\"value\":\"45.5\"},{\"type\":\"unaffected\",\"value\":\"42\"}]",
                stored.get("collectionResult").toString());
        // The list row now shows its done mark.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ivExaminationSelect).getVisibility());

        Activity chart = AppRunner.next();
        assertTrue(chart instanceof ExaminationCompleteActivity);
        AppRunner.waitUntil("the chart", () -> AppRunner.visibleTexts(chart).contains("45"));
        assertTrue(AppRunner.visibleTexts(chart).contains("42"));
        assertTrue(AppRunner.visibleTexts(chart).contains("60cm"));
        // on to the next of today's checks still to do
        chart.findViewById(R.id.ivExaminationCompleteNext).performClick();
        Activity next = AppRunner.next();
        AppRunner.waitUntil("the next check", () -> AppRunner.visibleTexts(next).contains("疼痛"));
    }

    @Test
    public void aPainCheckSendsTheTappedBodyPointAndTheRank() {
        Activity detail = openCheck(R.id.llExaminationPain, R.id.tvExaminationDetailPainPosition);
        detail.findViewById(R.id.tvExaminationDetailPainPosition).performClick();
        // the body picture (200 px wide) is shown 256 px wide: region 3 spans x 120-180, y 20-95 of it
        View picture = detail.findViewById(R.id.flExaminationDetailPainPosition);
        // At 256 px the 200 px picture is scaled by 1.28, so region 3 covers x 153.6-230.4 and y
        // 25.6-121.6 on screen; the tap at (190,70) falls inside it.
        AppRunner.waitUntil("the body picture", () -> picture.getLayoutParams().width == 256);
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 190, 70, 0));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivPainPosition3).getVisibility());

        detail.findViewById(R.id.ivExaminationPainPositionRight).performClick();
        AppRunner.waitUntil("the ranks", () -> AppRunner.visibleTexts(detail).contains("6"));
        ((View) AppRunner.shownText(detail, "6").getParent()).performClick();
        detail.findViewById(R.id.tvExaminationDetailPainRankCommit).performClick();
        AppRunner.waitUntil("the submit", detail::isFinishing);

        JsonObject stored = BackendServer.get().patient().getAsJsonArray("collectionResults").get(0).getAsJsonObject();
        // The rank is stored as a number and the region as the string "3".
        assertEquals("[{\"type\":\"affected\",\"value\":6,\"points\":[\"3\"]}]", stored.get("collectionResult").toString());
    }

    @Test
    public void aSkinTemperatureOutOfRangeIsRefusedAndInRangeSentWithItsPoint() {
        Activity detail = openCheck(R.id.llExaminationSkinTemperature, R.id.tvExaminationDetailPainPosition);
        detail.findViewById(R.id.tvExaminationDetailPainPosition).performClick();
        View picture = detail.findViewById(R.id.flExaminationDetailPainPosition);
        AppRunner.waitUntil("the body picture", () -> picture.getLayoutParams().width == 256);
        detail.findViewById(R.id.ivExaminationPainPositionRight).performClick();
        AppRunner.idle();
        // Moving on without a picked point is refused.
        assertEquals("请选择位置", AppRunner.latestToast());
        // region 1 spans x 20-80, y 20-95 of the picture
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 64, 77, 0));
        detail.findViewById(R.id.ivExaminationPainPositionRight).performClick();

        EditText value = detail.findViewById(R.id.etExaminationDetailAffected);
        value.setText("41");
        detail.findViewById(R.id.tvExaminationDetailCommitResult).performClick();
        AppRunner.idle();
        // A value of 41 is above the allowed range and is refused.
        assertEquals("可输入范围35℃-40℃", AppRunner.latestToast());
        value.setText("37.5");
        detail.findViewById(R.id.tvExaminationDetailCommitResult).performClick();
        AppRunner.waitUntil("the submit", detail::isFinishing);

        JsonObject stored = BackendServer.get().patient().getAsJsonArray("collectionResults").get(0).getAsJsonObject();
        // Here the value comes before the type, unlike the perimeter result.
        assertEquals("[{\"value\":\"37.5\",\"type\":\"affected\",\"points\":[\"1\"]}]", stored.get("collectionResult").toString());
    }

    @Test
    public void threePointsTappedOnAPickedPhotoGiveTheirAngleAndItIsSent() throws Exception {
        Activity detail = openCheck(R.id.llExaminationAngle, R.id.llExaminationActivityCamera);
        detail.findViewById(R.id.llExaminationActivityCamera).performClick();
        Activity electron = AppRunner.next();
        electron.findViewById(R.id.rlElectronPicture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogAlbum).performClick();
        // Drops the gallery's start, so the later wait sees only the crop screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // the gallery (the host's part) hands back a photo, through the picker's file provider
        File photo = new File(electron.getCacheDir(), "knee.jpg");
        // A 400x300 photo is not square, so a square result shows the crop took effect.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        // The path is a content URI from the picker's file provider authority.
        media.setPath(FileProvider.getUriForFile(electron, "com.tortezo.qykf.luckProvider", photo).toString());
        // Hands the one photo straight to the picker's result listener, as the gallery would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));

        AppRunner.waitUntil("the crop screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity crop = AppRunner.next();
        // Rotates before confirming the crop.
        crop.findViewById(R.id.tvCropRotate).performClick();
        crop.findViewById(R.id.tvCropSure).performClick();
        AppRunner.waitUntil("the crop", crop::isFinishing);
        // The cropped image is read as the first file in the sks folder of the app's external
        // files.
        File[] cropped = new File(electron.getExternalFilesDir(""), "sks").listFiles();
        Bitmap square = BitmapFactory.decodeFile(cropped[0].getPath());
        assertEquals(square.getWidth(), square.getHeight());

        ImageView shown = electron.findViewById(R.id.ivElectronImg);
        AppRunner.waitUntil("the photo", () -> shown.getDrawable() != null);
        View image = electron.findViewById(R.id.rlElectronImg);
        // The taps run in order (100,50), (50,150), (200,150); the middle one is the vertex.
        for (float[] point : new float[][] {{100, 50}, {50, 150}, {200, 150}}) {
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        }
        // the angle at (50,150) between the rays to (100,50) and to (200,150)
        String angle = ((EditText) electron.findViewById(R.id.etElectronAffected)).getText().toString();
        // The rays from (50,150) are (50,-100) and (150,0), so the angle is atan2(100,50), about
        // 63.43°.
        assertEquals(Math.toDegrees(Math.atan2(100, 50)), Double.parseDouble(angle), 0.01);

        electron.findViewById(R.id.tvElectronCommitResultActivity).performClick();
        AppRunner.waitUntil("the submit", electron::isFinishing);
        JsonObject stored = BackendServer.get().patient().getAsJsonArray("collectionResults").get(0).getAsJsonObject();
        assertEquals("chk-4", stored.get("collectionConfigId").getAsString());
        // The stored value is the displayed angle text, with angleValue and active set to true.
        assertEquals("[{\"type\":\"affected\",\"value\":\"" + angle + "\",\"angleValue\":true,\"active\":true}]",
                stored.get("collectionResult").toString());
    }
}
