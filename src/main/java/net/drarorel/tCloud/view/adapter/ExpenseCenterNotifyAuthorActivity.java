/*
 * Activity whose only work is inflating its fixed layout in onCreate; no extras are read and
 * nothing else is set up.
 */
package net.drarorel.tCloud.view.adapter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.drarorel.tCloud.R;

public class ExpenseCenterNotifyAuthorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_center_notify_author);
    }
}
