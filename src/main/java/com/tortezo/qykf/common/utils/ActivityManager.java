/*
 * Keeps a process-wide registry of live activities keyed by their runtime class name, so screens
 * can be finished one at a time or all at once. Callers register each activity with addActivity.
 * The finish methods remove the matching entry and call finish, and exit finishes every registered
 * activity before emptying the map. All methods share the one map held by the eagerly created
 * singleton, and most of them catch and print exceptions instead of throwing.
 */
package com.tortezo.qykf.common.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ActivityManager {
    /**
     * Created when the class loads, so getInstance never returns null and every caller sees the
     * same map.
     */
    private static ActivityManager instance = new ActivityManager();
    /**
     * Keys are fully qualified names from getClass().getName(), so two instances of one activity
     * class share a key and the later add replaces the earlier entry.
     */
    private Map<String, Activity> map = null;

    private ActivityManager() {
        map = new HashMap<String, Activity>();
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    /**
     * 添加Activity
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        try {
            // A null activity throws here, and the exception is only printed.
            map.put(activity.getClass().getName(), activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除指定Activity
     *
     * @param cls
     */
    public void finishActivity(Activity cls) {
        if (cls != null) {
            try {
                // The break right after remove stops the loop, so the key set is not read again
                // after it has been changed.
                for (String className : map.keySet()) {
                    if (cls.getClass().getName().equals(className)) {
                        map.remove(className);
                        break;
                    }
                }
                // finish runs even when no entry matched.
                cls.finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除指定Activity
     *
     * @param cls String
     */
    public void finishActivity(String cls) {
        if (cls != null) {
            try {
                Iterator<String> iterator = map.keySet().iterator();
                String className;
                // Advances the key iterator until a key equals cls; when the keys run out, the
                // method returns without finishing anything.
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    className = iterator.next();
                } while (!cls.equals(className));
                if (map.get(className) != null)
                    map.get(className).finish();
                // Removal happens after the loop has ended, so the iterator is not used again.
                map.remove(className);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 遍历缓存的Activity,finish
     */
    public void exit() {
        try {
            for (String className : map.keySet()) {
                Activity activity = map.get(className);
                if (activity != null)
                    activity.finish();
            }
            // Cleared only after the loop, so the key set is not altered while it is being walked.
            map.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查该CacheActivity是否在缓存中存在
     *
     * @param cacheActivityName
     * @return true or false
     */
    public boolean isCheckActivityExist(String cacheActivityName) {
        if (cacheActivityName != null) {
            try {
                // A match needs the same fully qualified class name that addActivity used as the
                // key.
                for (String cls : map.keySet()) {
                    if (cacheActivityName.equals(cls)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 打印缓存中的Activity名字
     */
    private String printActivity() {
        StringBuilder message = new StringBuilder();
        for (String className : map.keySet()) {
            // Each name is preceded by a comma, so the text after the arrow starts with ",".
            message.append(",");
            message.append(className);
        }
        return "缓存中Activity -> " + message.toString();
    }


    /**
     * 始终返回 null
     */
    public String getAllActivity() {
        return null;
    }

}
