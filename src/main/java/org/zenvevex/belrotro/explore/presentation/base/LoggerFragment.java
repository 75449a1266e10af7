/*
 * Records one logging Screen per fragment and feeds it from the fragment lifecycle. onCreate gets
 * a fragment-scoped LoggerViewModel and registers a Screen under getScreenId(). Every callback
 * method then writes to that Screen, so none may run before onCreate. onStop stores the time and a
 * numbered pause action, and a later onStart adds the suspended time when the screen reports
 * paused, then records the matching resume action. onDestroy sets the end time and drops the last
 * pause action.
 */
package org.zenvevex.belrotro.explore.presentation.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.explore.domain.model.logger.Flow;
import org.zenvevex.belrotro.explore.domain.model.logger.Screen;
import org.zenvevex.belrotro.explore.presentation.logger.LoggerViewModel;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.LoggerCallback;

public abstract class LoggerFragment extends Fragment implements LoggerCallback {

    private LoggerViewModel loggerViewModel;
    private Screen screen;
    private long pauseTime = 0;
    /**
     * Counts starts: the first onStart sets it to 1, so a stop followed by a start yields pause_1
     * and resume_1, then pause_2 and resume_2.
     */
    private int counter = 0;
    private Screen.Action pauseAction;

    public LoggerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public abstract int getScreenId();

    public abstract String categoryId();

    @Override
    public void addAction(Screen.Action action) {
        screen.addAction(action);
    }

    @Override
    public void addSuspendTime(long time) {
        screen.addSuspendTime(time);
    }

    public Flow getFlow() {
        return loggerViewModel.getFlow();
    }

    public String getScreenSource() {
        // Needs an arguments bundle, since getArguments returns null when none was set; a missing
        // "source" key gives null.
        return getArguments().getString("source");
    }

    @Override
    public boolean hasNoAction(String actionId) {
        return screen.hasNoAction(actionId, categoryId());
    }

    @Override
    public void initLogger() {
        loggerViewModel.setSource(getScreenSource());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loggerViewModel = new ViewModelProvider(this).get(LoggerViewModel.class);
        screen = loggerViewModel.addScreen(getScreenId());
    }

    @Override
    public void onDestroy() {
        setEndTimestamp();
        // A fragment is stopped before it is destroyed, so this removes the pause logged by that
        // final stop.
        if (pauseAction != null) screen.removeAction(pauseAction);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // pauseTime stays 0 until the first onStop, so the first start records no resume.
        if (pauseTime > 0) {
            if (screen.isPaused()) {
                addSuspendTime(System.currentTimeMillis() - pauseTime);
            }
            addAction(Screen.Action.create("resume_" + counter, null, categoryId()));
        }
        counter++;
        super.onStart();
    }

    @Override
    public void onStop() {
        pauseTime = System.currentTimeMillis();
        pauseAction = Screen.Action.create("pause_" + counter, null, categoryId(), pauseTime);
        addAction(pauseAction);
        super.onStop();
    }

    public void sendLog() {
        loggerViewModel.sendLog();
    }

    @Override
    public void setContainerId(String id) {
        screen.setContainerId(id);
    }

    @Override
    public void setEndTimestamp() {
        screen.setEndTimestamp(System.currentTimeMillis());
    }

    @Override
    public void setLastPage(int lastPage) {
        screen.setLastPage(lastPage);
    }

    @Override
    public void setPageSize(int pageSize) {
        screen.setPageSize(pageSize);
    }

    @Override
    public boolean hasNoAction(String actionId, String categoryId) {
        return screen.hasNoAction(actionId, categoryId);
    }
}
