/*
 * Sends a search-words log entry. SearchParamBuilder collects the words, build wraps the builder
 * in a SearchLogModel, and request posts the words through CoreApis.searchLog, delivering the
 * result to the observer on the main thread.
 */
package com.veltavia.coreres.http.model;

import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchLogModel {
    private SearchParamBuilder searchParamBuilder;

    public SearchLogModel(SearchParamBuilder searchParamBuilder) {
        this.searchParamBuilder = searchParamBuilder;
    }

    /**
     * Reads searchWords from the builder at call time, so an unset value is sent as null under
     * "searchWords".
     */
    public void request(ResponseObserver<String> observer) {

        Map<String, Object> params = new HashMap<>();
        params.put("searchWords", searchParamBuilder.searchWords);
        CoreApis.INSTANCE.searchLog(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static class SearchParamBuilder {
        private String searchWords;

        public SearchParamBuilder setSearchWords(String searchWords) {
            this.searchWords = searchWords;
            return this;
        }

        public SearchLogModel build() {
            return new SearchLogModel(this);
        }
    }
}
