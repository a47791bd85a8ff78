/*
 * Rebuilds all rows from scratch on each setDatas: every comment becomes one TextView whose text
 * is built from coloured, clickable names and plain reply text. The names carry ClickableSpans
 * that report user ids, while a row click listener reports the row index. LinkMovementMethod on
 * each row routes taps on a name to its span.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.drarorel.network.api.response.entities.MomentCommentatorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments under a moment, one row each, newest first (the data holds them oldest first, so
 * row i shows item size-1-i). A row reads "name: text" or "name 回复 other: text"; a tap on a name
 * reports that person, a tap elsewhere on the row reports the row index.
 */
public class CommentListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onNameClick(String userId);
    }

    private static final int NAME_COLOR = Color.parseColor("#3F6EB5");
    private List<MomentCommentatorEntity> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns the list held, not a copy; editing it changes no rows until setDatas runs again.
     */
    public List<MomentCommentatorEntity> getDatas() {
        return mDatas;
    }

    public void setDatas(List<MomentCommentatorEntity> datas) {
        // A null list is replaced with an empty one, which leaves the view with no rows.
        mDatas = datas == null ? new ArrayList<>() : datas;
        removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            // With three comments, row 0 shows item 2 and row 2 shows item 0, so a reported
            // position p means item size-1-p.
            addView(makeRow(i, mDatas.get(mDatas.size() - 1 - i)));
        }
    }

    private View makeRow(final int index, MomentCommentatorEntity comment) {
        TextView row = new TextView(getContext());
        // Three dp turned into pixels, for example 9 px at density 3.
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(Color.DKGRAY);
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendName(text, comment.getPersonName(), comment.getUid());
        // The reply part is added only when the other commenter's name is non-empty.
        if (!TextUtils.isEmpty(comment.getOthercommenterName())) {
            text.append(" 回复 ");
            appendName(text, comment.getOthercommenterName(), comment.getOthercommenterId());
        }
        text.append(": ");
        if (comment.getCommentContent() != null) {
            text.append(comment.getCommentContent());
        }
        row.setText(text);
        row.setMovementMethod(LinkMovementMethod.getInstance());
        row.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(index);
            }
        });
        return row;
    }

    private void appendName(SpannableStringBuilder text, String name, final String userId) {
        int start = text.length();
        text.append(name == null ? "" : name);
        // Exclusive spans keep the colour and the click from spreading onto text appended after
        // the name; a null name gives an empty span that cannot be tapped.
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mListener != null) {
                    mListener.onNameClick(userId);
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
