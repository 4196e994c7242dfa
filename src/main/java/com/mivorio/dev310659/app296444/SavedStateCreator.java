package com.mivorio.dev310659.app296444;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link SlidingPanel} saved states from parcels.
 */
final class SavedStateCreator implements Parcelable.Creator {
    /**
     * Restores a saved state of the panel from the parcel.
     */
    @Override
    public final Object createFromParcel(Parcel in) {
        // Reading the parcel is left entirely to SavedState's constructor.
        return new SlidingPanel.SavedState(in);
    }

    /**
     * Creates a new array containing the specified number of null elements.
     *
     * @param size the length of the array
     * @return an array initialized to all null
     */
    @Override
    public final Object[] newArray(int size) {
        // Elements start null and are filled by the caller.
        return new SlidingPanel.SavedState[size];
    }
}
