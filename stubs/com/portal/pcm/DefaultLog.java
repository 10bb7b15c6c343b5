/*
 * Stand-in for the client library's log: messages up to the level set here (2 by default) go to
 * standard error with their source.
 */
package com.portal.pcm;

public class DefaultLog {

    private static final int sLevel = 2;

    private DefaultLog() {
    }

    public static boolean doLog(int level) {
        return level <= sLevel;
    }

    public static void log(Object src, int level, String msg) {
        if (doLog(level)) {
            System.err.println("[" + level + "] " + name(src) + ": " + msg);
        }
    }

    public static void log(Object src, int level, Throwable t) {
        if (doLog(level)) {
            System.err.println("[" + level + "] " + name(src) + ": " + t);
        }
    }

    public static void log(Object src, String msg) {
        log(src, 2, msg);
    }

    private static String name(Object src) {
        if (src instanceof Class) {
            return ((Class<?>) src).getName();
        }
        return src instanceof String ? (String) src : src.getClass().getName();
    }
}
