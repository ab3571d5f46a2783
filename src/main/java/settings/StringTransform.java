/*
 * Maps a whole log chunk to the text actually appended to disk.
 */
package settings;

/**
 * 日志文件的encrypt
 */
public interface StringTransform {
    String transform(String original);
}
