/*
 * A screen whose one button just closes it, returning to whatever opened it.
 */
package net.drarorel.tCloud.view.activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.drarorel.tCloud.R;

/**
 * Test screen opened by the page's AppIntent "intent" action. Its one button returns to the page.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.btn_LoadData)
    Button btn_LoadData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the button is looked up in the content just
        // set.
        ButterKnife.bind(this);
        if (btn_LoadData != null) {
            btn_LoadData.setOnClickListener(v -> finish());
        }
    }
}
