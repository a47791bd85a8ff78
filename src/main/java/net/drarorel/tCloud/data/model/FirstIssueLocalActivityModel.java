/*
 * Lists matching files under a local directory and uploads a chosen file, reporting both results
 * to the presenter. getFileInfoFromPath walks the directory tree on an I/O thread, turns each
 * matching file into a FileBean and hands the growing list to the presenter on the main thread.
 * uploadFirstIssueFile posts a multipart request to the current magazine's URL. Its onNext records
 * the outcome in the isUploadSuccess and fileID fields, and onComplete then reports those fields
 * to the presenter.
 */
package net.drarorel.tCloud.data.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.FirstIssueFileEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.bean.FileBean;
import net.drarorel.tCloud.presenter.FirstIssueLocalActivityPresenter;
import net.drarorel.utils.FileUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FirstIssueLocalActivityModel {
    private FirstIssueLocalActivityPresenter mPresenter;
    /**
     * Never cleared, so a second scan appends to the beans from earlier scans, and the presenter
     * always receives this same list instance.
     */
    private List<FileBean> mFileBeanList = new ArrayList<>();
    /**
     * Written in onNext and read in onComplete, which lets the response outcome reach the
     * presenter once the stream ends.
     */
    private String fileID;
    private boolean isUploadSuccess;


    public FirstIssueLocalActivityModel(FirstIssueLocalActivityPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The stageType tag is stored as the file type of every bean. If the scan fails, the error
     * handler still passes whatever was collected so far.
     */
    public void getFileInfoFromPath(String path, String stageType, String... suffixes) {
        Observable.just(new File(path))
                .flatMap(file -> {
                    Observable<File> fileObservable = listFiles(file, suffixes);
                    // Runs when the outer item is mapped, before the recursive walk emits
                    // anything, so the progress dialog closes before the list starts filling.
                    LoadingUtil.closeProgressDialog();
                    return fileObservable;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        file -> {
                            FileBean fileBean = new FileBean();
                            fileBean.setFileName(file.getName());
                            fileBean.setPath(file.getAbsolutePath());
                            fileBean.setEditTime(FileUtil.getFileLastModifiedTime(file));
                            fileBean.setFileSize(file.length());
                            fileBean.setFileType(stageType);
                            // Each found file triggers setListData with the whole list. For three
                            // files the presenter is called three times, with sizes 1, 2 and 3.
                            mFileBeanList.add(fileBean);
                            mPresenter.setListData(mFileBeanList);
                        },
                        throwable -> mPresenter.setListData(mFileBeanList)
                );
    }

    /**
     * Recursively emits every file under the given path whose suffix matches.
     */
    private Observable<File> listFiles(File file, final String... suffixes) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // File.listFiles returns null when the directory cannot be read, so such a directory
            // adds nothing instead of failing the whole walk.
            if (children == null) {
                return Observable.empty();
            }
            return Observable
                    .fromArray(children)
                    .flatMap(f -> listFiles(f, suffixes));
        } else {
            // A non-directory is emitted only if it exists and its path passes the suffix check;
            // otherwise this branch completes empty.
            return Observable.just(file)
                    .filter(file1 -> file.exists() && FileUtil.checkFileBySuffix(file1.getPath(), suffixes));
        }
    }

    /**
     * 上传文件
     */
    public void uploadFirstIssueFile(String userId, String paperId, String stageId, String fileName, byte[] fileData) {
        // The three ids go as plain-text form parts, and the bytes go as an octet-stream part
        // named "file".
        RequestBody _UserId = RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody _PaperId = RequestBody.create(MediaType.parse("text/plain"), paperId);
        RequestBody _StageId = RequestBody.create(MediaType.parse("text/plain"), stageId);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), fileData));
        // The upload target comes from the logged-in user's current magazine, so one must be set
        // before calling.
        final Magazine entity = LoginUserHelp.getInstance().getCurrentMagazine();
        HttpManager.getInstance()
                .cEditApiService
                .uploadNetStartFile(entity.getMagazineUrl(), _UserId, _PaperId, _StageId, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<FirstIssueFileEntity>>() {
                    @Override
                    public void onNext(GenericResponse<FirstIssueFileEntity> firstIssueFileEntityGenericResponse) {
                        super.onNext(firstIssueFileEntityGenericResponse);
                        // Only a response code of "200" counts as success and supplies a fileID.
                        // Any other code sets isUploadSuccess to false.
                        if (firstIssueFileEntityGenericResponse.Head.RspCode.equals("200")) {
                            isUploadSuccess = true;
                            fileID = firstIssueFileEntityGenericResponse.Body.fileID;
                        } else {
                            isUploadSuccess = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request reports failure with a null id. RxJava ends a stream
                        // with either an error or completion, so each request is reported once.
                        mPresenter.handleUploadFileResult(false, null);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mPresenter.handleUploadFileResult(isUploadSuccess, fileID);
                    }


                });
    }

}
