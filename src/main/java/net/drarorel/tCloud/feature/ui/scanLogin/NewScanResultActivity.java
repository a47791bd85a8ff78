/*
 * Shows the outcome of a scanned login code and lets the user confirm or cancel that login.
 * onCreate binds the views, creates the presenter, then runs initData. initData fills the shared
 * dic map from the intent and checks the scanned mid against the user's bound magazines to choose
 * the message and buttons. Each button hands dic to the presenter's appAuthen with a confirm or
 * cancel flag, and the presenter calls Success2Sure to leave the screen.
 */
package net.drarorel.tCloud.feature.ui.scanLogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.ScanEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.view.activity.HomeActivity;
import net.drarorel.tCloud.view.activity.MagazineDetailActivity;
import net.drarorel.tCloud.view.activity.base.ActivityController;

public class NewScanResultActivity extends ActivityController {
    @BindView(R.id.first_step)
    TextView first_step;

    @BindView(R.id.scan_btn)
    TextView scan_btn;

    @BindView(R.id.scan_btn_cancel)
    TextView scanBtnCancel;

    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.web_link)
    TextView web_link;

    @BindView(R.id.scan_btn_finish)
    TextView scanBtnFinish;

    /**
     * Request parameters filled in initData and read by the presenter; null when the jsonStr extra
     * parses to null, and then no keys are added.
     */
    private Map<String,String> dic;

    private NewScanResultActivityPresenter scanResultActivityPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_entrance_new);
        ButterKnife.bind(this);
        scanResultActivityPresenter = new NewScanResultActivityPresenter(this);
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        ScanEntity scanEntity = (ScanEntity) intent.getSerializableExtra("scanEntity");
        String jsonStr = intent.getStringExtra("jsonStr");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
        // String-to-String map.
        Map<String,String> dic = gson.fromJson(jsonStr ,new TypeToken<Map<String, String>>(){}.getType());

        this.dic = dic;
        if(dic != null){
            dic.put("result",intent.getStringExtra("result"));
            dic.put("paperId",intent.getStringExtra("paperId"));

        }

        head_title.setText("扫码登录");
        if(scanEntity != null){
            // Only a 200 code with a body counts as a usable scan; anything else gets the rescan
            // message.
            if(scanEntity.Head.RspCode.equals("200") && scanEntity.Body != null){
                String mid = scanEntity.Body.mid;
                //检查mid
                List<Magazine>magazineList = LoginUserHelp.getInstance().getBindList();
                // i counts loop passes so the last magazine can be recognised; e.g. with three
                // bound magazines and no match, i reaches 3 on the final pass and the bind prompt
                // is shown.
                int i = 0;
                for (Magazine magazine: magazineList) {

                    i++;
                    // A match stores the magazine's user id, the mid and an empty roleId, then
                    // shows confirm and cancel; break stops the loop before the last-item check
                    // can overwrite these texts.
                    if(mid.equals(magazine.magazineId)){
                        if(dic != null){
                            dic.put("userId",magazine.magazineUserId);
                            dic.put("roleId","");
                            dic.put("mid",scanEntity.Body.mid);
                        }
                        first_step.setText(scanEntity.Body.mname +"登陆确认");
                        web_link.setText("请不要扫描来源不明的二维码");
                        scan_btn.setVisibility(View.VISIBLE);
                        scanBtnCancel.setVisibility(View.VISIBLE);
                        break;
                    }

                    if(i == magazineList.size()){
                        first_step.setText("请先绑定"+scanEntity.Body.mname+"账号");
                        web_link.setText("需先在掌上腾云上绑定期刊账号再进行扫码登录");
                        scanBtnFinish.setVisibility(View.VISIBLE);
                    }
                }
                // 未绑定任何期刊时同样提示先绑定
                if(magazineList.isEmpty()){
                    first_step.setText("请先绑定"+scanEntity.Body.mname+"账号");
                    web_link.setText("需先在掌上腾云上绑定期刊账号再进行扫码登录");
                    scanBtnFinish.setVisibility(View.VISIBLE);
                }
            }else{
                // Reached for a non-200 code or a missing body; only the finish button is shown,
                // and it sends a cancel.
                first_step.setText("提示: 请重新扫描");
                web_link.setText("掌上腾云无法处理其他渠道二维码");
                scanBtnFinish.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Type 4 or 8 returns to HomeActivity, and any other type, including a missing one, opens
     * MagazineDetailActivity. The reorder flag brings an already running instance forward, and
     * finish removes this screen.
     */
    public void Success2Sure(){

        Intent intent = null;
        if ("4".equals(dic.get("type")) || "8".equals(dic.get("type"))) {
            intent = new Intent(this,HomeActivity.class);
        }else{
            intent = new Intent(this,MagazineDetailActivity.class);
        }

        //已存在则移到栈顶
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(intent);

        finish();
    }


    @OnClick({R.id.scan_btn_finish,R.id.scan_btn_cancel,R.id.scan_btn,R.id.hd_back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hd_back_layout:
                finish();
                break;
            case R.id.scan_btn_finish:
                // Blanks the user fields before sending a cancel, since this button only shows
                // when nothing matched or the scan failed.
                dic.put("userId","");
                dic.put("roleId","");
                dic.put("mid","");
                scanResultActivityPresenter.appAuthen(dic,"1");

                break;
            case R.id.scan_btn_cancel:

                // Keeps the userId and mid matched in initData.
                scanResultActivityPresenter.appAuthen(dic,"1");
                break;
            case R.id.scan_btn:
                scanResultActivityPresenter.appAuthen(dic,"0");
                break;

        }
    }
}
