/*
 * Drives the pack management screen through Robolectric the way a user would. It picks a spinner
 * entry, fills the name, count and price fields, and taps the action bar's done button or the
 * delete icon. It then reads the database back through PackDao to check the pack list and which
 * pack is active. The single test runs add, edit, delete and the refused last delete in that
 * order, so each step relies on the database state the previous step left.
 */
package com.lantevio.breathenowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Pack;
import unnamed.PackDao;

/**
 * Managing packs on the pack screen: add, edit, make active, delete, and never the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class PackScreenTest {

	/**
	 * Builds a fresh activity and runs it through create, start and resume, so the spinner is
	 * refilled from the database each time the test reopens the screen.
	 */
	private static ManagePackActivity open() {
		return Robolectric.buildActivity(ManagePackActivity.class).setup().get();
	}

	/**
	 * spinnerPosition picks the entry to save; the position after the last pack is the new-pack
	 * entry, so with one pack stored, position 1 creates a pack. Count and price are passed as the
	 * text typed into the fields.
	 */
	private static void save(ManagePackActivity screen, int spinnerPosition, String name, String nb, String price) {
		Spinner spinner = (Spinner) screen.findViewById(R.id.packs_list);
		spinner.setSelection(spinnerPosition);
		// Spinner selection callbacks are posted to the main looper; idling runs them so the
		// selection fills the fields before the test overwrites them.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) screen.findViewById(R.id.edit_name_pack)).setText(name);
		((EditText) screen.findViewById(R.id.nbCig)).setText(nb);
		((EditText) screen.findViewById(R.id.price)).setText(price);
		// The done button lives in the action bar's custom view, not in the content layout, hence
		// the lookup through getSupportActionBar.
		screen.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_done).performClick();
	}

	private static void deleteSelected(ManagePackActivity screen, int spinnerPosition) {
		((Spinner) screen.findViewById(R.id.packs_list)).setSelection(spinnerPosition);
		// Lets the selection settle first, so the delete acts on the chosen pack.
		shadowOf(Looper.getMainLooper()).idle();
		screen.findViewById(R.id.image_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the positive button posted, such as the toast, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private static List<Pack> packs() {
		// Opens its own DAO on the application context and closes it before returning.
		PackDao dao = new PackDao(RuntimeEnvironment.getApplication());
		dao.open();
		List<Pack> all = dao.getAllPacks();
		dao.close();
		return all;
	}

	private static String active() {
		PackDao dao = new PackDao(RuntimeEnvironment.getApplication());
		dao.open();
		// Only the first row of the active-pack cursor is read.
		Cursor cursor = dao.getActivePacks();
		cursor.moveToFirst();
		String name = dao.readPack(cursor).getName();
		cursor.close();
		dao.close();
		return name;
	}

	@Test
	public void packsAreAddedEditedMadeActiveAndDeletedButNotTheLast() {
		// One stored pack plus the new-pack entry gives the spinner count of 2.
		MainScreenTest.addPack("Red", 20, 10.0);
		// The spinner holds the packs, then the "new pack" entry.
		ManagePackActivity screen = open();
		assertEquals(2, ((Spinner) screen.findViewById(R.id.packs_list)).getCount());
		// Position 1 is the new-pack entry here, so this adds Blue, and the test expects the new
		// pack to become active.
		save(screen, 1, "Blue", "25", "12.5");
		assertEquals(2, packs().size());
		assertEquals("Blue", active());

		// Editing Red saves it and makes it the active pack.
		screen = open();
		save(screen, 0, "Red light", "20", "9");
		assertEquals(2, packs().size());
		assertEquals("Red light", active());
		// The price typed as "9" reads back as 9.0; index 0 is expected to still be the edited Red
		// pack.
		assertEquals(9.0, packs().get(0).getPrice(), 0);

		// Deleting the active pack hands the activity to the first pack left.
		screen = open();
		// Position 0 is Red light, the active pack; after it is deleted, Blue, the only pack left,
		// must be active and named in the toast.
		deleteSelected(screen, 0);
		assertEquals(1, packs().size());
		assertEquals("Blue", active());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Blue"));

		// Position 0 is now Blue, the last pack, so the delete must be refused, leaving one pack
		// and the at_least_one_pack toast.
		deleteSelected(screen, 0);
		assertEquals(1, packs().size());
		assertEquals(screen.getString(R.string.at_least_one_pack), ShadowToast.getTextOfLatestToast());
	}
}
