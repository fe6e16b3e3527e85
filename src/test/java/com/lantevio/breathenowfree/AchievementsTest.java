/*
 * Robolectric tests for the achievements screen. The tests seed unlocked achievements through
 * AchievementDao and a currency preference, then build AchievementActivity. They drive its
 * expandable list with taps and check group progress, row texts and the share intent. They also
 * check the store link and the launch of the settings screen.
 */
package com.lantevio.breathenowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AchievementDao;

/**
 * Job 12: the achievements list, its Share button, the pro version link and the notifications row.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

	/** The list row at a flat position (groups and open children), wherever the list is scrolled. */
	private static View row(ExpandableListView list, int flatPosition) {
		// getChildAt only indexes views on screen, so the flat position is shifted by the first
		// visible one. For example, flat 5 with first visible 2 gives child 3. A row that is off
		// screen gives null.
		return list.getChildAt(flatPosition - list.getFirstVisiblePosition());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void groupsShowProgressAndAnUnlockedEntryIsShared() {
		AchievementDao achievements = new AchievementDao(RuntimeEnvironment.getApplication());
		achievements.open();
		achievements.markUnlocked("health_ach_1_title");
		achievements.markUnlocked("savings_ach_2_title");
		achievements.close();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("listCurrency", "€").commit();
		AchievementActivity activity = Robolectric.buildActivity(AchievementActivity.class).setup().get();
		// Runs the work posted to the main looper so the list rows exist before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.exp_list);

		String[] labels = { "Smoking", "Health", "Smoke-free", "Savings", "Resistance" };
		// Each unlocked title adds one to its group: health_ach_1_title makes Health 1/6 and
		// savings_ach_2_title makes Savings 1/6.
		String[] progress = { "0/5", "1/6", "0/8", "1/6", "0/8" };
		assertEquals(5, list.getExpandableListAdapter().getGroupCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(progress[i], text(row(list, i), R.id.group_progress));
			assertTrue(text(row(list, i), R.id.group_label).startsWith(labels[i]));
		}

		// Health opens on a tap; its first entry is unlocked and shares its title.
		list.performItemClick(row(list, 1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// With Health (group 1) open, flat position 2 is its first child.
		View unlocked = row(list, 2);
		assertEquals("20 minutes without smoking", text(unlocked, R.id.achievement_name));
		unlocked.findViewById(R.id.achievement_share).performClick();
		// The started intent carries the actual share intent in EXTRA_INTENT, as a chooser does.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.startsWith("\"20 minutes without smoking\" achievement unlocked with Breathe Now #"));
		// A locked entry's Share does nothing.
		row(list, 3).findViewById(R.id.achievement_share).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A second tap folds Health; Savings opens, its amount titles get the currency and "saved".
		list.performItemClick(row(list, 1), 1, 1);
		// Once Health is folded, flat positions are groups again, so 3 is Savings. Its entries
		// then start at flat 4, and flat 5 is its second, the unlocked one.
		list.performItemClick(row(list, 3), 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(false, list.isGroupExpanded(1));
		assertEquals("10 € saved", text(row(list, 5), R.id.achievement_name));
		// One group is open at a time.
		list.expandGroup(1);
		// Expanding Health must collapse Savings through the group expand listener.
		assertEquals(false, list.isGroupExpanded(3));
	}

	@Test
	public void proLinkOpensTheStoreAndTheNotificationsRowOpensSettings() {
		AchievementActivity activity = Robolectric.buildActivity(AchievementActivity.class).setup().get();
		// No preferences are set in this test, so the notifications row shows its off state.
		assertEquals("Notifications: off", ((TextView) activity.findViewById(R.id.notification_status)).getText());
		activity.findViewById(R.id.get_pro).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The paid id is the package name with "free" removed: com.lantevio.breathenowfree becomes
		// com.lantevio.breathenow.
		assertEquals("market://details?id=com.lantevio.breathenow", store.getDataString());
		activity.findViewById(R.id.notifications).performClick();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
