/*
 * Connects OfflineActivity to its layout. The constructor looks up each required view by id and
 * assigns it to the matching activity field, then attaches a click listener on the back image that
 * calls onBackPressed(View). unbind reverses this, clearing the fields and the listener.
 */
package org.zenvevex.belrotro.offline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class OfflineActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call returns at once.
     */
    private OfflineActivity target;

    private View backImageView;

    @SuppressWarnings("unused")
    public OfflineActivity_ViewBinding(OfflineActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // names the field in its message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.offlineTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.offlineViewPager, "field 'mViewPager'", ViewPager.class);

        target.mMessageLinearLayout = Utils.findRequiredViewAsType(source, R.id.messageLinearLayout, "field 'mMessageLinearLayout'", LinearLayout.class);
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'mMessageTextView'", TextView.class);
        target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.retryButton, "field 'mRetryButton'", MaterialButton.class);
        target.mRetryProgressBar = Utils.findRequiredViewAsType(source, R.id.retryProgressBar, "field 'mRetryProgressBar'", ProgressBar.class);

        View backImageView = Utils.findRequiredView(source, R.id.backImageView, "method 'onBackPressed'");
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one.
        backImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed(v);
            }
        });
        // Kept so that unbind can remove the listener.
        this.backImageView = backImageView;
    }

    @Override
    public void unbind() {
        OfflineActivity target = this.target;
        if (target == null) return;
        this.target = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mMessageLinearLayout = null;
        target.mMessageTextView = null;
        target.mRetryButton = null;
        target.mRetryProgressBar = null;
        backImageView.setOnClickListener(null);
        backImageView = null;
    }
}
