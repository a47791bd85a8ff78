/*
 * A consent dialog whose message holds two tappable links, one opening AgreementActivity and one
 * opening PrivacyActivity, plus confirm and cancel buttons. The constructor inflates
 * dialog_home_agreement and caches the three text views, so setContent and the getters work only
 * after it has run. setContent joins five pieces in a fixed order: plain start, linked agreement
 * text, plain joiner, linked privacy text, plain end. The dialog sets no click handling on its
 * buttons; callers reach them through getSureView and getCancelView and attach their own.
 */
package net.drarorel.tCloud.feature.ui.user.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.dialog.RxDialog;

public class HomeAgreementDialog extends RxDialog {
    /**
     * Looked up once in initView; each is non-null only if the layout holds that id.
     */
    private TextView mTvSure;
    private TextView mTvContent;
    private TextView mTvCancel;

    public HomeAgreementDialog(Context context) {
        super(context);
        initView();
    }

    public TextView getSureView(){
        return mTvSure;
    }

    public TextView getCancelView(){
        return mTvCancel;
    }

    /**
     * Each call appends to what tv_content already shows, so a second call repeats the whole
     * message. The context argument, not the dialog's own, is used to launch both link targets.
     */
    public void setContent(String start,String hyContent, String connection01,String ysContent,String end,Context context) {
        SpannableString spannableString01 = new SpannableString(start);
        SpannableString spannableString02 = new SpannableString(hyContent);
        SpannableString spannableString03 = new SpannableString(connection01);
        SpannableString spannableString04 = new SpannableString(ysContent);
        SpannableString spannableString05 = new SpannableString(end);

        //用户协议
        ClickableSpan clickableSpan02 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, AgreementActivity.class));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn blue with no underline, replacing the default link look.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole piece, e.g. 0 to 6 for six characters; EXCLUSIVE_EXCLUSIVE
        // keeps text added at either edge out of the link.
        spannableString02.setSpan(clickableSpan02, 0, spannableString02.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私政策
        ClickableSpan clickableSpan04 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context,PrivacyActivity.class));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        spannableString04.setSpan(clickableSpan04, 0, spannableString04.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The spans travel with each appended piece, so only the two middle pieces are clickable.
        mTvContent.append(spannableString01);
        mTvContent.append(spannableString02);
        mTvContent.append(spannableString03);
        mTvContent.append(spannableString04);
        mTvContent.append(spannableString05);
        // Without LinkMovementMethod, taps are not passed to the ClickableSpans and the links do
        // nothing.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void initView() {
        // Inflated with no parent; setContentView then makes this view the dialog's content.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_home_agreement, null);
        mTvSure  = rootView.findViewById(R.id.tv_sure);
        mTvContent = rootView.findViewById(R.id.tv_content);
        mTvCancel  = rootView.findViewById(R.id.tv_cancel);
        setContentView(rootView);
    }
}
