/*
 * Wraps one ML Kit Pose result as 33 named YYPoseLandmark fields, one for each ML Kit landmark
 * type. The private constructor is reached through createByPose. It walks landmark types 0 to 32
 * and turns each landmark the Pose reports into a YYPoseLandmark that carries its 3D position,
 * in-frame likelihood and a name label, then stores it through set. After that, get and set
 * translate an ML Kit landmark type constant to the matching field, and the named getters read
 * those fields directly. Any landmark the Pose lacks leaves its field null.
 */
package com.tortezo.qykf.pose.model;

import com.google.android.gms.common.internal.Asserts;
import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseLandmark;
import com.tortezo.aitrain.ai.pose.YYPoint;
import com.tortezo.aitrain.ai.pose.YYPoseLandmark;

public class YYPose {
    /**
     * Each landmark field stays null until initPoseLandmark or set stores a value for its type.
     */
    private YYPoseLandmark nose;
    private YYPoseLandmark leftEyeInner;
    private YYPoseLandmark leftEye;
    private YYPoseLandmark leftEyeOuter;
    private YYPoseLandmark rightEyeInner;
    private YYPoseLandmark rightEye;
    private YYPoseLandmark rightEyeOuter;
    private YYPoseLandmark leftEar;
    private YYPoseLandmark rightEar;
    private YYPoseLandmark mouthLeft;
    private YYPoseLandmark mouthRight;
    private YYPoseLandmark leftShoulder;
    private YYPoseLandmark rightShoulder;
    private YYPoseLandmark leftElbow;
    private YYPoseLandmark rightElbow;
    private YYPoseLandmark leftWrist;
    private YYPoseLandmark rightWrist;
    private YYPoseLandmark leftPinkyFinger;
    private YYPoseLandmark rightPinkyFinger;
    private YYPoseLandmark leftIndexFinger;
    private YYPoseLandmark rightIndexFinger;
    private YYPoseLandmark leftThumb;
    private YYPoseLandmark rightThumb;
    private YYPoseLandmark leftHip;
    private YYPoseLandmark rightHip;
    private YYPoseLandmark leftKnee;
    private YYPoseLandmark rightKnee;
    private YYPoseLandmark leftAnkle;
    private YYPoseLandmark rightAnkle;
    private YYPoseLandmark leftHeel;
    private YYPoseLandmark rightHeel;
    private YYPoseLandmark leftToe;
    private YYPoseLandmark rightToe;

    /**
     * Labels indexed by ML Kit landmark type. The 33 entries follow the order of the PoseLandmark
     * constants, so entry i names type i: entry 0 is NOSE and entry 32 is RIGHT_FOOT_INDEX.
     * initPoseLandmark reads this array with the same loop index it passes to getPoseLandmark, so
     * reordering it mislabels landmarks and shortening it throws ArrayIndexOutOfBoundsException.
     * The labels use the ML Kit spellings, such as LEFT_MOUTH and LEFT_FOOT_INDEX, not the field
     * names mouthLeft and leftToe.
     */
    private String[] bonePointNames = {"NOSE", "LEFT_EYE_INNER", "LEFT_EYE", "LEFT_EYE_OUTER", "RIGHT_EYE_INNER",

            "RIGHT_EYE", "RIGHT_EYE_OUTER", "LEFT_EAR", "RIGHT_EAR", "LEFT_MOUTH", "RIGHT_MOUTH", "LEFT_SHOULDER",

            "RIGHT_SHOULDER", "LEFT_ELBOW", "RIGHT_ELBOW", "LEFT_WRIST", "RIGHT_WRIST", "LEFT_PINKY", "RIGHT_PINKY",

            "LEFT_INDEX", "RIGHT_INDEX", "LEFT_THUMB", "RIGHT_THUMB", "LEFT_HIP", "RIGHT_HIP", "LEFT_KNEE",

            "RIGHT_KNEE", "LEFT_ANKLE", "RIGHT_ANKLE", "LEFT_HEEL", "RIGHT_HEEL", "LEFT_FOOT_INDEX", "RIGHT_FOOT_INDEX"};

    /**
     * Source result. It is read only while the constructor fills the fields, so later calls to set
     * do not change it.
     */
    private final Pose pose;

    /**
     * Only reached through createByPose, so pose is already non-null here, and checkNotNull still
     * fails if a null ever arrives. initPoseLandmark runs inside the constructor so the object is
     * fully filled before any caller can read it.
     */
    private YYPose(Pose pose) {
        Asserts.checkNotNull(pose);
        this.pose = pose;
        initPoseLandmark();
    }

    /**
     * Returns null instead of throwing when pose is null, so callers must null-check the result.
     * Otherwise the returned object already holds every landmark the Pose reported.
     */
    public static YYPose createByPose(Pose pose){
        if(pose != null){
            return new YYPose(pose);
        }
        return null;
    }

    /**
     * Loops over landmark types 0 to 32, which covers all 33 entries of bonePointNames.
     * getPoseLandmark returns null for a type the Pose does not contain, and that field then keeps
     * its default null. For example, if only type 0 were present, only nose would be set and
     * get(1) would return null.
     */
    private void initPoseLandmark() {
        for (int i = 0; i < 33; i++) {
            PoseLandmark poseLandmark = pose.getPoseLandmark(i);
            if(poseLandmark != null){
                // The point is built from the landmark's 3D coordinates, so the z component is
                // kept alongside x and y.
                YYPoint yy3DPoint = new YYPoint(poseLandmark.getPosition3D().getX(),
                        poseLandmark.getPosition3D().getY(), poseLandmark.getPosition3D().getZ());
                // Bundles the point with ML Kit's in-frame likelihood and the label at the same
                // index i, then stores it through set. So i must serve both as the ML Kit type
                // constant and as the index into bonePointNames.
                YYPoseLandmark yyPoseLandmark = new YYPoseLandmark(yy3DPoint,
                        poseLandmark.getInFrameLikelihood(), bonePointNames[i]);
                set(i, yyPoseLandmark);
            }

        }
    }

    /**
     * Maps an ML Kit PoseLandmark type constant to its field through the named getter. For
     * example, get(PoseLandmark.LEFT_MOUTH) returns mouthLeft and
     * get(PoseLandmark.RIGHT_FOOT_INDEX) returns rightToe. It returns null both for a type outside
     * the 33 constants and for a type the Pose did not report, so a null result does not tell
     * which case occurred.
     */
    public YYPoseLandmark get(int index) {
        switch (index) {
            case PoseLandmark.NOSE:
                return getNose();
            case PoseLandmark.LEFT_EYE_INNER:
                return getLeftEyeInner();
            case PoseLandmark.LEFT_EYE:
                return getLeftEye();
            case PoseLandmark.LEFT_EYE_OUTER:
                return getLeftEyeOuter();
            case PoseLandmark.RIGHT_EYE_INNER:
                return getRightEyeInner();
            case PoseLandmark.RIGHT_EYE:
                return getRightEye();
            case PoseLandmark.RIGHT_EYE_OUTER:
                return getRightEyeOuter();
            case PoseLandmark.LEFT_EAR:
                return getLeftEar();
            case PoseLandmark.RIGHT_EAR:
                return getRightEar();
            case PoseLandmark.LEFT_MOUTH:
                return getMouthLeft();
            case PoseLandmark.RIGHT_MOUTH:
                return getMouthRight();
            case PoseLandmark.LEFT_SHOULDER:
                return getLeftShoulder();
            case PoseLandmark.RIGHT_SHOULDER:
                return getRightShoulder();
            case PoseLandmark.LEFT_ELBOW:
                return getLeftElbow();
            case PoseLandmark.RIGHT_ELBOW:
                return getRightElbow();
            case PoseLandmark.LEFT_WRIST:
                return getLeftWrist();
            case PoseLandmark.RIGHT_WRIST:
                return getRightWrist();
            case PoseLandmark.LEFT_PINKY:
                return getLeftPinkyFinger();
            case PoseLandmark.RIGHT_PINKY:
                return getRightPinkyFinger();
            case PoseLandmark.LEFT_INDEX:
                return getLeftIndexFinger();
            case PoseLandmark.RIGHT_INDEX:
                return getRightIndexFinger();
            case PoseLandmark.LEFT_THUMB:
                return getLeftThumb();
            case PoseLandmark.RIGHT_THUMB:
                return getRightThumb();
            case PoseLandmark.LEFT_HIP:
                return getLeftHip();
            case PoseLandmark.RIGHT_HIP:
                return getRightHip();
            case PoseLandmark.LEFT_KNEE:
                return getLeftKnee();
            case PoseLandmark.RIGHT_KNEE:
                return getRightKnee();
            case PoseLandmark.LEFT_ANKLE:
                return getLeftAnkle();
            case PoseLandmark.RIGHT_ANKLE:
                return getRightAnkle();
            case PoseLandmark.LEFT_HEEL:
                return getLeftHeel();
            case PoseLandmark.RIGHT_HEEL:
                return getRightHeel();
            case PoseLandmark.LEFT_FOOT_INDEX:
                return getLeftToe();
            case PoseLandmark.RIGHT_FOOT_INDEX:
                return getRightToe();
            // Any index other than the 33 landmark constants, such as -1 or 33, yields null.
            default:
                return null;
        }
    }

    /**
     * Mirror of get: writes the field for an ML Kit type constant. It stores the given landmark as
     * it is, without checking that the landmark's name matches index, and a null landmark clears
     * the field. Unknown indices are ignored without throwing, so a mistyped index changes
     * nothing.
     */
    public void set(int index, YYPoseLandmark landmark) {
        switch (index) {
            case PoseLandmark.NOSE:
                this.nose = landmark;
                break;
            case PoseLandmark.LEFT_EYE_INNER:
                this.leftEyeInner = landmark;
                break;
            case PoseLandmark.LEFT_EYE:
                this.leftEye = landmark;
                break;
            case PoseLandmark.LEFT_EYE_OUTER:
                this.leftEyeOuter = landmark;
                break;
            case PoseLandmark.RIGHT_EYE_INNER:
                this.rightEyeInner = landmark;
                break;
            case PoseLandmark.RIGHT_EYE:
                this.rightEye = landmark;
                break;
            case PoseLandmark.RIGHT_EYE_OUTER:
                this.rightEyeOuter = landmark;
                break;
            case PoseLandmark.LEFT_EAR:
                this.leftEar = landmark;
                break;
            case PoseLandmark.RIGHT_EAR:
                this.rightEar = landmark;
                break;
            // LEFT_MOUTH and RIGHT_MOUTH are stored in fields named mouthLeft and mouthRight, so
            // their getters are getMouthLeft and getMouthRight.
            case PoseLandmark.LEFT_MOUTH:
                this.mouthLeft = landmark;
                break;
            case PoseLandmark.RIGHT_MOUTH:
                this.mouthRight = landmark;
                break;
            case PoseLandmark.LEFT_SHOULDER:
                this.leftShoulder = landmark;
                break;
            case PoseLandmark.RIGHT_SHOULDER:
                this.rightShoulder = landmark;
                break;
            case PoseLandmark.LEFT_ELBOW:
                this.leftElbow = landmark;
                break;
            case PoseLandmark.RIGHT_ELBOW:
                this.rightElbow = landmark;
                break;
            case PoseLandmark.LEFT_WRIST:
                this.leftWrist = landmark;
                break;
            case PoseLandmark.RIGHT_WRIST:
                this.rightWrist = landmark;
                break;
            case PoseLandmark.LEFT_PINKY:
                this.leftPinkyFinger = landmark;
                break;
            case PoseLandmark.RIGHT_PINKY:
                this.rightPinkyFinger = landmark;
                break;
            case PoseLandmark.LEFT_INDEX:
                this.leftIndexFinger = landmark;
                break;
            case PoseLandmark.RIGHT_INDEX:
                this.rightIndexFinger = landmark;
                break;
            case PoseLandmark.LEFT_THUMB:
                this.leftThumb = landmark;
                break;
            case PoseLandmark.RIGHT_THUMB:
                this.rightThumb = landmark;
                break;
            case PoseLandmark.LEFT_HIP:
                this.leftHip = landmark;
                break;
            case PoseLandmark.RIGHT_HIP:
                this.rightHip = landmark;
                break;
            case PoseLandmark.LEFT_KNEE:
                this.leftKnee = landmark;
                break;
            case PoseLandmark.RIGHT_KNEE:
                this.rightKnee = landmark;
                break;
            case PoseLandmark.LEFT_ANKLE:
                this.leftAnkle = landmark;
                break;
            case PoseLandmark.RIGHT_ANKLE:
                this.rightAnkle = landmark;
                break;
            case PoseLandmark.LEFT_HEEL:
                this.leftHeel = landmark;
                break;
            case PoseLandmark.RIGHT_HEEL:
                this.rightHeel = landmark;
                break;
            // The foot-index types are stored as leftToe and rightToe.
            case PoseLandmark.LEFT_FOOT_INDEX:
                this.leftToe = landmark;
                break;
            case PoseLandmark.RIGHT_FOOT_INDEX:
                this.rightToe = landmark;
                break;
            default:
                break;
        }
    }



    /**
     * Each named getter returns its field directly. The value is null when the Pose had no such
     * landmark or when set last stored null.
     */
    public YYPoseLandmark getNose() {
        return nose;
}

    public YYPoseLandmark getLeftEyeInner() {
        return leftEyeInner;
    }

    public YYPoseLandmark getLeftEye() {
        return leftEye;
    }

    public YYPoseLandmark getLeftEyeOuter() {
        return leftEyeOuter;
    }

    public YYPoseLandmark getRightEyeInner() {
        return rightEyeInner;
    }

    public YYPoseLandmark getRightEye() {
        return rightEye;
    }

    public YYPoseLandmark getRightEyeOuter() {
        return rightEyeOuter;
    }

    public YYPoseLandmark getLeftEar() {
        return leftEar;
    }

    public YYPoseLandmark getRightEar() {
        return rightEar;
    }

    public YYPoseLandmark getMouthLeft() {
        return mouthLeft;
    }

    public YYPoseLandmark getMouthRight() {
        return mouthRight;
    }

    public YYPoseLandmark getLeftShoulder() {
        return leftShoulder;
    }

    public YYPoseLandmark getRightShoulder() {
        return rightShoulder;
    }

    public YYPoseLandmark getLeftElbow() {
        return leftElbow;
    }

    public YYPoseLandmark getRightElbow() {
        return rightElbow;
    }

    public YYPoseLandmark getLeftWrist() {
        return leftWrist;
    }

    public YYPoseLandmark getRightWrist() {
        return rightWrist;
    }

    public YYPoseLandmark getLeftPinkyFinger() {
        return leftPinkyFinger;
    }

    public YYPoseLandmark getRightPinkyFinger() {
        return rightPinkyFinger;
    }

    public YYPoseLandmark getLeftIndexFinger() {
        return leftIndexFinger;
    }

    public YYPoseLandmark getRightIndexFinger() {
        return rightIndexFinger;
    }

    public YYPoseLandmark getLeftThumb() {
        return leftThumb;
    }

    public YYPoseLandmark getRightThumb() {
        return rightThumb;
    }

    public YYPoseLandmark getLeftHip() {
        return leftHip;
    }

    public YYPoseLandmark getRightHip() {
        return rightHip;
    }

    public YYPoseLandmark getLeftKnee() {
        return leftKnee;
    }

    public YYPoseLandmark getRightKnee() {
        return rightKnee;
    }

    public YYPoseLandmark getLeftAnkle() {
        return leftAnkle;
    }

    public YYPoseLandmark getRightAnkle() {
        return rightAnkle;
    }

    public YYPoseLandmark getLeftHeel() {
        return leftHeel;
    }

    public YYPoseLandmark getRightHeel() {
        return rightHeel;
    }

    /**
     * Same landmark that get(PoseLandmark.LEFT_FOOT_INDEX) returns.
     */
    public YYPoseLandmark getLeftToe() {
        return leftToe;
    }

    public YYPoseLandmark getRightToe() {
        return rightToe;
    }
}
