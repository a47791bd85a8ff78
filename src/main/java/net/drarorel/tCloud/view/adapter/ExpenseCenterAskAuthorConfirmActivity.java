/*
 * Shows the expense-center author confirmation layout; the activity does nothing beyond setting
 * that content view.
 */
package net.drarorel.tCloud.view.adapter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.drarorel.tCloud.R;

public class ExpenseCenterAskAuthorConfirmActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_center_ask_author_confirm);
    }
}
