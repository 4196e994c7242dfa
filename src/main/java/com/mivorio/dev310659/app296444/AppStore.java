/*
 * Enumerates three app stores, each with a fixed integer id; getDefault returns the first constant
 * whose id is zero and falls back to GOOGLE_PLAY.
 */
package com.mivorio.dev310659.app296444;

public enum AppStore {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);
    
    private final int storeId;

    private AppStore(int storeId) {
        this.storeId = storeId;
    }

    public static AppStore getDefault() {
        if (GOOGLE_PLAY.storeId == 0) {
            return GOOGLE_PLAY;
        }
        if (AMAZON_APP_STORE.storeId == 0) {
            return AMAZON_APP_STORE;
        }
        if (SAMSUNG_APP_STORE.storeId == 0) {
            return SAMSUNG_APP_STORE;
        }
        return GOOGLE_PLAY;
    }
}
