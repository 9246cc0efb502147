/*
 * Gson-shaped wrapper with the same two keys as the error form, but with responseData typed by the
 * caller's type argument.
 */
package com.prinotro.base.sync.response.parser;

import com.prinotro.base.sync.response.PrinotroResponseError;

public class ResponseJSON<T> {

    private PrinotroResponseError responseError;
    private T responseData;

    public T getResponseData() {
        return responseData;
    }

    public PrinotroResponseError getResponseError() {
        return responseError;
    }

}
