/*
 * Shows a list of FileBean rows, each with a type icon, name, edit time, formatted size and
 * selection checkbox, and reports taps to a FirstIssueSelectedListener. The adapter keeps its own
 * copy of the data, which setData replaces as a whole. Each FirstIssueFileHolder remembers the
 * bean and position it was last bound to, and passes that position to the listener when the row or
 * its checkbox is tapped. Selection is drawn only from FileBean.isSelected, and nothing here
 * changes that flag, so a row shows a new state only after the beans change and the adapter
 * rebinds.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.ImageUtil;
import net.drarorel.tCloud.bean.FileBean;

/**
 * Description：初审新文件adapter
 */
public class FirstIssueFileAdapter extends RecyclerView.Adapter<FirstIssueFileAdapter.FirstIssueFileHolder> {
    private List<FileBean> mData;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private FirstIssueSelectedListener mListener;

    /**
     * Copies data into a fresh list, so later changes to the caller's list are not seen. data must
     * not be null, because addAll would throw.
     */
    public FirstIssueFileAdapter(Context context, List<FileBean> data) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mData = new ArrayList<>();
        mData.addAll(data);
    }

    /**
     * Refills the same list instance and redraws every row. Passing the adapter's own list would
     * clear it before copying and leave it empty.
     */
    public void setData(List<FileBean> data) {
        if (mData != null) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public FirstIssueFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FirstIssueFileHolder(mLayoutInflater.inflate(R.layout.item_first_issue_file, parent, false));
    }

    @Override
    public void onBindViewHolder(FirstIssueFileHolder holder, int position) {
        holder.bindData(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class FirstIssueFileHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_item_file)
        SimpleDraweeView mIvIconItemFile;
        @BindView(R.id.tv_filename_item_file)
        TextView mTvFilenameItemFile;
        @BindView(R.id.tv_file_edit_time_item_file)
        TextView mTvFileEditTimeItemFile;
        @BindView(R.id.tv_file_size_time_item_file)
        TextView mTvFileSizeTimeItemFile;
        @BindView(R.id.cb_item_file)
        CheckBox mCbItemFile;
        @BindView(R.id.root_item_first_issue_file)
        ConstraintLayout mRootItemFirstIssueFile;
        private FileBean mFileBean;
        private int iconWidth;
        private int iconHeight;
        private int position;

        public FirstIssueFileHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The dimensions are read once per holder and truncated to whole pixels. They size the
            // Fresco request in setIconType.
            iconWidth = (int) mContext.getResources().getDimension(R.dimen.item_first_issue_icon_width);
            iconHeight = (int) mContext.getResources().getDimension(R.dimen.item_first_issue_icon_height);
        }

        /**
         * The row and its checkbox do the same thing: each reports this holder's bound position as
         * selected.
         */
        @OnClick({R.id.root_item_first_issue_file, R.id.cb_item_file})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.root_item_first_issue_file:
                    onSelectedFile();
                    break;
                case R.id.cb_item_file:
                    onSelectedFile();
                    break;
            }
        }

        /**
         * With no listener the tap is ignored, but the CheckBox still toggles on screen until the
         * next bind resets it from the bean.
         */
        private void onSelectedFile() {
            if (mListener != null) {
                mListener.selectedFilePosition(position);
            }
        }

        private void onClickFile() {
            if (mListener != null) {
                mListener.onClickFilePosition(position);
            }
        }

        /**
         * A null bean leaves the holder untouched, so it keeps showing whatever it was last bound
         * to.
         */
        private void bindData(FileBean fileBean, int position) {
            if (fileBean != null) {
                mFileBean = fileBean;
                this.position = position;
                setData();
            }
        }

        private void setData() {
            setIconType();

            // The background and the checkbox both follow isSelected, so after a bind they always
            // agree.
            if (mFileBean.isSelected()) {
                mRootItemFirstIssueFile.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.bg_rect_gray_no_corner));
            } else {
                mRootItemFirstIssueFile.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.selector_white_to_transparent_gray_rect));
            }
            mCbItemFile.setChecked(mFileBean.isSelected());
            mTvFilenameItemFile.setText(mFileBean.getFileName());
            mTvFileEditTimeItemFile.setText(mFileBean.getEditTime());
            mTvFileSizeTimeItemFile.setText(formatFileSize(mFileBean.getFileSize()));
        }

        private void setIconType() {
            // getFileType must not return null, because a switch on a null String throws
            // NullPointerException. Any code not listed falls back to the word icon.
            String type = mFileBean.getFileType();
            int iconId;
            switch (type) {
                case "94":
                case "96":
                    iconId = R.drawable.icon_rar;
                    break;
                case "95":
                    iconId = R.drawable.icon_pdf;
                    break;
                default:
                    iconId = R.drawable.icon_word;
                    break;
            }
            ImageUtil.frescoShowImageByResId(TCloudApplication.getContext(), iconId,
                    mIvIconItemFile, iconWidth, iconHeight);
        }

        /**
         * Picks the unit by thresholds of 1024 and 1024*1024 and always prints two decimals. For
         * example, 512 gives "512.00" in the byte format, 1536 gives 1536/1024.0 = "1.50" in the
         * kilobyte format, and 3145728 gives "3.00" in the megabyte format. String.format uses the
         * default locale, so the decimal separator can be a comma.
         */
        private String formatFileSize(long fileSize) {
            if (fileSize < 1024) {
                return formatStr(R.string.text_format_b_file_size, String.format("%.2f", (double) fileSize));
            } else if (fileSize < 1024 * 1024) {
                return formatStr(R.string.text_format_kb_file_size, String.format("%.2f", fileSize / 1024.0));
            } else {
                return formatStr(R.string.text_format_mb_file_size, String.format("%.2f", fileSize / 1024.0 / 1024.0));
            }
        }

        /**
         * The string resource is used as a format pattern, with the already formatted number as
         * its only argument.
         */
        private String formatStr(int strID, String size) {
            return String.format(mContext.getString(strID), size);
        }
    }

    public void setListener(FirstIssueSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Both callbacks receive the adapter position that was captured at the last bind.
     */
    public interface FirstIssueSelectedListener {
        void selectedFilePosition(int position);

        void onClickFilePosition(int position);
    }
}
