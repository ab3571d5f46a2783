// Replacement for Luban's OnCompressListener (top.zibin:Luban is not served). All calls arrive on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
