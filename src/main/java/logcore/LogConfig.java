/*
 * Holds logging settings built through the nested Builder, which fills in a default root
 * directory, file writer and content transformer when they are unset. LogManager reads it for the
 * logcat level, async mode and writer. FileLogWriter reads it for paths, the size limit, build
 * type, user id and whether to transform content.
 */
package logcore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import logwriter.FileLogWriter;
import logwriter.LogWriter;
import settings.InfoReader;
import settings.StringTransform;

import java.io.File;

public class LogConfig {
    private boolean encrypt = true;
    /**
     * Byte limit, 2 × 1024 × 1024 = 2,097,152. FileLogWriter starts a new file once a write would
     * bring the current one within 100 KiB of this limit.
     */
    private long maxFileSize = 1024*1024*2;//2M

    private int logLevel = Log.VERBOSE;

    /**
     * Integer.MAX_VALUE keeps file output off in LogManager. Setting Log.INFO, for example, lets
     * both info and error calls reach the file.
     */
    private int minLevel = Integer.MAX_VALUE;

    private boolean async = true;
    private boolean debug = false;

    private String buildType = "release";
    private String userId = "not_login";
    private String rootPath;
    private Context context;
    private StringTransform transformer;
    private LogWriter writer;
    private int flags;

    private String extraInfo;   // log extra info

    LogConfig() {
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public LogWriter getWriter() {
        return writer;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getRootPath() {
        return rootPath;
    }

    /**
     * A null or empty id is replaced by "not_login" and stored back, so the per-user directory
     * segment FileLogWriter builds is never empty.
     */
    public String getUserId() {

        if (TextUtils.isEmpty(userId)) {
            userId = "not_login";
        }

        return userId;
    }

    public boolean isAsync() {
        return async;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isDebug() {
        return debug;
    }

    @Override
    public String toString() {
        return "LogConfig{" +
                "mBuildType='" + buildType + '\'' +
                ", mUserId='" + userId + '\'' +
                ", mRootPath='" + rootPath + '\'' +
                '}';
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public StringTransform getTransformer() {
        return transformer;
    }

    public Context getContext() {
        return context;
    }

    public String getBuildType() {
        return buildType;
    }

    public static class Builder {
        /**
         * Setters mutate this one instance and build() returns it, so repeated build() calls
         * return the same object and later setter calls still change it.
         */
        private LogConfig config;

        public Builder(Context context) {
            config = new LogConfig();
            config.context = context;
        }

        /**
         * Set build type.
         */
        public Builder setBuildType(String buildType) {
            config.buildType = buildType;
            return this;
        }

        public Builder setUserId(String userId) {
            config.userId = userId;

            return this;
        }

        public Builder setFlags(int flags) {
            config.flags = flags;
            return this;
        }

        public Builder setMinLevel(int minLevel) {
            config.minLevel = minLevel;
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            config.encrypt = encrypt;
            return this;
        }

        public Builder setAsync(boolean async) {
            config.async = async;
            return this;
        }

        public Builder setLogLevel(int level) {
            config.logLevel = level;
            return this;
        }

        /**
         * Yields the external cache directory plus "log" and a trailing separator, which
         * FileLogWriter needs because it appends the build type straight after it. Returns null
         * when there is no context, no directory, or the lookup throws.
         */
        private String defaultLogDir() {
            Context context = config.getContext();
            if (context == null) {
                return null;
            }

            File file = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    file = context.getExternalCacheDir();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file == null)
                return null;

            return file.getAbsolutePath()+ File.separator+ "log"+ File.separator;
        }

        /**
         * Defaults are applied only to an empty root path and a null writer or transformer. A
         * rootPath still null after this makes FileLogWriter skip every write.
         */
        public LogConfig build() {
            if (TextUtils.isEmpty(config.rootPath)) {
                config.rootPath = defaultLogDir();
            }

            if (config.writer == null) {
                config.writer = new FileLogWriter(config.context);
            }

            if (config.transformer == null) {
                config.transformer = new InfoReader();
            }

            return config;
        }
    }



}
