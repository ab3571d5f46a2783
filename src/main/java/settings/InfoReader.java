/*
 * Default log-content transform; delegates to ValueHelper with a fixed string.
 */
package settings;

/**
 * 使用"ymAesInfo"转换日志内容
 */
public class InfoReader implements StringTransform {
    @Override
    public String transform(String value) {
        return ValueHelper.transform(value, "ymAesInfo");
    }
}
