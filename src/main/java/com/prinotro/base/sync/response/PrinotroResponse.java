/*
 * Base envelope that ListResponse, Transaction and other replies extend, carrying a numeric
 * status, a details string and an error object, while subclasses add their own payload.
 */
package com.prinotro.base.sync.response;

public class PrinotroResponse {
    private int responseStatus;
    private String responseDetails;
    private PrinotroResponseError responseError;

    public PrinotroResponseError getResponseError() {
        return responseError;
    }

    public String getResponseDetails() {
        return responseDetails;
    }

    public int getResponseStatus() {
        return responseStatus;
    }
}
