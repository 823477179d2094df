/*
 * Smooths pose landmarks over time by running each coordinate and each score through a
 * forward-backward first-order low-pass filter over a short history of recent poses. filterPose
 * buffers incoming poses. Once at least four are held, it filters each landmark's series across
 * them, averages the result and writes it back into the newest pose.
 * oneOrderButterworthFilterDatas pads the series, runs filter forward, reverses it, runs filter
 * again and reverses back. Its coefficients come from iirFilter and zpk2tf, using the cutoff given
 * to the constructor.
 */
package com.tortezo.aitrain.ai.processor;

import android.util.Log;

import com.tortezo.aitrain.ai.pose.YYPose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButterWorthFilter {

    /**
     * Trace of the buffer: the first three calls return the pose unchanged. The fourth filters
     * over 4 poses. From the fifth on, each call filters over 5 and then drops the oldest, so 4
     * remain for the next call.
     */
    private static final int MAX_BUFFER_LENGTH = 5;

    private static final int MIN_BUFFER_LENGTH = 4;

    /**
     * Cutoff that iirFilter receives on every filter call. Smaller values smooth more; 0.5 gives a
     * plain two-tap average (see iirFilter).
     */
    private final float frequency;

    /**
     * Holds the pose objects themselves. filterPose writes smoothed values into the newest entry,
     * so later windows work on history that has already been smoothed, not on raw input.
     */
    private final List<YYPose> poses;

    public ButterWorthFilter(float frequency) {
        this.frequency = frequency;
        poses = new ArrayList<>();
    }

    public YYPose filterPose(YYPose pose) {
        // A missing or empty pose drops one old entry per call, so a run of empty frames drains
        // the history and smoothing restarts from scratch.
        if (pose == null || pose.getAllPoseLandmarks().size() == 0) {
            if (!poses.isEmpty()) {
                poses.remove(0);
            }
            return null;
        }

        poses.add(pose);
        if (poses.size() < MIN_BUFFER_LENGTH) {
            return pose;
        }

        try {
            // The landmark count comes from the current pose. An older pose with fewer landmarks
            // makes get(i) throw. The catch below then leaves landmarks before i smoothed and the
            // rest raw.
            int num = pose.getAllPoseLandmarks().size();
            int count = poses.size();

            Float[] xs = new Float[count];
            Float[] ys = new Float[count];
            Float[] zs = new Float[count];
            Float[] scores = new Float[count];

            for (int i = 0; i < num; i++) {
                for (int j = 0; j < count; j++) {
                    xs[j] = poses.get(j).getAllPoseLandmarks().get(i).getPosition().x;
                    ys[j] = poses.get(j).getAllPoseLandmarks().get(i).getPosition().y;
                    zs[j] = poses.get(j).getAllPoseLandmarks().get(i).getPosition().z;
                    scores[j] = poses.get(j).getAllPoseLandmarks().get(i).getScore();
                }


                // Math.round on a float returns an int, so x, y and z snap to whole numbers. The
                // score is not rounded.
                float x = Math.round(filterAndCalculationAverage(xs));
                float y = Math.round(filterAndCalculationAverage(ys));
                float z = Math.round(filterAndCalculationAverage(zs));
                float score = filterAndCalculationAverage(scores);

                // Skips the landmark, leaving its raw values, when any average equals the -404
                // empty-input marker from filterAndCalculationAverage.
                if (x == -404 || y == -404 || z == -404 || score == -404 ) {
                    Log.d("ButterWorthFilter", "NAN");
                    continue;
                }

                pose.getAllPoseLandmarks().get(i).getPosition().x = x;
                pose.getAllPoseLandmarks().get(i).getPosition().y = y;
                pose.getAllPoseLandmarks().get(i).getPosition().z = z;

                // The score is only ever raised. A filtered score lower than the raw one is
                // discarded.
                if (score > pose.getAllPoseLandmarks().get(i).getScore()) {
                    pose.getAllPoseLandmarks().get(i).setScore(score);
                }

            } // end_for  num

        } catch (Exception e) {
            Log.d("ButterWorthFilter",e.getMessage());
            e.printStackTrace();
        }

        // 删除第一个元素
        if (poses.size() >=  MAX_BUFFER_LENGTH) {
            poses.remove(0);
        }
        // 返回当前滤波后的 pose
        return pose;
    }

    /**
     * Returns the mean of the filtered samples. For example, 1.2, 1.4, 1.7 and 1.9 give 1.55.
     * Empty input gives -404.
     */
    public float filterAndCalculationAverage(Float[] datas) {
        // The filtered array has the same length as the input, so the mean covers every smoothed
        // sample, not only the latest one.
        Float[] realDatas = oneOrderButterworthFilterDatas(datas);
        float netAverage = 0;
        for (float realData : realDatas) {
            netAverage += realData;
        }
        // 求平均值
        float realData = -404;
        if (realDatas.length != 0) {
            realData = netAverage / realDatas.length;
        }

        return realData;
    }

    /**
     * 一阶滤波算法,通用滤波方法
     *
     * @return Float[] 返回与输入等长的数据，输入不足时返回空数组
     */
    Float[] oneOrderButterworthFilterDatas(Float[] x) {
        // Four samples are the minimum because the padding reads x[3] at the front and x[len - 4]
        // at the back.
        if (x == null || x.length < MIN_BUFFER_LENGTH) {
            return new Float[]{};
        }
        int x_len = x.length;
        Map<String, Float[]> params = iirFilter(frequency);

        // 往数据集前后各填充3个值
        List<Float> data = new ArrayList<>();
        List<Float> sosReal = new ArrayList<>();
        List<Integer> c = new ArrayList<>();
        List<Integer> y_c = new ArrayList<>();
        List<Integer> c2 = new ArrayList<>();

        //扩充前3个数值
        Float last_x = 2.0f * x[0];
        // Padding reflects the data through its end points, so a trend keeps going. Example:
        // [1,2,3,4] becomes [-2,-1,0,1,2,3,4,5,6,7], which limits start-up and end effects of the
        // filter.
        for (int i = 0; i < 3; i++) {
            data.add(last_x - x[3 - i]);
        }
        for (int i = 0; i < x_len; i++) {
            data.add(x[i]);
        }
        // 扩充后3个数值
        last_x = 2.0f * x[x_len - 1];
        for (int i = 0; i < 3; i++) {
            data.add(last_x - x[x_len - i - 2]);
        }
        // c carries the padded length n + 6 into filter as the number of samples to process.
        c.add(x_len + 2 * 3);

        for (int i = 0; i < x_len + 2 * 3; i++) {
            sosReal.add(data.get(i));
        }

        // 正向滤波，结果写回 data 后将前段倒序
        filter(params.get("b"), params.get("a"), sosReal, c, params.get("zi")[0] * data.get(0), data, y_c);
        // filter inserts its outputs at the front of data and pushes the existing entries right,
        // so the first l entries are now outputs. The loop reverses only those l entries. The
        // initial state was scaled by the first padded sample to damp the start-up transient.
        Integer l = y_c.get(0);
        for (int i = 1; i <= y_c.get(0) >> 1; i++) {
            float tmp = data.get(i - 1);
            data.set(i - 1, data.get(l - i));
            data.set(l - i, tmp);
        }

        // 反向滤波，再次倒序恢复顺序
        Integer l2 = y_c.get(0);
        c2.add(l2);
        for (int i = 0; i < l2; i++) {
            sosReal.set(i, data.get(i));
        }
        filter(params.get("b"), params.get("a"), sosReal, c2, params.get("zi")[0] * data.get(0), data, y_c);
        // A second reversal restores time order, so the two passes cancel each other's delay.
        l = y_c.get(0);
        for (int i = 1; i <= y_c.get(0) >> 1; i++) {
            float tmp = data.get(i - 1);
            data.set(i - 1, data.get(l - i));
            data.set(l - i, tmp);
        }

        // Drops the three padded values at each end and keeps the n samples that line up with the
        // input.
        Float[] data_tmp = new Float[x_len];
        for (int i = 0; i < x_len; i++) {
            data_tmp[i] = data.get(i + 3);
        }

        return data_tmp;
    }

    /**
     * 低通滤波算法,通用滤波方法
     */
    private void filter(Float[] b, Float[] a, List<Float> x, List<Integer> c, float zis, List<Float> y, List<Integer> y_c) {
        // Runs the first-order recurrence y[i] = s + b0*x[i], then s = b0*x[i] - a1*y[i]. Using
        // b[0] for both taps works because zpk2tf always gives b[0] == b[1]. State index 0 holds
        // the output and index 1 carries s to the next sample.
        Float[] zi = new Float[b.length];
        zi[0] = 0.0f;
        zi[b.length - 1] = zis;

        // The output count is pushed to the front of y_c, so the caller reads the latest count at
        // index 0.
        y_c.add(0, (int) c.get(0));

        int n_out = y_c.get(0);
        int n_col = b.length;
        int i = 0;
        while (i + 1 <= n_out) {
            //step 1
            zi[0] = zi[zi.length - 1];

            zi[zi.length - 1] = 0.0f;
            // step 2
            for (int j = 0; j < n_col; j++) {
                zi[j] = zi[j] + x.get(i) * b[0];
            }

            //step 3
            zi[zi.length - 1] = zi[zi.length - 1] - zi[0] * a[a.length - 1];
            // List.add at index i inserts instead of overwriting, which is why the caller finds
            // the outputs ahead of the old contents of y.
            y.add(i, zi[0]);
            i++;
        }
    }

    /**
     * Worked example for fs = 0.5: wn = 4*tan(pi/4) = 4, so p_0 = 0 and gain = 0.5. That gives b =
     * [0.5, 0.5] and a = [1, 0], so y[n] = 0.5*x[n] + 0.5*x[n-1]. A smaller fs moves p_0 towards 1
     * and gain towards 0, which smooths more.
     */
    private Map<String, Float[]> iirFilter(float fs) {
        // 1、第一步，对截止频率做预畸变
        float wn = (float) Math.tan(3.141592653589793 * fs / 2) * 4;
        // 2、利用公式计算 zeros、poles、gain
        float z_0 = -1.0f;
        float p_0 = (4 - wn) / (4 + wn);
        float gain = wn * 1 / (4 + wn);

        // 3、生成巴特沃斯系数，即 a,b
        Map<String, Float[]> params = zpk2tf(z_0, p_0, gain);

        // 同时计算矫正系数
        float[] zi_data = {0.9845337f, 0.96953124f, 0.954965f, 0.9408093f, 0.92704034f, 0.91363597f, 0.9005755f, 0.88783973f, 0.8754106f, 0.86327124f, 0.85140586f, 0.83979964f, 0.82843864f, 0.8173097f, 0.8064004f, 0.7956992f, 0.785195f, 0.7748773f, 0.76473635f, 0.7547627f, 0.7449475f, 0.7352821f, 0.7257587f, 0.71636933f, 0.70710677f, 0.697964f, 0.68893427f, 0.6800111f, 0.67118824f, 0.66245985f, 0.6538201f, 0.64526343f, 0.6367845f, 0.62837815f, 0.6200394f, 0.61176324f, 0.603545f, 0.5953801f, 0.58726394f, 0.5791922f, 0.57116055f, 0.5631647f, 0.5552005f, 0.5472639f, 0.53935087f, 0.5314573f, 0.5235794f, 0.51571316f, 0.50785464f, 0.5f, 0.49214536f, 0.48428687f, 0.4764206f, 0.46854267f, 0.46064913f, 0.45273608f, 0.44479948f, 0.43683532f, 0.42883947f, 0.42080778f, 0.41273603f, 0.4046199f, 0.396455f, 0.38823676f, 0.37996063f, 0.37162182f, 0.36321548f, 0.35473657f, 0.3461799f, 0.33754015f, 0.32881173f, 0.31998894f, 0.31106573f, 0.302036f, 0.29289323f, 0.28363067f, 0.27424136f, 0.26471785f, 0.25505254f, 0.24523728f, 0.23526363f, 0.22512268f, 0.21480504f, 0.20430082f, 0.19359961f, 0.18269035f, 0.17156139f, 0.16020036f, 0.14859411f, 0.13672873f, 0.12458938f, 0.11216024f, 0.09942447f, 0.08636402f, 0.072959654f, 0.059190705f, 0.045035005f, 0.030468747f, 0.015466291f};
        // The table is read in steps of 0.01 at index floor(fs/0.01) - 1, and 0 reuses the first
        // entry. For example, fs = 0.5 gives i = 50 and reads zi_data[49]. fs must keep i within
        // the table.
        int i = (int) Math.floor(fs / 0.01);
        float zi = 0.0f;

        if (i == 0) {
            zi = zi_data[0];
        } else {
            zi = zi_data[i - 1];
        }
        params.put("zi", new Float[]{zi});

        return params;
    }

    /**
     * 由零点、极点和增益生成传递函数系数 a,b
     */
    private Map<String, Float[]> zpk2tf(float z_0, float p_0, float gain) {
        // z_0 = -1 makes z = {1, 1}, so b = {gain, gain}. a = {1, -p_0} is the denominator.
        Float[] z = new Float[]{1.0f, -z_0};
        Float[] p = new Float[]{1.0f, -p_0};

        Float[] b = new Float[z.length];
        for (int i = 0; i < z.length; i++) {
            b[i] = gain * z[i];
        }

        Map<String, Float[]> params = new HashMap<>();
        params.put("a", p);
        params.put("b", b);

        return params;
    }
}
