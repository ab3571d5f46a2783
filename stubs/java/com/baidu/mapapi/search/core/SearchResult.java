// Stand-in for the Baidu search SDK's SearchResult: the error code of a search answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    /**
     * Only NO_ERROR exists here; the SDK enum also lists failure codes.
     */
    public enum ERRORNO { NO_ERROR }
}
