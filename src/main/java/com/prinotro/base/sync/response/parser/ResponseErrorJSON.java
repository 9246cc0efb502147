/*
 * Gson target for an error body. It holds the responseError object and the responseData field read
 * as plain text, which PrinotroCallback logs.
 */
package com.prinotro.base.sync.response.parser;

import com.prinotro.base.sync.response.PrinotroResponseError;

public class ResponseErrorJSON {

    private PrinotroResponseError responseError;
    private String responseData;

    public String getResponseData() {
        return responseData;
    }

    public PrinotroResponseError getResponseError() {
        return responseError;
    }

}
