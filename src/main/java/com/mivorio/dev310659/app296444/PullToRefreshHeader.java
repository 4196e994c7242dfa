/*
 * Header view for pull-to-refresh that inflates a layout with a label, an arrow and a progress
 * bar, and switches them between pull, release and refreshing states. Two 150 ms rotations flip
 * the arrow between 0 and -180 degrees. The label texts are stored at construction and can be
 * replaced later.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
    private final ImageView arrowImage;
    private final Animation flipToPull;
    private final Animation flipToRelease;
    private final ProgressBar progressBar;
    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;
    private final TextView labelText;

    public PullToRefreshHeader(Context context, int direction, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        // Inflating into this makes the layout the header's child, so the lookups below search
        // that layout.
        View headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        this.labelText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        this.arrowImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
        this.progressBar = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
        LinearInterpolator interpolator = new LinearInterpolator();
        // Relative to the view itself, 0.5f rotates the arrow around its centre. Fill-after holds
        // the arrow at -180 once the 150 ms flip ends.
        this.flipToRelease = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.flipToRelease.setInterpolator(interpolator);
        this.flipToRelease.setDuration(150);
        this.flipToRelease.setFillAfter(true);
        this.flipToPull = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.flipToPull.setInterpolator(interpolator);
        this.flipToPull.setDuration(150);
        this.flipToPull.setFillAfter(true);
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        // Direction 2 picks the up arrow; any other value picks the down arrow.
        switch (direction) {
            case 2:
                this.arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
                return;
            default:
                this.arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
                return;
        }
    }

    /**
     * Resets to the pull state without animation and brings back the arrow hidden by
     * showRefreshing, but leaves any fill-after rotation in place.
     */
    public final void showPullLabel() {
        this.labelText.setText(this.pullLabel);
        this.arrowImage.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    public final void showReleaseLabel() {
        this.labelText.setText(this.releaseLabel);
        // Clearing first restarts the flip from its start angle, even if another rotation is
        // running.
        this.arrowImage.clearAnimation();
        this.arrowImage.startAnimation(this.flipToRelease);
    }

    public final void showRefreshing() {
        this.labelText.setText(this.refreshingLabel);
        // Removes the fill-after rotation, so the arrow is upright if it is shown again.
        this.arrowImage.clearAnimation();
        // INVISIBLE, so the hidden arrow still takes its space while the progress bar shows.
        this.arrowImage.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public final void showPullAnimated() {
        // Reverses showReleaseLabel by rotating the arrow from -180 back to 0 and restoring the
        // pull text.
        this.labelText.setText(this.pullLabel);
        this.arrowImage.clearAnimation();
        this.arrowImage.startAnimation(this.flipToPull);
    }

    /**
     * The label setters only store text; the shown label changes when one of the show methods next
     * runs.
     */
    public final void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Colours only the label, not the arrow or the progress bar.
     */
    public final void setTextColor(int color) {
        this.labelText.setTextColor(color);
    }
}
