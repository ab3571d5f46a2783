package com.ym.ecpark.sxia.functional;

/**
 * Same as {@link Runnable} but it allows to throw exceptions inside the defined
 * 'run' method
 */
public interface ThrowingRunnable {
    /**
     * Callers must handle or propagate any checked exception thrown here.
     */
    void run() throws Exception;
}
