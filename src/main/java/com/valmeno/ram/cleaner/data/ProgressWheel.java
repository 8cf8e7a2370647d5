package com.valmeno.ram.cleaner.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: the rim circle in the rim colour, an arc of {@code progress} degrees from the top in the
 * bar colour, and a text in the middle. The app changes it from worker threads, so every change
 * redraws through postInvalidate.
 */
public class ProgressWheel extends View {

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private volatile int progress = 0;
	private volatile String text = "";

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		rimPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(0xFF212121);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setBarColor(int color) {
		barPaint.setColor(color);
		postInvalidate();
	}

	public void setRimColor(int color) {
		rimPaint.setColor(color);
		postInvalidate();
	}

	public void setText(String text) {
		this.text = text;
		postInvalidate();
	}

	/** Sets the arc to the given degrees. */
	public void setProgress(int degrees) {
		progress = degrees;
		postInvalidate();
	}

	/** Adds to the arc, wrapping past a full circle. */
	public void incrementProgress(int degrees) {
		progress += degrees;
		if (progress > 360) {
			progress -= 360;
		}
		postInvalidate();
	}

	public void resetCount() {
		progress = 0;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 10;
		rimPaint.setStrokeWidth(stroke);
		barPaint.setStrokeWidth(stroke);
		textPaint.setTextSize(size / 7);
		float left = (getWidth() - size + stroke) / 2;
		float top = (getHeight() - size + stroke) / 2;
		bounds.set(left, top, left + size - stroke, top + size - stroke);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		canvas.drawArc(bounds, -90, progress, false, barPaint);
		canvas.drawText(text, bounds.centerX(),
				bounds.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
	}
}
