/*
 * Checks Main_'s category list and menu under Robolectric. Each @Before points db_url at a new
 * empty in-memory database, so Con_.open can succeed without any table; the tests read rows
 * straight from the CustomList adapter and capture the Intents that taps and menu items start.
 */
package soft.liveonyoutube;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Browse the categories and use the menu; also the app's start (see README). */
@RunWith(RobolectricTestRunner.class)
public class Main_Test
{
	@Before
	public void pointAtStandIn()
	{
		org.h2.Driver.load();
		// Without DB_CLOSE_DELAY the database disappears once its last connection closes; the
		// nanoTime suffix keeps tests from sharing one.
		System.setProperty("db_url", "jdbc:h2:mem:main_" + System.nanoTime() + ";MODE=MSSQLServer");
	}

	@Test
	public void showsTheCategoriesAndATapOpensOne()
	{
		Main_ main = Robolectric.setupActivity(Main_.class);
		ListView list = (ListView) main.findViewById(R.id.listView1);
		// Twenty-six categories; row 4 must show web[4] with the quraan drawable, and tv_e_3 stays
		// empty because the connection opens.
		assertEquals(26, list.getAdapter().getCount());
		View row = list.getAdapter().getView(4, null, list);
		assertEquals(main.web[4], ((TextView) row.findViewById(R.id.txt_c1)).getText().toString());
		ImageView icon = (ImageView) row.findViewById(R.id.img_c1);
		assertEquals(R.drawable.quraan, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("", ((TextView) main.findViewById(R.id.tv_e_3)).getText().toString());

		list.performItemClick(row, 4, 4);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Category2.class.getName(), next.getComponent().getClassName());
		// The tapped label travels in extra xxddxx; Category2Test relies on this handoff through
		// its open helper.
		assertEquals(main.web[4], next.getStringExtra("xxddxx"));
	}

	@Test
	public void menuOpensAboutAndSignUp()
	{
		ShadowActivity main = shadowOf(Robolectric.setupActivity(Main_.class));
		main.clickMenuItem(R.id.action_settings);
		Intent about = main.getNextStartedActivity();
		assertEquals(About.class.getName(), about.getComponent().getClassName());
		main.clickMenuItem(R.id.add_video);
		assertEquals(User_regestration.class.getName(), main.getNextStartedActivity().getComponent().getClassName());

		About screen = Robolectric.buildActivity(About.class, about).setup().get();
		// Child 0 of the content frame is the root of activity_about; its second child must hold
		// the about string.
		ViewGroup shown = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(screen.getString(R.string.about), ((TextView) shown.getChildAt(1)).getText().toString());
	}
}
