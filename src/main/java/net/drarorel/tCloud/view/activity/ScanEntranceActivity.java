/*
 * Shows a scan prompt whose texts depend on the "type" entry of a JSON map passed as the "dic"
 * extra. initData parses the map with Gson and picks one of three string arrays; its first four
 * entries fill the title, type, way and button texts. Tapping the scan button forwards the raw
 * JSON and the "paperId" extra to MagazineCaptureActivity and closes this screen.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.view.activity.base.ActivityController;

public class ScanEntranceActivity extends ActivityController {

    @BindView(R.id.scan_type)
    TextView scan_type;
    @BindView(R.id.scan_way)
    TextView scan_way;
    @BindView(R.id.scan_btn)
    TextView scan_btn;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;
    private Intent intent;
    /**
     * Raw JSON from the "dic" extra, kept so barcodeScanner can forward it unchanged.
     */
    private String jsonStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_entrance);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        intent = getIntent();
        jsonStr = intent.getStringExtra("dic");
        Map<String, String> dic = (Map<String, String>) new Gson().fromJson(jsonStr,new TypeToken<Map<String, String>>(){}.getType());
        // The default array is empty, so the lookups below require type to be 2, 3, 4, 5, 6 or 8,
        // and each chosen array to hold at least four strings.
        String[] strArray = new String[0];
        switch (dic.get("type")){
            case "2":
                strArray = getResources().getStringArray(R.array.uploadFile);
                break;
            case "3":
                strArray = getResources().getStringArray(R.array.uploadForm);
                break;
            case "4":
            case "5":
            case "6":
            case "8":
                strArray = getResources().getStringArray(R.array.uploadMagazine);
                break;
        }
        // Array order is fixed: title, scan type, scan way, button text.
        head_title.setText(strArray[0]);
        scan_type.setText(strArray[1]);
        scan_way.setText(strArray[2]);
        scan_btn.setText(strArray[3]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String result = data.getExtras().getString("result");
        }
    }

    @OnClick(R.id.scan_btn)
    public void barcodeScanner(){
        JEventUtils.onCountEvent(TCloudApplication.getContext(),"barcodeScanner",null);
        // The data travels as a Bundle under the "data" extra, holding "jsonStr" and the paper id
        // copied from this screen's own intent.
        Intent intent = new Intent(this,MagazineCaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("jsonStr",jsonStr);
        bundle.putString("paperId",this.intent.getStringExtra("paperId"));
        intent.putExtra("data",bundle);

        startActivity(intent);
        // Finishing removes this screen from the back stack, so backing out of the capture screen
        // skips it.
        finish();
    }


    @OnClick(R.id.hd_back_layout)
    public void gotoBack() {
        finish();
    }

}
