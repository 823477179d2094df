/*
 * Checks the home dashboard of a logged-in patient against the stub backend: the greeting, the
 * plan day, the package progress rows, the community group dialog, and the plan entry that stays
 * locked until the patient is paid. Each test starts from a freshly logged-in main activity. The
 * paid flag is written straight into the backend's patient record and reset after each test, so
 * later tests see an unpaid patient.
 */
package com.tortezo.qykf.model.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.qykf.model.plan.PlanActivity;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Activity main;

    @Before
    public void startOnHome() {
        AppRunner.useBackend();
        main = AppRunner.loggedInStart();
    }

    @After
    public void unpaidAgain() {
        BackendServer.get().patient().addProperty("isPaid", false);
    }

    @Test
    public void theDashboardShowsTheGreetingThePlanDayAndTodaysPackages() {
        TextView greeting = main.findViewById(R.id.tvHomeNickName);
        ViewGroup packages = main.findViewById(R.id.llHomeProgress);
        // The name and the package rows load asynchronously, so the wait needs both before
        // anything is asserted.
        AppRunner.waitUntil("the dashboard", () -> greeting.length() > 0 && packages.getChildCount() > 0);

        assertTrue(greeting.getText().toString().contains("王建国"));
        assertEquals("第6天·共42天", ((TextView) main.findViewById(R.id.tvHomeProgress)).getText().toString());
        assertEquals(4, packages.getChildCount());
        assertEquals("基础", ((TextView) packages.getChildAt(0).findViewById(R.id.tvHomeProgressName)).getText().toString());
        assertEquals("0%", ((TextView) packages.getChildAt(0).findViewById(R.id.tvHomeProgressProgress)).getText().toString());
    }

    @Test
    public void theCommunityIconShowsTheGroupOnEveryTap() {
        // The education icon becoming visible is taken as the sign that the home data has arrived,
        // so tapping starts only after that.
        AppRunner.waitUntil("the reminder", () -> main.findViewById(R.id.ivHomeEducation).getVisibility() == View.VISIBLE);
        // Two taps check that the group dialog shows again after the first one is dismissed.
        for (int tap = 1; tap <= 2; tap++) {
            main.findViewById(R.id.ivHomeCommunity).performClick();
            AppRunner.waitUntil("the group on tap " + tap, () -> AppRunner.visibleTexts(main).contains("青岩康复病友群"));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void theEntriesStayLockedUntilThePlanIsPaid() {
        main.findViewById(R.id.tvHomePlan).performClick();
        AppRunner.waitUntil("the locked dialog", () -> AppRunner.visibleTexts(main).contains("康复计划未解锁"));
        // getNextStartedActivity consumes the recorded intent, so null here means the tap made
        // while unpaid started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Every shown dialog is dismissed so the locked dialog does not sit over the second tap.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }

        BackendServer.get().patient().addProperty("isPaid", true);
        main.findViewById(R.id.tvHomePlan).performClick();
        // peek leaves the intent in place, so the assertion below can still consume it.
        AppRunner.waitUntil("the plan", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PlanActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
