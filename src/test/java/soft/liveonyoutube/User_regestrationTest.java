/*
 * Checks that saving on the sign-up screen sends its mails in the background and only then closes
 * the screen. AsyncTask bodies are queued in background instead of running, so a test can inspect
 * the state before and after the sends. The mail.smtp system properties steer Mail.send to a local
 * GreenMail server, whose received messages the tests read back in arrival order.
 */
package soft.liveonyoutube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Sign up to add videos; the mail server is GreenMail on localhost. */
@RunWith(RobolectricTestRunner.class)
public class User_regestrationTest
{
	private GreenMail mailServer;
	private final List<Runnable> background = new ArrayList<Runnable>();

	@Before
	public void startMailServer()
	{
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		org.h2.Driver.load();
		System.setProperty("db_url", "jdbc:h2:mem:mail_" + System.nanoTime() + ";MODE=MSSQLServer");
		// The server is built with authentication disabled, so the login Mail performs needs no
		// registered account.
		mailServer = new GreenMail(ServerSetupTest.SMTP).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		mailServer.start();
		// Mail.send reads these properties on each call, so the values set here are the ones used
		// when the queued sends run.
		System.setProperty("mail.smtp.host", "localhost");
		System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
	}

	@After
	public void stopMailServer()
	{
		mailServer.stop();
	}

	/** Opens the sign-up screen from Main_'s menu, types the address and presses save. */
	private User_regestration signUp(String address)
	{
		ShadowActivity main = shadowOf(Robolectric.setupActivity(Main_.class));
		main.clickMenuItem(R.id.add_video);
		User_regestration screen = Robolectric.buildActivity(User_regestration.class, main.getNextStartedActivity()).setup().get();
		((EditText) screen.findViewById(R.id.ed_email)).setText(address);
		screen.findViewById(R.id.bt_save).performClick();
		return screen;
	}

	/** Runs the sends queued in the background, then what they post back to the UI thread. */
	private void finishSending()
	{
		background.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sendsTheThanksAndTheNewUserMails() throws Exception
	{
		User_regestration screen = signUp("user@mail.example");
		// The click returns before any mail goes out; the screen stays open until both sends return.
		assertEquals(0, mailServer.getReceivedMessages().length);
		assertFalse(screen.isFinishing());
		finishSending();
		MimeMessage[] mails = mailServer.getReceivedMessages();
		assertEquals(2, mails.length);
		// The thanks mail goes first, to the typed address, with a fixed subject; its body starts
		// with a fixed word and carries the site link between spaces.
		assertEquals("user@mail.example", mails[0].getAllRecipients()[0].toString());
		assertEquals("YouTube Video Online", mails[0].getSubject());
		String thanks = (String) mails[0].getContent();
		assertTrue(thanks.startsWith("\u0634\u0643\u0631\u0627 "));
		assertTrue(thanks.contains(" http://videos.example/A_songes.aspx "));
		assertEquals("new-users@mail.example", mails[1].getAllRecipients()[0].toString());
		// The second mail goes to the fixed new-users address, and its body is exactly the typed
		// address.
		assertEquals("user@mail.example", mails[1].getContent());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void withNoAddressOnlyTheNewUserMailGoesAndTheScreenCloses() throws Exception
	{
		User_regestration screen = signUp("");
		finishSending();
		MimeMessage[] mails = mailServer.getReceivedMessages();
		// An empty address skips the thanks mail, yet the new-users mail still goes, with an empty
		// body, and the screen still finishes.
		assertEquals(1, mails.length);
		assertEquals("new-users@mail.example", mails[0].getAllRecipients()[0].toString());
		assertEquals("", mails[0].getContent());
		assertTrue(screen.isFinishing());
	}
}
