package com.prinotro.base.sync;

import com.prinotro.base.sync.response.PrinotroResponseError;

/**
 * A server answer that carries an error instead of data.
 */
public class PrinotroApiException extends Exception {

    private final PrinotroResponseError response;

    public PrinotroApiException(PrinotroResponseError response) {
        super(response == null ? null : response.getMessage());
        this.response = response;
    }

    public PrinotroResponseError getResponse() {
        return response;
    }
}
