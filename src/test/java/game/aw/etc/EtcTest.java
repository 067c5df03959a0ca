/*
 * Checks the storage classes against Robolectric's application context: DataManager as a singleton
 * saved to and read from setting.dat, PreferencesManager's defaults and persistence, and
 * SqliteManager's row operations. freshStart clears the singleton by reflection and clears the
 * log, so each getInstance builds a new instance and its log lines can be checked on their own.
 * Under the DataManager.class tag, only the first start, before any setting.dat exists, logs; a
 * saved file, and even an empty one, start without logging.
 */
package game.aw.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The settings file, the preferences and the attendance database. */
@RunWith(RobolectricTestRunner.class)
public class EtcTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private DataManager freshStart() throws Exception {
		Field instance = DataManager.class.getDeclaredField("uniqueInstance");
		instance.setAccessible(true);
		// Nulling the static field makes the next getInstance read storage again.
		instance.set(null, null);
		ShadowLog.clear();
		return DataManager.getInstance(context);
	}

	@Test
	public void dataManagerIsSavedToAndLoadedFromSettingDat() throws Exception {
		DataManager saved = freshStart();
		assertFalse(ShadowLog.getLogsForTag("DataManager.class").isEmpty());
		assertSame(saved, DataManager.getInstance(context));
		saved.saveInstanceData(context);

		DataManager loaded = freshStart();
		assertNotSame(saved, loaded);
		assertTrue(ShadowLog.getLogsForTag("DataManager.class").isEmpty());

		// An empty setting.dat still gives an instance.
		new FileOutputStream(context.getFileStreamPath("setting.dat")).close();
		assertNotNull(freshStart());
		assertTrue(ShadowLog.getLogsForTag("DataManager.class").isEmpty());
	}

	@Test
	public void preferencesHaveTheirDefaultsAndKeepStoredValues() {
		PreferencesManager preferences = new PreferencesManager(context);
		assertNull(preferences.get_CheckDate());
		assertTrue(preferences.isbFirstCheck());
		assertFalse(preferences.isbIapUser());
		assertTrue(preferences.isVungle());
		assertEquals(0, preferences.getnVungleTime());
		preferences.set_CheckDate("2026-12-18");
		preferences.setbFirstCheck(false);
		preferences.setnVungleTime(42L);
		PreferencesManager again = new PreferencesManager(context);
		assertEquals("2026-12-18", again.get_CheckDate());
		assertFalse(again.isbFirstCheck());
		// setnVungleTime writes the long under "nVungleTime" in the "Icarus" preferences file.
		assertEquals(42L, context.getSharedPreferences("Icarus", Context.MODE_PRIVATE).getLong("nVungleTime", 0));
	}

	@Test
	public void attendanceDatesAreStoredFetchedUpdatedAndDeleted() {
		SqliteManager sqlite = new SqliteManager(context).open();
		long first = sqlite.insertRow("2026-12-17");
		long second = sqlite.insertRow("2026-12-18");
		assertEquals("2026-12-17", sqlite.fetchRow(first).getString(1));
		Cursor all = sqlite.fetchAllRow();
		assertTrue(all.moveToFirst());
		// fetchAllRow puts the later insert first.
		assertEquals(second, all.getLong(0));
		assertEquals(2, all.getCount());

		assertTrue(sqlite.updateRow(first, "2026-12-16"));
		assertEquals("2026-12-16", sqlite.fetchRow(first).getString(1));
		assertTrue(sqlite.deleteRow(first));
		// Deleting a row that is already gone returns false.
		assertFalse(sqlite.deleteRow(first));
		assertEquals(0, sqlite.fetchRow(first).getCount());

		sqlite.deleteTable();
		// After deleteTable, the no-argument fetchRow finds no rows.
		assertEquals(0, sqlite.fetchRow().getCount());
		sqlite.close();
	}
}
