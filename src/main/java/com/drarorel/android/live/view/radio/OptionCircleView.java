/*
 * Draws a radio-style option as a ring, an optional filled inner dot and a centered label, on top
 * of whatever image the view holds. The setters only store values in fields, and onDraw reads all
 * of them on each pass, so a change shows up at the next draw. When addBackground is set, both
 * circles are skipped and only the label is drawn.
 */
package com.drarorel.android.live.view.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class OptionCircleView extends AppCompatImageView {
	private final Paint paint;
	private final Paint innerpaint;
	boolean clicked = false;
	boolean addBackground = false;
	/**
	 * Given in dp. Any value of zero or below, including the initial -1, makes onDraw use fixed
	 * pixel radii of 30 and 20.
	 */
	int radius = -1;
	int centerOffsetX = 0;
	int centerOffsetY = 0;
	int colorCircle;
	int colorWhite;
	int colorText;
	String textCircle = "";
	int colorBackground;
	private final Context context;
	public OptionCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);

		innerpaint = new Paint();
		innerpaint.setAntiAlias(true);
		innerpaint.setStyle(Paint.Style.STROKE);

		colorCircle = Color.rgb(1, 110, 217);
		// Despite its name this is a mid grey, and onDraw uses it only for the outline of the
		// outer ring.
		colorWhite = Color.rgb(128, 128, 128);
		colorText = colorCircle;
		colorBackground = colorCircle;
	}
	public OptionCircleView(Context context) {
		this(context, null);
	}

	public void setRadius(int radius){
		this.radius = radius;
	}

	public void setCenterOffset(int offsetx,int offsety){
		centerOffsetX = offsetx;
		centerOffsetY = offsety;
	}

	public void setColorCircle(int color){
		colorCircle = color;
	}

	public void setColorText(int color){
		colorText = color;
	}

	public void setColorBackground(int color){
		colorBackground = color;
	}

	public void setText(String text){
		textCircle = text;
	}

	public void setClicked(boolean click){
		clicked = click;
	}

	public void setAddBackground(boolean addbackground){
		addBackground = addbackground;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		// The same half-width value serves as both the x and y center, so the circle is centered
		// only in a square view unless the offsets shift it.
		int cir = width / 2;
		int radius1 = 0;
		int radius2 = 0;
		// Example: with radius 10 at density 2, the outer ring is (int)(20.5) = 20 px and the
		// inner dot is dip2px(5) = 10 px.
		if(radius > 0){
			radius1 = dip2px(context,radius);
			radius2 = dip2px(context,radius - 5);
		}else {
			radius1 = 30;
			radius2 = 20;
		}

		getDrawable();
		if(!addBackground) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(colorWhite);
			paint.setStrokeWidth(1.5f);
			innerpaint.setStyle(Paint.Style.FILL);
			innerpaint.setColor(colorCircle);
			innerpaint.setStrokeWidth(1f);
			canvas.drawCircle(cir + centerOffsetX, cir + centerOffsetY, radius1, paint);
			if (clicked) {
				canvas.drawCircle(cir + centerOffsetX, cir + centerOffsetY, radius2, innerpaint);
			}
		}
		// The same paint drew the stroked ring, so its style and width must be reset before it
		// draws text.
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1.0f);
		// The size is in raw pixels and is not scaled by density, unlike the radii.
		paint.setTextSize(22);
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setColor(clicked ? Color.WHITE : colorText);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// Font top is negative and bottom positive, so subtracting their average centers the glyph
		// box. Example: top -20 and bottom 6 at center 100 give a baseline of 107.
		int baseline = (cir + centerOffsetY) - (fontMetrics.top + fontMetrics.bottom) / 2;
		canvas.drawText(textCircle, cir + centerOffsetX, baseline, paint);
		// This is called last, so the drawable is painted over the circles and the label.
		super.onDraw(canvas);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel.
		return (int) (dpValue * scale + 0.5f);
	}
}
