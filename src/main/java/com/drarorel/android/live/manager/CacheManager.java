/*
 * Lazily created singleton that stores the search history as one object in shared preferences
 * under a fixed key and reads it back as a raw List.
 */
package com.drarorel.android.live.manager;

import com.drarorel.android.live.utils.SharedPreferencesUtil;

import java.util.List;

public class CacheManager {
    private static CacheManager manager;

    public static CacheManager getInstance() {
        if (manager == null) {
            manager = new CacheManager();
        }
        return manager;
    }

    /**
     * 获取搜索历史
     * @return
     */
    public List<String> getSearchHistory() {
        // The stored value is read back as a raw List, so element types are not checked here;
        // saveSearchHistory accepts any Object.
        return SharedPreferencesUtil.getInstance().getObject(getSearchHistoryKey(),List.class);
    }

    /**
     * 保存搜索历史
     * @param history
     */
    public void saveSearchHistory(Object history) {
        SharedPreferencesUtil.getInstance().putObject(getSearchHistoryKey(), history);
    }

    private String getSearchHistoryKey() {
        return "searchHistory";
    }
}
