// Stand-in for the Places SDK (com.google.android.libraries.places), whose served versions cannot be used
// here and whose server cannot be had: an autocomplete query.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only the query, one country, type names and a session token can be set here. The SDK's builder
 * also takes a list of countries, a location bias or restriction, an origin and a cancellation
 * token.
 */
public final class FindAutocompletePredictionsRequest {
    private final String mQuery;
    private final List<String> mCountries;
    private final List<String> mTypesFilter;
    private final AutocompleteSessionToken mSessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        mQuery = builder.mQuery;
        mCountries = Collections.unmodifiableList(new ArrayList<>(builder.mCountries));
        mTypesFilter = Collections.unmodifiableList(new ArrayList<>(builder.mTypesFilter));
        mSessionToken = builder.mSessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return mQuery;
    }

    public List<String> getCountries() {
        return mCountries;
    }

    public List<String> getTypesFilter() {
        return mTypesFilter;
    }

    public AutocompleteSessionToken getSessionToken() {
        return mSessionToken;
    }

    public static final class Builder {
        private String mQuery;
        private final List<String> mCountries = new ArrayList<>();
        private final List<String> mTypesFilter = new ArrayList<>();
        private AutocompleteSessionToken mSessionToken;

        public Builder setQuery(String query) {
            mQuery = query;
            return this;
        }

        /** One country (ISO 3166-1 alpha-2); null for any. */
        public Builder setCountry(String country) {
            mCountries.clear();
            if (country != null) {
                mCountries.add(country);
            }
            return this;
        }

        public Builder setTypesFilter(List<String> types) {
            mTypesFilter.clear();
            if (types != null) {
                mTypesFilter.addAll(types);
            }
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken token) {
            mSessionToken = token;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
