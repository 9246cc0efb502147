/*
 * Carries a v2 call's outcome in one of three states, and the private constructor leaves the three
 * factories as the only way to build one. resultParser produces them, and callers test the state
 * before reading value, code or exception.
 */
package com.prinotro.sdk.v2.parses.model;

/**
 * The outcome of a v2 call: a value, a server refusal (with its HTTP code), or a connection error.
 */
public class Result<T> {

    private final T value;
    private final Integer code;
    private final Throwable exception;
    private final boolean connectionError;

    private Result(T value, Integer code, Throwable exception, boolean connectionError) {
        this.value = value;
        this.code = code;
        this.exception = exception;
        this.connectionError = connectionError;
    }

    public static <T> Result<T> success(T value) {
        return new Result<>(value, null, null, false);
    }

    public static <T> Result<T> failure(Integer code, Throwable exception) {
        return new Result<>(null, code, exception, false);
    }

    public static <T> Result<T> connectionError(Throwable exception) {
        return new Result<>(null, null, exception, true);
    }

    /**
     * Success is decided by the missing exception alone, so a success whose value is null still
     * counts as success.
     */
    public boolean isSuccess() {
        return exception == null;
    }

    /**
     * A connection error also carries an exception, so only the flag keeps it out of failures.
     */
    public boolean isFailure() {
        return exception != null && !connectionError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public T getValue() {
        return value;
    }

    /**
     * Null for successes and connection errors.
     */
    public Integer getCode() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
