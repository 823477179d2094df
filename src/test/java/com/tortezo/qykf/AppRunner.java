package com.tortezo.qykf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tortezo.qykf.env.PaiEnvConfig;
import com.tortezo.stubs.backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as Android runs it, under Robolectric: the launcher's intent from the manifest,
 * each started activity created in turn, the main looper run as time passes, requests answered
 * by the backend stand-in on this machine.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /**
     * Points the app at the backend stand-in (one per Robolectric sandbox).
     */
    public static void useBackend() {
        PaiEnvConfig.BASE_API = BackendServer.start();
    }

    /**
     * Starts the activity the launcher would start.
     */
    public static Activity launch() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /**
     * Starts the activity the app asked for last, as the system would; null when it asked for none.
     */
    public static Activity next() {
        Intent intent = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = i;
        }
        return intent == null ? null : start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app from its launcher and lets the splash's time pass: the screen the app opens
     * next.
     */
    public static Activity launchPastSplash() {
        launch();
        idle(Duration.ofSeconds(2));
        return next();
    }

    /**
     * Logs the seed patient in on the login screen with the SMS code the backend sends, then
     * starts the app again from its launcher: the screen it opens with the stored login.
     */
    public static Activity loggedInStart() {
        String phone = "13800138000";
        Activity login = launchPastSplash();
        ((android.widget.EditText) login.findViewById(R.id.etLoginPhone)).setText(phone);
        String before = BackendServer.get().lastSms(phone);
        login.findViewById(R.id.tvLoginSendCode).performClick();
        waitUntil("the code", () -> !java.util.Objects.equals(BackendServer.get().lastSms(phone), before));
        ((android.widget.EditText) login.findViewById(R.id.etLoginCode)).setText(BackendServer.get().lastSms(phone));
        login.findViewById(R.id.ivLoginAgree).performClick();
        login.findViewById(R.id.tvLoginLogin).performClick();
        waitUntil("the login", () -> login.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return launchPastSplash();
    }

    /**
     * The text of the toast shown last (the app's toasts carry their own view).
     */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.layout_toast_text)).getText().toString();
    }

    /**
     * Lets the given time pass on the main looper.
     */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while requests go to the backend on other
     * threads; fails after thirty seconds (a loaded machine answers slowly).
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The texts a user sees: those of the activity's shown text views, then those of its shown
     * dialogs.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : new java.util.LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.getWindow() != null && ownerOf(dialog) == activity) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static Activity ownerOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the shown text view (of the activity or its dialogs) that reads exactly this text.
     */
    public static void click(Activity activity, String text) {
        shownText(activity, text).performClick();
        idle();
    }

    /**
     * The shown text view (of the activity or its dialogs) that reads exactly this text.
     */
    public static View shownText(Activity activity, String text) {
        List<View> views = new ArrayList<>();
        collectViews(activity.getWindow().getDecorView(), views);
        for (Dialog dialog : new java.util.LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.getWindow() != null && ownerOf(dialog) == activity) {
                collectViews(dialog.getWindow().getDecorView(), views);
            }
        }
        for (View view : views) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no shown view reads " + text);
    }

    private static void collectViews(View view, List<View> views) {
        if (view.getVisibility() == View.VISIBLE) {
            views.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collectViews(((ViewGroup) view).getChildAt(i), views);
                }
            }
        }
    }

    /**
     * From Home, with the plan unlocked (as only tests may), taps 康复训练: today's packages screen.
     */
    public static Activity openTraining(Activity main) {
        waitUntil("today's packages", () -> ((ViewGroup) main.findViewById(R.id.llHomeProgress)).getChildCount() == 4);
        BackendServer.get().patient().addProperty("isPaid", true);
        main.findViewById(R.id.tvHomeRehabilitation).performClick();
        waitUntil("the packages screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity packages = next();
        waitUntil("the package tabs", () -> ((ViewGroup) packages.findViewById(R.id.recyclerview)).getChildCount() == 4);
        return packages;
    }

    /**
     * Puts the backend's patient back to a day with no training done and the plan locked.
     */
    public static void newTrainingDay() {
        com.google.gson.JsonObject patient = BackendServer.get().patient();
        patient.addProperty("isPaid", false);
        for (String key : new String[] {"clockIns", "finishedActions", "painAnswers"}) {
            patient.add(key, new com.google.gson.JsonArray());
        }
    }

    /**
     * The list row that holds the view: the child of its RecyclerView.
     */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Waits for the app to ask for an activity, then starts it.
     */
    public static Activity awaitNext(String what) {
        waitUntil(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }
}
