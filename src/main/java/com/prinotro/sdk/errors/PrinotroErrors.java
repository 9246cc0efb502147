package com.prinotro.sdk.errors;

/**
 * The SDK's name for the error texts; the texts themselves come from base's PrinotroErrors.
 */
public class PrinotroErrors {

    public static String getError(int code) {
        return com.prinotro.base.util.PrinotroErrors.getErrorMessage(code);
    }

    public static String getTitle(int code) {
        return com.prinotro.base.util.PrinotroErrors.getErrorTitle(code);
    }
}
