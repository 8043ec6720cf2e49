/*
 * Touch events change shared state: the ordered pattern list, the selected grid and the inProgress
 * flag. Each handled event ends with invalidate, so onDraw repaints from that state. A press
 * clears the previous drawing, moves add each newly hit cell once, a lift reports a copy of the
 * list, and a cancel clears everything. The owner controls feedback through setDisplayMode and
 * clearPattern, and clearPattern also resets the mode to Correct. The view measures itself square
 * and splits each side into three equal cells.
 */
package com.belravik.mirenor.common.util.lock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势图案输入：按下、滑过的点依次连成图案，抬起时交给 OnPatternListener。
 */
public class LockPatternView extends View {

	/** One of the nine points, by row and column (0-2). */
	public static class Cell {
		final int row;
		final int column;

		Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	/** Correct: drawn as it goes; Wrong: the pattern was rejected. */
	public enum DisplayMode {
		Correct, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	/**
	 * The order in which cells were hit, at most 9, since the selected grid rejects repeats.
	 */
	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	/**
	 * Marks the cells already in pattern, so crossing a cell a second time adds nothing.
	 */
	private final boolean[][] selected = new boolean[3][3];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternListener onPatternListener;
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inProgress;
	private float touchX = -1;
	private float touchY = -1;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		selected[0] = new boolean[3];
		selected[1] = new boolean[3];
		selected[2] = new boolean[3];
		displayMode = DisplayMode.Correct;
		inProgress = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Uses the smaller side for both dimensions, so 720×1000 measures as 720×720 and the cells
		// come out square.
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(size, size);
	}

	private float cellWidth() {
		return getWidth() / 3f;
	}

	private float cellHeight() {
		return getHeight() / 3f;
	}

	/** The cell whose circle holds (x, y), or null. */
	private Cell hitCell(float x, float y) {
		int column = (int) (x / cellWidth());
		int row = (int) (y / cellHeight());
		if (column < 0 || column > 2 || row < 0 || row > 2) {
			return null;
		}
		float dx = x - (column + 0.5f) * cellWidth();
		float dy = y - (row + 0.5f) * cellHeight();
		// In a 300 px view each cell is 100 px and the hit radius is 33.3 px. The point (150, 50)
		// sits at the centre of row 0, column 1 and hits; (190, 50) is 40 px off and misses.
		float radius = Math.min(cellWidth(), cellHeight()) / 3f;
		return dx * dx + dy * dy <= radius * radius ? new Cell(row, column) : null;
	}

	private void addCell(Cell cell) {
		if (cell == null || selected[cell.row][cell.column]) {
			return;
		}
		selected[cell.row][cell.column] = true;
		pattern.add(cell);
		if (onPatternListener != null) {
			// Listeners get a copy, so later clears of pattern do not empty a list they kept.
			onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled view consumes nothing, so touches pass on to other views.
		if (!isEnabled()) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Read before clearPattern empties the list, so a press outside every circle reports
			// onPatternCleared only if a drawing was actually removed.
			boolean hadPattern = !pattern.isEmpty();
			clearPattern();
			Cell cell = hitCell(touchX, touchY);
			if (cell != null) {
				inProgress = true;
				if (onPatternListener != null) {
					onPatternListener.onPatternStart();
				}
				addCell(cell);
			} else if (hadPattern && onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Batched history points are checked as well, so a fast swipe still catches cells it
			// passed between events.
			for (int i = 0; i < event.getHistorySize(); i++) {
				addMovedCell(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			addMovedCell(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			// A gesture that never hit a cell reports nothing on lift.
			if (inProgress) {
				inProgress = false;
				if (onPatternListener != null) {
					onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			break;
		default:
			// Other actions are left unhandled and cause no redraw.
			return false;
		}
		invalidate();
		return true;
	}

	private void addMovedCell(float x, float y) {
		Cell cell = hitCell(x, y);
		if (cell != null && !inProgress) {
			inProgress = true;
			if (onPatternListener != null) {
				onPatternListener.onPatternStart();
			}
		}
		addCell(cell);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x33, 0x99, 0xff);
		float radius = Math.min(cellWidth(), cellHeight()) / 3f;
		// Line width is a sixth of the radius: a 33.3 px circle gets 5.6 px lines and outlines.
		paint.setStrokeWidth(radius / 6f);
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				paint.setStyle(selected[row][column] ? Paint.Style.FILL : Paint.Style.STROKE);
				paint.setColor(selected[row][column] ? color : Color.LTGRAY);
				canvas.drawCircle((column + 0.5f) * cellWidth(), (row + 0.5f) * cellHeight(), radius, paint);
			}
		}
		paint.setColor(color);
		for (int i = 1; i < pattern.size(); i++) {
			Cell from = pattern.get(i - 1);
			Cell to = pattern.get(i);
			canvas.drawLine((from.column + 0.5f) * cellWidth(), (from.row + 0.5f) * cellHeight(),
					(to.column + 0.5f) * cellWidth(), (to.row + 0.5f) * cellHeight(), paint);
		}
		// While the finger is down, a line runs from the last cell to the current touch point.
		if (inProgress && !pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			canvas.drawLine((last.column + 0.5f) * cellWidth(), (last.row + 0.5f) * cellHeight(),
					touchX, touchY, paint);
		}
	}
}
