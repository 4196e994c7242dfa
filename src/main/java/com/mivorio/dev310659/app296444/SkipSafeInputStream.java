package com.mivorio.dev310659.app296444;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This stream correctly implements {@link #skip(long)} by skipping in the stream and reading as required. Only
 * {@link FilterInputStream#skip(long)} has been overridden.
 * 
 */
final class SkipSafeInputStream extends FilterInputStream {
    public SkipSafeInputStream(InputStream in) {
        super(in);
    }

    /**
     * Keeps skipping until byteCount bytes are passed. A zero count of 0 or less returns 0.
     */
    @Override
    public final long skip(long byteCount) throws IOException {
        long byteSkipped = 0;
        while (byteSkipped < byteCount) {
            long i = in.skip(byteCount - byteSkipped);
            // A zero skip is not proof of end of stream, so one byte is read to make progress.
            if (i == 0) {
                if (read() < 0) {
                    break;
                }
                i = 1;
            }
            byteSkipped += i;
        }
        return byteSkipped;
    }
}
