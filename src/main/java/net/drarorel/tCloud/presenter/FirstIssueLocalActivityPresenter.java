/*
 * Lists files of one category from the shared Downloads directory, lets the user pick one (or add
 * one through the system picker) and uploads its bytes. initData reads the paper id, source and
 * category code from the launching Intent, derives the accepted suffixes and asks the model to
 * scan. The model reports back through setListData. The chosen entry is tracked by its index in
 * position, which is shared by the adapter callbacks, the picker path and uploadFile;
 * handleUploadFileResult reads the same index to build the result Bundle. initData must run first,
 * because uploadFile relies on the paperId and fileType it stores.
 */
package net.drarorel.tCloud.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.IOUtils;
import net.drarorel.tCloud.bean.FileBean;
import net.drarorel.tCloud.data.model.FirstIssueLocalActivityModel;
import net.drarorel.tCloud.view.adapter.FirstIssueFileAdapter;
import net.drarorel.tCloud.view.viewinterface.IFirstIssueLocalFileActivityView;
import net.drarorel.utils.FileUtil;
import net.drarorel.utils.SharedPfUtil;

public class FirstIssueLocalActivityPresenter extends DaggerBasePresenter<IFirstIssueLocalFileActivityView, FirstIssueLocalActivityModel>
        implements FirstIssueFileAdapter.FirstIssueSelectedListener {
    private static final String TAG = "FirstIssueLocalActivity";
    /**
     * Scan root handed to the model: the external storage Downloads directory, computed once when
     * the class loads.
     */
    private static final String default_file_path =
            Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DOWNLOADS;

    private FirstIssueFileAdapter mAdapter;
    private List<FileBean> mFileBeanList;
    private Context mContext;
    private String paperId;
    private String fileId;
    private String fileSource;
    /**
     * Holds this default only until initData overwrites it with the Intent extra, which is null
     * when the extra is absent; a switch over a null String throws NullPointerException.
     */
    private String fileType = "97";
    private String actionType;
    private String[] currentFileSuffix;
    /**
     * Index of the selected entry in mFileBeanList, or -1 while nothing is selected; uploadFile
     * treats -1 as "no file chosen".
     */
    private int position = -1;

    /**
     * The MIME strings join alternatives with '|' and are only kept in actionType; the suffix
     * arrays are what the model's scan receives.
     */
    private static final String WORD_TYPE = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    private static final String[] WORD_SUFFIX = {"doc", "docx"};
    private static final String PDF_TYPE = "application/pdf";
    private static final String[] PDF_SUFFIX = {"pdf"};
    private static final String ZIP_TYPE = "application/x-rar-compressed|application/zip";
    private static final String[] COMPRESSED_SUFFIX = {"rar", "zip"};

    public FirstIssueLocalActivityPresenter(Context context, IFirstIssueLocalFileActivityView view) {
        this.mContext = context;
        bindView(view);
        setModel(new FirstIssueLocalActivityModel(this));
    }

    @Override
    public void clear() {
        unbindView();
        // After clear the presenter holds neither a view nor a model, so it must not be driven
        // again.
        model = null;
    }

    @Override
    protected void updateView() {

    }

    /**
     * The order matters: initPropertyByFileType must fill currentFileSuffix before the scan uses
     * it. The loading indicator stays on until the model calls setListData.
     */
    public void initData(Intent intent) {
        if (intent != null) {
            paperId = intent.getStringExtra("paperId");
            fileSource = intent.getStringExtra("fileSource");
            fileType = intent.getStringExtra("first_issue_type");
            initPropertyByFileType();
            view().setTitleBar(getTitleByFileType());
            view().showLoading(true);
            model.getFileInfoFromPath(default_file_path, fileType, currentFileSuffix);
        }
    }

    /**
     * Codes 94 and 96 share the compressed suffixes. Any other code leaves currentFileSuffix and
     * actionType unchanged, which is null on a first run.
     */
    private void initPropertyByFileType() {
        switch (fileType) {
            case "97":
                currentFileSuffix = WORD_SUFFIX;
                actionType = WORD_TYPE;
                break;
            case "95":
                currentFileSuffix = PDF_SUFFIX;
                actionType = PDF_TYPE;
                break;
            case "94":
            case "96":
                currentFileSuffix = COMPRESSED_SUFFIX;
                actionType = ZIP_TYPE;
                break;
        }
    }

    /**
     * An unknown code yields an empty title.
     */
    private String getTitleByFileType() {
        String title = "";
        switch (fileType) {
            case "97":
                title = mContext.getString(R.string.text_recorded_common_first_issue);
                break;
            case "96":
                title = mContext.getString(R.string.text_recorded_enhancement_first_issue);
                break;
            case "95":
                title = mContext.getString(R.string.text_typesetting_common_first_issue);
                break;
            case "94":
                title = mContext.getString(R.string.text_typesetting_enhancement_first_issue);
                break;
        }
        return title;
    }

    /**
     * Receives both the model's scan result and the list rebuilt by insertNewFileToList. The
     * adapter is created once and given later lists through setData, so the listener and the view
     * binding are set only once. A null or empty list leaves mFileBeanList untouched and disables
     * the confirm button.
     */
    public void setListData(List<FileBean> beans) {
        view().showLoading(false);
        if (beans != null && !beans.isEmpty()) {
            mFileBeanList = beans;
            view().showListFileIsEmpty(false);
            if (mAdapter == null) {
                mAdapter = new FirstIssueFileAdapter(mContext, mFileBeanList);
                mAdapter.setListener(this);
                view().setListView(mAdapter);
            } else {
                mAdapter.setData(mFileBeanList);
            }
        } else {
            view().showListFileIsEmpty(true);
            view().changeEnableConfirmBtn(false);
        }
    }

    public void openSystemFile(int requestCode) {
        Intent intent = getFileTypeIntent(actionType);
        // The intent is built again for the launch. If no activity resolves it, nothing happens
        // and the user gets no feedback.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            view().gotoActivityForResult(getFileTypeIntent(actionType), requestCode);
        }
    }

    private Intent getFileTypeIntent(String actionType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * Turns a picked content Uri into a File. It uses the real filesystem path when FileUtil finds
     * one, and otherwise uses the file FileUtil.getFilePathByStream produces. A file that fails
     * checkFileType gives a category-specific toast instead of being added.
     */
    public void handleFileByUri(Uri uri) {
        File file = null;
        String path = FileUtil.getRealFilePath(mContext, uri);
        if (path == null) {
            file = FileUtil.getFilePathByStream(mContext, uri);
        } else {
            file = new File(path);
        }
        if (file.isFile() && file.exists()) {
            if (checkFileType(file.getName())) {
                FileBean fileBean = new FileBean();
                fileBean.setFileName(file.getName());
                fileBean.setPath(file.getAbsolutePath());
                fileBean.setEditTime(FileUtil.getFileLastModifiedTime(file));
                fileBean.setFileSize(file.length());
                fileBean.setFileType(fileType);
                // The added file arrives already selected at the head of the list, matching
                // position = 0 in insertNewFileToList.
                fileBean.setSelected(true);
                insertNewFileToList(fileBean);
            } else {
                showPromptByType();
            }
        }
    }

    /**
     * The previous selection is cleared by its old index before the new bean is prepended, since
     * prepending shifts every old index by one. Example: with 3 files and position 2 selected,
     * entry 2 is deselected, the new list has 4 entries and position becomes 0.
     */
    private void insertNewFileToList(FileBean fileBean) {
        if (!checkoutFileWhetherExist(fileBean)) {
            if (position != -1) {
                mFileBeanList.get(position).setSelected(false);
            }
            position = 0;
            view().changeEnableConfirmBtn(true);
            List<FileBean> list = new ArrayList<>();
            list.add(fileBean);
            if (mFileBeanList != null && !mFileBeanList.isEmpty()) {
                list.addAll(mFileBeanList);
            }
            setListData(list);
        } else {
            view().showToastByID(R.string.attention_file_has_exist);
        }
    }

    /**
     * An entry counts as a duplicate only when both its path and its file name equal the new
     * bean's.
     */
    private boolean checkoutFileWhetherExist(FileBean fileBean) {
        boolean result = false;
        if (mFileBeanList != null && !mFileBeanList.isEmpty()) {
            for (FileBean bean : mFileBeanList) {
                if (bean.getPath().equals(fileBean.getPath()) && bean.getFileName().equals(fileBean.getFileName())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private void showPromptByType() {
        switch (fileType) {
            case "97":
                view().showToastByMsg(formatStr(R.string.attention_format_file_illegal, "\"WORD\""));
                break;
            case "95":
                view().showToastByMsg(formatStr(R.string.attention_format_file_illegal, "\"PDF\""));
                break;
            case "94":
            case "96":
                view().showToastByMsg(formatStr(R.string.attention_format_file_illegal, "\"压缩包\""));
                break;
        }
    }

    /**
     * The resource string serves as a format pattern, and its single placeholder receives center.
     */
    private String formatStr(int stringId, String center) {
        return String.format(mContext.getString(stringId), center);
    }

    /**
     * Validation goes by file name alone, through the FileUtil check for the current category; an
     * unknown code rejects every file.
     */
    private boolean checkFileType(String fileName) {
        boolean flag = false;
        switch (fileType) {
            case "97":
                flag = FileUtil.checkIsWordFile(fileName);
                break;
            case "95":
                flag = FileUtil.checkIsPdfFile(fileName);
                break;
            case "94":
            case "96":
                flag = FileUtil.checkIsRarFile(fileName);
                break;
        }
        return flag;
    }

    /**
     * Adapter callback. It clears every flag and then marks only adapterPosition, so at most one
     * bean is selected, and it redraws the whole list.
     */
    @Override
    public void selectedFilePosition(int adapterPosition) {
        view().changeEnableConfirmBtn(true);
        for (FileBean bean : mFileBeanList) {
            bean.setSelected(false);
        }
        position = adapterPosition;
        mFileBeanList.get(adapterPosition).setSelected(true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the tapped file in an external viewer through a FileProvider content Uri, with the
     * MIME type guessed from the file name. The resolve check runs on the inner intent, while the
     * chooser is what gets launched.
     */
    @Override
    public void onClickFilePosition(int position) {
        Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
        openFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri openFileUri = FileProvider.getUriForFile(this.mContext, "net.drarorel.tCloud.provider",
                new File(mFileBeanList.get(position).getPath()));
        openFileIntent.setDataAndTypeAndNormalize(openFileUri,
                URLConnection.guessContentTypeFromName(mFileBeanList.get(position).getFileName()));
        Intent chooser = Intent.createChooser(openFileIntent, this.mContext.getString(R.string.chooser_title));
        if (openFileIntent.resolveActivity(mContext.getPackageManager()) != null) {
            view().gotoActivity(chooser);
        } else {
            view().showToastByID(R.string.attention_please_install_necessary_app);
        }
    }

    /**
     * Reads the whole selected file into memory and sends it with the stored token, paperId and
     * fileType. If the file is missing or can't be read, nothing happens and no loading indicator
     * appears.
     */
    public void uploadFile() {
        if (position != -1) {
            FileBean bean = mFileBeanList.get(position);
            File file = new File(bean.getPath());
            if (file.exists() && file.isFile()) {
                byte[] bytes = getFileByte(file);
                if (bytes != null) {
                    view().showLoading(true);
                    String token = SharedPfUtil.getParam(mContext, "token", "");
                    model.uploadFirstIssueFile(token, paperId, fileType, bean.getFileName(), bytes);
                }
            }
        } else {
            view().showToastByID(R.string.attention_unselected_file);
        }
    }

    /**
     * Returns null when the file can't be opened, and uploadFile relies on that null to skip the
     * upload.
     */
    private byte[] getFileByte(File file) {
        byte[] bytes = null;
        try {
            bytes = IOUtils.getBytes(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Model callback. On success it reads the bean at position again, so the list and the
     * selection must not change between uploadFile and this call. The Bundle carries the name, the
     * server file id, the source, the local path and the formatted size.
     */
    public void handleUploadFileResult(boolean isSuccess, String fileId) {
        view().showLoading(false);
        if (isSuccess) {
            this.fileId = fileId;
            view().showToastByID(R.string.text_upload_file_success);
            FileBean bean = mFileBeanList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("fileName", bean.getFileName());
            bundle.putString("fileId", fileId);
            bundle.putString("fileSource", fileSource);
            bundle.putString("fileUrl", bean.getPath());
            bundle.putString("fileSize", formatFileSize(bean.getFileSize()));
            view().setResultByIntent(bundle);
        } else {
            view().showToastByID(R.string.text_internet_time_out);
        }
    }

    /**
     * The unit is chosen by the thresholds 1024 and 1024*1024. Example: 1536 bytes is at least
     * 1024 and below 1048576, so 1536/1024.0 gives "1.50" in the KB string, and 3145728 bytes
     * gives "3.00" in the MB string. String.format uses the default locale, so the decimal
     * separator can vary.
     */
    private String formatFileSize(long fileSize) {
        if (fileSize < 1024L) {
            return formatStr(R.string.text_format_b_file_size, String.format("%.2f", Double.valueOf(fileSize)));
        } else if (fileSize < 1024L * 1024L) {
            return formatStr(R.string.text_format_kb_file_size, String.format("%.2f", Double.valueOf(fileSize / 1024.0)));
        } else {
            return formatStr(R.string.text_format_mb_file_size, String.format("%.2f", fileSize / (1024.0 * 1024.0)));
        }
    }
}
