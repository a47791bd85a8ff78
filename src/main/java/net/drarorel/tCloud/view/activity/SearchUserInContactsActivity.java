/*
 * Filters the contact list passed in the intent extra "data" by name, sorts it and shows it,
 * without any network call. Each search builds a new ContactAdapter over the filtered copy, so
 * earlier results are replaced, not merged.
 */
package net.drarorel.tCloud.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import net.drarorel.network.api.response.entities.ContactEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.SortUtil;
import net.drarorel.tCloud.enums.HistoryTableEnum;
import net.drarorel.tCloud.view.adapter.ContactAdapter;

public class SearchUserInContactsActivity extends SearchActivity {
    private ContactAdapter mContactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTableName = HistoryTableEnum.ScholarContact.getValue();
        super.onCreate(savedInstanceState);
        mSearchEdt.setHint(R.string.search_by_username_keyword_hint);
    }

    @Override
    public void search(String key, int searchBy, int searchType) {
        super.search(key, searchBy, searchType);
        searchUserInContacts(key);
    }

    public void searchUserInContacts(String keyword) {
        // Non-matching entries are removed from a copy of the intent's list.
        List<ContactEntity> dataList = new ArrayList<>((List<ContactEntity>) getIntent().getSerializableExtra("data"));
        // Keep only contacts whose name contains the keyword, ignoring case
        for (Iterator<ContactEntity> iterator = dataList.iterator(); iterator.hasNext(); ) {
            String personName = iterator.next().getPersonName();
            // Pattern.quote makes the keyword literal, so "a.b" matches only names containing
            // "a.b". An empty keyword matches every non-empty name. Null or empty names are always
            // dropped.
            if (TextUtils.isEmpty(personName) || !Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(personName).find()) {
                iterator.remove();
            }
        }
        // Sorting runs after filtering, so SortUtil.sortByLetter orders only the contacts that
        // were kept.
        SortUtil.sortByLetter(dataList);

        // Each search shows its own filtered list of phone contacts.
        mContactAdapter = new ContactAdapter(dataList, "local");
        // Setting a fresh adapter replaces whatever the list showed before, including earlier
        // search results.
        mSearchRv.setAdapter(mContactAdapter);
    }
}
