/*
 * Process-wide logger backed by native methods. The constructor calls one native routine, finalize
 * calls another, and messages that pass the level filter go to a synchronized native sink; getLogs
 * returns a list built by native code. getInstance creates the single instance lazily under the
 * class lock. minLevel starts at Integer.MIN_VALUE, so every level is logged until setMinLevel
 * raises it.
 */
package app.guard;

import java.text.MessageFormat;
import java.util.List;

public class NativeLogger {
    private static NativeLogger instance;
    private long timestamp = 0;
    private int minLevel = Integer.MIN_VALUE;

    private native void Xe1vD2_t();

    private native void aYIhmZFp();

    private native List<String> Bom0t2Mp();

    private synchronized native void dwfckLJG(String packet);

    private NativeLogger() {
        Xe1vD2_t();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            aYIhmZFp();
        } finally {
            super.finalize();
        }
    }

    public synchronized static NativeLogger getInstance() {
        if (instance == null) {
            instance = new NativeLogger();
        }

        return instance;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public List<String> getLogs() {
        return Bom0t2Mp();
    }

    public boolean isLoggable(int level) {
        return level >= this.minLevel;
    }

    public void log(int level, String message) {
        if (!isLoggable(level))
            return;

        final String data = message;
        this.dwfckLJG(data);
    }

    public void logFormatted(int level, String template, Object[] args) {
        if (!isLoggable(level))
            return;

        // The template is formatted only after the level check, so filtered-out calls skip the
        // formatting cost.
        final String data = MessageFormat.format(template, args);
        this.dwfckLJG(data);
    }
}
