package com.tortezo.qykf.model.rehabilitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RehabilitationTest {

    private Activity main;

    @Before
    public void startOnHome() {
        AppRunner.useBackend();
        main = AppRunner.loggedInStart();
    }

    @After
    public void unpaidAgain() {
        AppRunner.newTrainingDay();
    }

    @Test
    public void todaysPackagesListTheirActionsAndATickedOneIsClockedIn() {
        ViewGroup progress = main.findViewById(R.id.llHomeProgress);
        AppRunner.waitUntil("the packages", () -> progress.getChildCount() == 4);
        Activity packages = AppRunner.openTraining(main);

        AppRunner.waitUntil("the basic sessions", () -> AppRunner.visibleTexts(packages).contains("第2次"));
        ((ViewGroup) packages.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        AppRunner.waitUntil("the range-of-motion actions", () -> AppRunner.visibleTexts(packages).contains("足跟滑动"));

        ((ViewGroup) packages.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        AppRunner.waitUntil("the basic page", () -> AppRunner.visibleTexts(packages).contains("第1次"));
        packages.findViewById(R.id.ivFoundationRehabilitationSelect).performClick();
        AppRunner.waitUntil("the question", () -> AppRunner.visibleTexts(packages).contains("你已经完成此动作吗？"));
        AppRunner.click(packages, "我完成了");

        JsonObject patient = BackendServer.get().patient();
        AppRunner.waitUntil("the clock-in", () -> patient.getAsJsonArray("clockIns").size() == 1);
        assertEquals("pa-1011", patient.getAsJsonArray("clockIns").get(0).getAsJsonObject().get("id").getAsString());
        TextView basic = progress.getChildAt(0).findViewById(R.id.tvHomeProgressProgress);
        AppRunner.waitUntil("home's progress", () -> basic.getText().toString().equals("50%"));
        assertTrue(patient.getAsJsonArray("finishedActions").toString().contains("pa-1011"));
    }
}
