/*
 * Sends one plain mail through a single shared Mail instance, m. Its recipient, sender, subject
 * and body are overwritten before each send, and any exception is caught and dropped.
 */
package soft.liveonyoutube;

import android.os.Build;
import android.os.StrictMode;

public class send_email 
{
  static	Mail m =new Mail("sender@mail.example", Con_.mail_password) ;
	
	public static void send_email(   String subject,   String body,   String to_)
	{
		 if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
			{
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		try
		{
		String	[]	toArr ={to_};
		m.setTo(toArr); 
		m.setFrom("sender@mail.example");
		m.setSubject(subject);
		m.setBody(body);
			
		m.send();


		}
		catch(Exception p){}
	}
	
		

}
