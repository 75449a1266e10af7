/*
 * Contract through which callers initialise a logger, record Screen.Action entries with timing and
 * paging details, and ask whether a screen code, optionally with a container id, has no action
 * yet.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.callback;

import org.zenvevex.belrotro.explore.domain.model.logger.Screen;

public interface LoggerCallback {
	void initLogger();
	void addAction(Screen.Action action);
	void setContainerId(String containerId);
	void addSuspendTime(long suspendTime);
	void setEndTimestamp();
	void setLastPage(int lastPage);
	void setPageSize(int pageSize);
	boolean hasNoAction(String screenCode);
	boolean hasNoAction(String screenCode, String containerId);

}
