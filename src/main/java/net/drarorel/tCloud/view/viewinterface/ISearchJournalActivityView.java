/*
 * Search screen view: shows tags, result counts and a VisitorLiterature list, handles empty
 * results and load-more, and can restore or reset the search key and view state.
 */
package net.drarorel.tCloud.view.viewinterface;

import java.util.List;

import net.drarorel.tCloud.view.adapter.VisitorLiteratureAdapter;

public interface ISearchJournalActivityView {
    void changeResult(int resultCount);

    void changeSearchView(String searchKey);

    void showResultView();

    void showView(List<String> tags);

    void showEmpty();

    void resetViewState();

    void restoreKey(String key);

    void showToastByStr(String msg);
    void showToastByResId(int resId);
    void showSearchData(VisitorLiteratureAdapter adapter);
    void setLoadMore(boolean bo);
    void showLoading(boolean isShow);
}
