/*
 * Gives a FreeScrollView two-axis dragging and tap forwarding. Scroll gestures move it by the drag
 * distance, clamped to the size of its first child. Single taps are shifted into content
 * coordinates and passed to that child when it is a TableLayout. Every boolean handler returns
 * false, and flings and long presses do nothing.
 */
package app.tablelayout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import in.inno.jasmin.widgets.tableLayout.FreeScrollView;
import in.inno.jasmin.widgets.tableLayout.TableLayout;

/** 自己实现ScrollView滚动功能*/
public class FreeScrollGestureListener implements GestureDetector.OnGestureListener {

	public final FreeScrollView freeScrollView;

	public FreeScrollGestureListener(FreeScrollView freeScrollView) {
		this.freeScrollView = freeScrollView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		View view = freeScrollView.getChildAt(0);

		if (view instanceof TableLayout) {
			TableLayout tableLayout = ((TableLayout) view);
			// Adding the scroll offset turns a view coordinate into a content coordinate: a tap at
			// x=50 with scrollX=200 reaches the table as x=250.
			float x = e.getX() + freeScrollView.getScrollX();
			float y = e.getY() + freeScrollView.getScrollY();
			tableLayout.onTap(x, y);
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Requires a child at index 0, whose size bounds the scroll range.
		View view = freeScrollView.getChildAt(0);
		int viewH = view.getHeight();
		int viewW = view.getWidth();

		int newScrollX = 0;
		int newScrollY = 0;
		// A positive distance means the finger moved left. The offset is capped so the child's
		// right edge meets the view's right edge: a child 1000 wide, a view 400 wide, scrollX 550
		// and distance 80 give 1030 >= 1000, so scrollX becomes 600.
		if (distanceX > 0) {
			if (viewW > freeScrollView.getWidth()) {
				if (freeScrollView.getWidth() + freeScrollView.getScrollX() + distanceX >= viewW) {
					newScrollX = viewW - freeScrollView.getWidth();
				}else {
					newScrollX = (int) (freeScrollView.getScrollX() + distanceX);
				}
			}else {
				// A child no wider than the view cannot scroll sideways.
				newScrollX = 0;
			}
		}else {
			// Moving back toward the start can only lower the offset, so it only needs a floor at
			// 0.
			if ((freeScrollView.getScrollX() + distanceX) < 0) {
				newScrollX = 0;
			}else {
				newScrollX = (int) (freeScrollView.getScrollX() + distanceX);
			}
		}

		// The vertical axis uses the same clamping against the child's height.
		if (distanceY > 0) {
			if (viewH > freeScrollView.getHeight()) {
				if (freeScrollView.getHeight() + freeScrollView.getScrollY() + distanceY >= viewH) {
					newScrollY = viewH - freeScrollView.getHeight();
				}else {
					newScrollY = (int) (freeScrollView.getScrollY() + distanceY);
				}
			}else {
				newScrollY = 0;
			}
		}else {
			if ((freeScrollView.getScrollY() + distanceY) < 0) {
				newScrollY = 0;
			}else {
				newScrollY = (int) (freeScrollView.getScrollY() + distanceY);
			}
		}

		// An absolute move built from both clamped offsets.
		freeScrollView.scrollTo(newScrollX, newScrollY);
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
