/*
 * Reads and writes the app's default shared preferences and builds ML Kit accurate pose detector
 * options. Keys are either plain strings or string resource ids resolved through the Context. The
 * pose option builders and isCameraLiveViewportEnabled ignore the Context and return fixed
 * settings.
 */
package com.tortezo.aitrain.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;
import com.google.mlkit.vision.pose.accurate.AccuratePoseDetectorOptions;

/** Utility class to retrieve shared preferences. */
public class PreferenceUtils {

  private static final int POSE_DETECTOR_PERFORMANCE_MODE_FAST = 1;
  public static void saveBoolean(Context context, String key, boolean value) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
  }
  /**
   * The key is the string resource text for prefKeyId, not the id itself, so it matches getString
   * with the same id.
   */
  public static void saveString(Context context, int prefKeyId, String value) {
    PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(context.getString(prefKeyId), value)
            .apply();
  }
  public static boolean getBoolean(Context context,String key, boolean def) {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def);
  }
  public static long getLong(Context context,String key, long def) {
    return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, def);
  }
  public static String getString(Context context, String key, String defaultValue) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
  }
  public static String getString(Context context, int prefKeyId, String defaultValue) {
    return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(prefKeyId), defaultValue);
  }
  /**
   * Always true, whatever is stored.
   */
  public static boolean isCameraLiveViewportEnabled(Context context) {
    return true;
  }

  /**
   * Uses stream mode for camera frames and passes the fixed value 2 to
   * setPreferredHardwareConfigs.
   */
  public static PoseDetectorOptionsBase getPoseDetectorOptionsForLivePreview(Context context) {
    int performanceMode = AccuratePoseDetectorOptions.STREAM_MODE;
    int preferredHardwareConfig = 2;

    AccuratePoseDetectorOptions.Builder optionsBuilder =
            new AccuratePoseDetectorOptions.Builder().setDetectorMode(performanceMode);
    optionsBuilder.setPreferredHardwareConfigs(preferredHardwareConfig);
    return optionsBuilder.build();
  }

  /**
   * Single-image mode, with no hardware preference set.
   */
  public static PoseDetectorOptionsBase getPoseDetectorOptionsForStillImage(Context context) {
    return new AccuratePoseDetectorOptions.Builder()
        .setDetectorMode(AccuratePoseDetectorOptions.SINGLE_IMAGE_MODE)
        .build();
  }

  private static int getModeTypePreferenceValue(
      Context context, int prefKeyId, int defaultMode) {
    // The mode is stored as a string: a missing key falls back to the default as text, so a
    // default of 1 reads as "1" and returns 1; a stored non-numeric value makes parseInt throw
    // NumberFormatException.
    return Integer.parseInt(
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString(
                context.getString(prefKeyId),
                String.valueOf(defaultMode)));
  }

  // the other version's training screens read these drawing switches
  public static boolean shouldShowPoseDetectionInFrameLikelihoodLivePreview(Context context) {
    // Each of these switches reads a plain string key and is on when nothing is stored.
    return getBoolean(context, "pose_show_in_frame_likelihood", true);
  }

  public static boolean shouldPoseDetectionVisualizeZ(Context context) {
    return getBoolean(context, "pose_visualize_z", true);
  }

  public static boolean shouldPoseDetectionRescaleZForVisualization(Context context) {
    return getBoolean(context, "pose_rescale_z", true);
  }

  /**
   * Private so the class is used only through its static methods.
   */
  private PreferenceUtils() {}
}
