// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import unnamed.AbstractChart;
import unnamed.BarChart;
import unnamed.ChartRedrawTask;
import unnamed.ChartTouchHandler;
import unnamed.SeriesPoint;
import unnamed.ZoomPanTouchHandler;
import unnamed.ZoomTool;

/**
 * A view that draws one chart, pans and zooms it through ZoomPanTouchHandler, and lets a tap
 * reach its OnClickListener, which can then ask for the point under the last touch-down.
 */
public class GraphicalView extends View {
	private final AbstractChart chart;
	/** There are no zoom buttons, so the zoom strip stays empty. */
	private final RectF zoomRect = new RectF();
	private final ChartTouchHandler touchHandler;
	private final Paint paint = new Paint();
	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean touched;
	private boolean dragged;

	public GraphicalView(Context context, AbstractChart chart) {
		super(context);
		this.chart = chart;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		touchHandler = new ZoomPanTouchHandler(this, chart);
	}

	public RectF getZoomRectangle() {
		return zoomRect;
	}

	/** Zooms in. */
	public void zoomIn() {
		new ZoomTool(chart, true, 1.5f).setZoomMode(0);
		repaint();
	}

	/** Zooms out. */
	public void zoomOut() {
		new ZoomTool(chart, false, 1.5f).setZoomMode(0);
		repaint();
	}

	/** Shows all the data again. */
	public void zoomReset() {
		if (chart instanceof BarChart) {
			((BarChart) chart).resetRange();
		}
		repaint();
	}

	/** Repaints. */
	public void repaint() {
		post(new ChartRedrawTask(this));
	}

	/** The point under the last touch-down, or null if none was touched or none is there. */
	public SeriesPoint getCurrentSeriesAndPoint() {
		return touched ? chart.getSeriesAndPointForScreenCoordinate(downX, downY) : null;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int fallback = (int) (300 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(size(widthSpec, fallback), size(heightSpec, fallback));
	}

	private static int size(int spec, int fallback) {
		return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? fallback : MeasureSpec.getSize(spec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		chart.draw(canvas, 0, 0, getWidth(), getHeight(), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			touched = true;
			dragged = false;
		} else if (action == MotionEvent.ACTION_MOVE
				&& Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
			dragged = true;
		}
		if ((chart.getRenderer().isPanEnabled() || chart.getRenderer().isZoomEnabled())
				&& touchHandler.handleTouch(event)) {
			return true;
		}
		if (action == MotionEvent.ACTION_UP && dragged) {
			// a drag is not a tap: cancel the click the view is tracking
			MotionEvent cancel = MotionEvent.obtain(event);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
