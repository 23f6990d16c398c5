/*
 * Static helpers that read the display metrics of a Resources, convert dp to pixels by multiplying
 * by density, and measure a string's width with a TextView's own paint.
 */
package app.tablelayout;

import android.content.res.Resources;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class DisplayUtils {

	public static DisplayMetrics getDisplayMetrics(Resources res) {
		DisplayMetrics displayMetrics = res.getDisplayMetrics();
		return displayMetrics;
	}

	public static float dpToPx(Resources res, float dp) {
		// Density 2.0 and 16 dp give 32.0 px, which is not rounded.
		return getDisplayMetrics(res).density * dp;
	}

	public static float measureTextWidth(TextView child, String content) {
		TextPaint paint = child.getPaint();
		return paint.measureText(content);
	}
}
