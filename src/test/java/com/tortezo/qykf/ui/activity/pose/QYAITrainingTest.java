package com.tortezo.qykf.ui.activity.pose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.mlkit.vision.pose.PoseDetector;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.qykf.model.net.bean.TrainingProgramDetailBean;
import com.tortezo.qykf.pose.model.ActionTemplateConfig;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The other version's AI training screen, started by its intent as the video screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class QYAITrainingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void noFeed() {
        System.clearProperty(PoseDetector.FEED_PROPERTY);
    }

    @Test
    public void threeKneeBendsAreCountedShownAndReported() throws Exception {
        List<String> feed = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            feed.addAll(Collections.nCopies(40, leg(90)));
            feed.addAll(Collections.nCopies(40, leg(170)));
        }
        feed.addAll(Collections.nCopies(200, leg(170)));
        File file = folder.newFile("feed.txt");
        Files.write(file.toPath(), feed, StandardCharsets.UTF_8);
        System.setProperty(PoseDetector.FEED_PROPERTY, file.getPath());
        AppRunner.useBackend();
        AppRunner.loggedInStart();

        Activity training = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), QYAITrainingActivity.class)
                .putExtra("intent_action_ai_config_bean", new Gson().fromJson(kneeBendTemplate(), ActionTemplateConfig.class))
                .putExtra("intent_ai_action_detail_bean", new Gson().fromJson("{\"id\":\"pa-1041\",\"measureType\":1,\"several\":3}",
                        TrainingProgramDetailBean.ParamBodyDTO.ListDTO.class)));
        ProgressBar progress = training.findViewById(R.id.training_progress_bar);
        Set<Integer> shown = new LinkedHashSet<>();
        long end = System.currentTimeMillis() + 60_000;
        while (!training.isFinishing() && System.currentTimeMillis() < end) {
            AppRunner.idle();
            shown.add(progress.getProgress());
            Thread.sleep(10);
        }
        shown.add(progress.getProgress());

        assertEquals(List.of(0, 33, 66, 100), new ArrayList<>(shown));
        assertTrue("training ended", training.isFinishing());
        assertEquals(666, shadowOf(training).getResultCode());
        JsonArray results = BackendServer.get().patient().getAsJsonArray("aiTrainingProgress");
        JsonObject stored = results.get(results.size() - 1).getAsJsonObject();
        assertEquals("pa-1041", stored.get("id").getAsString());
        assertEquals(3, stored.get("actualSeveral").getAsInt());
        assertTrue(stored.get("trainingTime").getAsInt() < 60);
    }

    /** Bend the knee to 100° or less, straighten it to 160° or more, count; the third count ends. */
    private static String kneeBendTemplate() {
        String knee = "{\"position\":23},{\"position\":25},{\"position\":27}";
        JsonArray nodes = new JsonArray();
        nodes.add(node("start", "START", "bent", null, null));
        nodes.add(node("bent", "NORMAL", "straight", "DETECTION",
                "{\"type\":\"ANGLE\",\"minValue\":-1,\"maxValue\":100,\"points\":[" + knee + "]}"));
        nodes.add(node("straight", "NORMAL", "count", "DETECTION",
                "{\"type\":\"ANGLE\",\"minValue\":160,\"maxValue\":-1,\"points\":[" + knee + "]}"));
        nodes.add(node("count", "NORMAL", "end", "COUNTING", "{\"total\":3}"));
        nodes.get(3).getAsJsonObject().addProperty("failure_next_node_id", "bent");
        nodes.add(node("end", "END", null, null, null));
        JsonObject process = new JsonObject();
        process.addProperty("id", "bend");
        process.addProperty("desc", "屈膝后伸直");
        process.addProperty("detection_angle_points_pos", 0);
        process.add("resource", new JsonObject());
        process.add("guide_nodes", nodes);
        JsonObject template = new Gson().fromJson("{\"training_count\":3,\"measure_type\":1,\"posture_type\":\"SIT\","
                + "\"device_orientation\":[\"VERTICAL\"],\"shooting_orientation\":\"LATERAL\",\"arrow_orientation\":\"RIGHT\","
                + "\"target_min_angle\":90,\"target_max_angle\":170,\"detection_points\":[[" + knee + "]]}", JsonObject.class);
        template.add("guide_process", new JsonArray());
        template.getAsJsonArray("guide_process").add(process);
        return template.toString();
    }

    private static JsonObject node(String id, String category, String next, String unit, String unitJson) {
        JsonObject node = new JsonObject();
        node.addProperty("id", id);
        node.addProperty("category", category);
        node.addProperty("success_next_node_id", next);
        node.addProperty("failure_next_node_id", id);
        if (unit != null) {
            JsonObject logical = new JsonObject();
            logical.addProperty("category", unit);
            logical.addProperty("config_json", unitJson);
            node.add("logical_unit", logical);
        }
        return node;
    }

    /** A seated person seen from the left: thigh level, the knee bent to kneeAngle. */
    private static String leg(int kneeAngle) {
        double a = Math.toRadians(kneeAngle);
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < 33; i++) {
            double x = 200, y = 200;
            if (i == 25 || i == 26) {
                x = 340;
                y = 300;
            } else if (i >= 27) {
                x = 340 - 140 * Math.cos(a);
                y = 300 + 140 * Math.sin(a);
            } else if (i >= 23) {
                y = 300;
            }
            line.append(i == 0 ? "" : ";").append(String.format(Locale.US, "%.1f,%.1f,0", x, y));
        }
        return line.toString();
    }
}
