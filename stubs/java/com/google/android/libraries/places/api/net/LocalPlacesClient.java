// Stand-in for the Places SDK (com.google.android.libraries.places), whose served versions cannot be used
// here and whose server cannot be had: a client that answers from a small local list of addresses.
// A prediction matches when every word of the query occurs in its full text and its country is among the
// requested ones; fetchPlace answers the address components of a predicted place id.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's client queries the Places service, but this one answers from eight fixed addresses in
 * memory, and its tasks are already complete when returned. A prediction is kept when each query
 * word is a substring of its lowercased full text and its country is among those requested. A
 * types filter that lacks "address" gives no predictions, and the session token is never read.
 */
public final class LocalPlacesClient implements PlacesClient {

    /** id, street number, route, locality, state (name, short), postal code, country (name, short). */
    private static final String[][] ADDRESSES = {
            {"local-us-1", "120", "Market Street", "San Francisco", "California", "CA", "94105", "United States", "US"},
            {"local-us-2", "45", "Park Avenue", "New York", "New York", "NY", "10016", "United States", "US"},
            {"local-us-3", "800", "Congress Avenue", "Austin", "Texas", "TX", "78701", "United States", "US"},
            {"local-gb-1", "10", "King Street", "Manchester", "England", "England", "M2 6AG", "United Kingdom", "GB"},
            {"local-de-1", "5", "Hauptstrasse", "Berlin", "Berlin", "BE", "10827", "Germany", "DE"},
            {"local-fr-1", "12", "Rue de Rivoli", "Paris", "Ile-de-France", "IDF", "75004", "France", "FR"},
            {"local-au-1", "200", "George Street", "Sydney", "New South Wales", "NSW", "2000", "Australia", "AU"},
            {"local-ca-1", "100", "Queen Street West", "Toronto", "Ontario", "ON", "M5H 2N2", "Canada", "CA"},
    };

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<String> types = request.getTypesFilter();
        if (!query.isEmpty() && (types.isEmpty() || types.contains("address"))) {
            for (String[] a : ADDRESSES) {
                String primary = a[1] + " " + a[2];
                String secondary = a[3] + ", " + a[5] + " " + a[6] + ", " + a[7];
                String full = primary + ", " + secondary;
                if (matches(full.toLowerCase(Locale.ROOT), query) && inCountries(a[8], request.getCountries())) {
                    predictions.add(new AutocompletePrediction(a[0], primary, secondary));
                }
            }
        }
        TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        source.setResult(new FindAutocompletePredictionsResponse(predictions));
        return source.getTask();
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        TaskCompletionSource<FetchPlaceResponse> source = new TaskCompletionSource<>();
        for (String[] a : ADDRESSES) {
            if (a[0].equals(request.getPlaceId())) {
                AddressComponents components = null;
                if (request.getPlaceFields().contains(Place.Field.ADDRESS_COMPONENTS)) {
                    components = new AddressComponents(Arrays.asList(
                            new AddressComponent(a[1], a[1], "street_number"),
                            new AddressComponent(a[2], a[2], "route"),
                            new AddressComponent(a[3], a[3], "locality", "political"),
                            new AddressComponent(a[4], a[5], "administrative_area_level_1", "political"),
                            new AddressComponent(a[7], a[8], "country", "political"),
                            new AddressComponent(a[6], a[6], "postal_code")));
                }
                source.setResult(new FetchPlaceResponse(new Place(a[0], components)));
                return source.getTask();
            }
        }
        source.setException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.getPlaceId())));
        return source.getTask();
    }

    private static boolean matches(String text, String query) {
        for (String word : query.split("[\\s,]+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean inCountries(String country, List<String> countries) {
        if (countries.isEmpty()) {
            return true;
        }
        for (String c : countries) {
            if (country.equalsIgnoreCase(c)) {
                return true;
            }
        }
        return false;
    }
}
