/*
 * Turns a server answer into T with Gson, throwing PrinotroApiException when the answer is null,
 * contains the error prefix, or won't parse.
 */
package com.prinotro.base.sync;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prinotro.base.sync.response.PrinotroResponseError;
import com.prinotro.base.sync.response.parser.ResponseErrorJSON;

/**
 * Reads a server answer into T, or throws its error when the answer is an error.
 */
public class PrinotroApiBuilder<T> {

    private static final String ERROR_PREFIX = "[Prinotro Exception Error]";
    private final Class<T> type;
    private final Gson gson = new Gson();

    public PrinotroApiBuilder(Class<T> type) {
        this.type = type;
    }

    public T convert(String json) throws PrinotroApiException {
        try {
            if (json == null || json.contains(ERROR_PREFIX)) {
                // A null answer gets an empty PrinotroResponseError because there is nothing to
                // parse, while an answer containing the prefix is parsed as ResponseErrorJSON to
                // carry the server's own error.
                ResponseErrorJSON error = json == null ? null : gson.fromJson(json, ResponseErrorJSON.class);
                throw new PrinotroApiException(error == null ? new PrinotroResponseError() : error.getResponseError());
            }
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            // A parse failure of either the error or the data loses its detail and becomes an
            // empty error.
            throw new PrinotroApiException(new PrinotroResponseError());
        }
    }
}
