/*
 * Reads the description screen's navigation argument from a Bundle and refuses a missing one.
 */
package com.prinotro.shop.event;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Navigation arguments for the full event description screen: the required "description".
 */
public class EventDescriptionFragmentArgs implements NavArgs {
    private final String description;

    private EventDescriptionFragmentArgs(String description) {
        this.description = description;
    }

    @NonNull
    public static EventDescriptionFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Sets the class loader before reading, so the Bundle can unparcel its contents.
        bundle.setClassLoader(EventDescriptionFragmentArgs.class.getClassLoader());
        String description = bundle.getString("description");
        // getString returns null both for an absent key and for a stored null, so either case
        // throws here rather than reaching the screen.
        if (description == null) {
            throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
        }
        return new EventDescriptionFragmentArgs(description);
    }

    @NonNull
    public String getDescription() {
        return description;
    }
}
