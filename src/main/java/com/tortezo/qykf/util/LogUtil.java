/*
 * Routes log calls to one of two backends and writes exception stack traces as warn-level text.
 * Most public methods pass through a synchronized dispatch method and then go either to blankj
 * LogUtils or to the nested LogU, depending on useUtilsLog. LogU builds a prefix from a timestamp,
 * a cached network description, a main-thread flag and the caller's class, method and line. It
 * then joins the message parts and writes them under the QYKF tag. The exception writers move
 * their work off the main thread onto GlobalThreadPool and hold the LogUtil class lock while they
 * write.
 */
package com.tortezo.qykf.util;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.tortezo.qykf.manager.GlobalThreadPool;

public class LogUtil {

    /**
     * Picks the backend for i, e(String...), d, threadD and v. True passes the whole message array
     * to LogUtils as one Object; false, the value of an unassigned static boolean, sends it
     * through LogU. e(Throwable) and the exception writers use LogU either way.
     */
    private static boolean useUtilsLog;
    /**
     * Network prefix written by LogU.checkNetworkInfo and read by getDebugInfo. It starts empty,
     * so lines logged before the first probe finishes carry no network part.
     */
    private static String netInfo = "";

    public static void i(String... error_message) {
        dispatchInfo(error_message);
    }

    private synchronized static void dispatchInfo(String... error_message) {
        if (useUtilsLog)
            LogUtils.i((Object) error_message);
        else
            LogU.info(error_message);
    }

    public static void e(String... error_message) {
        dispatchError(error_message);
    }

    private synchronized static void dispatchError(String... error_message) {
        if (useUtilsLog)
            LogUtils.e((Object) error_message);
        else
            LogU.error(error_message);
    }

    public static void e(Throwable throwable) {
        dispatchThrowable(throwable);
    }

    private synchronized static void dispatchThrowable(Throwable throwable) {
        LogU.errorThrowable( throwable);
    }

    public static void d(String... debug_message) {
        dispatchDebug(debug_message);
    }

    private synchronized static void dispatchDebug(String... debug_message) {
        if (useUtilsLog)
            LogUtils.d((Object) debug_message);
        else
            LogU.debug(debug_message);
    }

    /**
     * Unlike d, this skips the synchronized dispatch step. On the LogU path it also adds no
     * caller, time or network prefix, so it does no stack walk and no network probe.
     */
    public static void threadD(String... debug_message) {
        if (useUtilsLog)
            LogUtils.d((Object) debug_message);
        else
            LogU.threadD(debug_message);
    }

    public static void v(String... verbose_message) {
        dispatchVerbose(verbose_message);
    }

    private static void dispatchVerbose(String... verbose_message) {
        if (useUtilsLog)
            LogUtils.v((Object) verbose_message);
        else
            LogU.verbose(verbose_message);
    }

    /**
     * On the main thread the formatting and writing are queued on GlobalThreadPool and this
     * returns at once; on other threads they run inline. Output goes through LogU.writeExceptionW,
     * so nothing is written while LogU.debugEnabled is false.
     */
    public static void writeException( StackTraceElement[] stackTraceElements ){
        if (ThreadUtils.isMainThread()){
            GlobalThreadPool.getInstance().execute(() -> writeException_WRITE_EXCEPTION(stackTraceElements));
        }else{
            writeException_WRITE_EXCEPTION(stackTraceElements);
        }
    }
    private synchronized static void writeException_WRITE_EXCEPTION( StackTraceElement[] stackTraceElements ){
        StringBuilder stringBuilder = new StringBuilder();
        // A null array writes nothing. An empty array still writes the separator line but no
        // frames.
        if (stackTraceElements!=null){
            LogU.writeExceptionW("\n\nWhen the wind and the waves break, there will be time when the clouds sail to the sea.\n\n");
            if (stackTraceElements.length>0){
                // Each frame becomes one line ending in a newline, e.g. two frames give
                // "a.B.m(B.java:10)\nc.D.n(D.java:5)\n".
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    stringBuilder.append(stackTraceElement.toString());
                    stringBuilder.append("\n");
                }
                LogU.writeExceptionW(stringBuilder.toString());
            }
        }
    }

    /**
     * Same thread split as writeException: queued when called on the main thread, inline
     * otherwise.
     */
    public static void printException( Throwable throwable ){
        if (ThreadUtils.isMainThread()){
            GlobalThreadPool.getInstance().execute(()-> printException_PRINT_EXCEPTION(throwable));
        }else{
            printException_PRINT_EXCEPTION(throwable);
        }
    }
    private synchronized static void printException_PRINT_EXCEPTION( Throwable throwable ){
        // The throwable must be non-null, since getLocalizedMessage and toString are called on it
        // unguarded.
        LogU.writeExceptionW("Exception :"+throwable.getLocalizedMessage()+"==="+throwable.toString());
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        if (stackTraceElements!=null&&stackTraceElements.length>0){
            StringBuilder stringBuilder = new StringBuilder();
            // Frames are numbered from 0, giving lines such as "0 :a.B.m(B.java:10)".
            for (int i=0;i<stackTraceElements.length;i++) {
                stringBuilder.append(i);
                stringBuilder.append(" :");
                stringBuilder.append(stackTraceElements[i].toString());
                stringBuilder.append("\n");
            }
            LogU.writeExceptionW("stackTraceElements :\n"+stringBuilder.toString());
        }
    }

    /**
     * Formats and writes under the QYKF tag; every public method here does nothing unless
     * debugEnabled is true.
     */
    private static class LogU {

        public static final String LOGTAG = "QYKF";
        public static boolean debugEnabled = true;

        private synchronized static String getDebugInfo() {
            final StackTraceElement[] stack = new Throwable().fillInStackTrace().getStackTrace();

            // Frame 4 is the outside caller only at the current call depth: getDebugInfo, the LogU
            // method, the dispatch method, the public LogUtil method, then the caller. Adding or
            // removing a wrapper layer makes the logged location point at the wrong method.
            String debugInfo = stack[4].getClassName() + "->" + stack[4].getMethodName() + "->" + stack[4].getLineNumber();
            // On the main thread the probe is queued, so the prefix built below uses netInfo from
            // an earlier probe. Off the main thread it is refreshed first.
            if (ThreadUtils.isMainThread()){
                GlobalThreadPool.getInstance().execute(LogU::checkNetworkInfo);
            }else{
                checkNetworkInfo();
            }
            // Produces text like "[time][network...][Thread:true]com.x.Caller->onCreate->42: ",
            // with the time text supplied by DateUtil.
            debugInfo = "[" + DateUtil.getYYYYMMDD_GoodView_Time() + "]"+netInfo+"[Thread:"+ThreadUtils.isMainThread()+"]" + debugInfo + ": ";
            return debugInfo;

        }


        /**
         * Each of the three queries is caught on its own, so one failure falls back to a fixed
         * value (a no-network label or "false") without losing the others. The combined string
         * then replaces netInfo.
         */
        private static void checkNetworkInfo(){
            String netType,isNetWorkStateInfo,isConnected;
            try{
                netType = NetworkUtil.getNetworkType();
            }catch (Exception run){
                run.printStackTrace();
                netType = "无网络";
            }
            try {
                isNetWorkStateInfo = NetworkUtils.isAvailable()+"";
            }catch (Exception run){
                run.printStackTrace();
                isNetWorkStateInfo = false+"";
            }
            try {
                isConnected = NetworkUtils.isConnected()+"";
            }catch (Exception run){
                run.printStackTrace();
                isConnected = false+"";
            }
            netInfo = "[网络: 类型:"+netType+", 状态:"+isNetWorkStateInfo+", 连接:"+isConnected+"]";
        }

        /**
         * Appends a space after every part, so ("a", "b") becomes "a b " and an empty array
         * becomes "". A null element appears as "null".
         */
        private static String getLogInfoByArray(String[] error_message) {

            StringBuilder allLog = new StringBuilder();
            for (String log : error_message) {
                allLog.append(log).append(" ");
            }

            return allLog.toString();
        }

        public static void info(String... error_message) {
            if (debugEnabled)
                printLine(LOGTAG, getDebugInfo() + getLogInfoByArray(error_message));
        }

        public static void errorThrowable(Throwable throwable){
            if (debugEnabled)
                Log.e(LOGTAG,getDebugInfo(),throwable);
        }

        public static void error(String... error_message) {
            if (debugEnabled)
                logError(LOGTAG, getDebugInfo() + getLogInfoByArray(error_message));
        }

        public static void debug(String... debug_message) {
            if (debugEnabled)
                logDebug(LOGTAG, getDebugInfo() + getLogInfoByArray(debug_message));
        }

        public static void threadD(String... debug_message) {
            if (debugEnabled)
                logDebug(LOGTAG, getLogInfoByArray(debug_message));
        }

        public static void verbose(String... verbose_message) {
            if (debugEnabled)
                logVerbose(LOGTAG, getDebugInfo() + getLogInfoByArray(verbose_message));
        }

        public static void warn(String... warn_message) {
            if (debugEnabled)
                logWarn(LOGTAG, getDebugInfo() + getLogInfoByArray(warn_message));
        }

        /**
         * Warn level with no location prefix, which is why the exception writers above produce
         * bare stack text.
         */
        public static void writeExceptionW( String... exception_message ){
            if (debugEnabled){
                logWarn(LOGTAG, getLogInfoByArray(exception_message));
            }
        }

        /**
         * Writes to standard output, not to Log, so info lines do not go through Log; the
         * separator is a full-width colon.
         */
        private static void printLine(String tag, String message) {
            System.out.println(tag + "：" + message);
        }

        private static void logDebug(String tag, String message) {
            Log.d(tag, message);
        }

        private static void logVerbose(String tag, String message) {
            Log.v(tag, message);
        }

        private static void logError(String tag, String message) {
            Log.e(tag, message);
        }

        private static void logWarn(String tag, String message) {
            Log.w(tag, message);
        }


    }
}
