/*
 * Draws a circular percentage indicator over whatever the ImageView renders: a background ring, an
 * arc swept clockwise from the top in proportion to progress, and the percentage as text. The
 * text's y is its baseline, so the label sits just above the centre. Each setter stores a colour
 * or size, then rebuilds all three paints from the stored fields.
 */
package com.obvaria.CustomControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomProgress extends ImageView
{
	private Paint progressPaint;
	private Paint backgroundPaint;
	private Paint textPaint;
	/**
	 * Percentage shown, expected in 0 to 100; it starts at 1, not 0.
	 */
	private int progress = 1;
	private int textSize = 16;
	private String progressColor = "#ff0000";
	private String progressBgColor = "#FFFFFF";
	private String progressTextColor = "#000000";
	private Context context;

	public CustomProgress(Context context)
	{
		super(context);
		initPaints(context);
	}

	public CustomProgress(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints(context);
	}

	public CustomProgress(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaints(context);
	}

	private void initPaints(Context _context)
	{
		context = _context;
		// Paint for the progress indicator arc
		progressPaint = new Paint();
		// Colour strings must be in a form Color.parseColor accepts, such as #RRGGBB, or it throws
		// IllegalArgumentException.
		progressPaint.setColor(Color.parseColor(progressColor));
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeWidth(12.0F);
		progressPaint.setStyle(Paint.Style.STROKE);

		// Background for the progress indicator
		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.parseColor(progressBgColor));
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStrokeWidth(12.0F);
		backgroundPaint.setStyle(Paint.Style.STROKE);

		// progress text color
		textPaint = new Paint();
		textPaint.setColor(Color.parseColor(progressTextColor));
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(textSize);
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Background circle
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - 12, backgroundPaint);

		// Progress indicator arc
		RectF oval = new RectF();
		// Arc bounds are inset 12 on every side, matching the ring's radius of half the width
		// minus 12, so arc and ring coincide. A 200-wide view gives radius 88.
		oval.left = 12.0F;
		oval.right = getWidth() - 12;
		oval.top = 12.0F;
		oval.bottom = getHeight() - 12;
		// Sweep uses integer maths: progress 37 gives 37*360/100 = 13320/100 = 133 degrees. The
		// start angle -90 is twelve o'clock.
		canvas.drawArc(oval, -90, ((progress * 360) / 100), false, progressPaint);

		// draw progress text
		canvas.drawText(String.valueOf(progress) + "%", getWidth() / 2, getHeight() / 2, textPaint);
	}

	/**
	 * this method set progress
	 */
	public void setProgressText(int progress)
	{
		this.progress = progress;
		// postInvalidate queues a redraw and may be called off the UI thread.
		this.postInvalidate();
	}

	/**
	 * this method set progress text color
	 */
	public void setProgressTextColor(String color)
	{
		progressTextColor = color;
		// This only rebuilds the paints, so the new colour shows at the next redraw.
		initPaints(context);
	}

	/**
	 * this method set progress text size
	 */
	public void setProgressTextSize(int size)
	{
		textSize = size;
		initPaints(context);
	}

	/**
	 * this method set progress color
	 */
	public void setProgressColor(String color)
	{
		progressColor = color;
		initPaints(context);
	}

	/**
	 * this method set progress background color
	 */
	public void setProgressBgColor(String color)
	{
		progressBgColor = color;
		initPaints(context);
	}
}
