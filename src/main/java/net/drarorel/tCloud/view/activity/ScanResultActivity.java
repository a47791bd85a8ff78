/*
 * Confirmation screen reached after a scan: it reuses the scan-entrance layout, hides the type,
 * way and link views, and relabels the title and button for confirming a login. initData parses
 * the "jsonStr" extra into a map and adds the "result" and "paperId" extras to it. Tapping the
 * button hands that map to ScanResultActivityPresenter.appAuthen. Success2Sure picks the next
 * screen from the map's type.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.presenter.ScanResultActivityPresenter;
import net.drarorel.tCloud.view.activity.base.ActivityController;

public class ScanResultActivity extends ActivityController {
    @BindView(R.id.scan_type)
    TextView scan_type;
    @BindView(R.id.first_step)
    TextView first_step;
    @BindView(R.id.scan_way)
    TextView scan_way;
    @BindView(R.id.scan_btn)
    TextView scan_btn;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.web_link)
    TextView web_link;

    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;
    private ScanResultActivityPresenter scanResultActivityPresenter;

    private Map<String, String> dic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout must also contain first_step and web_link, since this screen's binding
        // requires them.
        setContentView(R.layout.activity_scan_entrance);
        ButterKnife.bind(this);
        scanResultActivityPresenter = new ScanResultActivityPresenter(this);
        initData();
    }

    private void initData(){
        Intent intent = getIntent();
        String jsonStr = intent.getStringExtra("jsonStr");
        dic = (Map<String, String>) new Gson().fromJson(jsonStr,new TypeToken<Map<String, String>>(){}.getType());
        // Adding the scan result and the paper id here lets the presenter receive everything in
        // one map.
        dic.put("result",intent.getStringExtra("result"));
        dic.put("paperId",intent.getStringExtra("paperId"));
        head_title.setText("请登录");
        first_step.setText("请在电脑上完成上传操作");
        web_link.setVisibility(View.GONE);
        scan_type.setVisibility(View.GONE);
        scan_way.setVisibility(View.GONE);
        scan_btn.setText("确认登录");
    }


    public void Success2Sure(){
        Intent intent = null;
        // Types "4" and "8" return to HomeActivity and every other type goes to
        // MagazineDetailActivity; the constant-first equals also handles a missing type.
        if ("4".equals(dic.get("type")) || "8".equals(dic.get("type"))){
            intent  = new Intent(this,HomeActivity.class);
        } else {
            intent  = new Intent(this,MagazineDetailActivity.class);
        }
        // Brings an existing instance of the target activity to the front instead of stacking a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();

    }

    @OnClick(R.id.scan_btn)
    public void sure(){
        scanResultActivityPresenter.appAuthen(dic);
    }

    @OnClick(R.id.hd_back_layout)
    public void gotoBack() {
        finish();
    }

}
