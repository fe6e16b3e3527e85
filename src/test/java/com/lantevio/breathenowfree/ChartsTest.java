/*
 * Checks the charts screen, the fullscreen chart and the main screen's daily chart by driving the
 * real activities, with records seeded through MainScreenTest.addRecord. Each check reads the
 * totals text, the period text or what a chart drew. In legacy graphics mode the ShadowCanvas
 * records every circle, arc and text, so no pixels are read. peak finds the highest marker and
 * label finds the x label under it, which tells which day, month or hour got the most cigarettes.
 * The view must be measured and laid out before it is drawn, because an unlaid view has no size.
 */
package com.lantevio.breathenowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowCanvas.CirclePaintHistoryEvent;
import org.robolectric.shadows.ShadowCanvas.TextHistoryEvent;
import org.robolectric.shadows.ShadowToast;

/**
 * The charts screen and the fullscreen chart, driven through the real screens. Charts are drawn on
 * Robolectric's recording (legacy) canvas: the consumption line's markers are its circles, and the x labels
 * are the texts drawn right below them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ChartsTest {

	/**
	 * Returns now shifted by amount units of field, at hour o'clock with minute 0. The seconds and
	 * milliseconds of now are kept. For example, day(Calendar.DATE, -7, 12) is noon seven days
	 * ago.
	 */
	private static Calendar day(int field, int amount, int hour) {
		Calendar when = Calendar.getInstance();
		when.add(field, amount);
		when.set(Calendar.HOUR_OF_DAY, hour);
		when.set(Calendar.MINUTE, 0);
		return when;
	}

	/**
	 * Adds count records at the same moment, so they all land on one chart point. For example,
	 * smoke(today, 2, 0.5) makes one point worth 2 cigarettes costing 1 in all.
	 */
	private static void smoke(Calendar when, int count, double cost) {
		for (int i = 0; i < count; i++) {
			MainScreenTest.addRecord(when, cost);
		}
	}

	/**
	 * Uses the default locale, so expected labels follow the locale the test runs in.
	 */
	private static String fmt(String pattern, Calendar when) {
		return new SimpleDateFormat(pattern).format(when.getTime());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Joins the consumption and cost texts with a space. For example, two cigarettes at 0.5 read
	 * "2 1".
	 */
	private static String totals(Activity activity) {
		return text(activity, R.id.consumption) + " " + text(activity, R.id.cost);
	}

	private static void click(Activity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	/**
	 * The container must hold exactly one child, the GraphicalView; zero children or a chart left
	 * over from an earlier refresh fails the assertion.
	 */
	private static GraphicalView chart(Activity activity, int id) {
		LinearLayout box = (LinearLayout) activity.findViewById(id);
		assertEquals(1, box.getChildCount());
		return (GraphicalView) box.getChildAt(0);
	}

	/** Lays the view out at 480x600 and draws it; returns what was drawn. */
	private static ShadowCanvas draw(View view) {
		// EXACTLY specs force 480 by 600 whatever the view's own layout parameters ask for.
		view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 600);
		// The bitmap only gives the canvas a target; the draw calls are what the shadow records
		// and the tests read back.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 600, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return shadowOf(canvas);
	}

	/**
	 * Collects every drawn string in draw order, including axis labels and pie labels such as
	 * "12PM: 4".
	 */
	private static List<String> texts(ShadowCanvas drawn) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			texts.add(drawn.getDrawnTextEvent(i).text);
		}
		return texts;
	}

	/** Index of the highest marker, the consumption point with the most cigarettes. */
	private static int peak(ShadowCanvas drawn) {
		// Screen y grows downward, so the smallest centerY is the highest point. Only a strictly
		// smaller y replaces the current pick, so on a tie the first drawn circle wins. With no
		// circles at all the result is 0.
		int peak = 0;
		for (int i = 1; i < drawn.getCirclePaintHistoryCount(); i++) {
			if (drawn.getDrawnCircle(i).centerY < drawn.getDrawnCircle(peak).centerY) {
				peak = i;
			}
		}
		return peak;
	}

	/** The x label drawn right below marker i. */
	private static String label(ShadowCanvas drawn, int i) {
		CirclePaintHistoryEvent marker = drawn.getDrawnCircle(i);
		TextHistoryEvent label = null;
		for (int t = 0; t < drawn.getTextHistoryCount(); t++) {
			TextHistoryEvent text = drawn.getDrawnTextEvent(t);
			// Only a text at exactly the marker's x and below it counts, and the nearest one below
			// wins. The method returns null when no text qualifies.
			if (text.x == marker.centerX && text.y > marker.centerY && (label == null || text.y < label.y)) {
				label = text;
			}
		}
		return label == null ? null : label.text;
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time, event time and meta state are all 0; the event is recycled once dispatched.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * A down and an up at one point make a click. Idling the main looper lets the toast posted by
	 * the chart's click handling show before its text is read.
	 */
	private static String tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast().toString();
	}

	@Test
	public void chartsScreenDrawsEachPeriodFromTheRecordsAndTheArrowsMoveIt() {
		// Four records in all: 2 today at 0.5, 1 a week ago and 1 a year ago at 0.25 each. All
		// time therefore reads "4 1.5".
		Calendar today = day(Calendar.DATE, 0, 12);
		Calendar weekAgo = day(Calendar.DATE, -7, 12);
		Calendar yearAgo = day(Calendar.YEAR, -1, 12);
		smoke(today, 2, 0.5);
		smoke(weekAgo, 1, 0.25);
		smoke(yearAgo, 1, 0.25);
		// Whether the week-old record shares today's month or year decides the month and year
		// totals. For example, on the 3rd of a month, seven days back is the previous month, so
		// the month reads "2 1" rather than "3 1.25".
		boolean sameYear = weekAgo.get(Calendar.YEAR) == today.get(Calendar.YEAR);
		boolean sameMonth = sameYear && weekAgo.get(Calendar.MONTH) == today.get(Calendar.MONTH);
		ChartActivity charts = Robolectric.buildActivity(ChartActivity.class).setup().get();

		// The week view shows only today's two records; the record from seven days back belongs to
		// the week one step earlier.
		charts.onNavigationItemSelected(0, 0);
		assertEquals("2 1", totals(charts));
		ShadowCanvas week = draw(chart(charts, R.id.chart));
		assertEquals(fmt("MM/dd", today), label(week, peak(week)));
		click(charts, R.id.period_previous, 1);
		assertEquals("1 0.25", totals(charts));
		week = draw(chart(charts, R.id.chart));
		assertEquals(fmt("MM/dd", weekAgo), label(week, peak(week)));
		click(charts, R.id.period_next, 1);
		assertEquals("2 1", totals(charts));

		charts.onNavigationItemSelected(1, 1);
		assertEquals(sameMonth ? "3 1.25" : "2 1", totals(charts));
		ShadowCanvas month = draw(chart(charts, R.id.chart));
		// The month line has one marker per day of the month, in day order from the 1st. Today's
		// point therefore sits at index day minus 1, so the 1st is index 0.
		assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), month.getCirclePaintHistoryCount());
		assertEquals(today.get(Calendar.DAY_OF_MONTH) - 1, peak(month));
		// twelve months back, across a new year, is this month a year ago
		click(charts, R.id.period_previous, 12);
		// Twelve steps back shows this month of last year, which holds only the year-old record.
		assertEquals(fmt("MMMM yyyy", yearAgo), text(charts, R.id.period_text));
		assertEquals("1 0.25", totals(charts));

		charts.onNavigationItemSelected(2, 2);
		assertEquals(sameYear ? "3 1.25" : "2 1", totals(charts));
		ShadowCanvas year = draw(chart(charts, R.id.chart));
		// On the year line, the peak's label is the current month's short name, because today's
		// two records outweigh any other month.
		assertEquals(fmt("MMM", today), label(year, peak(year)));
		click(charts, R.id.period_previous, 1);
		assertEquals(fmt("yyyy", yearAgo), text(charts, R.id.period_text));
		// If last week was in this year, only the year-old record remains. Otherwise last week
		// also falls in the previous year, giving 2 cigarettes for 0.5.
		assertEquals(sameYear ? "1 0.25" : "2 0.5", totals(charts));
		click(charts, R.id.period_previous, 2);
		// Two more years back hold no records, and the consumption and cost panel is hidden.
		assertEquals(View.GONE, charts.findViewById(R.id.l_consumption_cost).getVisibility());

		// all time, even after an empty period: the hourly pie of every record, without period arrows
		charts.onNavigationItemSelected(3, 3);
		assertEquals(View.GONE, charts.findViewById(R.id.periods).getVisibility());
		// All time shows the panel again even though the previous period had hidden it.
		assertEquals(View.VISIBLE, charts.findViewById(R.id.l_consumption_cost).getVisibility());
		assertEquals("4 1.5", totals(charts));
		ShadowCanvas pie = draw(chart(charts, R.id.chart));
		// All four records are at noon, so the hourly pie has a single slice.
		assertEquals(1, pie.getArcPaintHistoryCount());
		assertTrue(texts(pie).contains("12PM: 4"));
	}

	@Test
	public void pieAndLineOfAnEarlierMonthKeepItsYear() {
		Calendar today = day(Calendar.DATE, 0, 12);
		Calendar yearAgo = day(Calendar.YEAR, -1, 12);
		// another day of the month than today, so the line's peak tells the two years apart
		yearAgo.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
		// The records are a year apart, so only the shown period decides which one the totals
		// count.
		smoke(yearAgo, 1, 0.25);
		smoke(today, 2, 0.5);
		ChartActivity charts = Robolectric.buildActivity(ChartActivity.class).setup().get();
		charts.onNavigationItemSelected(1, 1);
		click(charts, R.id.period_previous, 12);

		// Switching to the pie keeps the displayed month of last year rather than jumping back to
		// now.
		shadowOf(charts).clickMenuItem(R.id.menu_piechart);
		assertEquals(fmt("MMMM yyyy", yearAgo), text(charts, R.id.period_text));
		assertEquals("1 0.25", totals(charts));
		assertTrue(texts(draw(chart(charts, R.id.chart))).contains("12PM: 1"));
		shadowOf(charts).clickMenuItem(R.id.menu_piechart);
		assertEquals(fmt("MMMM yyyy", yearAgo), text(charts, R.id.period_text));
		// Back on the line, the peak is at the year-old record's day (index 0 or 1), which never
		// equals today's index.
		assertEquals(yearAgo.get(Calendar.DAY_OF_MONTH) - 1, peak(draw(chart(charts, R.id.chart))));
	}

	@Test
	public void fullscreenPieOfAWeekOfLastYearShowsThatWeek() {
		// 364 days is exactly 52 weeks, so the record keeps today's weekday and sits 52 week steps
		// back.
		smoke(day(Calendar.DATE, -364, 12), 1, 0.25);
		ChartActivity charts = Robolectric.buildActivity(ChartActivity.class).setup().get();
		// The screen opens on the week line, so 52 clicks reach the week holding the record.
		click(charts, R.id.period_previous, 52);
		shadowOf(charts).clickMenuItem(R.id.menu_piechart);
		assertTrue(texts(draw(chart(charts, R.id.chart))).contains("12PM: 1"));

		click(charts, R.id.image_fullscreen, 1);
		Activity full = Robolectric.buildActivity(FullscreenActivity.class, shadowOf(charts).getNextStartedActivity()).setup().get();
		// The fullscreen title is a space followed by the charts screen's period text with every
		// space-plus-four-digit year removed.
		assertEquals(" " + text(charts, R.id.period_text).replaceAll(" \\d{4}", ""), full.getTitle().toString());
		// The fullscreen pie is of that past week, not of the current one.
		assertTrue(texts(draw(chart(full, R.id.chart_fullscreen))).contains("12PM: 1"));
	}

	@Test
	public void pieMenuShowsTheHourlyAndTheWeekdayPie() {
		// Two records at 8 AM and one at 8 PM give the hourly pie two slices.
		Calendar morning = day(Calendar.DATE, 0, 8);
		smoke(morning, 2, 0.5);
		smoke(day(Calendar.DATE, 0, 20), 1, 0.5);
		ChartActivity charts = Robolectric.buildActivity(ChartActivity.class).setup().get();

		shadowOf(charts).clickMenuItem(R.id.menu_piechart);
		assertEquals(View.VISIBLE, charts.findViewById(R.id.pie_chart_select).getVisibility());
		// "by hour" is checked at first
		ShadowCanvas pie = draw(chart(charts, R.id.chart));
		assertEquals(2, pie.getArcPaintHistoryCount());
		assertTrue(texts(pie).containsAll(List.of("08AM: 2", "8PM: 1")));

		charts.findViewById(R.id.radio_day).performClick();
		int[] weekdays = { R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday,
				R.string.friday, R.string.saturday };
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
		// array.
		String today = charts.getString(weekdays[morning.get(Calendar.DAY_OF_WEEK) - 1]);
		pie = draw(chart(charts, R.id.chart));
		assertEquals(1, pie.getArcPaintHistoryCount());
		// All three records are today, so the weekday pie has one slice holding 3.
		assertTrue(texts(pie).contains(today + ": 3"));

		shadowOf(charts).clickMenuItem(R.id.menu_piechart);
		assertEquals(View.GONE, charts.findViewById(R.id.pie_chart_select).getVisibility());
		// The menu item toggles back to the week line, which has 7 markers.
		assertEquals(7, draw(chart(charts, R.id.chart)).getCirclePaintHistoryCount());
	}

	@Test
	public void tappingAChartPointToastsThatPointsValue() {
		Calendar noon = day(Calendar.DATE, 0, 12);
		// Today's point on the week line sums to 4 cigarettes: 3 at noon plus 1 at 8 PM.
		smoke(noon, 3, 0.5);
		smoke(day(Calendar.DATE, 0, 20), 1, 0.5);
		ChartActivity charts = Robolectric.buildActivity(ChartActivity.class).setup().get();
		GraphicalView week = chart(charts, R.id.chart);
		ShadowCanvas drawn = draw(week);
		CirclePaintHistoryEvent top = drawn.getDrawnCircle(peak(drawn));
		// Any other marker is a day with no records and lies on the zero line. Index 1 is used
		// when the peak itself is index 0.
		CirclePaintHistoryEvent zero = drawn.getDrawnCircle(peak(drawn) == 0 ? 1 : 0);
		String day = fmt("EEEE dd MMM", noon);
		// A tap on the top marker toasts its day name and date, the count and the word for
		// cigarettes.
		assertEquals(day + ", 4 " + charts.getString(R.string.cigarettes), tap(week, top.centerX, top.centerY));
		// the cost line (series 1) sums 4 x 0.5 = 2, half way up to the 4 cigarettes
		assertEquals(day + ", " + charts.getString(R.string.cost_lowercase) + " : 2.0 $",
				tap(week, top.centerX, (top.centerY + zero.centerY) / 2));

		// the hourly pie: 3 at noon from the top clockwise, then 1 at 8 PM
		shadowOf(charts).clickMenuItem(R.id.menu_piechart);
		GraphicalView pie = chart(charts, R.id.chart);
		// Arc 1 is the second slice drawn, the 8 PM one.
		ShadowCanvas.ArcPaintHistoryEvent evening = draw(pie).getDrawnArc(1);
		RectF oval = evening.oval;
		// This is the angle halfway through the slice, in radians. Like Canvas.drawArc, it counts
		// clockwise from three o'clock.
		double middle = Math.toRadians(evening.startAngle + evening.sweepAngle / 2);
		// Moving a quarter of the oval's width from its center is half the radius along the
		// slice's middle angle, which lands well inside that slice.
		assertEquals("1 " + charts.getString(R.string.cigarette), tap(pie,
				oval.centerX() + (float) Math.cos(middle) * oval.width() / 4,
				oval.centerY() + (float) Math.sin(middle) * oval.height() / 4));
	}

	@Test
	public void fullscreenShowsTheChartOfTheChartsOrTheMainScreen() {
		// A pack must exist, or the main screen opens the pack screen instead.
		MainScreenTest.addPack("Red", 20, 10.0);
		Calendar newYear = day(Calendar.DATE, 0, 0);
		newYear.set(Calendar.DAY_OF_YEAR, 1);
		newYear.set(Calendar.MINUTE, 30);
		// Three records at 00:30 on 1 January of this year make the peak of that week.
		smoke(newYear, 3, 0.5);
		Calendar today = day(Calendar.DATE, 0, 0);
		today.set(Calendar.MINUTE, 1);
		// One record today at 00:01 is hour 0 on the main screen's daily chart.
		smoke(today, 1, 0.5);
		ChartActivity charts = Robolectric.buildActivity(ChartActivity.class).setup().get();
		// back to the week of the first of January, which may begin in December
		while (true) {
			// Six days before the week calendar is taken as the shown week's first day. The clone
			// keeps the screen's own calendar from moving. The loop stops once that first day is 1
			// January or falls in the previous year.
			Calendar first = (Calendar) ChartActivity.getWeekCalendar(charts).clone();
			first.add(Calendar.DATE, -6);
			if (first.get(Calendar.YEAR) < newYear.get(Calendar.YEAR) || first.get(Calendar.DAY_OF_YEAR) == 1) {
				break;
			}
			click(charts, R.id.period_previous, 1);
		}

		click(charts, R.id.image_fullscreen, 1);
		Intent intent = shadowOf(charts).getNextStartedActivity();
		assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
		// Fullscreen learns which chart to draw only from the SERIE_NAME and CHART_PERIOD extras.
		assertEquals("WeeklyConsumption", intent.getStringExtra("SERIE_NAME"));
		assertEquals("Week", intent.getStringExtra("CHART_PERIOD"));
		Activity full = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
		// the same week, titled without the years
		assertEquals(" " + text(charts, R.id.period_text).replaceAll(" \\d{4}", ""), full.getTitle().toString());
		ShadowCanvas week = draw(chart(full, R.id.chart_fullscreen));
		// The 1 January point holds 3 records against today's 1, so it is the peak; if today is 1
		// January they share one point.
		assertEquals(fmt("MM/dd", newYear), label(week, peak(week)));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.image_fullscreen, 1);
		intent = shadowOf(main).getNextStartedActivity();
		assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("DailyConsumption", intent.getStringExtra("SERIE_NAME"));
		full = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
		ShadowCanvas hours = draw(chart(full, R.id.chart_fullscreen));
		// The main screen's fullscreen chart is daily, with one marker per hour. Its peak is hour
		// 0, labelled "12 AM".
		assertEquals(24, hours.getCirclePaintHistoryCount());
		assertEquals("12 AM", label(hours, peak(hours)));
	}
}
