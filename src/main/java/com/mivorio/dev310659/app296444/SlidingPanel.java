/*
 * Tracks an open flag that starts true, flips it on each toggle, and animates the panel by its own
 * height: down out of view when closing, up into place when opening. Closing leaves the view
 * visible during the animation and hands the end to PanelHideListener, which is given this panel.
 * Opening makes the view visible before the animation starts. The flag is written into a
 * SavedState parcel, and on restore it sets visibility at once, without animation.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides down out of view and back up. Whether it is open is kept across
 * recreation.
 */
public final class SlidingPanel extends LinearLayout {
    private boolean open = true;

    /**
     * Carries the flag as an int after the superclass state, 1 for open. The Parcel constructor
     * must read in the same order that writeToParcel writes.
     */
    static final class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        boolean open;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            open = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(open ? 1 : 0);
        }
    }

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides the panel away, hiding it at the end, or brings it back. */
    public void toggle() {
        open = !open;
        // Y moves from 0 to 1 of the panel's own height when closing and from 1 to 0 when opening;
        // X stays at 0.
        final Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, open ? 1.0f : 0.0f, Animation.RELATIVE_TO_SELF, open ? 0.0f : 1.0f);
        slide.setDuration(300);
        if (open) {
            // Made visible first so the slide up can be seen, since a GONE view is not drawn.
            setVisibility(View.VISIBLE);
        } else {
            slide.setAnimationListener(new PanelHideListener(this));
        }
        startAnimation(slide);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        state.open = open;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the state produced by onSaveInstanceState; any other Parcelable fails this cast.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        open = savedState.open;
        setVisibility(open ? View.VISIBLE : View.GONE);
    }
}
