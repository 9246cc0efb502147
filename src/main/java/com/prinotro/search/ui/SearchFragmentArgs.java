package com.prinotro.search.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * Navigation argument of the search tab: the term a prinotro://search/{termDescription} link
 * carries, null when the tab is opened without one.
 */
public class SearchFragmentArgs implements NavArgs {
    @Nullable
    private final String termDescription;

    private SearchFragmentArgs(@Nullable String termDescription) {
        this.termDescription = termDescription;
    }

    @NonNull
    public static SearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(SearchFragmentArgs.class.getClassLoader());
        return new SearchFragmentArgs(bundle.getString("termDescription"));
    }

    @Nullable
    public String getTermDescription() {
        return termDescription;
    }
}
