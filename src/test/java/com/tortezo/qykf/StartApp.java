package com.tortezo.qykf;

import android.app.Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the app from its launcher, under Robolectric, against the backend
 * stand-in; prints the screen it reaches after the splash and the texts shown on it.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() {
            AppRunner.useBackend();
            Activity screen = AppRunner.launch();
            AppRunner.idle(Duration.ofSeconds(2));
            for (Activity next; (next = AppRunner.next()) != null; ) {
                screen = next;
            }
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : AppRunner.visibleTexts(screen)) {
                System.out.println("  " + text);
            }
        }
    }
}
