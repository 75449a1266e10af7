/*
 * Turns the history filter items from the current online config into UI filter configs. Only the
 * value held at call time is read; nothing subscribes for later updates. The chain value, then
 * filter config, then item list is walked, and a null at any level makes the method return null.
 * Items lacking a key or a value are dropped. The remaining pairs are copied into UI configs, and
 * an empty outcome also comes back as null rather than an empty list.
 */
package org.zenvevex.belrotro.search;

import java.util.ArrayList;
import java.util.List;

import uj0.HistoryFilterConfigProvider;

import zd0.OnlineConfigValue;
import zd0.HistoryFilterConfig;

import wd0.OnlineConfigRepository;
import ok0.HistoryFilterUiConfig;

public final class HistoryFilterConfigProviderImpl implements HistoryFilterConfigProvider {

    private final OnlineConfigRepository onlineConfigRepository;

    public HistoryFilterConfigProviderImpl(OnlineConfigRepository onlineConfigRepository) {
        this.onlineConfigRepository = onlineConfigRepository;
    }

    @Override
    public List<HistoryFilterUiConfig> getHistoryFilterConfigs() {
        // Reads the current snapshot once; if no value is held at this moment the whole call ends
        // in null.
        OnlineConfigValue value = onlineConfigRepository.observeConfig().getValue();
        if (value != null) {
            HistoryFilterConfig config = value.getHistoryFilterConfig();
            if (config != null) {
                List<HistoryFilterConfig.HistoryFilterItem> items = config.getItems();
                if (items != null) {
                    List<HistoryFilterConfig.HistoryFilterItem> filtered = new ArrayList<>();
                    for (HistoryFilterConfig.HistoryFilterItem it : items) {
                        // A pair needs both parts; for example, three items where one has a null
                        // value give a two-entry result.
                        if (it.getKey() != null && it.getValue() != null) {
                            filtered.add(it);
                        }
                    }
                    List<HistoryFilterUiConfig> result = new ArrayList<>(filtered.size());
                    for (HistoryFilterConfig.HistoryFilterItem it : filtered) {
                        result.add(new HistoryFilterUiConfig(it.getKey(), it.getValue()));
                    }
                    // Callers must handle null: an empty source list and a list whose items were
                    // all dropped both end up at the null return below.
                    if (!result.isEmpty()) {
                        return result;
                    }
                }
            }
        }
        return null;
    }
}
