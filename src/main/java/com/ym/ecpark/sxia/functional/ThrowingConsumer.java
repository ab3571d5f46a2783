package com.ym.ecpark.sxia.functional;

/**
 * A consumer of one value that allows to throw exceptions inside the defined
 * 'accept' method
 */
public interface ThrowingConsumer<T> {
    /**
     * Callers must handle or propagate any checked exception thrown here.
     */
    void accept(T t) throws Exception;
}
