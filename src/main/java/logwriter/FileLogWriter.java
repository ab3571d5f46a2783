/*
 * Writes log lines to text files on one background HandlerThread: write posts each message, and
 * writeLog picks the file, adds a device header to new files, stamps the time, optionally
 * transforms the text and appends it. Files sit under root/buildType/yyyyMMdd/userId/ and are
 * named name_versionName_versionCode_index.txt. They roll to the next index when they near the
 * configured size. The current file name per log name and version is kept in SharedPreferences
 * through PrefsStore, so it survives restarts. start must be called before write, or messages are
 * dropped.
 */
package logwriter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import logcore.LogConfig;
import logcore.LogManager;
import util.DateFormatter;
import util.DeviceInfo;
import util.FileUtil;
import util.PrefsStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class FileLogWriter implements LogWriter {
    private HandlerThread logThread;
    private Handler handler;
    private Context context;

    private int versionCode;
    private String versionName;
    private String header;

    /**
     * Version values are read once here and reused for every file name and preference key.
     */
    public FileLogWriter(Context context) {
        this.context = context;
        
        this.versionCode = DeviceInfo.getVersionCode(context);
        this.versionName = DeviceInfo.getVersionName(this.context);
    }

    @Override
    public void start() {
        // This check runs without the lock; if both fields are already set, the running thread is
        // reused instead of starting a second one.
        if (logThread != null && handler != null) {
            return;
        }

        synchronized (FileLogWriter.class) {
            logThread = new HandlerThread("logThread");
            logThread.start();
            handler = new Handler(logThread.getLooper());
        }
    }

    @Override
    public void stop() {
        // Looper.quit ends the thread without running messages still queued, so pending lines are
        // lost. Clearing the fields makes later write calls drop messages until start runs again.
        synchronized (FileLogWriter.class) {
            if (logThread != null) {
                Looper looper = logThread.getLooper();
                if (looper != null) {
                    looper.quit();
                }
            }
            logThread = null;
            handler = null;
        }
    }

    @Override
    public void write(final String name, final String log) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (TextUtils.isEmpty(log)) {
            return;
        }

        // Copied to a local so a concurrent stop() nulling the field cannot cause a null
        // dereference between the check and the post.
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                writeLog(name, log);
            }
        });
    }


    /**
     * 日志写到本地文件
     */
    private void writeLog(String name, String log) {
        // Runs on the log thread, so for this writer the choose-file and append steps of one
        // message never interleave with another's.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (TextUtils.isEmpty(log)) {
            return;
        }

        LogConfig config = LogManager.getInstance().getConfig();
        if (config == null) {
            return;
        }

        String logPath = config.getRootPath();
        if (TextUtils.isEmpty(logPath)) {
            return;
        }

        String logDir = buildLogDir(config, logPath);
        // The key ties the current file to the log name and app version but not the date. On a new
        // day the stored name is reused, created afresh in that day's directory, and keeps its
        // index.
        String logMapKey = name + "_" + versionName + "_" + versionCode;

        String prefsFileName = (String) PrefsStore.get(config.getContext(), logMapKey, "");

        int fileIndex = 0;
        if (TextUtils.isEmpty(prefsFileName)) {
            prefsFileName = name + "_" + versionName + "_" + versionCode + "_" + fileIndex + ".txt";
        }

        StringBuffer sb = new StringBuffer();
        File f = new File(logDir, prefsFileName);
        boolean isExist = FileUtil.exists(f);
        //已存在该文件,考虑是否需要新的文件保存日志
        if (isExist) {
            // With the 2,097,152-byte default and a 100-character log, a file of 1,994,652 bytes
            // or more triggers rollover, because 1,994,652 + 100 + 102,400 reaches the limit. The
            // log length counts characters, not encoded bytes.
            long curFileSize = FileUtil.fileSize(f);
            if (curFileSize == -1) {
                return;
            }

            //需要新的文件保存日志
            if (curFileSize + log.length() + 100 * 1024L >= config.getMaxFileSize()) {
                int oldFileIndex = extractIndex(prefsFileName);
                if (oldFileIndex == -1) {
                    return;
                }
                // For "app_2.1_7_3.txt" the old index is 3, so the next file is "app_2.1_7_4.txt".
                // An unparsable name has already dropped the message above.
                fileIndex = oldFileIndex + 1;
                prefsFileName = name + "_" + versionName + "_" + versionCode + "_" + fileIndex + ".txt";
                isExist = false;
            }
        }

        //不存在该文件需要新创建
        if (!isExist) {
            f = FileUtil.createFile(logDir, prefsFileName);
            if (f == null) {
                return;
            }
            // Stored as soon as the file is created, so the next call resumes this file instead of
            // index 0.
            PrefsStore.put(config.getContext(), logMapKey, prefsFileName);

            if (TextUtils.isEmpty(this.header)) {
                // this.header holds the header text, built once per writer and written only at the
                // top of a new file.
                this.header = buildHeader();
            }
            sb.append(this.header);
        }

        sb.append(currentTime());
        sb.append(":");
        sb.append(log);
        sb.append("\n");
        String finalLog = sb.toString();

        // The transform covers the whole chunk, header included, so each append is transformed on
        // its own.
        if (config.isEncrypt() && config.getTransformer() != null) {
            finalLog = config.getTransformer().transform(finalLog);
        }

        appendToFile(f, finalLog);
    }

    /**
     * 构建日志表头
     */
    private String buildHeader() {
        StringBuffer sb = new StringBuffer();
        sb.append("model:");
        sb.append(DeviceInfo.getModel());
        sb.append(" ,systemVersion:");
        sb.append(DeviceInfo.getSystemVersion());
        sb.append(" ,versionName:");
        sb.append(DeviceInfo.getVersionName(context));
        sb.append(", versionCode:");
        sb.append(DeviceInfo.getVersionCode(context));

        LogConfig config = LogManager.getInstance().getConfig();
        if (config == null || TextUtils.isEmpty(config.getExtraInfo())) {
            sb.append("\n");
            sb.append("---------------------------------");
            sb.append("\n");
        } else {
            sb.append(",");
            sb.append(config.getExtraInfo());
            sb.append("\n");
            sb.append("---------------------------------");
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * 当前日志目录
     */
    private String buildLogDir(LogConfig config, String logPath) {
        if (config == null || TextUtils.isEmpty(logPath)) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(logPath);
        sb.append(config.getBuildType());
        sb.append(File.separator);
        sb.append(currentDate());
        sb.append(File.separator);
        sb.append(config.getUserId());
        sb.append(File.separator);

        return sb.toString();
    }

    /**
     * 当前日期
     */
    private String currentDate() {
        Date now = new Date(System.currentTimeMillis());
        String curDate = DateFormatter.format(now, "yyyyMMdd");
        if (TextUtils.isEmpty(curDate)) {
            // Fallback keeps a date segment in the directory path when formatting fails.
            curDate = "20100101";
        }
        return curDate;
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    private String currentTime() {
        Date now = new Date(System.currentTimeMillis());
        String curTime = null;
        try {
            curTime = DateFormatter.format(now, "yyyy-MM-dd HH:mm:ss");
        }catch (Exception e){}

        if (TextUtils.isEmpty(curTime)) {
            curTime = "no_time";
        }
        return curTime;
    }

    /**
     * 解析日志文件的名字，例如tick_1.0.2_1234_10.txt，当第10号文件写满后该解析结果为10
     * */
    private int extractIndex(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return -1;
        }

        int index = -1;
        int endOfFileName = fileName.lastIndexOf(".");
        if (endOfFileName < 0 || endOfFileName >= fileName.length()) {
            return -1;
        }

        String str = fileName.substring(0, endOfFileName);
        if (TextUtils.isEmpty(str)) {
            return -1;
        }

        // Only the last underscore-separated part is parsed, so underscores in the log name or
        // version do not matter. A non-numeric last part leaves index at -1.
        String[] subStr = str.split("_");
        if (subStr == null || subStr.length <= 0) {
            return -1;
        }

        String indexStr = subStr[subStr.length - 1];
        if (TextUtils.isEmpty(indexStr)) {
            return -1;
        }

        try {
            index = Integer.parseInt(indexStr);
        } catch (Exception e) {

        }

        return index;
    }

    /**
     * 将日志写入文件后面
     * */
    private void appendToFile(File f, String log) {
        if (f == null) {
            return;
        }

        if (TextUtils.isEmpty(log)) {
            return;
        }

        // Writes only into files that already exist; writeLog ensures this through the existence
        // check or createFile.
        if (!f.exists()) {
            return;
        }

        // Opens in append mode and encodes as UTF-8. I/O errors are printed and that line is lost.
        try (FileOutputStream fos = new FileOutputStream(f,true)) {
            fos.write(log.getBytes("UTF-8"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
