/*
 * Passes logging calls from fragments to a LogManager: adding screens, reading the flow and
 * setting its source. sendLog hands the current flow to the SendLogUseCase and then clears the
 * manager, so the flow is read before clear runs.
 */
package org.zenvevex.belrotro.explore.presentation.logger;

import androidx.lifecycle.ViewModel;

import org.zenvevex.belrotro.explore.data.logger.LogManager;
import org.zenvevex.belrotro.explore.domain.model.logger.Flow;
import org.zenvevex.belrotro.explore.domain.model.logger.Screen;
import org.zenvevex.belrotro.explore.domain.usecase.SendLogUseCase;

public class LoggerViewModel extends ViewModel {


    private final LogManager logManager;
    private final SendLogUseCase sendLog;

    public LoggerViewModel(LogManager logManager, SendLogUseCase sendLog) {
        this.logManager = logManager;
        String message = "logManager: " + logManager.hashCode();
        this.sendLog = sendLog;
    }

    /**
     * Returns the Screen the manager creates, which the calling fragment then writes to.
     */
    public Screen addScreen(int id) {
        return logManager.addScreen(id);
    }

    public Flow getFlow() {
        return logManager.getFlow();
    }

    public void sendLog() {
        sendLog.execute(logManager.getFlow());
        logManager.clear();
    }

    public void setSource(String source) {
        logManager.setSource(source);
    }
}
