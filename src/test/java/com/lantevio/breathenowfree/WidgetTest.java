/*
 * Creates a home-screen widget through Robolectric's AppWidgetManager shadow and seeds a pack,
 * then consumption records at given minutes back. After each AchievementChecker.updateWidget call
 * it fetches the widget's view again to check text, visibility and colour. The stages run in
 * order, each building on the last: no records, then two old records, then one at the current
 * time.
 */
package com.lantevio.breathenowfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.AchievementChecker;
import unnamed.ConsumptionDao;
import unnamed.PackDao;

/**
 * Job 19: the home-screen widget shows days smoke-free, cigarettes not smoked and the money balance, and
 * follows the records when the app asks it to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Adds one record that many minutes before now at 0.50, formatted in Locale.US so the
	 * timestamp digits stay ASCII.
	 */
	private void record(int minutesAgo) {
		Calendar when = Calendar.getInstance();
		when.add(Calendar.MINUTE, -minutesAgo);
		ConsumptionDao records = new ConsumptionDao(app);
		records.open();
		records.addRecord(1, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(when.getTime()), 1, 0.5);
		records.close();
	}

	private static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	@Test
	public void widgetShowsDaysCigarettesNotSmokedAndBalance() {
		PackDao packs = new PackDao(app);
		packs.open();
		packs.insertPack("Red", 20, 10.0);
		packs.close();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// The widget is inflated from widget_layout and bound to MyWidgetProvider.
		int id = widgets.createWidget(MyWidgetProvider.class, R.layout.widget_layout);
		View widget = widgets.getViewFor(id);
		// Nothing recorded yet.
		assertEquals("Not available", text(widget, R.id.last_cig));
		assertEquals(View.GONE, widget.findViewById(R.id.image_calendar).getVisibility());
		assertEquals("0", text(widget, R.id.nb_cig_not_smoked));

		// Two cigarettes 3 days ago at 0.50: 2 a day not smoked for 3 days, 3.00 saved less 1.00 spent.
		record(3 * 1440);
		record(3 * 1440);
		new AchievementChecker(app).updateWidget();
		// Idling the main looper runs any update work posted there before the view is fetched
		// again.
		shadowOf(Looper.getMainLooper()).idle();
		// The view is fetched again after each refresh so it reflects the latest update.
		widget = widgets.getViewFor(id);
		assertEquals("3", text(widget, R.id.last_cig));
		assertEquals("days", text(widget, R.id.days_label));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.image_calendar).getVisibility());
		// 2 a day over 3 days is 6; an empty minus_add marks a positive balance, 3.00 − 1.00 = 2,
		// shown without decimals.
		assertEquals("6", text(widget, R.id.nb_cig_not_smoked));
		assertEquals("", text(widget, R.id.minus_add));
		assertEquals("2", text(widget, R.id.balance));

		// One more now: nothing saved since, 1.50 spent, shown in red with a minus.
		record(0);
		new AchievementChecker(app).updateWidget();
		shadowOf(Looper.getMainLooper()).idle();
		widget = widgets.getViewFor(id);
		// A record at the current time resets the count to 0 with the singular day label.
		assertEquals("0", text(widget, R.id.last_cig));
		assertEquals("day", text(widget, R.id.days_label));
		assertEquals("-", text(widget, R.id.minus_add));
		// The balance text is written without a trailing zero, and its sign sits in the separate
		// minus_add view.
		assertEquals("1.5", text(widget, R.id.balance));
		assertEquals(app.getResources().getColor(R.color.text_color_red),
				((TextView) widget.findViewById(R.id.balance)).getCurrentTextColor());

		// A tap opens the app.
		widget.findViewById(R.id.l_widget).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
