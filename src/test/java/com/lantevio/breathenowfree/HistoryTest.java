package com.lantevio.breathenowfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ConsumptionDao;

/**
 * Job 9: the consumption history lists one day per group, newest first, and deletes a record after a yes.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int records() {
		ConsumptionDao dao = new ConsumptionDao(RuntimeEnvironment.getApplication());
		dao.open();
		Cursor all = dao.getAllRecords();
		int n = all.getCount();
		all.close();
		dao.close();
		return n;
	}

	/** Taps a row's delete button and answers the yes/no dialog. */
	private static void delete(ExpandableListView list, int row, int answer) {
		list.getChildAt(row).findViewById(R.id.image_delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void daysAndRecordsAreListedAndARecordIsDeletedAfterYes() {
		ConsumptionDao dao = new ConsumptionDao(RuntimeEnvironment.getApplication());
		dao.open();
		dao.addRecord(1, "2026-03-02 08:15:00", 1, 0.5);
		dao.addRecord(1, "2026-03-02 21:40:00", 1, 0.5);
		dao.addRecord(1, "2026-03-04 10:00:00", 1, 0.5);
		dao.close();
		ConsumptionListActivity activity = Robolectric.buildActivity(ConsumptionListActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.l_no_data_period).getVisibility());
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.exp_list);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		// Newest day first: 4 March with one cigarette, then 2 March with two.
		assertEquals("04", text(list.getChildAt(0), R.id.group_day_number));
		assertEquals("MAR", text(list.getChildAt(0), R.id.group_month_literal));
		assertEquals("1", text(list.getChildAt(0), R.id.nb_cigarette));
		assertEquals("2", text(list.getChildAt(1), R.id.nb_cigarette));

		// A tap on 2 March opens it: its rows follow its header (newest record first, 12-hour clock).
		list.performItemClick(list.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(true, list.isGroupExpanded(1));
		View evening = list.getChildAt(2);
		assertEquals("09", text(evening, R.id.hours));
		assertEquals(":40", text(evening, R.id.minutes));
		assertEquals("pm", text(evening, R.id.format_hour));
		assertEquals("1", text(evening, R.id.qty));

		// No keeps the record; yes removes it from the database and the day's count.
		delete(list, 2, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, records());
		delete(list, 2, DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, records());
		assertEquals("1", text(list.getChildAt(1), R.id.nb_cigarette));
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
		assertEquals("08", text(list.getChildAt(2), R.id.hours));
		// The widget is asked to refresh.
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

		// Deleting a day's last record removes the day.
		delete(list, 2, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, records());
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void anEmptyHistoryShowsTheNoDataPanel() {
		ConsumptionListActivity activity = Robolectric.buildActivity(ConsumptionListActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.l_no_data_period).getVisibility());
	}
}
