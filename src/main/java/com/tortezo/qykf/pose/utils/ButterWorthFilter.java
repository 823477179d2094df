/*
 * Smooths pose landmarks over a sliding window of recent frames. filterPose buffers the latest
 * poses, and once five are held it passes each landmark's x, y, z and score histories through a
 * first-order low-pass filter. The filter runs forward and then backward, and the mean of each
 * filtered series is written into the newest pose. iirFilter derives coefficients from the cutoff
 * given to the constructor, zpk2tf expands them into numerator and denominator arrays, and filter
 * runs the recurrence. The frame buffer is the only shared state, so frames must be passed in
 * order.
 */
package com.tortezo.qykf.pose.utils;

import android.util.Log;

import com.google.mlkit.vision.pose.Pose;
import com.tortezo.qykf.pose.model.YYPose;
import com.tortezo.aitrain.ai.pose.YYPoseLandmark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButterWorthFilter {
    /**
     * Cutoff passed to iirFilter, which uses it to index a 99-entry table, so only values below
     * 1.0 stay within that table.
     */
    private final float frequency;
    /**
     * Past frames, oldest first; after every filtered call it is trimmed back to four, so each
     * later frame is smoothed over a window of five.
     */
    private final List<YYPose> poses;

    public ButterWorthFilter(float frequency) {
        this.frequency = frequency;
        this.poses = new ArrayList<>();
    }

    /**
     * Returns the newest pose with smoothed landmarks, or null for a missing or empty pose; while
     * fewer than five frames are buffered the pose comes back unsmoothed.
     */
    public YYPose filterPose(Pose pose) {
        if (pose == null || pose.getAllPoseLandmarks().size() == 0) {
            // An empty frame still drops the oldest buffered frame, so gaps shrink the window and
            // smoothing pauses until five valid frames are buffered again.
            if (!poses.isEmpty()) {
                poses.remove(0);
            }
            return null;
        } else {
            YYPose resultPose = (YYPose.createByPose(pose));
            poses.add(YYPose.createByPose(pose));

            if (poses.size() < 5) {
                return resultPose;
            }

            try {
                // Each buffered pose is read with the current pose's landmark indexes; if any read
                // throws, the catch below ends the loop and landmarks from that index onward keep
                // their raw values.
                int landMarkCount = pose.getAllPoseLandmarks().size();
                // Arrays are reused for every landmark; each slot is overwritten per index because
                // poses.size() does not change inside the loop.
                Float[] xValues = new Float[poses.size()];
                Float[] yValues = new Float[poses.size()];
                Float[] zValues = new Float[poses.size()];
                Float[] scoreValues = new Float[poses.size()];

                for (int i = 0; i < landMarkCount; i++) {
                    for (int j = 0; j < poses.size(); j++) {
                        YYPose pose1 = poses.get(j);
                        YYPoseLandmark landmark = pose1.get(i);
                        xValues[j] = landmark.getPosition().x;
                        yValues[j] = landmark.getPosition().y;
                        zValues[j] = landmark.getPosition().z;
                        scoreValues[j] = landmark.getScore();
                    }

                    // 对每个坐标都进行滤波处理
                    float x = filterAndCalculationAverage(xValues);
                    float y = filterAndCalculationAverage(yValues);
                    float z = filterAndCalculationAverage(zValues);
                    float score = filterAverage(scoreValues);

                    // -404.0f marks an empty filtered series, which only occurs with fewer than
                    // four samples; a landmark that hits it keeps its raw values.
                    if (x == -404.0f || y == -404.0f || z == -404.0f || score == -404.0f) {
                        Log.d("ButterWorthFilter", "ANGLE_UNKNOWN");
                        continue;
                    }

                    // Positions become rounded means, e.g. filtered x values averaging 120.4 give
                    // 120.0.
                    YYPoseLandmark landmark = resultPose.get(i);
                    landmark.getPosition().x = (x);
                    landmark.getPosition().y = (y);
                    landmark.getPosition().z = (z);

                    // Score is only ever raised: a filtered mean of 0.8 replaces 0.6, while 0.5
                    // leaves 0.6 unchanged.
                    if (score > landmark.getScore()) {
                        landmark.setScore(score);
                    }
                }
            } catch (Exception e) {
                Log.d("ButterWorthFilter", e.getMessage());
                e.printStackTrace();
            }

            // Runs after a caught exception too, so the buffer is back to four between calls and
            // the next frame restores a window of five.
            poses.remove(0);
            return resultPose;
        }
    }

    /**
     * Averages the zero-phase filtered series and rounds to a whole number, e.g. 12.6 becomes
     * 13.0. Scores are averaged by filterAverage without rounding.
     */
    public float filterAndCalculationAverage(Float[] input) {
        input = oneOrderButterworthFilterDatas(input);
        Float average = 0f;
        for (Float f : input) {
            average += f;
        }
        if (input.length == 0){
            return -404.0f;
        }
        average = Math.round(average / input.length) * 1.0f;
        return average;
    }

    /**
     * Returns the plain mean with no rounding, e.g. filtered scores 0.6, 0.7, 0.8, 0.9, 1.0 give
     * 0.8.
     */
    private float filterAverage(Float[] input) {
        input = oneOrderButterworthFilterDatas(input);
        if (input.length == 0) {
            return -404.0f;
        }
        float sum = 0f;
        for (Float f : input) {
            sum += f;
        }
        return sum / input.length;
    }

    /**
     * Zero-phase low-pass: pads each end with three reflected samples, filters forward, reverses,
     * filters again, reverses back and drops the padding, so the output has the input's length and
     * no time shift. At least four samples are needed because the padding reads aData[3] and
     * aData[count - 4]; null or shorter input gives an empty array.
     */
    Float[] oneOrderButterworthFilterDatas(Float[] aData) {
        if (aData == null || (aData.length < 4)) {
            return new Float[0];
        }

        Map<String, Float[]> iir = iirFilter(frequency);

        List<Float> resultDataOringal = new ArrayList<>();
        List<Float> resultDataList = new ArrayList<>();
        List<Integer> countStore = new ArrayList<>();

        // Odd reflection around each end value, e.g. 10, 12, 15, 19, 20 pads to 1, 5, 8, 10, 12,
        // 15, 19, 20, 21, 25, 28.
        Float startV = 2 * aData[0];
        Float endV = 2 * aData[aData.length - 1];

        // mirror-pad the start: startV - aData[3, 2, 1]
        for (Integer i = 0; i < 3; i++) {
            resultDataOringal.add(startV - aData[3 - i]);
        }

        Integer count = aData.length;
        for (int i = 0; i < count; i++) {
            resultDataOringal.add(aData[i]);
        }

        // mirror-pad the end: endV - aData[count - 2, count - 3, count - 4]
        for (Integer i = 0; i < 3; i++) {
            resultDataOringal.add(endV - aData[count - i - 2]);
        }

        // countStore holds the padded length (5 samples give 11); filter reads its first element
        // and also inserts a copy at index 0, which is why it is cleared and reset before the
        // second pass.
        countStore.add(count + 2 * 3);
        int filterCount = countStore.get(0);
        for (Integer i = 0; i < filterCount; i++) {
            resultDataList.add(resultDataOringal.get(i));
        }

        // forward pass
        filter(iir.get("b"), iir.get("a"), resultDataList, countStore, iir.get("zi")[0] * resultDataOringal.get(0), resultDataOringal, countStore);

        // filter inserted its outputs at the front, pushing the padded input behind them, so only
        // the first n entries are forward outputs; reversing them gives the series for the
        // backward pass. For 11 entries firstCount is 5, swapping 0 with 10, 1 with 9 and so on,
        // with index 5 left in place.
        int firstCount = countStore.get(0) >> 1;
        for (int i = 1; i <= firstCount; i++) {
            Float temp = resultDataOringal.get(i - 1);
            resultDataOringal.set(i - 1, resultDataOringal.get(countStore.get(0) - i));
            resultDataOringal.set(countStore.get(0) - i, temp);
        }

        countStore.clear();
        countStore.add(filterCount);
        filterCount = countStore.get(0);
        // The reversed forward output becomes the backward pass input, and the initial condition
        // below is scaled by its first value, the last forward output.
        for (int i = 0; i < filterCount; i++) {
            resultDataList.set(i, resultDataOringal.get(i));
        }

        countStore.clear();
        countStore.add(filterCount);

        // backward pass on the reversed data
        filter(iir.get("b"), iir.get("a"), resultDataList, countStore, iir.get("zi")[0] * resultDataOringal.get(0), resultDataOringal, countStore);

        // The backward outputs were again inserted at the front, so reversing the first n restores
        // time order; entries past n are earlier data and are ignored.
        int second = countStore.get(0) >> 1;
        for (int i = 1; i <= second; i++) {
            Float temp = resultDataOringal.get(i - 1);
            resultDataOringal.set(i - 1, resultDataOringal.get(countStore.get(0) - i));
            resultDataOringal.set(countStore.get(0) - i, temp);
        }

        Float[] outData = new Float[aData.length];

        // skip the 3 padded values at the start
        for (int i = 0; i < aData.length; i++) {
            // Index 3 holds the first real sample; the three end pads after aData.length + 3 are
            // dropped.
            outData[i] = resultDataOringal.get(i + 3);
        }

        return outData;
    }

    /**
     * One first-order section in transposed form: output z0 = previous z1 + b0·x, then z1 = b0·x −
     * a[1]·z0. b[0] serves both taps, which equals b[1] because zpk2tf puts the zero at −1.
     * initCnd seeds the state, and xLen and filterTimes are the same list in every call.
     */
    private void filter(Float b[], Float a[], List<Float> x, List<Integer> xLen, float initCnd, List<Float> state, List<Integer> filterTimes) {
        Float z[] = new Float[2];
        z[0] = 0.0f;
        z[1] = initCnd;
        // Inserting at index 0 keeps get(0) equal to the length, so the loop bound below is
        // unchanged.
        filterTimes.add(0, xLen.get(0));
        z[1] = initCnd;
        for (int i = 0; i + 1 <= xLen.get(0); i++) {
            z[0] = z[1];
            z[1] = 0.0f;
            for (int k = 0; k < 2; k++) {
                z[k] = z[k] + x.get(i) * b[0];
            }
            z[1] = z[1] - z[0] * a[1];
            // add(i, ...) inserts rather than replaces, so the list grows by x's length each call
            // and the outputs occupy indexes 0 to n−1 in order.
            state.add(i, z[0]);
        }
    }

    /**
     * Bilinear-transform design of a first-order low-pass using 4 as irrNyqF; the map carries "b",
     * "a" and "zi", the last being a single value taken from the table.
     */
    private Map<String, Float[]> iirFilter(float normalCutoff) {
        float irrNyqF = 4;
        float zi[] = {
                0.9845337f, 0.96953124f, 0.954965f, 0.9408093f, 0.92704034f,
                0.91363597f, 0.9005755f, 0.88783973f, 0.8754106f, 0.86327124f,
                0.85140586f, 0.83979964f, 0.82843864f, 0.8173097f, 0.8064004f,
                0.7956992f, 0.785195f, 0.7748773f, 0.76473635f, 0.7547627f,
                0.7449475f, 0.7352821f, 0.7257587f, 0.71636933f, 0.70710677f,
                0.697964f, 0.68893427f, 0.6800111f, 0.67118824f, 0.66245985f,
                0.6538201f, 0.64526343f, 0.6367845f, 0.62837815f, 0.6200394f,
                0.61176324f, 0.603545f, 0.5953801f, 0.58726394f, 0.5791922f,
                0.57116055f, 0.5631647f, 0.5552005f, 0.5472639f, 0.53935087f,
                0.5314573f, 0.5235794f, 0.51571316f, 0.50785464f, 0.5f,
                0.49214536f, 0.48428687f, 0.4764206f, 0.46854267f, 0.46064913f,
                0.45273608f, 0.44479948f, 0.43683532f, 0.42883947f, 0.42080778f,
                0.41273603f, 0.4046199f, 0.396455f, 0.38823676f, 0.37996063f,
                0.37162182f, 0.36321548f, 0.35473657f, 0.3461799f, 0.33754015f,
                0.32881173f, 0.31998894f, 0.31106573f, 0.302036f, 0.29289323f,
                0.28363067f, 0.27424136f, 0.26471785f, 0.25505254f, 0.24523728f,
                0.23526363f, 0.22512268f, 0.21480504f, 0.20430082f, 0.19359961f,
                0.18269035f, 0.17156139f, 0.16020036f, 0.14859411f, 0.13672873f,
                0.12458938f, 0.11216024f, 0.09942447f, 0.08636402f, 0.072959654f,
                0.059190705f, 0.045035005f, 0.030468747f, 0.015466291f
        };

        // Floor of cutoff over 0.01 selects entry index − 1, with index 0 falling back to the
        // first entry; a cutoff of 1.0 or more would index past the 99 entries.
        int index = (int) Math.floor(normalCutoff / 0.01);

        float step = index == 0 ? zi[0] : zi[index - 1];

        // prewarped cutoff for the bilinear transform
        float warped = (float) Math.tan(Math.PI * normalCutoff / 2.0) * irrNyqF;
        // For cutoff 0.5, tan(π/4) = 1 so warped = 4, keisu = 8, a1 = 0 and b0 = 0.5, giving b =
        // [0.5, 0.5] and a = [1, 0], a two-point average.
        float keisu = (irrNyqF + warped);
        float a1 = (irrNyqF - warped) / keisu;
        float b0 = (1.0f * warped) / keisu;

        Map<String, Float[]> result = zpk2tf(-1.0f, a1, b0);
        Float[] store = {step};
        result.put("zi", store);
        return result;
    }


    /**
     * Expands one zero z, pole p and gain k into b = k·[1, −z] and a = [1, −p]; with z = −1 both b
     * entries equal k.
     */
    private Map<String, Float[]> zpk2tf(float z, float p, float k) {
        //Transfer function coefficient
        Float b[] = new Float[2];
        Float a[] = new Float[2];

        b[0] = 1.0f;
        b[1] = -z;

        a[0] = 1.0f;
        a[1] = -p;

        for (int i = 0; i < 2; i++) {
            b[i] = b[i] * k;
        }

        Map<String, Float[]> ret = new HashMap<>();
        ret.put("a", a);
        ret.put("b", b);
        return ret;
    }
}
