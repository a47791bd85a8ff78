/*
 * Lets the user attach local files to a paper, grouped by attachment category, and send them all
 * as one multipart form POST. onCreate parses the hosting activity's extras into three shared
 * structures: the category map mFileListMap2, the category list mFileTypeList and the file list
 * mFileBeanList. The two adapters draw these lists. A category must be picked in FileTypeAdapter
 * first, because it sets mCurrentFileType, which openFileManager requires and handleFileByUri
 * stamps on each picked file. The upload button rebuilds each category's wrapper list from
 * mFileBeanList and sends the request. On response code 200 it hands the updated map back to the
 * activity with result 202.
 */
package net.drarorel.tCloud.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding2.view.RxView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.UploadAttachRes;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.bean.FileBean;
import net.drarorel.tCloud.bean.MObject;
import net.drarorel.tCloud.bean.UploadFileData;
import net.drarorel.tCloud.bean.Wraper;
import net.drarorel.tCloud.feature.other.PermissionInterceptor;
import net.drarorel.tCloud.view.widget.ProgressLoadingDialog;
import net.drarorel.utils.FileUtil;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传本地文件
 */

public class UploadLocalFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The %s is filled with the current magazine URL in upload(). The resulting string also keys
     * the ProgressManager listener, so it must match the request URL exactly.
     */
    private static final String PATH_FORMAT = "http://mob.upload-service.example/%s/v2/Paper/PaperUpload.ashx";

    /**
     * Holds the rows shown in the file list and the files sent on upload. Entries come both from
     * the preloaded fileList and from the picker, and each carries its category key in fileType.
     */
    private List<FileBean> mFileBeanList = new ArrayList<>();
    /**
     * Holds one entry per category key from fileList. Only its fileType, fileTypeName and selected
     * flag are used.
     */
    private List<FileBean> mFileTypeList = new ArrayList<>();
    @BindView(R.id.listview_file)
    ListView mListviewFile;
    @BindView(R.id.listview_file_type)
    ListView mListviewFileType;
    private FileAdapter mFileAdapter;
    /**
     * Holds the category key chosen in the type list. While it is null or empty, openFileManager
     * refuses to open the picker.
     */
    private String mCurrentFileType;
    private FileTypeAdapter mFileTypeAdapter;

    /**
     * Request code for the ACTION_GET_CONTENT picker; onActivityResult handles only results
     * carrying this code.
     */
    private static final int RQC = 4;
    /**
     * Parsed with the raw Map.class, so its values start out as Gson's generic map objects rather
     * than MObject. That is why every read converts a value through a toJson/fromJson round trip.
     * upload() and the delete handler replace values with real MObject copies.
     */
    private Map<String, MObject> mFileListMap2;
    private String mCurrentFileTypeName;
    private UploadFileData mUploadFileData;
    private String mPaperId;
    private ProgressLoadingDialog mProgressLoadingDialog;
    private static final int RQC_READ_PERM = 333;
    Unbinder unbinder;
    @BindView(R.id.btn_do_upload)
    Button btnUpload;

    /**
     * Stores both params in the fragment arguments. onCreate takes its data from the activity's
     * intent, not from these arguments.
     */
    public static UploadLocalFragment newInstance(String param1, String param2) {
        UploadLocalFragment fragment = new UploadLocalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the live map, so callers see the edits that upload and the delete dialog make to it.
     */
    public Map<String, MObject> getFileListMap2() {
        return mFileListMap2;
    }

    @OnClick(R.id.tv_open_file_manager)
    void openFileManager() {
        // A category is required first because handleFileByUri tags the new file with
        // mCurrentFileType. Without one, only a snackbar is shown.
        if (!TextUtils.isEmpty(mCurrentFileType)) {
            // When the all-files permission is already held, the picker opens at once. Otherwise
            // the permission is requested through XXPermissions with PermissionInterceptor, and
            // the picker opens from the grant callback.
            if (XXPermissions.isGranted(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // 设置类型，我这里是任意类型，任意后缀的可以这样写。
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, RQC);
            } else {
                XXPermissions.with(getActivity())
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // A partial grant ends here without opening the picker.
                                if (!allGranted) {
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                // 设置类型，我这里是任意类型，任意后缀的可以这样写。
                                intent.setType("*/*");
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivityForResult(intent, RQC);
                            }
                        });
            }

        } else {
            Snackbar.make(mListviewFile, "请选择附件类型", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored. The returned Intent is
        // read only for RESULT_OK with code RQC.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RQC) {
                handleFileByUri(data.getData());
            }
        }

    }

    /**
     * Resolves the URI to a path through FileUtil. A null path, or one that is not an existing
     * regular file, is dropped silently. The method builds a selected FileBean under the current
     * category, removes earlier entries for the same file, appends the new one and refreshes the
     * list.
     */
    public void handleFileByUri(Uri uri) {
        String filePath = FileUtil.getRealFilePath(getContext(), uri);
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.isFile() || !file.exists()) {
            return;
        }
        FileBean tempData = new FileBean();
        tempData.setFileName(file.getName());
        tempData.setPath(file.getAbsolutePath());
        tempData.setEditTime(FileUtil.getFileLastModifiedTime(file));
        tempData.setFileSize(file.length());
        tempData.setFileType(mCurrentFileType);
        tempData.setFileTypeName(mCurrentFileTypeName);
        tempData.setFileName(file.getName());
        tempData.setSelected(true);
        Iterator<FileBean> iterator = mFileBeanList.iterator();
        while (iterator.hasNext()) {
            FileBean temp = iterator.next();
            // An entry is replaced only when both path and category match. Picking /sdcard/a.pdf
            // twice under category "3" leaves one row; picking it under "3" and then "5" leaves
            // two.
            if (tempData.getPath().equals(temp.getPath()) && tempData.getFileType().equals(temp.getFileType())) {
                iterator.remove();
            }
        }
        mFileBeanList.add(tempData);
        mFileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created once per fragment instance and reused by every upload.
        if (mProgressLoadingDialog == null) {
            mProgressLoadingDialog = new ProgressLoadingDialog(getActivity());
        }
        // If anything here throws (missing extras, malformed JSON, or fileList not being a
        // string), the lists stay partly filled and mFileListMap2 may stay null. The adapters are
        // still created so onViewCreated can bind them.
        try {
            Gson gson = new Gson();
            Bundle bundle = getActivity().getIntent().getExtras();
            mPaperId = bundle.getString("paperId");
            // The "data" extra is parsed twice. As UploadFileData it supplies the business IDs
            // used by upload. As a raw map it yields "fileList", which is itself a JSON string and
            // is parsed once more.
            String json = bundle.getString("data");
            mUploadFileData = gson.fromJson(json, UploadFileData.class);
            Map<String, Object> data = gson.fromJson(json, Map.class);
            String list = ((String) data.get("fileList")).toString();
            mFileListMap2 = gson.fromJson(list, Map.class);
            GsonBuilder gsonBuilder = new GsonBuilder().enableComplexMapKeySerialization();
            Gson gson2 = gsonBuilder.create();
            // Each map key is a category code. The value's name becomes the category label, and
            // the value's list becomes preloaded file rows.
            for (Map.Entry<String, MObject> en : mFileListMap2.entrySet()) {
                MObject newMobject = gson2.fromJson(gson2.toJson(en.getValue()), MObject.class);
                FileBean fileBean = new FileBean();
                fileBean.setFileType(en.getKey());
                fileBean.setFileTypeName(newMobject.getName());
                mFileTypeList.add(fileBean);
                if (!JudgeEmptyUtil.isNullOrEmpty(newMobject.getList())) {
                    for (Wraper wraper : newMobject.getList()) {
                        FileBean tempFileBean = new FileBean();
                        tempFileBean.setFileName(wraper.getFileName());
                        tempFileBean.setFileTypeName(newMobject.getName());
                        tempFileBean.setFileType(en.getKey());
                        // Stored paths use "|" in place of "/", and upload reverses this
                        // conversion. For example "sdcard|docs|a.pdf" becomes "sdcard/docs/a.pdf".
                        tempFileBean.setPath(wraper.getFilePath().replace("|", "/"));
                        mFileBeanList.add(tempFileBean);
                    }
                }
            }
            mFileAdapter = new FileAdapter();
            mFileTypeAdapter = new FileTypeAdapter();
        } catch (Exception e) {
            mFileAdapter = new FileAdapter();
            mFileTypeAdapter = new FileTypeAdapter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_local, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both adapters already exist, because onCreate creates them on success and on failure
        // alike.
        mListviewFile.setAdapter(mFileAdapter);
        mListviewFileType.setAdapter(mFileTypeAdapter);
        // throttleFirst ignores further taps for 3 seconds after one is accepted, so a double tap
        // does not send two requests.
        RxView.clicks(btnUpload)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe((Object o) -> {
                    upload(mUploadFileData);
                });
    }

    /**
     * Runs in this order: empty check, map sync, part building, dialog, progress listener, form,
     * then the asynchronous request. Any exception before the request is queued, including a null
     * mFileListMap2, dismisses the dialog and shows "上传失败".
     */
    protected void upload(UploadFileData data) {
        try {
            if (JudgeEmptyUtil.isNullOrEmpty(mFileBeanList)) {
                Snackbar.make(mListviewFile, "请选择文件", Snackbar.LENGTH_SHORT).show();
                return;
            }
            GsonBuilder gsonBuilder = new GsonBuilder().enableComplexMapKeySerialization();

            Gson gson = gsonBuilder.create();
            // For each category, rebuilds its wrapper list from the files of that category and
            // converts "/" back to "|". Wrappers already present per Wraper.equals are skipped. A
            // category with no files never reaches setValue, so it keeps its previous value.
            for (Map.Entry<String, MObject> en : mFileListMap2.entrySet()) {
                List<Wraper> listWraper = new ArrayList<>();
                for (FileBean wraper : mFileBeanList) {
                    if (en.getKey().equals(wraper.getFileType())) {
                        String filePath = wraper.getPath();
                        String fileTypeName = wraper.getFileTypeName();
                        String path = filePath.replace("/", "|");
                        Wraper wrappedWraper = new Wraper(wraper.getFileName(), path, fileTypeName);
                        if (!listWraper.contains(wrappedWraper)) {
                            listWraper.add(wrappedWraper);
                        }
                        // The round trip turns the value into a fresh MObject. Its list is cleared
                        // and refilled with every wrapper gathered so far, so after the last
                        // matching file the value holds the category's full list.
                        MObject mobject = gson.fromJson(gson.toJson(en.getValue()), MObject.class);
                        mobject.getList().clear();
                        mobject.getList().addAll(listWraper);
                        en.setValue(mobject);
                    }
                }
            }
            List<MultipartBody.Part> partList = new ArrayList<>();
            String token = SharedPfUtil.getParam(getContext(), "token", "");
            String mobile = LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
            StringBuffer stringBuffer = new StringBuffer();
            Map<String, Object> map = new HashMap<>();
            // fileType is joined in file order, so types "1","1","4" give "1|1|4". Every file adds
            // to fileType, but only an existing regular file adds a part.
            for (int i = 0; i < mFileBeanList.size(); i++) {
                String filePath = mFileBeanList.get(i).getPath();
                File file = new File(filePath);
                stringBuffer.append(mFileBeanList.get(i).getFileType());
                if (i != mFileBeanList.size() - 1) {
                    stringBuffer.append("|");
                }
                map.put("fileName", mFileBeanList.get(i).getFileName());
                map.put("filePath", mFileBeanList.get(i).getPath());
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                if (file.exists() && file.isFile()) {
                    // Each part has an empty form field name and uses the file's own name as the
                    // filename.
                    partList.add(MultipartBody.Part.createFormData("", file.getName(), requestFile));
                }
            }
            String fileType = stringBuffer.toString();
            String businessTypeID = data.getBusinessTypeID();
            String businessID = data.getBusinessID();
            String workNodeID = data.getWorkNodeID();
            String workID = data.getWorkID();
            String uploadUrl = String.format(PATH_FORMAT, mobile);
            if (mProgressLoadingDialog != null && !mProgressLoadingDialog.isShowing()) {
                mProgressLoadingDialog.show();
            }
            // The listener is keyed by uploadUrl. It marks the dialog as an upload, shows the
            // percent, and dismisses it at 100 or when onFailure reports an error through
            // notifyOnErorr.
            ProgressManager.getInstance().addRequestListener(uploadUrl, new ProgressListener() {
                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    mProgressLoadingDialog.setUpload(true);
                    mProgressLoadingDialog.updateProgressValue(progressInfo.getPercent());
                    if (progressInfo.getPercent() >= 100) {
                        mProgressLoadingDialog.dismiss();
                    }
                }

                @Override
                public void onError(long id, Exception e) {
                    if (mProgressLoadingDialog != null && mProgressLoadingDialog.isShowing()) {
                        mProgressLoadingDialog.dismiss();
                    }
                }
            });


            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM)
                    .addFormDataPart("MobileApp", mobile)
                    .addFormDataPart("token", token)
                    .addFormDataPart("paperId", mPaperId)
                    .addFormDataPart("fileType", fileType)
                    .addFormDataPart("businessTypeID", businessTypeID)
                    .addFormDataPart("businessID", businessID)
                    .addFormDataPart("workNodeID", workNodeID)
                    .addFormDataPart("workID", workID);
            for (MultipartBody.Part part : partList) {
                builder.addPart(part);
            }
            // The builder must pass through ProgressManager.with so that request-body progress for
            // uploadUrl reaches the listener above.
            OkHttpClient okHttpClient = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build();
            Request request = new Request.Builder().url(uploadUrl)
                    .post(builder.build())
                    .build();
            //异步请求
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // enqueue runs the call on OkHttp's own threads, so both callbacks below run
                    // off the main thread.
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ProgressManager.getInstance().notifyOnErorr(uploadUrl, e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read as GenericResponse<UploadAttachRes>. Head.RspCode
                            // "200" means success and "500" means an unsupported format; any other
                            // code changes nothing on screen.
                            Type type = new TypeToken<GenericResponse<UploadAttachRes>>() {
                            }.getType();
                            GenericResponse<UploadAttachRes> generic = gson.fromJson(response.body().string(), type);
                            if ("200".equals(generic.Head.RspCode)) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // On success, the whole updated mFileListMap2 goes back as JSON
                                // under "file_list", with "file_id" added when the body has one.
                                // The activity is then finished with result 202.
                                bundle.putString("file_list", new Gson().toJson(mFileListMap2));
                                if (generic.Body != null && !TextUtils.isEmpty(generic.Body.fileID)) {
                                    bundle.putString("file_id", generic.Body.fileID);
                                }
                                intent.putExtras(bundle);
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.setResult(202, intent);
                                    activity.finish();
                                }
                            } else if ("500".equals(generic.Head.RspCode)) {
                                // 返回码500：提示该附件类型支持的格式
                                if (generic.Body != null) {
                                    // fileCode is matched against mFileTypeList keys to find the
                                    // category label. With no match the label stays empty, so the
                                    // message reads only "仅支持" plus the allowed formats.
                                    String fileCode = generic.Body.fileCode;
                                    String fileTypeName = "";
                                    for (FileBean temp : mFileTypeList) {
                                        if (fileCode.equals(temp.getFileType())) {
                                            fileTypeName = temp.getFileTypeName();
                                            break;
                                        }
                                    }
                                    if (!JudgeEmptyUtil.isNullOrEmpty(generic.Body.fileType)) {
                                        Snackbar.make(mListviewFile, fileTypeName + "仅支持" + generic.Body.fileType, Snackbar.LENGTH_LONG).show();
                                    } else {
                                        Snackbar.make(mListviewFile, "不支持此格式", Snackbar.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            if (mProgressLoadingDialog != null && mProgressLoadingDialog.isShowing()) {
                mProgressLoadingDialog.dismiss();
            }
            Snackbar.make(mListviewFile, "上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound view fields to null until the
        // next onCreateView.
        unbinder.unbind();
    }

    /**
     * Shows mFileBeanList with each row's category label, file name and a delete button.
     */
    class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFileBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return mFileBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (null == convertView) {
                // A new row is inflated only when there is no recycled view. Its child views are
                // cached in the tag and read back on reuse.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_fileinfo, parent, false);
                holder = new ViewHolder();
                holder.fileNameTv = convertView.findViewById(R.id.tv_file_name);
                holder.fileTypeTv = convertView.findViewById(R.id.tv_file_type);
                holder.deleteButton = convertView.findViewById(R.id.tv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (!JudgeEmptyUtil.isNullOrEmpty(mFileBeanList)) {
                final FileBean fileBean = mFileBeanList.get(position);
                holder.fileNameTv.setSelected(true);
                if (!TextUtils.isEmpty(fileBean.getFileTypeName())) {
                    holder.fileTypeTv.setText(fileBean.getFileTypeName().trim());
                }
                if (!TextUtils.isEmpty(fileBean.getFileName())) {
                    holder.fileNameTv.setText(fileBean.getFileName().trim());
                    // The delete listener is attached only to rows whose file name is non-empty.
                    holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On confirm, removes the row at the captured position and redraws. It
                            // then strips, from every category's wrapper list, entries whose
                            // category name and file name both match the deleted file.
                            new android.app.AlertDialog.Builder(getActivity()).setTitle(R.string.sure_to_delete).setMessage(fileBean.getFileName().trim()).setPositiveButton(R.string.action_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mFileBeanList.remove(position);
                                    notifyDataSetChanged();
                                    GsonBuilder gsonBuilder = new GsonBuilder().enableComplexMapKeySerialization();
                                    Gson gson = gsonBuilder.create();
                                    for (Map.Entry<String, MObject> en : mFileListMap2.entrySet()) {
                                        MObject mobject = gson.fromJson(gson.toJson(en.getValue()), MObject.class);
                                        List<Wraper> listWraper = mobject.getList();
                                        for (int i = 0; i < listWraper.size(); i++) {
                                            Wraper tempWraper = listWraper.get(i);
                                            if (fileBean.getFileTypeName().equals(tempWraper.getFileTypeName()) && fileBean.getFileName().equals(tempWraper.getFileName())) {
                                                // Decrementing i re-checks the same index, because
                                                // removal shifts the next wrapper into that slot.
                                                listWraper.remove(i--);
                                            }
                                            // The MObject copy is written back once per element
                                            // visited, so a category whose list is empty keeps its
                                            // original value.
                                            en.setValue(mobject);
                                        }
                                    }
                                }
                            }).create().show();
                        }
                    });
                }
            }
            return convertView;
        }


        private final class ViewHolder {
            TextView fileNameTv;
            TextView fileTypeTv;
            TextView deleteButton;
        }
    }

    /**
     * Single-choice list of categories. The selected flag of each entry drives its radio button.
     */
    class FileTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFileTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return mFileTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (null == convertView) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_file_type, parent, false);
                holder = new ViewHolder();
                holder.checkedButton = convertView.findViewById(R.id.rbt_check);
                holder.fileTypeTv = convertView.findViewById(R.id.tv_file_type);
                holder.itemView = convertView.findViewById(R.id.ll_file_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (!JudgeEmptyUtil.isNullOrEmpty(mFileTypeList)) {
                // The checked state is read from the selected flag, so the redraw that onItemClick
                // triggers shows exactly one checked row.
                holder.checkedButton.setChecked(mFileTypeList.get(position).isSelected());
                holder.fileTypeTv.setText(mFileTypeList.get(position).getFileTypeName());
                // Taps on the radio button and on the whole row both go to onItemClick.
                holder.checkedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(position);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(position);
                    }
                });
            }
            return convertView;
        }

        /**
         * Clears every flag, marks the tapped entry, and records its key and label for
         * handleFileByUri. Tapping position 1 of [A, B, C] makes B's key the current type.
         */
        private void onItemClick(int position) {
            if (!JudgeEmptyUtil.isNullOrEmpty(mFileTypeList)) {
                for (FileBean data : mFileTypeList) {
                    data.setSelected(false);
                }
                mCurrentFileType = mFileTypeList.get(position).getFileType();
                mCurrentFileTypeName = mFileTypeList.get(position).getFileTypeName();
                mFileTypeList.get(position).setSelected(true);
                notifyDataSetChanged();
            }
        }


        private class ViewHolder {
            RadioButton checkedButton;
            TextView fileTypeTv;
            View itemView;
        }
    }
}
