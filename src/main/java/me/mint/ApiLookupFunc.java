/*
 * An RxJava Func1 that casts each incoming value to a String server URL and returns the result of
 * MintApiRepository.registerDevice for it.
 */
package me.mint;

import me.mint.data.api.MintApiRepository;

import rx.functions.Func1;

final class ApiLookupFunc implements Func1 {
    private final MintApiRepository apiService;

    private ApiLookupFunc(MintApiRepository apiService) {
        this.apiService = apiService;
    }

    static Func1 create(MintApiRepository apiService) {
        return new ApiLookupFunc(apiService);
    }

    @Override public Object call(Object serverUrl) {
        return apiService.registerDevice((String) serverUrl);
    }
}
