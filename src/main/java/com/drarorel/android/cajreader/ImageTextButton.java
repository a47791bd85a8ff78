package com.drarorel.android.cajreader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws its own image and label. Gravity 1 puts the image above the text, 3 puts the image left of
 * the text, and 4 centers the image with no text.
 */
public class ImageTextButton extends FrameLayout {

	private String text;
	private int textSize;
	private int gravity;
	private ColorStateList textColor;
	private Drawable image;
	private int imageWidth;
	private int imageHeight;
	private int gap;
	
	private Paint textPaint;
	
	public ImageTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	public ImageTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		int defStyle = 0;
		init(context, attrs, defStyle);
	}

	public ImageTextButton(Context context) {
		// No attributes are given here, so the text is empty and the text color falls back to the
		// paint's color.
		super(context);
		init(context, null, 0);
		text = "";
		textColor = ColorStateList.valueOf(textPaint.getColor());
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		textPaint = new Paint();
		
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton, defStyle, 0);

		text = a.getString(R.styleable.ImageTextButton_itbText);
		// Defaults are 20 px text, gravity 1, and 10 px for image width, image height and gap.
		textSize = a.getDimensionPixelSize(R.styleable.ImageTextButton_itbTextSize, 20);
    	gravity = a.getInt(R.styleable.ImageTextButton_itbTextGravity, 1);
    	textColor = a.getColorStateList(R.styleable.ImageTextButton_itbTextColor);
		image = a.getDrawable(R.styleable.ImageTextButton_itbSrc);
		imageWidth = a.getDimensionPixelSize(R.styleable.ImageTextButton_itbImageWidth, 10);
		imageHeight = a.getDimensionPixelSize(R.styleable.ImageTextButton_itbImageHeight, 10);
		gap = a.getDimensionPixelSize(R.styleable.ImageTextButton_itbGap, 10);
		
    	// The same textSize is used both for drawing and for the layout arithmetic below.
    	textPaint.setTextSize(textSize);

		// Give back a previously retrieved StyledAttributes, for later re-use.
		a.recycle();
	}

	/**
	 * Passes the view's drawable state on to the image and redraws if the
	 * image is stateful.
	 */
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (image != null && image.isStateful()) {
			image.setState(getDrawableState());
			invalidate();
		}
	}

	/**
	 * Render the image and the text
	 * 
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
	    if (image != null) {
	    	int offsetX = 0;
	    	int offsetY = 0;
	    	if (gravity == 1) {
	    		offsetX = (getWidth() - imageWidth) / 2;
	    		offsetY = getPaddingTop();
	    	} else if (gravity == 3) {
	    		offsetX = getPaddingLeft();
	    		offsetY = (getHeight() - imageHeight) / 2;
	    	} else if (gravity == 4) {
	    		offsetX = (getWidth() - imageWidth) / 2;
	    		offsetY = (getHeight() - imageHeight) / 2;
	    	}
	    	image.setBounds(offsetX, offsetY, offsetX + imageWidth, offsetY + imageHeight);
	    	image.draw(canvas); // Draw the image.
	    }
	    // Starts from the default color. Pressed takes priority over selected, then disabled.
	    // itbTextColor must be given.
	    textPaint.setColor(textColor.getDefaultColor());
	    if (this.isPressed()) {
	    	int stateChecked[] = {android.R.attr.state_pressed, android.R.attr.state_enabled};
	    	textPaint.setColor(textColor.getColorForState(stateChecked, 0));
	    } else if (this.isSelected()) {
	    	int stateChecked[] = {android.R.attr.state_selected, android.R.attr.state_enabled};
	    	textPaint.setColor(textColor.getColorForState(stateChecked, 0));
	    } else if (!this.isEnabled()) {
	    	int stateChecked[] = {-android.R.attr.state_enabled};
	    	textPaint.setColor(textColor.getColorForState(stateChecked, 0));
	    }
	    if (text != null && gravity != 4) {
	    	int offsetX = 0;
	    	int offsetY = 0;
	    	if (gravity == 1) {
	    		offsetX = (int)textPaint.measureText(text);
	    		offsetX = (getWidth() - offsetX) / 2;
	    		// The baseline sits on the bottom padding edge, with the text centered
	    		// horizontally.
	    		offsetY = getHeight() - getPaddingBottom();
	    	} else if (gravity == 3) {
	    		offsetX = getPaddingLeft() + imageWidth + gap;
	    		// Approximates vertical centering. Example: height 60 and textSize 20 give
	    		// baseline 40.
	    		offsetY = (getHeight() + textSize) / 2;
	    	}
	    	canvas.drawText(text, offsetX, offsetY, textPaint);
	    }
	}
	
	/**
	 * Measure the view and its content to determine the measured width and the
	 * measured height. This method is invoked by {@link #measure(int, int)} and
	 * should be overridden by subclasses to provide accurate and efficient
	 * measurement of their contents.
	 *
	 * @param widthMeasureSpec
	 *            horizontal space requirements as imposed by the parent. The
	 *            requirements are encoded with
	 *            {@link android.view.View.MeasureSpec}.
	 * @param heightMeasureSpec
	 *            vertical space requirements as imposed by the parent. The
	 *            requirements are encoded with
	 *            {@link android.view.View.MeasureSpec}.
	 */
     @Override
     protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          int height = 0, width = 0;
        if (gravity == 3) {
        	height = imageHeight + getPaddingTop();
        	height += getPaddingBottom();

        	// Gravities 1 and 3 measure text, so itbText must be set for them.
        	int textWidth = (int)textPaint.measureText(text);
        	width = imageWidth + getPaddingLeft() + getPaddingRight();
        	width += gap;
        	width += textWidth;
        	// Only gravity 3 keeps at least the width measured by the superclass.
        	width = Math.max(width, getMeasuredWidth());
        } else if (gravity == 1) {
        	// Example: image 10, text 20, gap 10 and padding 5 top and bottom give a height of 50.
        	height = imageHeight + textSize + gap + getPaddingTop();
        	height += getPaddingBottom();

        	width = Math.max((int)textPaint.measureText(text), imageWidth);
        	width += getPaddingLeft() + getPaddingRight();
        } else if (gravity == 4) {
        	height = imageHeight + getPaddingTop();
        	height += getPaddingBottom();

        	width = imageWidth + getPaddingLeft() + getPaddingRight();
        }
        // Any other gravity measures as empty.
        setMeasuredDimension(width, height);
     }
 }
