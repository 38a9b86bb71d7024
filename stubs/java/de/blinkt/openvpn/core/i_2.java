// Stand-in for ics-openvpn's VpnStatus (obfuscated i_2): keeps the last state and byte counts and tells the listeners
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class i_2 {

    /** State listener: b(...) for every state change, l(uuid) when the connected profile changes. */
    public interface c_2 {
        void b(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void l(String uuid);
    }

    /** Byte-count listener: totals in and out, and the change since the last report. */
    public interface a_2 {
        void f(long in, long out, long diffIn, long diffOut);
    }

    /** Log listener. */
    public interface b_2 {
        void h(LogItem item);
    }

    /** Log listeners; callers add and remove themselves while holding the i_2 class lock. */
    public static final Vector<b_2> b = new Vector<>();

    private static final List<c_2> stateListeners = new ArrayList<>();
    private static final List<a_2> byteCountListeners = new ArrayList<>();

    private static String lastState = "NOPROCESS";
    private static String lastMessage = "No process running.";
    private static int lastResId = 0;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static long lastIn = 0;
    private static long lastOut = 0;

    /** Adds a state listener, which is told the current state at once. */
    public static synchronized void b(c_2 listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.b(lastState, lastMessage, lastResId, lastLevel, null);
        }
    }

    /** Adds a byte-count listener, which is told the current totals at once. */
    public static synchronized void a(a_2 listener) {
        if (!byteCountListeners.contains(listener)) {
            byteCountListeners.add(listener);
            listener.f(lastIn, lastOut, 0, 0);
        }
    }

    public static synchronized void t(c_2 listener) {
        stateListeners.remove(listener);
    }

    public static synchronized void s(a_2 listener) {
        byteCountListeners.remove(listener);
    }

    /** True while a VPN is active: from LEVEL_START until the next LEVEL_NOTCONNECTED. */
    public static synchronized boolean e() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    /** Logs an error given as a string resource. */
    public static void h(int resId) {
        log(new LogItem(5, resId));
    }

    static void updateState(String state, String message, int resId, ConnectionStatus level) {
        c_2[] listeners;
        synchronized (i_2.class) {
            lastState = state;
            lastMessage = message;
            lastResId = resId;
            lastLevel = level;
            if (level == ConnectionStatus.LEVEL_START) {
                lastIn = 0;
                lastOut = 0;
            }
            listeners = stateListeners.toArray(new c_2[0]);
        }
        for (c_2 listener : listeners) {
            listener.b(state, message, resId, level, null);
        }
    }

    static void updateByteCount(long in, long out) {
        a_2[] listeners;
        long diffIn;
        long diffOut;
        synchronized (i_2.class) {
            diffIn = in - lastIn;
            diffOut = out - lastOut;
            lastIn = in;
            lastOut = out;
            listeners = byteCountListeners.toArray(new a_2[0]);
        }
        for (a_2 listener : listeners) {
            listener.f(in, out, diffIn, diffOut);
        }
    }

    static void setConnectedVpn(String uuid) {
        c_2[] listeners;
        synchronized (i_2.class) {
            listeners = stateListeners.toArray(new c_2[0]);
        }
        for (c_2 listener : listeners) {
            listener.l(uuid);
        }
    }

    static void log(int level, String message) {
        log(new LogItem(level, message));
    }

    private static void log(LogItem item) {
        b_2[] listeners;
        synchronized (i_2.class) {
            listeners = b.toArray(new b_2[0]);
        }
        for (b_2 listener : listeners) {
            listener.h(item);
        }
    }
}
