/*
 * Drives the song screens end to end under Robolectric. The @Before step builds a fresh in-memory
 * database, creates the table from the app's SQL script and inserts twelve rows, then sets db_url
 * so that Con_.open connects there instead of the configured server. open() replays Main_'s row
 * tap and hands the started Intent to Category2; the tests then read rows through the adapter,
 * follow a song tap into Category3 and the menu into About. System properties outlive a test, so
 * each @Before sets db_url again.
 */
package soft.liveonyoutube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Open a category, search songs by name, open a song; against H2 in SQL Server mode. */
@RunWith(RobolectricTestRunner.class)
public class Category2Test
{
	@Before
	public void fillStandIn() throws Exception
	{
		// AsyncTask bodies run at once on the calling thread, so the list is filled by the time
		// the main looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		org.h2.Driver.load();
		// The nanoTime suffix gives each test its own database; DB_CLOSE_DELAY=-1 keeps it alive
		// after db.close() below, so the app's later connection still sees the rows.
		String url = "jdbc:h2:mem:songs_" + System.nanoTime() + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
		System.setProperty("db_url", url);
		android.content.Context app = RuntimeEnvironment.getApplication();
		Connection db = DriverManager.getConnection(url, app.getString(R.string.db_user), app.getString(R.string.db_password));
		db.createStatement().execute(new String(Files.readAllBytes(Paths.get("src/main/sql/A_songes_2016.sql")), "UTF-8"));
		PreparedStatement add = db.prepareStatement(
				"insert into A_songes_2016 (song_name, song_type, song_songer, song_picture, song_link) values (?, ?, 'singer', ?, ?)");
		byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/song.png"));
		// Rows 1 to 11 are named song N with type Songs; row 12 is film 12 with type FiLms, which
		// lets the tests tell a category listing from a name search.
		for (int id = 1; id <= 12; id++)
		{
			add.setString(1, (id == 12 ? "film " : "song ") + id);
			add.setString(2, id == 12 ? "FiLms" : "Songs");
			add.setBytes(3, picture);
			add.setString(4, "https://videos.example/watch?v=" + id);
			add.execute();
		}
		db.close();
	}

	/** Starts Category2 as a tap on Main_'s row does. */
	private Category2 open(int row)
	{
		Main_ main = Robolectric.setupActivity(Main_.class);
		ListView list = (ListView) main.findViewById(R.id.listView1);
		list.performItemClick(null, row, row);
		Category2 category = Robolectric.buildActivity(Category2.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Runs whatever Category2 posted to the main thread before the caller reads its views.
		shadowOf(Looper.getMainLooper()).idle();
		return category;
	}

	private static String title(ListView list, int position)
	{
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.txt_c2)).getText().toString();
	}

	@Test
	public void listsTheCategorysSongsAndATapOpensTheSong()
	{
		Category2 category = open(1);
		ListView list = (ListView) category.findViewById(R.id.list_star_house);
		// The category opened from row 1 shows ten rows, song 1 to song 10 ascending; neither song
		// 11 nor film 12 appears.
		assertEquals(10, list.getAdapter().getCount());
		for (int i = 0; i < 10; i++)
		{
			assertEquals("song " + (i + 1), title(list, i));
		}
		View row = list.getAdapter().getView(2, null, list);
		assertNotNull(((ImageView) row.findViewById(R.id.img_c2)).getDrawable());
		assertEquals("", ((TextView) category.findViewById(R.id.tv_e_1)).getText().toString());

		// Tapping the title at position 2 must start Category3 with that row's link, the third
		// inserted, in extra lolo.
		row.findViewById(R.id.txt_c2).performClick();
		Intent song = shadowOf(category).getNextStartedActivity();
		assertEquals(Category3.class.getName(), song.getComponent().getClassName());
		assertEquals("https://videos.example/watch?v=3", song.getStringExtra("lolo"));
		Category3 page = Robolectric.buildActivity(Category3.class, song).setup().get();
		WebView web = (WebView) page.findViewById(R.id.web_c3);
		assertEquals("https://videos.example/watch?v=3", shadowOf(web).getLastLoadedUrl());

		shadowOf(category).clickMenuItem(R.id.action_settings);
		assertEquals(About.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchReplacesTheListWithTheNewestMatchesAndAnEmptyTermMatchesAll()
	{
		Category2 category = open(1);
		ListView list = (ListView) category.findViewById(R.id.list_star_house);
		EditText term = (EditText) category.findViewById(R.id.ed_search);
		// The padded term finds the four names containing 1, newest first: film 12, song 11, song
		// 10, song 1; song 1 only matches if the spaces are dropped, and the field is cleared
		// afterwards.
		term.setText(" 1 ");
		category.findViewById(R.id.btGo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", term.getText().toString());
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("film 12", title(list, 0));
		assertEquals("song 11", title(list, 1));
		assertEquals("song 10", title(list, 2));
		assertEquals("song 1", title(list, 3));

		// Pressing again with the cleared field matches every name, but only ten come back, newest
		// first: film 12 down to song 3.
		category.findViewById(R.id.btGo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("film 12", title(list, 0));
		assertEquals("song 3", title(list, 9));
	}

	@Test
	public void withNoDatabaseTheScreensShowTheFailureAndListNothing()
	{
		// Port 1 on localhost refuses the connection, so open() stores the driver's message in
		// last_error and leaves the connection null.
		System.setProperty("db_url", "jdbc:jtds:sqlserver://localhost:1/videos");
		Category2 category = open(1);
		Con_ conn = (Con_) category.getApplication();
		assertNotEquals("", conn.last_error);
		// Category2 must echo that message in tv_e_1 and show an empty list.
		assertEquals(conn.last_error, ((TextView) category.findViewById(R.id.tv_e_1)).getText().toString());
		ListView list = (ListView) category.findViewById(R.id.list_star_house);
		assertEquals(0, list.getAdapter().getCount());
	}
}
