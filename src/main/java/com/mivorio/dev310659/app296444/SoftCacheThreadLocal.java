package com.mivorio.dev310659.app296444;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Thread-local holding a soft-referenced map of cached formats.
 */
final class SoftCacheThreadLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        // Each thread starts with its own empty map, so get() never returns a null reference.
        return new SoftReference(new HashMap());
    }
}
