/*
 * Keeps a buffer of recent poses across filter calls and writes each landmark's averaged position
 * back into the passed pose, so the caller gets the same object, modified in place. Null or empty
 * input returns null and drains the buffer one pose at a time. processSuspicionInvalidPose keeps a
 * separate list of doubtful poses and can replace the main buffer with it once those poses prove
 * steady.
 */
package com.tortezo.aitrain.ai.processor;

import android.util.Log;

import com.google.android.gms.common.util.CollectionUtils;
import com.tortezo.aitrain.ai.interfaces.QYPoseFilter;
import com.tortezo.aitrain.ai.pose.YYPoint;
import com.tortezo.aitrain.ai.pose.YYPose;
import com.tortezo.aitrain.ai.pose.YYPoseLandmark;
import com.tortezo.aitrain.utils.AngleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths each landmark with the mean of recent poses, rounding positions. The buffer restarts after a gap
 * over 1000 ms or a jump over 20 px.
 */
public class QYMedianFilter implements QYPoseFilter {
    private static final String TAG = "QYMedianFilter";
    private static final int MAX_SHAKE_DISTANCE = 20;   // pixel 相信用户不能以这么快的速度摇摆
    /**
     * Used only by processSuspicionInvalidPose as the per-landmark jump limit.
     */
    private static final int MAX_VALID_DISTANCE = 60;   // pixel
    /**
     * The buffer is trimmed after averaging, so up to 7 poses are averaged and at most 6 are kept
     * between calls.
     */
    private static final int MAX_BUFFER_LENGTH = 7;
    private static final int MAX_TIME_INTERVAL = 1000;  // millisecond

    private final List<YYPose> poses = new ArrayList<>();

    private final List<YYPose> suspicionInvalidPoses = new ArrayList<>();

    @Override
    public YYPose filter(YYPose pose){
        // Each empty frame drops only the oldest buffered pose, so brief detection gaps keep most
        // of the history.
        if(pose == null || pose.getAllPoseLandmarks().size() == 0){
            if(!poses.isEmpty()){
                poses.remove(0);    // 慢慢清理掉
            }
            return null;
        }

        // The first pose after an empty buffer is returned as is, with no rounding.
        if(poses.size() == 0){
            poses.add(pose);
            return pose;
        }

        YYPose lastPose = poses.get(poses.size() - 1);

        // remove last length pose buffer
        if(pose.getTimestamp() - lastPose.getTimestamp() > MAX_TIME_INTERVAL){
            Log.d(TAG, "time long");
            poses.clear();
            poses.add(pose);
            return pose;
        }

        // remove invalid pose buffer
        float maxDistance = 0f;
        YYPoint lastPosition, poseLandmarkPosition;
        int poseLandmarkSize = pose.getAllPoseLandmarks().size();
        // Iterates by the new pose's landmark count and compares with the previous pose index by
        // index. It skips any landmark off screen in either pose, so off-screen jumps never
        // trigger a reset.
        for(int index = 0; index < poseLandmarkSize; index++){
            lastPosition = lastPose.position(index);
            poseLandmarkPosition = pose.position(index);
            if(!lastPose.isPointInScreen(index) || !pose.isPointInScreen(index)){
                continue;
            }
            maxDistance = Math.max(AngleUtil.calculationDistance(lastPosition, poseLandmarkPosition), maxDistance);
        }

        // 放弃前面的历史buffer数据
        if(maxDistance > MAX_SHAKE_DISTANCE){
            // After a jump, for example 25 px, the new pose is averaged only with itself, so its
            // coordinates are just rounded.
            poses.clear();
        }

        poses.add(pose);
        try{
            int itemLength = poses.size();
            Float[] xPoint = new Float[itemLength];
            Float[] yPoint = new Float[itemLength];
            Float[] zPoint = new Float[itemLength];
            Float[] score = new Float[itemLength];

            // For each landmark index, the values are gathered across all buffered poses. For
            // example, x values 100, 102 and 105 average to 102.33, which rounds to 102.
            for(int i = 0; i < poseLandmarkSize; i++){
                for(int j = 0; j < itemLength; j++){
                    YYPoseLandmark poseLandmark = poses.get(j).getAllPoseLandmarks().get(i);
                    xPoint[j] = poseLandmark.getPosition().x;

                    yPoint[j] = poseLandmark.getPosition().y;
                    zPoint[j] = poseLandmark.getPosition().z;
                    score[j] = poseLandmark.getScore();
                }

                float averageX = calculationAverage(xPoint);
                float averageY = calculationAverage(yPoint);
                float averageZ = calculationAverage(zPoint);
                // The score average is not rounded, unlike the coordinates.
                float averageScore = 0f;
                for(Float scoreValue : score){
                    averageScore += scoreValue;
                }
                averageScore = averageScore / itemLength;

                // -404 is what calculationAverage returns for an empty array; a landmark with any
                // average equal to it keeps its raw values.
                if(averageX != -404 && averageY != -404 && averageZ != -404 && averageScore != -404){
                    YYPoseLandmark poseLandmark = pose.getAllPoseLandmarks().get(i);
                    poseLandmark.getPosition().x = averageX;
                    poseLandmark.getPosition().y = averageY;
                    poseLandmark.getPosition().z = averageZ;
                    // The averaged score can only raise a landmark's score, never lower it.
                    if(averageScore > poseLandmark.getScore()){
                        poseLandmark.setScore(averageScore);
                    }
                }else{
                    Log.d(TAG, "NAN");
                }
            }
        }catch(Exception e){
            // An exception stops smoothing midway: landmarks before it stay smoothed, later ones
            // stay raw, and the pose is still buffered and returned.
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        // remove for expired data
        if(poses.size() >= MAX_BUFFER_LENGTH){
            poses.remove(0);
        }

        return pose;
    }

    /**
     * Sums the values and rounds the mean to a whole number kept as float: {1.4, 2.0} gives 1.7,
     * which becomes 2.0. An empty array gives -404.
     */
    public float calculationAverage(Float[] point){
        float average = 0f;
        for(float pointValue : point){
            average += pointValue;
        }
        return point.length == 0? -404f: 1.0f * Math.round(average / point.length);
    }

    // 筛选可能的非法的数值 if true
    public boolean processSuspicionInvalidPose(YYPose curPose){
        // Walks the suspicion list from newest to oldest while entries are within 1000 ms of
        // curPose. It marks the pose invalid if any on-screen landmark moved more than 60 px from
        // any such entry. The inner break only exits the landmark loop, so the walk continues, but
        // the invalid mark sticks.
        if(CollectionUtils.isEmpty(suspicionInvalidPoses)){
            suspicionInvalidPoses.add(curPose);
            return true;
        }

        boolean validSuspicionPose = true;
        long maxTimeInterval = 0;
        YYPose lastPose;
        int suspicionIndex = suspicionInvalidPoses.size() - 1;
        int poseLandmarkSize = curPose.getAllPoseLandmarks().size();
        List<YYPose> needRemoveSuspicionInvalidPoses = new ArrayList<>();
        for(; suspicionIndex >= 0; suspicionIndex--){
            lastPose = suspicionInvalidPoses.get(suspicionIndex);
            if(curPose.getTimestamp() - lastPose.getTimestamp() > MAX_TIME_INTERVAL){
                break;
            }
            maxTimeInterval = Math.max(maxTimeInterval, curPose.getTimestamp() - lastPose.getTimestamp());
            for(int index = 0; index < poseLandmarkSize; index++){
                YYPoint lastPosition = lastPose.position(index);
                YYPoint poseLandmarkPosition = curPose.position(index);
                if(!lastPose.isPointInScreen(index) || !curPose.isPointInScreen(index)){
                    continue;
                }
                if(AngleUtil.calculationDistance(lastPosition, poseLandmarkPosition) > MAX_VALID_DISTANCE){
                    validSuspicionPose = false;
                    break;
                }
            }
        }

        // 调整可疑数组
        for(int i = 0; i <= suspicionIndex; i++){
            // suspicionIndex is where the walk stopped, so entries at or before it, all older than
            // 1000 ms, are dropped; after a full walk it is -1 and nothing is dropped.
            needRemoveSuspicionInvalidPoses.add(suspicionInvalidPoses.get(i));
        }
        suspicionInvalidPoses.removeAll(needRemoveSuspicionInvalidPoses);

        // 肯定合法
        if(maxTimeInterval >= 300 * 2 && validSuspicionPose){
            // For example, suspicion poses at 0, 300 and 500 ms plus curPose at 700 ms span 700 ≥
            // 600 ms. If no landmark moved over 60 px, the main buffer becomes those four poses
            // and false is returned.
            poses.clear();
            poses.addAll(suspicionInvalidPoses);
            poses.add(curPose);
            suspicionInvalidPoses.clear();
            Log.d(TAG, "no suspicion pose:");
            return false;
        }else{
            suspicionInvalidPoses.add(curPose);
            return true;
        }
    }
}
