package com.prinotro.base.sync.response.parser;

import android.os.Bundle;

import com.prinotro.sdk.errors.PrinotroErrors;

/**
 * Field defaults are code 0 and empty strings; extras stays null unless a builder sets it.
 */
public class APIError {

    private int code = 0;
    private String title = "";
    private String message = "";
    private String category = "";
    private String description = "";
    private Bundle extras;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static APIError getDefault() {
        int failureCode = 0;
        return new Builder().setCode(failureCode)
                .build();
    }

    public static class Builder {

        /**
         * build returns this same instance, so setters called after build still change the built
         * error.
         */
        private APIError error = new APIError();

        /**
         * Order matters: this overwrites title and message, so call setTitle or setMessage after
         * setCode for them to stick.
         */
        public Builder setCode(int code){
            error.code = code;

            /*
             * Fill in the title and message known for this code.
             */
            error.title = PrinotroErrors.getTitle(code);
            error.message = PrinotroErrors.getError(code);

            return this;
        }

        public Builder setMessage(String message) {
            error.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            error.title = title;
            return this;
        }

        public Builder setError(String description) {
            error.description = description;
            return this;
        }

        public Builder setCategory(String category) {
            error.category = category;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            error.extras = extras;
            return this;
        }

        public APIError build() {
            return error;
        }
    }
}
