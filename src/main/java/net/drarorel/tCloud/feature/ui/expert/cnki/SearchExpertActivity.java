/*
 * Shows a four-field search form filled in from the DEFAULT_* extras the caller sends. On confirm
 * it returns the trimmed texts under CnkiFragment's KEYWORD, NAME, UNIT and FIELD keys. Leaving
 * through the back arrow sets no result, so the caller gets Activity.RESULT_CANCELED and keeps its
 * current search.
 */
package net.drarorel.tCloud.feature.ui.expert.cnki;

import android.content.Intent;
import android.widget.EditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * The search form of the platform experts (CnkiFragment): keyword, name, unit and field, filled with
 * the current search. "Search" returns them with CnkiFragment.SEARCH_RESULT_CODE.
 */
public class SearchExpertActivity extends BaseActivity {
    private EditText etKeyword;
    private EditText etName;
    private EditText etUnit;
    private EditText etField;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_search_expert;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
        titleBar.setTitle("搜索专家");
    }

    @Override
    protected void setViews() {
        super.setViews();
        Intent intent = getIntent();
        etKeyword = findViewById(R.id.et_keyword);
        etName = findViewById(R.id.et_name);
        etUnit = findViewById(R.id.et_unit);
        etField = findViewById(R.id.et_field);
        // A missing extra yields null, which setText shows as an empty field.
        etKeyword.setText(intent.getStringExtra(CnkiFragment.DEFAULT_KEYWORD));
        etName.setText(intent.getStringExtra(CnkiFragment.DEFAULT_NAME));
        etUnit.setText(intent.getStringExtra(CnkiFragment.DEFAULT_UNIT));
        etField.setText(intent.getStringExtra(CnkiFragment.DEFAULT_FIELD));
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            Intent data = new Intent();
            // Trimmed, so a field holding only spaces comes back as an empty string.
            data.putExtra(CnkiFragment.KEYWORD, etKeyword.getText().toString().trim());
            data.putExtra(CnkiFragment.NAME, etName.getText().toString().trim());
            data.putExtra(CnkiFragment.UNIT, etUnit.getText().toString().trim());
            data.putExtra(CnkiFragment.FIELD, etField.getText().toString().trim());
            // The caller tells this apart from a cancel by SEARCH_RESULT_CODE, not by RESULT_OK.
            setResult(CnkiFragment.SEARCH_RESULT_CODE, data);
            finish();
        });
    }
}
