/*
 * Builds a title bar in code from three parts in a RelativeLayout: a left TextView for back text
 * and icon, a centred column holding the title and an initially hidden subtitle, and a
 * right-aligned row of actions. Setters write straight into these views. addAction turns each
 * Action into an ImageView when it has a drawable, or a TextView otherwise. It tags the view with
 * the action object and routes clicks to performAction, so getViewByAction can find the view again
 * by that tag.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.drarorel.tCloud.R;

/**
 * 标题栏：左侧返回（图标和/或文字），中间标题与副标题，右侧一组动作（文字或图标）。
 */
public class TitleBar extends RelativeLayout {
    private final TextView mLeftText;
    private final TextView mCenterText;
    private final TextView mSubTitleText;
    private final LinearLayout mRightLayout;
    private final LinearLayout mCenterLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background set through XML attributes is kept; only a bar without one gets the default
        // colour.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.titlebar_backgroud_blue));
        }
        // 12 dp of horizontal padding for the back view; addAction uses the same amount for each
        // action.
        int padding = dp(12);

        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setPadding(padding, 0, padding, 0);
        mLeftText.setTextColor(Color.WHITE);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftText, left);

        // Kept as a field so the two-part setTitle can switch its orientation later.
        LinearLayout center = mCenterLayout = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        mCenterText = new TextView(context);
        mCenterText.setGravity(Gravity.CENTER);
        mCenterText.setSingleLine(true);
        mCenterText.setTextColor(Color.WHITE);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        center.addView(mCenterText);
        mSubTitleText = new TextView(context);
        mSubTitleText.setGravity(Gravity.CENTER);
        mSubTitleText.setTextColor(Color.WHITE);
        mSubTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSubTitleText.setVisibility(GONE);
        center.addView(mSubTitleText);
        LayoutParams middle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred in the whole bar rather than in the space between the side parts, so the title
        // stays centred whatever the widths of the left and right content.
        middle.addRule(CENTER_IN_PARENT);
        addView(center, middle);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightLayout, right);
    }

    public void setTitle(CharSequence title) {
        mCenterText.setText(title);
    }

    /** 标题加副标题，orientation 为两者的排列方向（LinearLayout.HORIZONTAL / VERTICAL）。 */
    public void setTitle(CharSequence title, CharSequence subTitle, int orientation) {
        // HORIZONTAL puts the subtitle to the right of the title; VERTICAL puts it below.
        mCenterLayout.setOrientation(orientation);
        mCenterText.setText(title);
        mSubTitleText.setText(subTitle);
        // The subtitle is shown even when subTitle is empty or null.
        mSubTitleText.setVisibility(VISIBLE);
    }

    public void setTitle(int resId) {
        mCenterText.setText(resId);
    }

    public void setTitleColor(int color) {
        mCenterText.setTextColor(color);
    }

    public TextView getCenterText() {
        return mCenterText;
    }

    public void setSubTitleColor(int color) {
        mSubTitleText.setTextColor(color);
    }

    /** 副标题处的图标（如下拉箭头），设置后副标题可见。 */
    public void setSubTitleDrawable(int left, int top, int right, int bottom) {
        // The arguments are drawable resource ids, with 0 for no drawable on that side.
        mSubTitleText.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        mSubTitleText.setVisibility(VISIBLE);
    }

    public void setOnSubTitleClickListener(OnClickListener listener) {
        mSubTitleText.setOnClickListener(listener);
    }

    public void setLeftImageResource(int resId) {
        // Puts the icon to the left of any back text; 0 removes it.
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(CharSequence text) {
        mLeftText.setText(text);
    }

    public void setLeftText(int resId) {
        mLeftText.setText(resId);
    }

    public void setLeftClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
    }

    /** 在右侧添加一个动作，返回显示它的 View（文字动作为 TextView，图标动作为 ImageView）。 */
    public View addAction(final Action action) {
        // Passing the current child count as the index appends the action after the existing ones.
        return addAction(action, mRightLayout.getChildCount());
    }

    /** 在右侧第 index 个位置添加一个动作。 */
    public View addAction(final Action action, int index) {
        View view;
        // A non-zero drawable wins, so an action that has both text and a drawable shows only the
        // icon.
        if (action.getDrawable() != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.getDrawable());
            image.setScaleType(ImageView.ScaleType.CENTER);
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view = text;
        }
        view.setPadding(dp(12), 0, dp(12), 0);
        // The tag is the action object itself, which is how getViewByAction finds this view.
        view.setTag(action);
        view.setOnClickListener(action::performAction);
        // An index past the current number of actions makes addView throw
        // IndexOutOfBoundsException.
        mRightLayout.addView(view, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public View getViewByAction(Action action) {
        // Returns null when no action view carries a tag equal to this action; findViewWithTag
        // compares tags with equals.
        return mRightLayout.findViewWithTag(action);
    }

    public void removeActionAt(int index) {
        // The index counts the right-hand views in display order, from left to right.
        mRightLayout.removeViewAt(index);
    }

    public void removeAllActions() {
        mRightLayout.removeAllViews();
    }

    private int dp(int value) {
        // Adds 0.5 before truncating so the result is rounded: 15 dp at density 1.5 is 22.5 and
        // becomes 23.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 标题栏右侧的一个动作。 */
    public interface Action {
        String getText();

        /**
         * A drawable resource id, or 0 for a text action, which addAction shows as a TextView.
         */
        int getDrawable();

        /**
         * Receives the action's own view that was clicked.
         */
        void performAction(View view);
    }

    /**
     * Icon-only action: getText is null, and subclasses supply performAction.
     */
    public static abstract class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * Text-only action: getDrawable returns 0, which sends addAction down the TextView branch.
     */
    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
