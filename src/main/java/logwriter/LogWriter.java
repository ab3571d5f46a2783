package logwriter;

/**
 * 日志写入抽象
 */
public interface LogWriter {
    /**
     * 启动
     */
    void start();

    /**
     * 停止
     */
    void stop();


    /**
     * Write log.
     *
     * @name   name id of the log
     * @log    content of the log
     */
    void write(String name, String log);
}
