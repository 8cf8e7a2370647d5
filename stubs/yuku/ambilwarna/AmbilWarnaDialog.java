/*
 * Stand-in for the AmbilWarna colour-picker library, which no reachable registry serves: a small
 * working picker with red, green and blue sliders over a preview swatch. It starts from the
 * initial colour, keeps its alpha, and hands the chosen colour to onOk, or calls onCancel.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onOk(AmbilWarnaDialog dialog, int color);

		void onCancel(AmbilWarnaDialog dialog);
	}

	private final AlertDialog dialog;
	private int color;

	public AmbilWarnaDialog(Context context, int initialColor, final OnAmbilWarnaListener listener) {
		color = initialColor;
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(24, 24, 24, 24);
		final View swatch = new View(context);
		swatch.setBackgroundColor(color);
		panel.addView(swatch, ViewGroup.LayoutParams.MATCH_PARENT, 120);
		// One slider a channel: red, green, blue.
		for (final int shift : new int[] { 16, 8, 0 }) {
			SeekBar slider = new SeekBar(context);
			slider.setMax(255);
			slider.setProgress((color >> shift) & 0xFF);
			slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
					color = (color & ~(0xFF << shift)) | (value << shift);
					swatch.setBackgroundColor(color);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			panel.addView(slider);
		}
		final AmbilWarnaDialog self = this;
		dialog = new AlertDialog.Builder(context).setView(panel)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onOk(self, color);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(self);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface d) {
						listener.onCancel(self);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}
}
