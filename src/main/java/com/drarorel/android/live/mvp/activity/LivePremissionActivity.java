/*
 * Lets the user choose one of three visibility options, coded "0", "1" and "2", and returns the
 * choice with a friend list to the caller. The starting option comes from the "target" intent
 * extra. Each option click sets target, updates the clicked state of all three OptionCircleViews
 * and redraws them with postInvalidate. Tapping the part layout also opens a friend activity,
 * loaded by class name, whose "contactId" result fills friendStr. save sends both values back as
 * extras and finishes.
 */
package com.drarorel.android.live.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.base.BaseActivity;
import com.drarorel.android.live.view.radio.OptionCircleView;

public class LivePremissionActivity extends BaseActivity{
    private OptionCircleView publicBtn;
    private OptionCircleView partBtn;
    private LinearLayout partLayout;
    private OptionCircleView selftBtn;
    /**
     * The default "0" is overwritten in initUI by the "target" extra.
     */
    private String target = "0";
    TextView ivRight;
    private String friendStr;

    @Override
    public int getRootViewId() {
        return R.layout.activity_live_premission;
    }

    @Override
    public void initUI() {
        publicBtn = (OptionCircleView)findViewById(R.id.publicBtn);
        partBtn = (OptionCircleView)findViewById(R.id.partBtn);
        partLayout = (LinearLayout)findViewById(R.id.partLayout);
        selftBtn = (OptionCircleView)findViewById(R.id.selftBtn);
        // Makes the same selection as partBtn and also opens the friend picker with request code
        // 200.
        partLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target = "1";
                publicBtn.setClicked(false);
                selftBtn.setClicked(false);
                partBtn.setClicked(true);
                publicBtn.postInvalidate();
                selftBtn.postInvalidate();
                partBtn.postInvalidate();
                Class activity = null;
                try {
                    activity = Class.forName("net.drarorel.tCloud.view.activity.InviteFriendsActivity");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(LivePremissionActivity.this,activity);
                startActivityForResult(intent, 200);
            }
        });
        // "0" selects publicBtn, "1" selects partBtn, and any other value selects selftBtn.
        target = getIntent().getStringExtra("target");
        if(target.equals("0")){
            publicBtn.setClicked(true);
        }else if(target.equals("1")){
            partBtn.setClicked(true);
        }else{
            selftBtn.setClicked(true);
        }
        publicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target = "0";
                publicBtn.setClicked(true);
                selftBtn.setClicked(false);
                partBtn.setClicked(false);
                publicBtn.postInvalidate();
                selftBtn.postInvalidate();
                partBtn.postInvalidate();
            }
        });
        partBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target = "1";
                publicBtn.setClicked(false);
                selftBtn.setClicked(false);
                partBtn.setClicked(true);
                publicBtn.postInvalidate();
                selftBtn.postInvalidate();
                partBtn.postInvalidate();
            }
        });
        selftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target = "2";
                publicBtn.setClicked(false);
                selftBtn.setClicked(true);
                partBtn.setClicked(false);
                publicBtn.postInvalidate();
                selftBtn.postInvalidate();
                partBtn.postInvalidate();
            }
        });
        ivRight = (TextView) this.findViewById(R.id.ivRight);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }
    /**
     * Returns result code 200 rather than RESULT_OK. friendStr is null unless the friend picker
     * came back with RESULT_OK.
     */
    public void save(){
        Intent intent = new Intent();
        intent.putExtra("target", target);
        intent.putExtra("friendStr",friendStr);
        setResult(200,intent);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked. The friend picker is the only activity started for a
        // result here.
        if (resultCode == RESULT_OK) {
            friendStr = data.getStringExtra("contactId");
        }
    }
}
