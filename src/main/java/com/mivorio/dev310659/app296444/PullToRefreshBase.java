/*
 * Lays out a header and a refreshable view in a vertical column, hiding the header above the top
 * with negative padding. A downward drag from the view's top scrolls the header into sight. A drag
 * is taken over once it passes the touch slop while the subclass reports the view at its top.
 * Pulling past the header's height arms the refresh, and lifting the finger then holds the header
 * in view and calls the listener. onRefreshComplete must follow to hide the header and allow the
 * next pull.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header above a refreshable view. The header is hidden above the top; pulling down from the
 * top of the view shows it, and releasing once it is fully shown starts a refresh.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * PULL_TO_REFRESH while the header is hidden or partly pulled, RELEASE_TO_REFRESH once pulled
     * past its height, REFRESHING from release until onRefreshComplete.
     */
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;

    final Handler handler = new Handler();
    final PullToRefreshHeader header;
    final int headerHeight;
    int state = PULL_TO_REFRESH;
    private final int touchSlop;
    private float initialY;
    private boolean beingDragged = false;
    private OnRefreshListener onRefreshListener;
    private HeaderScrollAnimator scrollAnimator;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
        header.showPullLabel();
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Measured unspecified here so its height is known before layout and can set the hiding
        // padding.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // The negative top padding puts the header just above the top at scroll 0, so scroll
        // -headerHeight shows it fully.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
    }

    /** Whether the refreshable view is scrolled to its top. */
    protected abstract boolean isReadyForPull();

    protected final void addRefreshableView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    /** Hides the header again once the refresh is done. */
    public final void onRefreshComplete() {
        state = PULL_TO_REFRESH;
        header.showPullLabel();
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // Cancelling first keeps two animators from scrolling at once; nothing starts when the
        // view is already at the target.
        if (getScrollY() != y) {
            scrollAnimator = new HeaderScrollAnimator(this, handler, getScrollY(), y);
            handler.post(scrollAnimator);
        }
    }

    private boolean startsPull(MotionEvent event) {
        // With a touch slop of 16 and a drag starting at y 100, a move to y 120 starts a pull. No
        // pull starts during a refresh.
        return state != REFRESHING && isReadyForPull() && event.getY() - initialY > touchSlop;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            beingDragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !beingDragged) {
            beingDragged = startsPull(event);
        }
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                // Claiming the down only when a pull could start lets the following moves reach
                // this view.
                return state != REFRESHING && isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                beingDragged = beingDragged || startsPull(event);
                if (beingDragged) {
                    // The scroll is the negated downward distance, clamped so an upward drag stays
                    // at 0. With initialY 100 and the finger at 250, the view scrolls to -150.
                    pullTo(Math.round(Math.min(initialY - event.getY(), 0)));
                }
                return beingDragged;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    header.showRefreshing();
                    // Scrolling to -headerHeight keeps the header exactly in view for the whole
                    // refresh.
                    smoothScrollTo(-headerHeight);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void pullTo(int scrollY) {
        setHeaderScroll(scrollY);
        // With a 60 px header, a pull to -70 arms the release; easing back to -50 returns to the
        // pull state.
        if (state == PULL_TO_REFRESH && -scrollY > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.showReleaseLabel();
        } else if (state == RELEASE_TO_REFRESH && -scrollY <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.showPullAnimated();
        }
    }
}
