/*
 * Bridges a Cordova web page to native Android screens: execute() dispatches on the action string
 * and opens activities, bottom sheets and dialogs, or hands parsed JSON maps to
 * MagazineDetailActivityPresenter. Results travel back asynchronously, either through
 * onActivityResult, which keys mostly on the result code, or through presenter calls into the
 * public Success2UI, Error2UI, doCommit and previewEmailShow methods. These share instance state.
 * callbackContext always holds the most recent call's context. params holds the raw arguments of
 * the last action that stored them, and doCommit and the email popup's send button parse it later.
 * So the storing action must run before those methods are reached.
 */
package org.apache.cordova.intent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.network.api.response.entities.MagazineEmailEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.enums.ExpertFromWhereEnum;
import net.drarorel.tCloud.feature.ui.expert.SelectEditorActivity;
import net.drarorel.tCloud.feature.ui.expert.SelectExpertActivity;
import net.drarorel.tCloud.feature.ui.readfile.ByWebViewActivity;
import net.drarorel.tCloud.presenter.MagazineDetailActivityPresenter;
import net.drarorel.tCloud.view.activity.AcademicActivity;
import net.drarorel.tCloud.view.activity.AcademicContributeActivity;
import net.drarorel.tCloud.view.activity.EditorActivity;
import net.drarorel.tCloud.view.activity.EditorChargeAuthorStep1DetailActivity;
import net.drarorel.tCloud.view.activity.ExpertPoolEditorialOfficeActivity;
import net.drarorel.tCloud.view.activity.FilePreviewActivity;
import net.drarorel.tCloud.view.activity.FirstIssueLocalFileActivity;
import net.drarorel.tCloud.view.activity.FirstIssueNetProcessActivity;
import net.drarorel.tCloud.view.activity.FirstIssuePreviewFileActivity;
import net.drarorel.tCloud.view.activity.MagazineDetailActivity;
import net.drarorel.tCloud.view.activity.MagazineFormActivity;
import net.drarorel.tCloud.view.activity.MagazineFormFromWordActivity;
import net.drarorel.tCloud.view.activity.MainActivity;
import net.drarorel.tCloud.view.activity.MultiStepFeeActivity;
import net.drarorel.tCloud.view.activity.ReadFileActivity;
import net.drarorel.tCloud.view.activity.ScanEntranceActivity;
import net.drarorel.tCloud.view.activity.UploadAttachFileActivity;
import net.drarorel.tCloud.view.model.FileInfoModel;
import net.drarorel.tCloud.view.model.FileListModel;
import net.drarorel.tCloud.view.widget.CustomDialog;
import net.drarorel.tCloud.view.widget.EmailPopupWindow;
import net.drarorel.tCloud.view.widget.OneBtnDialog;
import net.drarorel.user.LoginUser;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * A single plugin instance serves every call from the page, so each field below carries state from
 * one call into later dialogs and activity results.
 */
public class AppIntent extends CordovaPlugin {
    /**
     * Replaced at the start of every execute call. An answer delivered later, from
     * onActivityResult or from the presenter, therefore goes to whichever page call came last, not
     * necessarily the one that opened the screen.
     */
    private CallbackContext callbackContext;//返回数据
    /**
     * Set only by expertOperate, magazineCommit, chooseFile, unpf and the mail branch of
     * contactAuthor. doCommit and the popup's send button re-read element 0 from it, so it stays
     * null until one of those actions has run.
     */
    private JSONArray params;
    /**
     * Rebuilt on every execute call with this plugin passed in, so the presenter can reach back
     * into the public methods of the plugin instance.
     */
    private MagazineDetailActivityPresenter magazineDetailActivityPresenter;
    /**
     * Kept across calls so that previewEmailShow can skip creating a second popup while one is
     * showing. onActivityResult writes edited HTML into it when the result code is 100.
     */
    public EmailPopupWindow emailPopupWindow;
    /**
     * Written by expertOperate before its bottom sheet is built and read later inside bindView.
     * The button labels therefore depend on the value at the time the sheet binds its views, not
     * at the time the branch ran.
     */
    private String text; // 弹窗 下操作名
    /**
     * Matches the action against fixed names and returns true for every recognised one, even when
     * the branch only shows a toast or opens nothing. Unknown actions fall through to false, which
     * Cordova reports to the page as an invalid action. Most branches send no answer here. The
     * page hears back later through the stored callbackContext.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stored before any branch runs so that asynchronous answers (activity results, presenter
        // callbacks) can reach this call's callback.
        this.callbackContext = callbackContext;
        // A new presenter per call means state held inside an earlier presenter is not visible to
        // later actions.
        magazineDetailActivityPresenter = new MagazineDetailActivityPresenter(this);

        if (action.equals("intent")) {
            String message = args.getString(0);
            // The message argument is read but not passed on. function() logs and starts
            // MainActivity with request code 200.
            function();
            return true;
        }
        //--------------提示消息回调----------------
        else if (action.equals("toast")) {
            String message = args.getString(0);
            Toast.makeText(cordova.getActivity(), message, Toast.LENGTH_SHORT).show();
            return true;
        }
        //------------------专家部分----------------
        // 选择专家
        else if(action.equals("expert")) {
            // 选择专家浏览器回调药用到
            String kExpertListValue = args.getString(0);    // 总的专家列表，为了获取已选择专家列表
            // Argument layout differs by review type. For type "1" it is [expertList, review, "1",
            // nodeId, authorList, paperId]. Otherwise it is [expertList, review, type, authorList,
            // paperId, selectedList].
            String kReviewValue = args.getString(1);
            String kTypeValue = args.getString(2);          // 0:初审 1：复审

            Bundle bundle = new Bundle();
            String kAuthorList = "";// 作者列表
            String kPaperId = "";// 论文id
            String kSelectListValue = "";// 已选择专家列表

            // Only the re-review layout carries the node id as "instanceid". Index 4 and index 5
            // swap roles between the two layouts, so the page must order arguments to match the
            // type.
            if (kTypeValue.equals("1")) {
                String kRiidValue = args.getString(3);// 复审节点id
                bundle.putString("type", "1");
                bundle.putString("instanceid", kRiidValue);
                kPaperId = args.getString(5);
                bundle.putString("paperId", kPaperId);
                kAuthorList = args.getString(4);
                bundle.putString("authorList", kAuthorList);
            }else {
                bundle.putString("type", "0");
                kAuthorList = args.getString(3);
                bundle.putString("authorList", kAuthorList);
                kPaperId = args.getString(4);
                bundle.putString("paperId", kPaperId);
                // Only the first-review layout supplies the selected list. For type "1" it stays
                // "" and the expert picker is always chosen below.
                kSelectListValue = args.getString(5);
            }

            bundle.putString("list", kExpertListValue);

            Intent intent;
            //编辑专家调转
            if (kSelectListValue.equals("BJ")) {
                intent = new Intent(cordova.getActivity(), SelectEditorActivity.class);
            } else {
                // The paper title is taken from the intent that opened the hosting activity, not
                // from the page arguments.
                String kTitle = cordova.getActivity().getIntent().getStringExtra("paperTitle");
                intent = new Intent(cordova.getActivity(), SelectExpertActivity.class);
                intent.putExtra("paperTitle", kTitle);
            }

            intent.putExtras(bundle);
            // Request code 200. The picker answers with result code 300 and an "html" extra, which
            // onActivityResult forwards to the page as the success string.
            cordova.startActivityForResult(this,intent, 200);
            return true;
        }
        // 加载数据
        else if (action.equals("loadData")) {
            magazineDetailActivityPresenter.loadData();
            return true;
        }
        // 专家操作
         else if (action.equals("expertOperate")) {
             // The raw args are kept so that, after an email preview, the popup's send button can
             // re-parse the same JSON and rebuild et/oid for the expert branch.
             String kObjectJson = args.getString(0);
             this.params = args;
             Gson gson = new Gson();
            // Gson fills a raw Map. JSON strings arrive as String and JSON numbers as Double,
            // whatever the declared generic type says.
            final Map<String, String> dic = gson.fromJson(kObjectJson, Map.class);
            final String currentType = dic.get("type");
            // Type "0" means delete. It is confirmed in a two-button dialog and, on yes, sent
            // straight to the presenter without any email step.
            if (currentType.equals("0")) {
                final CustomDialog customDialog = new CustomDialog(cordova.getActivity());
                customDialog.setTitle("提示");
                customDialog.setMessage("是否删除");
                customDialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        customDialog.dismiss();
                        magazineDetailActivityPresenter.expertOperate(dic);
                    }
                });
                customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            } else {
                // toString() accepts either a string or a number value for workId. Each branch
                // below writes et and an oid built as workId plus a suffix. For workId "W9",
                // invite gives et "3", oid "W9|2"; remind gives et "5", oid "W9|"; terminate gives
                // et "3", oid "W9|-4". The "%1s" width of one never pads a non-empty id.
                String kWorkId = dic.get("workId").toString();
                if (currentType.equals("1")) {// 邀请专家
                    dic.put("et","3");
                    dic.put("oid",String.format("%1s|2",kWorkId));
                    text = "邀请";
                } else if (currentType.equals("2")) {// 催办专家
                    dic.put("et","5");
                    dic.put("oid",String.format("%1s|",kWorkId));
                    text = "催办";
                } else if (currentType.equals("3")) {// 终止专家
                    dic.put("et","3");
                    dic.put("oid",String.format("%1s|-4",kWorkId));
                    text = "终止";
                }
                // Dialog work is posted with runOnUiThread because Cordova calls execute off the
                // main thread, and the views must be built on it.
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires the hosting activity to be an AppCompatActivity,
                        // because BottomDialog needs its support fragment manager.
                        final BottomDialog bottomDialog = BottomDialog.create(((AppCompatActivity) cordova.getActivity()).getSupportFragmentManager());
                        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v) {
                                Button headButton = v.findViewById(R.id.btn_take_photo);
                                // The switch covers the three labels set above. The header keeps
                                // the layout's default text if text holds anything else.
                                switch (text) {
                                    case "邀请":
                                        headButton.setText("立即邀请");
                                        break;
                                    case "催办":
                                        headButton.setText("催办处理");
                                        break;
                                    case "终止":
                                        headButton.setText("立即终止");
                                        break;
                                }
                                TextView button1 = v.findViewById(R.id.btn_1);
                                button1.setText("发送邮件" + text);
                                button1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // "mailing" asks the presenter for an email preview first.
                                        // The actual operation is expected to follow from the
                                        // popup's send button.
                                        dic.put("operation", "mailing");
                                        magazineDetailActivityPresenter.previewEmail(dic);
                                        bottomDialog.dismiss();
                                    }
                                });
                                TextView button2 = v.findViewById(R.id.btn_2);
                                button2.setText("不发送直接" + text);
                                button2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bottomDialog.dismiss();
                                        // "directing" performs the operation at once with no
                                        // email. The sheet is dismissed before the presenter call.
                                        dic.put("operation", "directing");
                                        magazineDetailActivityPresenter.expertOperate(dic);
                                    }
                                });

                                TextView button3 = v.findViewById(R.id.btn_3);
                                // The third option (email plus SMS) is shown only for invitations,
                                // type "1"; for remind and terminate it is hidden.
                                if (!dic.get("type").equals("1")) button3.setVisibility(View.GONE);
                                button3.setText("发送邮件并发送短信" + text);
                                button3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dic.put("operation", "mailing_smsing");
                                        // With a phone number already in the data the preview goes
                                        // ahead. Otherwise the user is asked for a number before
                                        // continuing.
                                        if (!TextUtils.isEmpty(dic.get("mobilePhone"))) {
                                            bottomDialog.dismiss();
                                            magazineDetailActivityPresenter.previewEmail(dic);
                                        } else {
                                            final EditText inputServer = new EditText(cordova.getActivity());
                                            // Large left and top padding keeps the input clear of
                                            // the dialog edges, since it is the dialog's only
                                            // view.
                                            inputServer.setPadding(100, 100, 0, 20);

                                            AlertDialog.Builder builder = new AlertDialog.Builder(cordova.getActivity());
                                            builder.setTitle("请输入接收短信号码")
                                                    .setView(inputServer)
                                                    .setNegativeButton("取消", null);
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The number is accepted only when non-empty and
                                                    // Validator.isMobile passes. On failure a toast
                                                    // appears and the AlertDialog closes as its buttons
                                                    // do by default, while the bottom sheet stays open
                                                    // so another option can be chosen.
                                                    if (!TextUtils.isEmpty(inputServer.getText().toString()) && Validator.isMobile(inputServer.getText().toString())) {
                                                        dic.put("mobilePhone", inputServer.getText().toString());
                                                        bottomDialog.dismiss();
                                                        magazineDetailActivityPresenter.previewEmail(dic);
                                                    } else {
                                                        Toast.makeText(cordova.getActivity(), R.string.phone_number_verify_error, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                            builder.show();
                                        }
                                    }
                                });
                            }
                        })
                                .setLayoutRes(R.layout.dialog_layout_email)
                                .setDimAmount(0.1f)
                                .setTag("BottomDialog")
                                .show();
                    }
                };
                cordova.getActivity().runOnUiThread(run);
            }
            return true;
            }
         //----------------------期刊编辑部分--
        // 组版
        else if(action.equals("composition")) {
            // Unlike the other branches, this one asks Gson for a HashMap, but the values are
            // still whatever JSON types were sent.
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic = gson.fromJson(kObjectJson,HashMap.class);
            magazineDetailActivityPresenter.appCompositionByYear(dic);

            return true;
        }
        // 提交
        else if (action.equals("magazineCommit")) {
            String kObjectJson = args.getString(0);
            // params must be set here before doCommit runs, because doCommit re-reads the JSON
            // from params rather than taking it as an argument.
            this.params = args;
            Gson gson = new Gson();
            final Map<String, String> dic = gson.fromJson(kObjectJson, Map.class);
            // A BusinessInfoView containing "NetStartPubRec" starts the network publishing flow
            // instead of a normal commit. The key must be present and the value must contain a
            // colon. The text after the first colon becomes the argument, so "NetStartPubRec:42"
            // passes "42".
            if (dic.get("BusinessInfoView").contains("NetStartPubRec")) {
                // Only the progress indicator is posted to the UI thread; the presenter call below
                // runs on the calling thread.
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPrograss();//显示加载
                    }
                });

                magazineDetailActivityPresenter.flowNetStartPub(dic.get("BusinessInfoView").split(":")[1]);
            } else {
                doCommit();
            }
            return true;
        }
        // 期刊收藏
        else if (action.equals("magazineFavorite")) {
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic =  gson.fromJson(kObjectJson, Map.class);
            // Favourite, unfavourite, author detail and history detail all hand the parsed map
            // unchanged to a presenter method. The page gets its answer only if that method calls
            // back.
            magazineDetailActivityPresenter.myFavorites(dic);
            return  true;
        }
        // 期刊取消收藏
        else if (action.equals("magazineFavoriteCancle")) {
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic =  gson.fromJson(kObjectJson, Map.class);
            magazineDetailActivityPresenter.deleteFavority(dic);
            return  true;
        }
        // 作者详情调取
        else if (action.equals("authorDetail")) {
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic =  gson.fromJson(kObjectJson, Map.class);
            magazineDetailActivityPresenter.appAuthorDetail(dic);
            return  true;
        }
        // 办理详情
        else if (action.equals("historyDetail")) {
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic =  gson.fromJson(kObjectJson, Map.class);

            magazineDetailActivityPresenter.getHistoryProcessDetail(dic);
            return  true;
        }
        // word转html上传图片
        else if (action.equals("uploadPaperImage")) {
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic =  gson.fromJson(kObjectJson, Map.class);
            magazineDetailActivityPresenter.getHistoryProcessDetail(dic);
            return  true;
        }
        //-----------------原文部分--------------
        // 期刊在线阅读
        else if (action.equals("magazineRedOnline")) {
            String kObjectJson = args.getString(0);

            //在 MagazineDetailActivity 中获取 上一个 activity 的 paper_id
            String kPaperId = cordova.getActivity().getIntent().getStringExtra("MAG_ID");
            Intent intent = new Intent(cordova.getActivity(), ReadFileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("dic", kObjectJson);
            bundle.putString("paperId", kPaperId);
            intent.putExtras(bundle);
            // Request code 200, the same code as the expert picker. onActivityResult separates
            // results by result code, so a result code 300 from here would also be forwarded as
            // "html".
            cordova.startActivityForResult(this, intent, 200);

            return true;
        }
        //  期刊下载原文
        else if (action.equals("magazineReadDownload")) {
            // The cast throws ClassCastException when the hosting activity is not a
            // MagazineDetailActivity, before any intent is built.
            MagazineDetailActivity activity = (MagazineDetailActivity) cordova.getActivity();
            String kObjectJson = args.getString(0);
            //在 MagazineDetailActivity 中获取 上一个 activity 的 paper_id
            String kPaperId = cordova.getActivity().getIntent().getStringExtra("MAG_ID");

            Intent intent = new Intent(cordova.getActivity(), ByWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("dic", kObjectJson);
            bundle.putString("paperId", kPaperId);
            intent.putExtras(bundle);
            // The raw JSON is passed through as "dic", and the opened screen parses it.
            cordova.startActivityForResult(this, intent, 200);
            return true;
        }
        //  扫描二维码
        else if(action.equals("barcodeScanner")) {
            String kObjectJson = args.getString(0);

            //在 MagazineDetailActivity 中获取 上一个 activity 的 paper_id
            String kPaperId = cordova.getActivity().getIntent().getStringExtra("MAG_ID");
            Intent intent = new Intent(cordova.getActivity(), ScanEntranceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("dic", kObjectJson);
            bundle.putString("paperId", kPaperId);
            intent.putExtras(bundle);
            // The scan screen receives the same pair of extras as the reader screens, the raw JSON
            // as "dic" and the MAG_ID paper id.
            cordova.startActivityForResult(this, intent, 200);
            return true;
        }
        //  期刊编辑部录入信息
        else if (action.equals("magazineForm")) {
            String kPaperId = cordova.getActivity().getIntent().getStringExtra("MAG_ID");
            String kObjectJson = args.getString(0);

            Intent intent = new Intent(cordova.getActivity(), MagazineFormActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("dic", kObjectJson);
            bundle.putString("paperId", kPaperId);
            intent.putExtras(bundle);
            cordova.startActivityForResult(this, intent, 200);
            return true;
        }
        // 编辑部录入信息（通过word导入）
        else if (action.equals("magazineFormFromWord")) {
            String kPaperId = cordova.getActivity().getIntent().getStringExtra("MAG_ID");
            String kObjectJson = args.getString(0);

            Gson gson = new Gson();
            Map<String, String> dic =  gson.fromJson(kObjectJson, Map.class);
            // The page sends the converted HTML under "htmlString" and the image paths under
            // "args", both as strings inside one JSON object.
            String   htmlString = dic.get("htmlString");
            String   paths = dic.get("args");


            Intent intent = new Intent(cordova.getActivity(), MagazineFormFromWordActivity.class);
            Bundle bundle = new Bundle();
            // Empty or missing values are left out of the bundle entirely, so the form screen sees
            // an absent extra rather than "".
            if (!TextUtils.isEmpty(htmlString)) {
                bundle.putString("htmlStr", htmlString );
            }
            if (!TextUtils.isEmpty(paths)) {
                bundle.putString("args", paths);
            }
            bundle.putString("paperId", kPaperId );
            intent.putExtras(bundle);
            // Request code 201. A result code 300 from it returns the "value-html" string array,
            // which onActivityResult turns into a JSON array for the page.
            cordova.startActivityForResult(this, intent, 201);
            return true;
        }
        // 跳转论文推荐列表
        else if (action.equals("articleList") || action.equals("contributeList")) {
             String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic =  gson.fromJson(kObjectJson, Map.class);

            Class kClassController;
            // Both actions open a list screen for the same authorCode. The screen is started with
            // plain startActivity, so no result comes back to the page.
            if (action.equals("articleList")) {
                kClassController = AcademicActivity.class;
            }else {
                kClassController = AcademicContributeActivity.class;
            }
            Intent intent = new Intent(cordova.getActivity(), kClassController);
            intent.putExtra("authorCode", dic.get("authorCode"));
            cordova.getActivity().startActivity(intent);
            return true;
        }
        // 阅读文章
        else if (action.equals("readArticle")) {
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic = gson.fromJson(kObjectJson,Map.class);
            // Only the three keys readlink, fn and dbcode are taken from the page data. Other keys
            // are dropped before the presenter call.
            magazineDetailActivityPresenter.getArticle(dic.get("readlink"), dic.get("fn"), dic.get("dbcode"));
            return true;
        }
        //----------------- 版权转让部分
        //选择文件
        else if (action.equals("chooseFile")) {
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, Object> dic = gson.fromJson(kObjectJson,Map.class);
            // String.valueOf covers both string and number input. Because Gson gives numbers as
            // Double, a stage of 3 becomes "3.0", and contains("3") still matches it. The stage is
            // 1 revised draft, 2 attachment, 3 checked draft, 4 no plagiarism. Stages 1 and 3 are
            // tested first, and any other value shows no dialog but still returns true.
            String kType = String.valueOf(dic.get("stage"));//1:修改稿 2：附件 3：过检后稿 4：无抄袭行为
            this.params = args;

            if (kType.contains("1") || kType.contains("3") ) {
                Gson gson2 = new Gson();

                // The "file" entry is read as a FileListModel. Both revisedMagazine and otherFiles
                // must be present, because each list is iterated without a null check.
                FileListModel fileListModel = gson2.fromJson(String.valueOf(dic.get("file")), FileListModel.class);
                ArrayList<FileInfoModel> models = new ArrayList<>();

                // Extensions are matched case-insensitively by substring, so "DOCX", ".doc" and
                // "pdf" are kept while "txt" and a null extension are dropped. Revised drafts come
                // first in the result and other files after them.
                for (FileInfoModel model : fileListModel.revisedMagazine) {
                    if (model.fileExtension != null &&
                            (model.fileExtension.toLowerCase().contains("doc") ||
                                    model.fileExtension.toLowerCase().contains("docx") ||
                                    model.fileExtension.toLowerCase().contains("pdf"))) {
                        models.add(model);
                    }
                }

                for (FileInfoModel model : fileListModel.otherFiles) {
                    if (model.fileExtension != null &&
                            (model.fileExtension.toLowerCase().contains("doc") ||
                                    model.fileExtension.toLowerCase().contains("docx") ||
                                    model.fileExtension.toLowerCase().contains("pdf"))) {
                        models.add(model);
                    }
                }

                final ArrayList<FileInfoModel> list = models;

                final BottomDialog bottomDialog = BottomDialog.create(((AppCompatActivity) cordova.getActivity()).getSupportFragmentManager());
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        Button button1 = v.findViewById(R.id.btn_1);
                        button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The first option reuses files already on the server, type "97"
                                // with fileSource "0". The filtered list travels as a Serializable
                                // extra, so FileInfoModel must be serializable for the launch to
                                // succeed.
                                Intent intent = new Intent(cordova.getActivity(), FirstIssueNetProcessActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("first_issue_type", "97");
                                bundle.putString("paperId", cordova.getActivity().getIntent().getStringExtra("MAG_ID"));
                                bundle.putString("fileSource", "0");
                                intent.putExtra("ARTICAL_LIST", list);
                                intent.putExtras(bundle);
                                cordova.startActivityForResult(AppIntent.this, intent, 200);
                                bottomDialog.dismiss();
                            }
                        });
                        Button button2 = v.findViewById(R.id.btn_2);
                        button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The local-file option uses the same type "97" as the server-file
                                // option but fileSource "1". The two options share one issue type
                                // and differ only in where the file comes from.
                                Intent intent = new Intent(cordova.getActivity(), FirstIssueLocalFileActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("first_issue_type", "97");
                                bundle.putString("paperId", cordova.getActivity().getIntent().getStringExtra("MAG_ID"));
                                bundle.putString("fileSource", "1");
                                intent.putExtras(bundle);
                                cordova.startActivityForResult(AppIntent.this, intent, 200);
                                bottomDialog.dismiss();
                            }
                        });

                        Button pdfButton = v.findViewById(R.id.btn_3);
                        pdfButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The PDF option switches to type "96" and fileSource "2".
                                Intent intent = new Intent(cordova.getActivity(), FirstIssueLocalFileActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("first_issue_type", "96");
                                bundle.putString("fileSource", "2");
                                bundle.putString("paperId", cordova.getActivity().getIntent().getStringExtra("MAG_ID"));
                                intent.putExtras(bundle);
                                cordova.startActivityForResult(AppIntent.this, intent, 200);
                                bottomDialog.dismiss();
                            }
                        });

                        Button imgButton = v.findViewById(R.id.btn_4);
                        imgButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The image option goes to the scan screen with the fixed JSON
                                // {"type":6} instead of a page-supplied object.
                                Intent intent = new Intent(cordova.getActivity(), ScanEntranceActivity.class);
                                intent.putExtra("dic", "{\"type\":6}");
                                intent.putExtra("paperId", cordova.getActivity().getIntent().getStringExtra("MAG_ID"));
                                cordova.startActivityForResult(AppIntent.this, intent, 200);
                                bottomDialog.dismiss();
                            }
                        });
                        Button btn_cancel = v.findViewById(R.id.btn_cancel);
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });
                    }
                })
                        .setLayoutRes(R.layout.dialog_layout_netstart_pub_l)
                        .setDimAmount(0.1f)
                        .setTag("BottomDialog")
                        .show();
            } else if (kType.contains("2") || kType.contains("4")) {
                // Attachments and the no-plagiarism statement offer only local file ("95") or PDF
                // ("94"). Their fourth button just closes the sheet.
                final BottomDialog bottomDialog = BottomDialog.create(((AppCompatActivity) cordova.getActivity()).getSupportFragmentManager());
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        Button button2 = v.findViewById(R.id.btn_2);
                        button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(cordova.getActivity(), FirstIssueLocalFileActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("first_issue_type", "95");
                                bundle.putString("fileSource", "1");
                                bundle.putString("paperId", cordova.getActivity().getIntent().getStringExtra("MAG_ID"));
                                intent.putExtras(bundle);
                                cordova.startActivityForResult(AppIntent.this, intent, 200);
                                bottomDialog.dismiss();
                            }
                        });
                        Button pdfButton = v.findViewById(R.id.btn_3);
                        pdfButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(cordova.getActivity(), FirstIssueLocalFileActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("first_issue_type", "94");
                                bundle.putString("fileSource", "2");
                                bundle.putString("paperId", cordova.getActivity().getIntent().getStringExtra("MAG_ID"));
                                intent.putExtras(bundle);
                                cordova.startActivityForResult(AppIntent.this, intent, 200);
                                bottomDialog.dismiss();
                            }
                        });
                        Button imgButton = v.findViewById(R.id.btn_4);
                        imgButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });
                        Button btn_cancel = v.findViewById(R.id.btn_cancel);
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });
                    }
                })
                        .setLayoutRes(R.layout.dialog_layout_netstart_pub_p)
                        .setDimAmount(0.1f)
                        .setTag("BottomDialog")
                        .show();
            }
            return  true;
        }
        //----------------- 专家智库部分
        // 专家详情
        else if (action.equals("expertDetail")){
            String json = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> details = gson.fromJson(json,Map.class);
            // Nothing happens for an empty object. Otherwise the JSON is parsed again as
            // Map<String, Object> to reach the nested "expert" map, which must be present or the
            // get below throws.
            if (details.values().size() > 0) {
                Map<String, Object> dataDic = new HashMap<String, Object>();
                dataDic =  gson.fromJson(json, dataDic.getClass());
                Map<String, String> ExpertDict = (Map<String, String>) dataDic.get("expert");
                String guidUserID = ExpertDict.get("guid");
                String userId = ExpertDict.get("expertID");

                // A missing or empty expertID shows a toast and opens nothing. guid may be null
                // and is passed on as is.
                if (TextUtils.isEmpty(userId)) {
                    Toast.makeText(cordova.getActivity().getApplicationContext(), "未找到该专家", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(cordova.getActivity(), ExpertPoolEditorialOfficeActivity.class );
                    intent.putExtra("userid", userId);
                    intent.putExtra("guidUserID", guidUserID);
                    // The intent action carries the ExpertFromWhereEnum.HTML value so the expert
                    // screen can tell it was opened from the page.
                    intent.setAction(ExpertFromWhereEnum.HTML.getValue());
                    cordova.getActivity().startActivity(intent);
                }
            }

            return  true;
        }
        //----------------- word 转 html部分
        // 上传文件
        else if (action.equals("unpf")) {
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic = gson.fromJson(kObjectJson,Map.class);
            this.params = args;
            // Opens the system content picker for any MIME type, limited to files that can be
            // opened as streams. Request code 1. Its RESULT_OK answer falls into the last branch
            // of onActivityResult.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            cordova.startActivityForResult(this, intent, 1);
            return  true;
        }
        // 打开本地文件
        else if (action.equals("readFile")) {
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic = gson.fromJson(kObjectJson,Map.class);
            // The page's filePath is forwarded unchanged, together with the hosting activity's
            // MAG_ID, and no result is expected.
            Intent intent = new Intent(cordova.getActivity(), FilePreviewActivity.class);
            intent.putExtra("filePath", dic.get("filePath"));
            intent.putExtra("paperId" ,cordova.getActivity().getIntent().getStringExtra("MAG_ID"));
            cordova.getActivity().startActivity(intent);
            return  true;
        }
        // 首次录用
        else if (action.equals("netStartFile")) {
            String kPaperId = cordova.getActivity().getIntent().getStringExtra("MAG_ID");
            Intent intent = new Intent(cordova.getActivity(), FirstIssuePreviewFileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("paperId", kPaperId );
            intent.putExtras(bundle);
            // The preview screen is opened with startActivity, so this action never answers the
            // page.
            cordova.getActivity().startActivity(intent);
            return  true;
        }
        //----上传图片和附件部分
        // 上传图片和附件
        else if (action.equals("paperUpload")) {

            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic = gson.fromJson(kObjectJson,Map.class);

            String kPaperId = cordova.getActivity().getIntent().getStringExtra("MAG_ID");

            Intent intent = new Intent(cordova.getActivity(), UploadAttachFileActivity.class);
            Bundle bundle = new Bundle();
            // The same JSON is attached twice: once as the intent extra "dic" and once in the
            // bundle as "data". Both keys reach the upload screen, which answers under request
            // code 666.
            intent.putExtra("dic", kObjectJson);
            bundle.putString("paperId", kPaperId);
            bundle.putString("data", kObjectJson);

            intent.putExtras(bundle);
            cordova.startActivityForResult(this, intent, 666);
            return  true;
        }
        //----------------------- 通用操作 -------------------------------
        // 显示弹窗
        else if (action.equals("showHUD")) {
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic = gson.fromJson(kObjectJson,Map.class);
            // A missing "msg" makes the toast text null; Toast still accepts that value.
            Toast.makeText(cordova.getActivity().getApplicationContext(), dic.get("msg"), Toast.LENGTH_SHORT).show();
            return  true;
        }
        //显示提示信息框
        else if (action.equals("showAlert")) {
            String kObjectJson = args.getString(0);
            Gson gson = new Gson();
            Map<String, String> dic = gson.fromJson(kObjectJson,Map.class);

            // The tag must be present, since equals is called on it when the user confirms.
            final String tag = dic.get("tag");
            final OneBtnDialog oneBtnDialog = new OneBtnDialog(cordova.getActivity());
            oneBtnDialog.setTitle(dic.get("title"));
            oneBtnDialog.setMessage(dic.get("msg"));
            oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // Tag "1" closes the hosting activity after posting a sticky "removePaper"
                    // event. Being sticky, it still reaches subscribers that register after the
                    // post.
                    if (tag.equals("1")) {
                        EventBus.getDefault().postSticky("removePaper");
                        cordova.getActivity().finish();
                    }
                    oneBtnDialog.dismiss();
                }
            });
            oneBtnDialog.show();
            return  true;
        }
        //显示费用
        else if (action.equals("gotoOperateFee")) {
            String kObjectJson = args.getString(0);

            Gson gson = new Gson();
            // CostAndType mirrors the JSON keys "type" and "CostList". The type names the fee
            // property whose single-step screen should open.
            CostAndType type =  gson.fromJson(kObjectJson, CostAndType.class);

            String openFeeTip = type != null ? type.type : null;
            if (type != null && !JudgeEmptyUtil.isNullOrEmpty(type.CostList)) {
                // Counts the author fees (property "1") and editor fees (property "2"). Other
                // property values are ignored.
                byte fee1 = 0x0;     // 作者费用数量
                byte fee2 = 0x0;     // 编辑费用数量
                for (FeeBean bean : type.CostList) {
                    if ("1".equals(bean.getFeeProperty())) {
                        fee1 ++;
                    } else if ("2".equals(bean.getFeeProperty())) {
                        fee2 ++;
                    }
                }
                // 每类费用数量均不超过1
                if (! (fee1 > 1 || fee2 > 1)) {
                    // When neither kind occurs, nothing is opened, because only properties "1" and
                    // "2" are counted.
                    if (fee1 == 1 || fee2 == 1) {
                        for (FeeBean feeBean : type.CostList) {
                            if (feeBean.getFeeProperty().equals(openFeeTip)) {
                                // 进入单项操作界面
                                Class fromClass = EditorChargeAuthorStep1DetailActivity.class;
                                try {
                                    // The step number picks both the screen and the intent action.
                                    // Step "2" opens EditorChargeAuthorStep3DetailActivity in the
                                    // same package as Step1, with action index 2. A non-numeric
                                    // step, a step outside 0 to 4, or a missing class throws
                                    // inside the try, and the empty catch means nothing opens.
                                    int currentIndex = Integer.valueOf(feeBean.getStep());
                                    Class toClass = Class.forName(fromClass.getPackage().getName() + ".EditorChargeAuthorStep" + (currentIndex + 1) + "DetailActivity");
                                    Intent intent = new Intent(cordova.getActivity(), toClass);
                                    intent.putExtra("fee_bean", feeBean);
                                    intent.setAction(new String[]{"通知交费", "收款登记", "确认到款", "邮寄发票", "查看信息"}[currentIndex]);
                                    // Request code 999. The step screens report back through
                                    // onActivityResult, where result code 714 reloads the data.
                                    cordova.startActivityForResult(this, intent, 999);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                } else {
                    Intent intent = new Intent(cordova.getActivity(), MultiStepFeeActivity.class);
                    intent.putExtra("costs" ,kObjectJson);
                    cordova.startActivityForResult(this, intent, 0);
                }
            }
            return  true;
        }
        // 联系作者
        else if (action.equals("contactAuthor")) {
            String kObjectJson = args.getString(0);

            Gson gson = new Gson();
            Map<String, Object> dic = gson.fromJson(kObjectJson,Map.class);
            String kActionMean = (String) dic.get("mean");    // mail 邮件
            // The unboxing cast requires "isCorrespondingAuthor" to be a JSON boolean; a missing
            // key or a string throws here.
            boolean kCorAuthor = (boolean) dic.get("isCorrespondingAuthor");
            Map<String, String> kContent = (Map<String, String>) dic.get("info");

            if ("call".equals(kActionMean)) {
                String mobilePhone = kContent.get("phone");
                String callee = kContent.get("callee");
                if (!TextUtils.isEmpty(mobilePhone)) {

                    final CustomDialog customDialog = new CustomDialog(cordova.getActivity());
                    customDialog.setTitle("即将进行通话");
                    // The word for corresponding author is inserted only when kCorAuthor is true;
                    // otherwise an empty string fills that slot.
                    customDialog.setMessage(String.format("请您确认是否跟%s作者%s进行通话\n%s", kCorAuthor ? "通讯" : "", callee, mobilePhone));
                    customDialog.setYesOnclickListener("呼叫", () -> {
                        // ACTION_DIAL only opens the dialer with the number filled in. The user
                        // still places the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mobilePhone);
                        intent.setData(data);
                        cordova.getActivity().startActivity(intent);
                    });
                    customDialog.setNoOnclickListener("取消", () -> {
                        customDialog.dismiss();
                    });
                    customDialog.show();
                } else {
                    // 暂无电话
                    Toast.makeText(cordova.getActivity(), "没有作者电话", Toast.LENGTH_SHORT).show();
                }
            } else if ("mail".equals(kActionMean)) {
                // params is stored for the popup's send button. The "isCorrespondingAuthor" key in
                // this JSON is what sends it down the person-email branch.
                showPrograss();
                this.params = args;

                String mailee = kContent.get("email");
                String paperId = kContent.get("paperId");
                String name = kContent.get("mailee");

                // The magazine URL and token come from the logged-in user singleton, so this
                // branch requires a signed-in session.
                String magazineUrl = LoginUser.getInstance().getMagazineUrl();
                String token = LoginUser.getInstance().getToken();

                // Without an email address the progress shown above is hidden again and a toast
                // explains why.
                if (!TextUtils.isEmpty(mailee)) {
                    previewEmailTemplate(name, mailee, paperId, magazineUrl, token, kCorAuthor);
                } else {
                    hideProgress();
                    Toast.makeText(cordova.getActivity(), "没有作者邮箱", Toast.LENGTH_SHORT).show();
                }
            }

            return  true;
        }
        return false;
    }

    // 查看邮件模板
    private void previewEmailTemplate(String name, String mailee, String paperId, String magazineUrl, String token, boolean kCorAuthor) {
        HttpManager.getInstance().cEditApiService.previewEmailv2(magazineUrl, token, "1", "people", paperId, mailee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GenericResponse<List<MagazineEmailEntity>>>() {
                    @Override
                    public void accept(GenericResponse<List<MagazineEmailEntity>> listGenericResponse) throws Exception {
                        List<MagazineEmailEntity> magazineEmailEntities = listGenericResponse.Body;
                        if (JudgeEmptyUtil.isNullOrEmpty(magazineEmailEntities)) {
                            final OneBtnDialog oneBtnDialog = new OneBtnDialog(cordova.getActivity());
                            oneBtnDialog.setTitle("提示");
                            oneBtnDialog.setMessage("邮件模板为空");
                            oneBtnDialog.setYesOnclickListener("确定", () -> {
                                oneBtnDialog.dismiss();
                            });
                            oneBtnDialog.show();
                            Error2UI("");
                        } else {
                            // The corresponding author gets a title containing the name; any other
                            // author gets a fixed title.
                            String title = kCorAuthor ? String.format("给通讯作者%s发送邮件", name) : "给作者发送邮件";
                            final Map<String, Object> extras = new HashMap<>();
                            // The recipient address travels in extras because the send button
                            // builds the request from extras, not from the template.
                            extras.put("rid", mailee);
                            previewEmailShow(title, magazineEmailEntities.get(0).BodyText, magazineEmailEntities.get(0).Sender, magazineEmailEntities.get(0).Receiver, extras);
                        }
                        hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                    }
                });
    }

    //---------------------------  通用回调操作 ----------------------
    // 回调成功，发送成功消息
    public void Success2UI(String kString) {
        if(callbackContext != null) {
            this.callbackContext.success(kString);
        }
    }
    // 回调失败，发送失败消息
    public void Error2UI(String kError) {
        if(callbackContext != null) {
            this.callbackContext.error(kError);
        }
    }
    //---------------------------  期刊部分 --------------------------
    public static class CostAndType {
        public String type;
        public List<FeeBean> CostList;
    }
    // 正常提交
    public void doCommit() {
        String kObjectJson = null;
        try {
            kObjectJson = params.getString(0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        final Map<String, String> dic = gson.fromJson(kObjectJson,Map.class);
        final Map<String, String> previewEmailDic;
        if (dic.get("previewEmail") != null) {
            // previewEmail holds a nested JSON object encoded as a string, so it needs its own
            // parse.
            previewEmailDic = gson.fromJson(dic.get("previewEmail"), HashMap.class);
            if (TextUtils.isEmpty(dic.get("targetS"))) {
                if (previewEmailDic.containsKey("isPreviewEmail") && previewEmailDic.get("isPreviewEmail").equals("1")) {
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            final BottomDialog bottomDialog = BottomDialog.create(((AppCompatActivity) cordova.getActivity()).getSupportFragmentManager());
                            bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                                @Override
                                public void bindView(View v) {
                                    TextView headButton = v.findViewById(R.id.btn_take_photo);
                                    headButton.setText("提交处理");
                                    TextView button1 = v.findViewById(R.id.btn_1);
                                    button1.setText("发送邮件提交");
                                    button1.setOnClickListener(v1 -> {
                                        magazineDetailActivityPresenter.previewEmail(previewEmailDic);
                                        bottomDialog.dismiss();
                                    });
                                    TextView button2 = v.findViewById(R.id.btn_2);
                                    button2.setText("不发送直接提交");
                                    button2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomDialog.dismiss();
                                            // filePath must be present; an empty value means
                                            // nothing to upload, so the commit goes straight to
                                            // the presenter with the progress shown.
                                            if (dic.get("filePath").equals("") ) {
                                                showPrograss();//显示加载
                                                magazineDetailActivityPresenter.appMagazineCommit(dic);
                                            } else {
                                                // A non-empty filePath uploads the file first; no
                                                // progress is shown on this path.
                                                magazineDetailActivityPresenter.appUploadFile(dic);
                                            }
                                        }
                                    });
                                    Button btn_cancel = v.findViewById(R.id.btn_cancel);
                                    btn_cancel.setOnClickListener(v12 -> {
                                        bottomDialog.dismiss();
                                    });
                                }
                            })
                                    .setLayoutRes(R.layout.dialog_layout)
                                    .setDimAmount(0.1f)
                                    .setTag("BottomDialog")
                                    .show();
                        }
                    };
                    cordova.getActivity().runOnUiThread(run);
                } else {
                    final CustomDialog customDialog = new CustomDialog(cordova.getActivity());
                    customDialog.setTitle("提交");
                    customDialog.setMessage(cordova.getActivity().getResources().getString(R.string.magazine_commit_tip));
                    customDialog.setYesOnclickListener(cordova.getActivity().getResources().getString(R.string.next_step), () -> {
                        if (dic.get("filePath").equals("") ) {
                            showPrograss();//显示加载
                            magazineDetailActivityPresenter.appMagazineCommit(dic);
                        } else {
                            magazineDetailActivityPresenter.appUploadFile(dic);
                        }
                        customDialog.dismiss();
                    });

                    customDialog.setNoOnclickListener("取消", () -> {
                        customDialog.dismiss();
                    });
                    customDialog.show();
                }
            } else {

                // riid must be present. When it contains targetS it is narrowed to exactly that
                // value before the preview: riid "a,b" with targetS "b" becomes "b".
                if (previewEmailDic.get("riid").contains(dic.get("targetS"))) {
                    previewEmailDic.put("riid", dic.get("targetS"));
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            final BottomDialog bottomDialog = BottomDialog.create(((AppCompatActivity) cordova.getActivity()).getSupportFragmentManager());
                            bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                                @Override
                                public void bindView(View v) {
                                    TextView headButton = v.findViewById(R.id.btn_take_photo);
                                    headButton.setText("提交处理");
                                    TextView button1 = v.findViewById(R.id.btn_1);
                                    button1.setText("发送邮件提交");
                                    button1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            magazineDetailActivityPresenter.previewEmail(previewEmailDic);
                                            bottomDialog.dismiss();
                                        }
                                    });
                                    TextView button2 = v.findViewById(R.id.btn_2);
                                    button2.setText("不发送直接提交");
                                    button2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomDialog.dismiss();
                                            if (dic.get("filePath").equals("") ) {
                                                showPrograss();//显示加载
                                                magazineDetailActivityPresenter.appMagazineCommit(dic);
                                            } else {
                                                magazineDetailActivityPresenter.appUploadFile(dic);
                                            }
                                        }
                                    });
                                    Button btn_cancel = v.findViewById(R.id.btn_cancel);
                                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomDialog.dismiss();
                                        }
                                    });
                                }
                            })
                                    .setLayoutRes(R.layout.dialog_layout)
                                    .setDimAmount(0.1f)
                                    .setTag("BottomDialog")
                                    .show();
                        }
                    };
                    cordova.getActivity().runOnUiThread(run);
                } else {
                    final CustomDialog customDialog = new CustomDialog(cordova.getActivity());
                    customDialog.setTitle("提交");
                    customDialog.setMessage(cordova.getActivity().getResources().getString(R.string.magazine_commit_tip));
                    customDialog.setYesOnclickListener(cordova.getActivity().getResources().getString(R.string.next_step), new CustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            if (dic.get("filePath").equals("") ) {
                                showPrograss();//显示加载
                                magazineDetailActivityPresenter.appMagazineCommit(dic);
                            } else {
                                magazineDetailActivityPresenter.appUploadFile(dic);
                            }
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }
            }
        } else {
            final CustomDialog customDialog = new CustomDialog(cordova.getActivity());
            customDialog.setTitle("提交");
            customDialog.setMessage(cordova.getActivity().getResources().getString(R.string.magazine_commit_tip));
            customDialog.setYesOnclickListener(cordova.getActivity().getResources().getString(R.string.next_step), new CustomDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    if (dic.get("filePath").equals("") ) {
                        showPrograss();//显示加载
                        magazineDetailActivityPresenter.appMagazineCommit(dic);
                    } else {
                        magazineDetailActivityPresenter.appUploadFile(dic);
                    }
                    customDialog.dismiss();
                }
            });
            customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {         customDialog.dismiss();
                }
            });
            customDialog.show();
        }


    }

    // 显示加载指示
    public void showPrograss() {
        LoadingUtil.showProgressDialog(cordova.getActivity(), "正在加载...");
    }

    // 隐藏加载指示
    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    /**
     * Shows the email popup on the UI thread. A call made while the popup is still showing is
     * ignored. The edit button opens EditorActivity with the current HTML, and result code 100
     * later writes the edited HTML back. The send button re-parses params and picks a branch by
     * which keys the stored JSON has.
     */
    public void previewEmailShow(final String customizedTitle,final String htmlStr,
                                 final String Sender,final String Receiver, final Map<String, Object> extras) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (emailPopupWindow == null || !emailPopupWindow.isShowing()) {
                    emailPopupWindow = new EmailPopupWindow(cordova.getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.edit_btn) {
                                Intent intent = new Intent(cordova.getActivity(), EditorActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("oldHtmlStr", emailPopupWindow.getHtml());
                                intent.putExtras(bundle);
                                // Request code 200 again; the editor is told apart from the other
                                // screens by its result code 100, not by the request code.
                                cordova.startActivityForResult(AppIntent.this, intent, 200);
                            } else if (v.getId() == R.id.send_btn) {
                                String kObjectJson = null;
                                try {
                                    kObjectJson = params.getString(0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Gson gson = new Gson();
                                final Map<String, String> dic = gson.fromJson(kObjectJson, Map.class);
                                // The contactAuthor JSON is recognised by this key. All page keys
                                // are replaced, so the request carries only rid, oid "people", et
                                // "1" and the body.
                                if (dic.containsKey("isCorrespondingAuthor")) {
                                    dic.clear();
                                    dic.put("rid", (String) extras.get("rid"));
                                    dic.put("oid", "people");
                                    dic.put("et", "1");
                                    dic.put("bodyText", emailPopupWindow.getHtml());
                                    magazineDetailActivityPresenter.sendEmail(dic);
                                } else if (dic.get("previewEmail") != null) {
                                    final Map<String, String> previewEmailDic = gson.fromJson(dic.get("previewEmail"), HashMap.class);
                                    // The isPreviewEmail key must be present, whatever its value.
                                    // When it is missing, pressing send does nothing.
                                    if (previewEmailDic.containsKey("isPreviewEmail")) {
                                        if (extras.containsKey("operate")) {
                                            dic.put("operate", (String) extras.get("operate"));
                                        }
                                        dic.put("mobilePhone", (String) extras.get("mobilePhone"));
                                        // The commit email goes to targetS; oid and et come from
                                        // the nested previewEmail object.
                                        dic.put("riid", dic.get("targetS"));
                                        dic.put("oid", previewEmailDic.get("oid"));
                                        dic.put("et", previewEmailDic.get("et"));
                                        dic.put("bodyText", emailPopupWindow.getHtml());
                                        magazineDetailActivityPresenter.sendEmail(dic);
                                    }
                                } else {
                                    // The expert email branch recomputes et and oid with the same
                                    // rules as expertOperate. params holds the page's original
                                    // JSON, not the map that expertOperate changed.
                                    String currentType = dic.get("type");
                                    dic.put("mobilePhone", (String) extras.get("mobilePhone"));
                                    if (extras.containsKey("operation")) {
                                        dic.put("operation", (String) extras.get("operation"));
                                    }
                                    if (currentType.equals("1")) {// 邀请专家
                                        dic.put("et","3");
                                        dic.put("oid",String.format("%1s|2",dic.get("workId").toString()));
                                    } else if (currentType.equals("2")) {// 催办专家
                                        dic.put("et","5");
                                        dic.put("oid",String.format("%1s|",dic.get("workId").toString()));
                                    } else if (currentType.equals("3")) {// 终止专家
                                        dic.put("et","3");
                                        dic.put("oid",String.format("%1s|-4",dic.get("workId").toString()));
                                    }
                                    dic.put("bodyText", emailPopupWindow.getHtml());
                                    magazineDetailActivityPresenter.sendEmail(dic);
                                }
                            }
                        }
                    }, htmlStr, Sender, Receiver);
                    // The popup is centred over the plugin's web view. The oldHtmlStr passed to
                    // the editor and the bodyText sent both come from the popup's current HTML.
                    emailPopupWindow.showAtLocation(webView.getView(), Gravity.CENTER, 0, 0);
                    // An empty title leaves the popup's own default heading in place.
                    if (!TextUtils.isEmpty(customizedTitle)) {
                        emailPopupWindow.setCustomizedTitle(customizedTitle);
                    }
                }

            }
        };
        cordova.getActivity().runOnUiThread(run);
    }

    /**
     * Logs the hosting activity and opens MainActivity with request code 200.
     */
    private void function() {
        Log.i("123", cordova.getActivity().toString());
        Intent intent = new Intent(cordova.getActivity(), MainActivity.class);
        cordova.startActivityForResult(this,intent, 200);
    }

    /**
     * Branches on the result code first and looks at the request code only for 300. So a RESULT_OK
     * from any request, the system picker's included, reaches the last branch. Codes: 100 edited
     * email HTML, 201 expert status list, 202 file list, 300 picker results, 714 reload, RESULT_OK
     * file info.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 100) {
            // Result code 100 comes only from the editor opened by the popup, so emailPopupWindow
            // must already exist here.
            String htmlStr = intent.getStringExtra("htmlStr");
            emailPopupWindow.updateHtml(htmlStr);
        } else if (resultCode == 201) {
            String expertStatueList = intent.getStringExtra("expertStatueList");
            Success2UI(expertStatueList);
        } else if (resultCode == 202) {
            String data = intent.getStringExtra("file_list");
            final Map<String, String> dic2 = new HashMap<>();
            dic2.put("file_list", data);
            Success2UI(data);
        } else if (resultCode == 300) {
            if (requestCode == 200) {// 获得选择的专家列表

                String listStr = intent.getStringExtra("html");
                Success2UI(listStr);
            } else if (requestCode == 201) {// 获取选择的文件列表
                String[] paths = intent.getStringArrayExtra("value-html");
                // Gson writes the path array as a JSON array string: {"a.doc","b.pdf"} becomes
                // ["a.doc","b.pdf"], and a null array becomes "null".
                String strings = new Gson().toJson(paths);
                Success2UI(strings);
            }
        } else if (resultCode == 714) {
            // Reloads the page data through the presenter instead of answering the callback.
            magazineDetailActivityPresenter.loadData();
        }
        // 上传本地文件成功回调
        else if(resultCode == Activity.RESULT_OK) {
            String fileName = intent.getStringExtra("fileName");
            String fileId = intent.getStringExtra("fileId");
            String fileSource = intent.getStringExtra("fileSource");
            // The system picker opened by "unpf" answers with the picked file's address as data.
            String fileURL = intent.getData() != null ? intent.getDataString() : intent.getStringExtra("fileUrl");
            String fileSize = intent.getStringExtra("fileSize");

            Map<String, String> dic = new HashMap<>();
            dic.put("fileName", fileName);
            // The JSON key is "fileID" while the extra read above is "fileId". The page must use
            // the capitalised key.
            dic.put("fileID", fileId);
            dic.put("fileSource", fileSource);
            dic.put("fileUrl", fileURL);
            dic.put("fileSize", fileSize);
            // Gson leaves out map entries whose value is null. A picker result with only its data
            // address therefore yields an object holding just fileUrl.
            String kJsonString = new Gson().toJson(dic);

            Success2UI(kJsonString);
        }

    }
}
