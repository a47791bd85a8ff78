/*
 * Opens a remote document in Tencent's X5 TbsReaderView, or downloads it first. The local path
 * comes from the URL's last segment, placed under an ACache "temp" directory through
 * ReadFileActivityPresenter.FileManager. If a file already exists at that path, a reader is built
 * and opened on it. Otherwise HttpDownManager saves the download to that same path, so a later
 * call with the same URL finds the file and opens it.
 */
package net.drarorel.tCloud.assistant.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import net.drarorel.tCloud.load.downlaod.DownInfo;
import net.drarorel.tCloud.load.downlaod.HttpDownManager;
import net.drarorel.tCloud.load.listener.HttpProgressOnNextListener;
import net.drarorel.tCloud.presenter.ReadFileActivityPresenter;

/**
 * desc:阅读模块---获取外链数据相关的工具类，封装了腾讯X5-SDK接口实现
 */
public class OnlineDocViewUtil {

    /**
     * Shared by all calls. It keeps the last reader created, together with the context that
     * created it.
     */
    private static TbsReaderView mTbsReaderView;//腾讯文件内核

    /**
     * 下载打开文件
     *
     * @param context 上下文
     * @param d_url   文件链接
     * @return TbsReaderView mTbsReaderView 打开本地文件的阅读控件
     */
    public static TbsReaderView downAndOpen(final Context context, final String d_url) {
        final DownInfo downInfo = new DownInfo(d_url);
        //xxx.xxx.pdf
        String[] strings = d_url.split("/");
        // For a URL ending in report.pdf, cloud is report.pdf, fileType is pdf and fileName is
        // report. A last segment with no dot makes the split below throw
        // ArrayIndexOutOfBoundsException.
        String cloud = strings[strings.length - 1];
        //文件后缀
        String fileType = cloud.split("\\.")[1];
        //文件名
        String fileName = cloud.split("\\.")[0];
        // The path is built by chaining the file type and then the full file name onto the cache
        // directory. The existence check and the download save path both use this value.
        ReadFileActivityPresenter.FileManager fileManager = new ReadFileActivityPresenter.FileManager(ACache.get(context).newFile("temp").getAbsolutePath());
        String path = fileManager.next(fileType).next(cloud).getP();
        //判断要打开的文件是否存在
        if (ACache.exist(path)) {
            mTbsReaderView = new TbsReaderView(context, new TbsReaderView.ReaderCallback() {
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o1) {

                }
            });
            //X5阅读器的临时目录
            String bsReaderTemp = Environment.getExternalStorageDirectory() + File.separator + "x5temp";
            // The reader takes the local file from filePath and uses tempPath as its working
            // directory.
            Bundle bundle = new Bundle();
            bundle.putString("filePath", path);
            bundle.putString("tempPath", bsReaderTemp);
            // preOpen is asked about the file's own type. The file opens only if it
            // reports support.
            boolean result = mTbsReaderView.preOpen(fileType, false);
            if (result) {
                mTbsReaderView.openFile(bundle);
            }
            return mTbsReaderView;
        } else { //如果要打开的的文件不存在，则下载
            // The download is saved to the same path that was checked above, so the next call for
            // this URL takes the open branch.
            downInfo.setSavePath(path);
            final HttpDownManager manager = HttpDownManager.getInstance();
            downInfo.setListener(new HttpProgressOnNextListener() {
                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onStart() {
                    // 开始下载
                }

                @Override
                public void onComplete() { //下载成功
                    // When the download completes, the task is stopped in the manager. When it
                    // fails, the task is deleted instead.
                    manager.stopDown(downInfo);
                    fileManager.next(fileType).next(fileName).getP();

                }

                @Override
                public void updateProgress(long readLength, long countLength) {
                    //更新进度
                    System.out.print(readLength + "/" + countLength);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    manager.deleteDown(downInfo);
                }

                @Override
                public void onStop() {
                    super.onStop();
                    // 停止下载
                }
            });
            manager.startDown(downInfo);
        }
        // No reader is built on the download path, so this returns the static field as an earlier
        // call left it, or null if no reader was ever created.
        return mTbsReaderView;
    }


}
