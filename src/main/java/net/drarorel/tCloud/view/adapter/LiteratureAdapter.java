/*
 * Shows a list of literature entries and, on a tap, asks the server whether that entry is in the
 * user's collection before opening LiteratureActivity with the answer. onCreateViewHolder computes
 * two text sizes from the screen diagonal and stores them in fields, and onBindViewHolder applies
 * those sizes to each row. The three setters replace the whole list and refresh it; two of them
 * also turn the first-version badge on or off for every row. The click path reads the stored token
 * and the current magazine, shows a progress dialog, and navigates only once the isCollected
 * response arrives on the main thread.
 */
package net.drarorel.tCloud.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.CollectionIdEntity;
import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.DensityUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.LiteratureActivity;
import net.drarorel.utils.SharedPfUtil;

public class LiteratureAdapter extends RecyclerView.Adapter<LiteratureAdapter.ViewHolder> {

    /**
     * The adapter's own copy of the rows; the constructor and setters copy elements into it, so
     * later changes to a caller's list are not seen until a setter runs again.
     */
    private final List<Literature> mValues = new ArrayList<>();
    /**
     * Controls the mFirstVersion badge on every row at once; setNetFirstTypeData sets it,
     * setOtherTypeData clears it, and setSearchLiteratureData leaves it as it was.
     */
    private boolean isNetFirst;
    /**
     * Written by each isCollected response and passed on as the collection_id extra; it is shared
     * across all rows, so it holds whatever the most recent completed lookup returned.
     */
    private String favouriteId = null;//收藏ID 空：未收藏 值：收藏ID

    /**
     * Both sizes stay zero until the first onCreateViewHolder call; RecyclerView creates a holder
     * before binding it, so binds see computed values.
     */
    private float ltlTextSize;
    private float bigTextSize;

    //收藏接口type  2：论文
    private static final String COLLECTION_TYPE_LITERATURE = "2";
    /**
     * Forwarded unchanged as the magazineName extra, and null if setMagazineName was never called.
     */
    private String magazineName;

    public void setMagazineName(String magazineName) {
        this.magazineName = magazineName;
    }

    /**
     * Copies the given entries into mValues; passing null throws, because addAll needs a
     * collection.
     */
    public LiteratureAdapter(List<Literature> items) {
        mValues.addAll(items);
    }

    /**
     * The parent's context is cast to Activity to read the display metrics, so this throws
     * ClassCastException outside an Activity context. Example: a 1440x2560 screen has a diagonal
     * of about 2937 px, against about 2203 px for 1920x1080, so result is about 1.33 and both
     * sizes grow by a third; a 1080x1920 screen gives exactly 1.0.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Text sizes scale with the screen diagonal relative to a 1920*1080 screen
        double result = Math.sqrt(Math.pow(screenHeight, 2.0) + Math.pow(screenWidth, 2.0)) / Math.sqrt(1920 * 1920 + 1080 * 1080);
        bigTextSize = (float) (result * DensityUtil.px2sp(context, 43.5f));

        result = Math.sqrt(Math.pow(screenHeight, 2.0) + Math.pow(screenWidth, 2.0)) / Math.sqrt(1920 * 1920 + 1080 * 1080);
        ltlTextSize = (float) (result * DensityUtil.px2sp(context, 33));

        // Passing attachToRoot false lets the row take its layout params from parent while
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_literature, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mValues.size() > 0) {
            holder.mDocTitleView.setTextSize(bigTextSize);
            holder.mDocAuthorsView.setTextSize(ltlTextSize);
            holder.mDocDateView.setTextSize(ltlTextSize);
            holder.mDocViewCount.setTextSize(ltlTextSize);
            holder.mDocIsHtml.setTextSize(ltlTextSize);
            holder.mDocQuoteCount.setTextSize(ltlTextSize);
            holder.mFirstVersion.setTextSize(ltlTextSize);
            holder.mDocTitleView.setText(mValues.get(position).documentTitle);
            holder.mDocAuthorsView.setText(mValues.get(position).documentAuthors);
            holder.mDocDateView.setText(mValues.get(position).documentDate);
            String viewCount = mValues.get(position).previewCount;
            // Null or empty counts from the server are shown as 0 rather than left blank.
            holder.mDocViewCount.setText(TextUtils.isEmpty(viewCount) ? "0" : viewCount);
            String quoteCount = mValues.get(position).usedCount;
            holder.mDocQuoteCount.setText(TextUtils.isEmpty(quoteCount) ? "0" : quoteCount);

            String html = mValues.get(position).html;

            //1代表有html; 其他代表没有html.
            holder.mDocIsHtml.setVisibility("1".equals(html) ? View.VISIBLE : View.INVISIBLE);
            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // it is shown.
            holder.mFirstVersion.setVisibility(isNetFirst ? View.VISIBLE : View.INVISIBLE);
            // The lambda captures the position at bind time, and the tap runs the collection
            // lookup for that row.
            holder.mView.setOnClickListener(v -> {
                checkIfCollected(v.getContext(), position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    //判断文献是否被收藏
    private void checkIfCollected(Context context, int position) {
        // An empty string is the fallback when no token is stored, and the request is still sent
        // with it.
        String token = SharedPfUtil.getParam(context, "token", "");
        Magazine currentMagazine = LoginUserHelp.getInstance().getCurrentMagazine();
        // Without a current magazine the tap does nothing: no dialog, no request and no
        // navigation.
        if (currentMagazine == null) {
            return;
        }
        String magazineID = currentMagazine.magazineId;
        String currentRoleID = currentMagazine.currentRoleID;
        Literature literature = mValues.get(position);
        String targetId = mValues.get(position).documentID;
        // True only when the html field is exactly the string "1", the same rule that controls the
        // badge in onBindViewHolder.
        boolean is_html = "1".equals(mValues.get(position).html) ? true : false;

        // The dialog stays up until onNext or onError closes it.
        LoadingUtil.showProgressDialog(context, "");
        // The request runs on the io scheduler and its callbacks are delivered on the main thread,
        // where the dialog and startActivity calls must run.
        HttpManager.getInstance().tCloutApiService.isCollected(token, COLLECTION_TYPE_LITERATURE, magazineID, currentRoleID, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<CollectionIdEntity>>() {
                    @Override
                    public void onNext(GenericResponse<CollectionIdEntity> genericResponse) {
                        super.onNext(genericResponse);
                        LoadingUtil.closeProgressDialog();
                        // A missing response or Body is treated as not collected by storing an
                        // empty string, so navigation still happens.
                        if (genericResponse != null && genericResponse.Body != null) {
                            favouriteId = genericResponse.Body.favoriteId;
                        } else {
                            favouriteId = "";
                        }
                        //已收藏或未收藏的数据都跳转到文献详情
                        Intent intent = new Intent(context, LiteratureActivity.class);
                        // The cast requires the Literature object to be Parcelable at runtime;
                        // now_or_past is always 1 on this path.
                        intent.putExtra("document", (Parcelable) literature);
                        intent.putExtra("now_or_past", 1);
                        intent.putExtra("collection_id", favouriteId);
                        intent.putExtra("is_html", is_html);
                        intent.putExtra("magazineName", magazineName);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * For the first-version list: every row then shows the badge.
     */
    public void setNetFirstTypeData(List<Literature> documentList) {
        isNetFirst = true;
        // 更新数组中的值
        mValues.clear();
        mValues.addAll(documentList);
        notifyDataSetChanged();
    }

    /**
     * For any other list: the badge is hidden on every row.
     */
    public void setOtherTypeData(List<Literature> documentList) {
        isNetFirst = false;
        // 更新数组中的值
        mValues.clear();
        mValues.addAll(documentList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows but keeps the current isNetFirst value, so the badge follows whichever of
     * the other two setters ran last.
     */
    public void setSearchLiteratureData(List<Literature> items) {
        // 更新数组中的值
        mValues.clear();
        mValues.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's TextViews once per inflated row, so binds do not repeat findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mFirstVersion;
        private final TextView mDocIsHtml;
        private final TextView mDocTitleView;
        private final TextView mDocAuthorsView;
        private final TextView mDocDateView;
        private final TextView mDocViewCount;
        private final TextView mDocQuoteCount;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mDocTitleView = view.findViewById(R.id.tv_document_title);
            mDocAuthorsView = view.findViewById(R.id.tv_document_authors);
            mDocDateView = view.findViewById(R.id.tv_document_date);
            mDocViewCount = view.findViewById(R.id.tv_document_view);
            mDocIsHtml = view.findViewById(R.id.tv_document_html);
            mDocQuoteCount = view.findViewById(R.id.tv_document_quote);
            mFirstVersion = view.findViewById(R.id.tv_first_version);
        }
    }
}
