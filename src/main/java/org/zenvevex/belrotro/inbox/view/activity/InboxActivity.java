/*
 * Screen that hosts the inbox list. onCreate registers with EventBus, reads the isDark extra,
 * colours the container and the system bars, and on a fresh start adds the InboxListFragment and
 * schedules from the intent extras. Back presses go through a dispatcher callback to
 * finishIfNoFragments, which lets the fragment handle back first. The result starts as
 * RESULT_CANCELED and becomes RESULT_OK once refreshInbox is called. An EventBus message with
 * command 50 closes the screen, and onDestroy unregisters.
 */
package org.zenvevex.belrotro.inbox.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.ui.activity.MainActivity;

import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.ColorIds3;
import androidx.activity.OnBackPressedCallback;
import unnamed.EdgeToEdgeUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.InboxListFragment;
import unnamed.LayoutIds9;
import unnamed.NotificationHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ViewIds;
import androidx.core.content.ContextCompat;

public class InboxActivity extends BaseActivity {

    public boolean isDark = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(LayoutIds9.inboxActivityLayout);
        // Must run before the color lookup below, which reads isDark.
        readIntentExtras();
        int barColor = ContextCompat.getColor(
                this,
                isDark
                        ? ColorIds3.backgroundDark
                        : ColorIds3.backgroundLight
        );
        View root = findViewById(ViewIds.inboxFragmentContainer);
        root.setBackgroundColor(barColor);

        EdgeToEdgeUtils.applyContentPadding(this, root);
        EdgeToEdgeUtils.setBarsStyle(this, isDark, barColor);
        // Only on a fresh start. After recreation the fragment manager restores the fragment, so
        // adding it again would stack a duplicate, and the scheduling would be repeated.
        if (savedInstanceState == null) {
            showFragment();
            Bundle args = getIntent().getExtras();
            NotificationHelper.scheduleFromBundle(this, args);
        }
        // Only setOkResult overwrites this, so leaving without a refreshInbox call reports
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        registerBackCallback();
    }

    /**
     * Acts only when the back stack holds exactly one entry. If the tagged InboxListFragment does not handle back, the
     * activity finishes. When it is the task root, it first starts MainActivity so the task is not
     * left empty. Otherwise a back press does nothing here.
     */
    private void finishIfNoFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count == 1) {
            // The tag is the simple class name that showFragment used when adding the fragment, so
            // the two must stay in step.
            androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(InboxListFragment.class.getSimpleName());

            if (fragment instanceof InboxListFragment) {
                boolean handled = ((InboxListFragment) fragment).handleBackPressed();
                if (!handled) {
                    if (this.isTaskRoot()) {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }

            }
        }

    }

    public static void dispatchBack(InboxActivity inboxActivity){
        inboxActivity.finishIfNoFragments();
    }

    private void registerBackCallback() {

        getOnBackPressedDispatcher()
                .addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        InboxActivity.dispatchBack(InboxActivity.this);
                    }
                });
    }
    public final void readIntentExtras() {
        if (getIntent() != null) {
            // When the extra is missing, isDark stays false and the light colors are used.
            isDark = getIntent().getBooleanExtra("isDark", false);
        }
    }

    public void setOkResult() {
        setResult(RESULT_OK);
    }

    /**
     * Called by the list when messages were read or changed: the screen that opened the inbox
     * gets RESULT_OK and refreshes what it shows of it (its unread badge).
     */
    public void refreshInbox() {
        setOkResult();
    }

    public final void showFragment() {
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.Fragment fragment = InboxListFragment.newInstance(null, null, isDark);
        // Adding to the back stack gives it the single entry that finishIfNoFragments looks for.
        fragmentManager
                .beginTransaction()
                .add(ViewIds.inboxFragmentContainer, fragment, InboxListFragment.class.getSimpleName())
                .addToBackStack(InboxListFragment.class.getSimpleName())
                .commit();
    }

    /**
     * MAIN_ORDERED delivers on the main thread as a queued call, so finish runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent eventData) {
        // Any other command is ignored.
        if (eventData.getCommand() == 50) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
