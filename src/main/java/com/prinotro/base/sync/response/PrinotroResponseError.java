package com.prinotro.base.sync.response;

/**
 * The error part of a server answer: its code, message and category.
 */
public class PrinotroResponseError {
    private int code;
    private String message;
    private String category;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getCategory() {
        return category;
    }
}
