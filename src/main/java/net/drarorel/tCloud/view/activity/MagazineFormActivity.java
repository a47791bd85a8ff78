/*
 * Shows a review-opinion form as a list, lets the user open attached files, and writes the answers
 * back into a '|'-separated html template that is returned to the caller. The "dic" intent extra
 * is JSON holding the template, the file list and header fields. initData parses it and hands it
 * to the presenter, and the built form arrives through updateList, which restores answers already
 * saved in the template. The adapter's listener edits each field's value in place, and save
 * validates with checkForm, fills the template and finishes with result code 300. formlList is the
 * state all of these read and mutate.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.drarorel.network.api.response.entities.PartModel;
import net.drarorel.network.api.response.entities.SelectModelEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.MagazineFormActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.FormAdapter;
import net.drarorel.tCloud.view.model.FileListModel;
import net.drarorel.tCloud.view.model.MenuPopwindowModel;
import net.drarorel.tCloud.view.widget.MenuPopwindow;
import net.drarorel.tCloud.view.widget.RecyclerViewDivider;
import net.drarorel.tCloud.view.widget.TitleBar;

public class MagazineFormActivity extends BaseActivity {
    private MagazineFormActivityPresenter magazineFormActivityPresenter;
    FormAdapter formAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Context mContext;
    /**
     * Sections of the form; each PartModel holds fields whose value is a String for types 3 and 4
     * and a SelectModelEntity for types 1 and 2. updateList replaces the whole list.
     */
    private List<PartModel> formlList;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.hd_right_file_btn)
    TextView hd_right_file_btn;
    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;
    private MenuPopwindow pw;
    private FileListModel fileListModel;
    /**
     * Raw "dic" JSON, kept so save and updateList can parse the template afresh each time instead
     * of reusing an edited copy.
     */
    private String dicJson;
    private String fileStr;
    private String paperId;
    private String keyWord;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_magazine_form;
    }

    @Override
    protected void initData() {
        dicJson = getIntent().getStringExtra("dic");
        Gson g = new Gson();
        // A raw HashMap gives untyped values; "fileList" is itself a JSON string, so it is parsed
        // a second time into FileListModel below.
        HashMap map = g.fromJson(dicJson, HashMap.class);
        fileStr = (String) map.get("fileList");
        paperId = getIntent().getStringExtra("paperId");
        keyWord = (String) map.get("keyWord");
        fileListModel = g.fromJson(fileStr, FileListModel.class);

        magazineFormActivityPresenter = new MagazineFormActivityPresenter(this);

        Intent magazineIntent = getIntent();
        formlList = new ArrayList<>();
        // formlList is still empty at this point; the filled form comes back through updateList.
        magazineFormActivityPresenter.htmlTransformat(map);
    }

    @OnClick(R.id.hd_back_layout)
    public void goBack() {
        finish();
    }

    @Override
    protected void initTitleBar(TitleBar tb) {

    }
    @OnClick(R.id.hd_right_btn)
    public void previewForm() {
        Intent intent = new Intent(MagazineFormActivity.this, PreviewFormActivity.class);
        intent.putExtra("data", (Serializable) formlList);
        startActivity(intent);

    }


    @Override
    protected void setViews() {
        mContext = this;
        head_title.setText("填写审稿意见");
        hd_right_btn.setText("预览");
        hd_right_file_btn.setText("文件");
        hd_right_file_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels indexed by each menu entry's part: 0 for magazineTextUrl, 1 for
                // mechanicalMagazine, 2 for revisedMagazine and 3 for otherFiles. The click
                // handler sends texts[part] as fileName, so any revised file opens titled
                // texts[2], not with its own name.
                String texts[] = {"稿件原文", "机械审校", "修改稿", "其他"};
                List<MenuPopwindowModel> menuList = new ArrayList<>();
                // The single text URL is listed only when non-empty, with its type fixed to
                // "word". The three lists follow in order, so a menu position is also the index
                // into menuList.
                if (!TextUtils.isEmpty(fileListModel.magazineTextUrl)) {
                    MenuPopwindowModel menuPopwindowModel = new MenuPopwindowModel();
                    menuPopwindowModel.setIcon(R.mipmap.file_word);
                    menuPopwindowModel.setText("稿件原文");
                    menuPopwindowModel.setUrl(fileListModel.magazineTextUrl);
                    menuPopwindowModel.setType("word");
                    menuPopwindowModel.setPart(0);
                    menuList.add(menuPopwindowModel);
                }
                for (int i = 0; i < fileListModel.mechanicalMagazine.size(); i++) {
                    MenuPopwindowModel menuPopwindowModel = new MenuPopwindowModel();
                    menuPopwindowModel.setIcon(R.mipmap.file_word);
                    menuPopwindowModel.setType(fileListModel.mechanicalMagazine.get(i).fileExtension);
                    // Names are trimmed and "&nbsp;" shown as a plain space.
                    menuPopwindowModel.setText(fileListModel.mechanicalMagazine.get(i).fileName.trim().replace("&nbsp;", " "));
                    menuPopwindowModel.setUrl(fileListModel.mechanicalMagazine.get(i).url);
                    menuPopwindowModel.setPart(1);
                    menuList.add(menuPopwindowModel);
                }
                for (int i = 0; i < fileListModel.revisedMagazine.size(); i++) {
                    MenuPopwindowModel menuPopwindowModel = new MenuPopwindowModel();
                    menuPopwindowModel.setIcon(R.mipmap.file_word);
                    menuPopwindowModel.setType(fileListModel.revisedMagazine.get(i).fileExtension);
                    menuPopwindowModel.setText(fileListModel.revisedMagazine.get(i).fileName.trim().replace("&nbsp;", " "));
                    menuPopwindowModel.setUrl(fileListModel.revisedMagazine.get(i).url);
                    menuPopwindowModel.setPart(2);
                    menuList.add(menuPopwindowModel);
                }
                for (int i = 0; i < fileListModel.otherFiles.size(); i++) {
                    MenuPopwindowModel menuPopwindowModel = new MenuPopwindowModel();
                    menuPopwindowModel.setType(fileListModel.otherFiles.get(i).fileExtension);
                    menuPopwindowModel.setIcon(R.mipmap.file_word);
                    menuPopwindowModel.setText(fileListModel.otherFiles.get(i).fileName.trim().replace("&nbsp;", " "));
                    menuPopwindowModel.setUrl(fileListModel.otherFiles.get(i).url);
                    menuPopwindowModel.setPart(3);

                    menuList.add(menuPopwindowModel);
                }
                // Builds the "dic" JSON that ReadFileActivity receives: file URL, category label,
                // file extension and this screen's keyWord. paperId travels as a separate extra.
                AdapterView.OnItemClickListener onFileListItemClick = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Gson gson = new Gson();
                        Map<String, String> map = new HashMap<>();
                        map.put("file", menuList.get(position).getUrl());
                        map.put("fileName", texts[menuList.get(position).getPart()]);
                        map.put("fileType", menuList.get(position).getType());
                        map.put("keyWord", keyWord);

                        Intent intent = new Intent(mContext, ReadFileActivity.class);
                        intent.putExtra("dic", gson.toJson(map));
                        intent.putExtra("paperId", paperId);
                        MagazineFormActivity.this.startActivity(intent);
                    }
                };
                pw = new MenuPopwindow((Activity) mContext, menuList);
                pw.setOnItemClick(onFileListItemClick);
                pw.showPopupWindow(hd_right_btn);
            }
        });


        //RecyclerView自身大小不随内容变化
        recyclerView.setHasFixedSize(true);

        // Receives edits from FormAdapter. part and position index formlList and that part's field
        // list, and value is the raw string the adapter reports.
        onRecyclerViewListener = new FormAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int part, int position, String value) {

                if (formlList.get(part).list.get(position).type.equals("3")) {
                    formlList.get(part).list.get(position).value = value;
                }
                // Single select: value is one index as a string. For example, "2" makes
                // targetIndex {"2"} and targetValue [refValue[2]]. Fields whose value is null are
                // left unchanged.
                if (formlList.get(part).list.get(position).type.equals("1")) {
                    if (formlList.get(part).list.get(position).value != null) {
                        SelectModelEntity selectModelEntity = (SelectModelEntity) formlList.get(part).list.get(position).value;
                        selectModelEntity.targetIndex.clear();
                        selectModelEntity.targetValue.clear();
                        selectModelEntity.targetIndex.add(value);
                        selectModelEntity.targetValue.add(selectModelEntity.refValue.get(Integer.valueOf(value)));
                    }
                } else if (formlList.get(part).list.get(position).type.equals("2")) {
                    if (formlList.get(part).list.get(position).value != null) {
                        // Multi select: indexes arrive joined by '|'. For example, "0|2" gives
                        // targetIndex {"0","2"} and targetValue refValue[0], refValue[2].
                        // targetIndex becomes a new HashSet, so a repeated index collapses to one.
                        String[] str = value.split("\\|");
                        ((SelectModelEntity) formlList.get(part).list.get(position).value).targetIndex = new HashSet<String>(Arrays.asList(str));
                        ((SelectModelEntity) formlList.get(part).list.get(position).value).targetValue.clear();
                        for (String strs : str) {
                            ((SelectModelEntity) formlList.get(part).list.get(position).value).targetValue.add(((SelectModelEntity) formlList.get(part).list.get(position).value).refValue.get(Integer.valueOf(strs)));
                        }
                    }
                } else if (formlList.get(part).list.get(position).type.equals("4")) {
                    formlList.get(part).list.get(position).value = value;
                }
            }

            @Override
            public void save() {
                // Returns before reading the template when any field is incomplete, so nothing is
                // saved and the screen stays open.
                if(!checkForm(formlList)){
                    Toast.makeText(mContext.getApplicationContext(), "请完善表格信息！", Toast.LENGTH_SHORT).show();
                    return ;
                }
                Gson g = new Gson();
                // The template comes from dicJson again, so each save starts from the segments as
                // they were first received.
                HashMap map = g.fromJson(dicJson, HashMap.class);
                String html = (String) map.get("html");

                String T_TiMu = (String) map.get("T_TiMu");
                String T_ZiShu = (String) map.get("T_ZiShu");

                List<String> T_ZuoZheXingMing = new ArrayList<>();
                String authorName = "";

                // Author names are joined with "、"; for example, two entries A and B give "A、B".
                for (Map t : (List<Map>) map.get("T_ZuoZheXingMing")) {
                    if (TextUtils.isEmpty(authorName)) {
                        authorName = (String) t.get("authorName");
                    } else {
                        authorName += "、" + (String) t.get("authorName");
                    }
                }
                String T_ShouGaoRiQi = (String) map.get("T_ShouGaoRiQi");
                String T_TongXunDiZhi = (String) map.get("T_TongXunDiZhi");
                String T_YouZhengBianMa = (String) map.get("T_YouZhengBianMa");

                // The template is a '|'-separated list of segments, each a field name optionally
                // followed by ~value.
                String[] htmlList = html.split("\\|");

                Map<String, String> valMap = new HashMap<>();

                //按字段名收集表单值，格式为 字段名~值
                for (String str : htmlList) {
                    String name = str.split("~")[0];
                    for (int i = 0; i < formlList.size(); i++) {
                        for (PartModel.Model model : formlList.get(i).list) {
                            if (name.equals(model.filedName)) {
                                // Select fields save realValue entries, not refValue display text,
                                // joined with commas in targetIndex's iteration order. For
                                // example, indexes {"0","2"} over realValue [a,b,c] give "a,c".
                                if (model.type.equals("1") || model.type.equals("2")) {
                                    SelectModelEntity selectModelEntity = (SelectModelEntity) model.value;
                                    String sss = "";
                                    for (String tarIndex : selectModelEntity.targetIndex) {
                                        if (sss.equals("")) {
                                            sss = selectModelEntity.realValue.get(Integer.valueOf(tarIndex));
                                        } else {
                                            sss += "," + selectModelEntity.realValue.get(Integer.valueOf(tarIndex));
                                        }
                                    }
                                    // Keyed by the whole original segment, so a segment
                                    // "Opinion~old" is later replaced by "Opinion~new".
                                    valMap.put(str, name + "~" + sss);
                                }
                                if (model.type.equals("3") || model.type.equals("4")) {
                                    valMap.put(str, name + "~" + model.value.toString());
                                }
                            }
                        }
                    }
                }
                Set<String> keySet = valMap.keySet();
                // Each original segment is swapped for name~value with String.replace, which
                // substitutes every occurrence of that text in html.
                for (String key : keySet) {
                    if (html.contains(key)) {
                        html = html.replace(key, valMap.get(key));
                    }
                }

                // Header fields come from dic rather than the form. Each bare name gets ~value
                // appended, so "T_TiMu" with title X becomes "T_TiMu~X".
                html = html.replace("T_TiMu", "T_TiMu~" + T_TiMu)
                        .replace("T_ZiShu", "T_ZiShu~" + T_ZiShu)
                        .replace("T_ZuoZheXingMing", "T_ZuoZheXingMing~" + authorName)
                        .replace("T_ShouGaoRiQi", "T_ShouGaoRiQi~" + T_ShouGaoRiQi)
                        .replace("T_YouZhengBianMa", "T_YouZhengBianMa~" + T_YouZhengBianMa)
                        .replace("T_TongXunDiZhi", "T_TongXunDiZhi~" + T_TongXunDiZhi);


                Intent intent = new Intent();

                intent.putExtra("html", html);
                // The caller reads the filled template from the "html" extra under result code
                // 300.
                MagazineFormActivity.this.setResult(300, intent);
                finish();
                Toast.makeText(mContext.getApplicationContext(), "已保存,提交后完成！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public boolean onItemLongClick(int position) {


                // Long clicks are not consumed.
                return false;
            }

        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(MagazineFormActivity.this, 0, 30, getResources().getColor(R.color.form_bg_light_blue)));

        // initData runs after the listener exists and before the adapter is built, so the adapter
        // receives a non-null formlList.
        initData();
        formAdapter = new FormAdapter(formlList, this);
        formAdapter.setOnRecyclerViewListener(onRecyclerViewListener);
        recyclerView.setAdapter(formAdapter);
    }

    /**
     * Returns false at the first incomplete field. That is a select field (types 1 and 2) with no
     * chosen index, or any other type whose value is null or empty. Other types' values are cast
     * to CharSequence, so they are expected to hold text.
     */
    public boolean checkForm(List<PartModel> formlList) {
        for (PartModel partModel : formlList) {
            for (PartModel.Model model : partModel.list) {
                if (model.type.equals("1") || model.type.equals("2")) {
                    if (((SelectModelEntity) model.value).targetIndex.size() == 0) {
                        return false;
                    }
                } else if (TextUtils.isEmpty((CharSequence) model.value)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Blocking progress dialog shown while the form loads; hideProgress closes it.
     */
    public void showProgress() {
        LoadingUtil.showProgressDialog(this, "正在加载...");
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    FormAdapter.OnRecyclerViewListener onRecyclerViewListener;

    /**
     * Takes the form built by the presenter, restores answers already saved in the template, then
     * refreshes the adapter.
     */
    public void updateList(List<PartModel> formlList) {
        this.formlList = formlList;
        for (PartModel partModel : formlList) {
            for (PartModel.Model model : partModel.list) {
                // Serializing value and reading it back turns whatever Gson produced for that
                // field into a SelectModelEntity, so the casts in the listener, save and checkForm
                // succeed.
                if (model.type.equals("1") || model.type.equals("2")) {
                    Gson g = new Gson();
                    String temp = g.toJson(model.value);
                    model.value = g.fromJson(temp, SelectModelEntity.class);
                }
            }
        }
        // Collects part indexes for the adapter. Every part's index is added for each segment that
        // carries a value, so a single saved segment marks all parts.
        final Set tags = new HashSet();
        Gson g = new Gson();
        HashMap map = g.fromJson(dicJson, HashMap.class);
        String html = (String) map.get("html");
        String[] htmlList = html.split("\\|");
        Map<String, String> valMap = new HashMap<>();
        //将html中已保存的 字段名~值 回填到表单
        for (String str : htmlList) {
            String key = str.split("~")[0];
            // Segments without ~ carry no saved answer and are skipped.
            if (str.split("~").length > 1)
                for (int i = 0; i < formlList.size(); i++) {

                    tags.add(i);
                    for (PartModel.Model model : formlList.get(i).list) {
                        if (key.equals(model.filedName)) {
                            if (model.type.equals("1") || model.type.equals("2")) {
                                SelectModelEntity selectModelEntity = (SelectModelEntity) model.value;
                                // The index whose realValue equals the saved text is added to
                                // targetIndex, and targetValue gets the refValue at that index.
                                for (String str2 : str.split("~")[1].split(",")) {
                                    for (int j = 0; j < selectModelEntity.realValue.size(); j++) {
                                        if (str2.equals(selectModelEntity.realValue.get(j))) {
                                            selectModelEntity.targetIndex.add(String.valueOf(j));
                                            selectModelEntity.targetValue.add(selectModelEntity.refValue.get(j));
                                        }
                                    }
                                }
                            }
                            // Text fields take the saved text as it stands; for example,
                            // "Opinion~good" sets value "good".
                            if (model.type.equals("3") || model.type.equals("4")) {
                                model.value = str.split("~")[1];
                            }
                        }
                    }

                }
        }

        // Adapter and view updates are posted to the main thread, so updateList can be called from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                formAdapter.setTag(tags);
                formAdapter.updateList(MagazineFormActivity.this.formlList);
                formAdapter.setFootView();

                formAdapter.notifyDataSetChanged();
            }
        });


    }


}
