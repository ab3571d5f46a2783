/*
 * Process-wide entry point that sends each message to logcat through Logger and, when file logging
 * is enabled, hands it to the configured LogWriter. init must run first: until it gets a non-null
 * config, every call returns without doing anything.
 */
package logcore;

import android.util.Log;

import logwriter.LogWriter;
import util.Logger;

public class LogManager {
    private LogConfig config;
    private static LogManager instance;

    private LogManager() {
    }

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }

        return instance;
    }

    /**
     * The config is stored even when null, which switches the manager off. Async mode starts the
     * writer's background thread; otherwise the writer is stopped and dispatch drops all file
     * writes.
     */
    public void init(LogConfig config) {
        this.config = config;

        if (config == null) {
            return;
        }

        Logger.setLevel(config.getLogLevel());

        if (config.isAsync()) {
            startWriter();
        } else {
            stopWriter();
        }
    }

    public void startWriter() {
        if (config == null) {
            return;
        }

        LogWriter writer = config.getWriter();
        if (writer == null) {
            return;
        }

        writer.start();
    }

    public void stopWriter() {
        if (config == null) {
            return;
        }

        LogWriter writer = config.getWriter();
        if (writer == null) {
            return;
        }

        writer.stop();
    }

    /**
     * The logcat line always goes out, subject to Logger's own level, while file output needs
     * minLevel at or below Log.INFO. With minLevel Log.WARN, info stays out of the file but error
     * still reaches it.
     */
    public void info(String name, String log) {
        if (config == null) {
            return;
        }

        Logger.info(name, log);

        if (config.getMinLevel() == Integer.MAX_VALUE) {
            return;
        }

        if (config.getMinLevel() > Log.INFO) {
            return;
        }

        this.dispatch(name, log);
    }

    /**
     * Public and free of level checks, so a direct call bypasses the minLevel filtering done in
     * info and error.
     */
    public void dispatch(String name, String log) {
        if (config == null) {
            return;
        }

        if (!config.isAsync()) {
            return;
        }

        if (config.isDebug()) {
            Logger.verbose(name, log);
        }

        LogWriter writer = config.getWriter();
        if (writer == null) {
            return;
        }

        writer.write(name, log);
    }

    public void error(String name, String log) {
        if (config == null) {
            return;
        }

        Logger.error(name, log);

        if (config.getMinLevel() == Integer.MAX_VALUE) {
            return;
        }

        if (config.getMinLevel() > Log.ERROR) {
            return;
        }

        this.dispatch(name, log);
    }

    public LogConfig getConfig() {
        return config;
    }
}
