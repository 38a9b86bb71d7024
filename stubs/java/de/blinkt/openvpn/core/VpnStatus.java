// Stand-in for ics-openvpn's VpnStatus: keeps the last state and byte counts and tells the listeners
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class VpnStatus {

    /** State listener: updateState(...) for every state change, setConnectedVPN(uuid) when the connected profile changes. */
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    /** Byte-count listener: totals in and out, and the change since the last report. */
    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    /** Log listener. */
    public interface LogListener {
        void newLog(LogItem item);
    }

    /** Log listeners; callers add and remove themselves while holding the VpnStatus class lock. */
    public static final Vector<LogListener> logListener = new Vector<>();

    private static final List<StateListener> stateListeners = new ArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new ArrayList<>();

    private static String lastState = "NOPROCESS";
    private static String lastMessage = "No process running.";
    private static int lastResId = 0;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static long lastIn = 0;
    private static long lastOut = 0;

    /** Adds a state listener, which is told the current state at once. */
    public static synchronized void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.updateState(lastState, lastMessage, lastResId, lastLevel, null);
        }
    }

    /** Adds a byte-count listener, which is told the current totals at once. */
    public static synchronized void addByteCountListener(ByteCountListener listener) {
        if (!byteCountListeners.contains(listener)) {
            byteCountListeners.add(listener);
            listener.updateByteCount(lastIn, lastOut, 0, 0);
        }
    }

    public static synchronized void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static synchronized void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    /** True while a VPN is active: from LEVEL_START until the next LEVEL_NOTCONNECTED. */
    public static synchronized boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    /** Logs an error given as a string resource. */
    public static void logError(int resId) {
        log(new LogItem(5, resId));
    }

    static void updateState(String state, String message, int resId, ConnectionStatus level) {
        StateListener[] listeners;
        synchronized (VpnStatus.class) {
            lastState = state;
            lastMessage = message;
            lastResId = resId;
            lastLevel = level;
            if (level == ConnectionStatus.LEVEL_START) {
                lastIn = 0;
                lastOut = 0;
            }
            listeners = stateListeners.toArray(new StateListener[0]);
        }
        for (StateListener listener : listeners) {
            listener.updateState(state, message, resId, level, null);
        }
    }

    static void updateByteCount(long in, long out) {
        ByteCountListener[] listeners;
        long diffIn;
        long diffOut;
        synchronized (VpnStatus.class) {
            diffIn = in - lastIn;
            diffOut = out - lastOut;
            lastIn = in;
            lastOut = out;
            listeners = byteCountListeners.toArray(new ByteCountListener[0]);
        }
        for (ByteCountListener listener : listeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }

    static void setConnectedVPN(String uuid) {
        StateListener[] listeners;
        synchronized (VpnStatus.class) {
            listeners = stateListeners.toArray(new StateListener[0]);
        }
        for (StateListener listener : listeners) {
            listener.setConnectedVPN(uuid);
        }
    }

    static void log(int level, String message) {
        log(new LogItem(level, message));
    }

    private static void log(LogItem item) {
        LogListener[] listeners;
        synchronized (VpnStatus.class) {
            listeners = logListener.toArray(new LogListener[0]);
        }
        for (LogListener listener : listeners) {
            listener.newLog(item);
        }
    }
}
