package soft.liveonyoutube;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Saving sends two mails and then closes the screen.
 */
@SuppressLint("NewApi")
public class User_regestration extends ActionBarActivity
{
	EditText email;
	Button bt1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_regestration);
		email=(EditText) findViewById(R.id.ed_email);
		bt1=(Button) findViewById(R.id.bt_save);
		// Lifts the UI thread's policy checks. The click handler sends the mails on a background
		// thread, so the UI thread does not wait for them.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) 
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		bt1.setOnClickListener(new View.OnClickListener()
		{
			
			@SuppressLint("ShowToast")
			@Override
			public void onClick(View v) 
			{
				 
				String t1="\u0634\u0643\u0631\u0627 \u0644\u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0643 \u0628\u0631\u0646\u0627\u0645\u062c \u064a\u0648\u062a\u064a\u0648\u0628 \ufffd?\u062f\u064a\u0648 \u0627\u0648\u0646 \u0644\u0627\u064a\u0646 \n \u0631\u0627\u0628\u0637 \u0644\u0627\u0636\u0627\ufffd?\u0629 \u0644\u064a\u0646\u0643\u0627\u062a \u0627\u0644\ufffd?\u062f\u064a\u0648 \u0639\u0644\u0649 \u064a\u0648\u062a\u064a\u0648\u0628  \n "
			+" http://videos.example/A_songes.aspx  \n "+" \u0634\u0643\u0631\u0627 \u0644\u0643\u0645 \u0634\u0631\u0643\u0629 \u0646\u0645\u0648\u0630\u062c \u0644\u0644\u062d\u0644\u0648\u0644 \u0627\u0644\u0628\u0631\u0645\u062c\u064a\u0629 \u0628\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0645\u0635\u0631 \u0627\u0644\u0639\u0631\u0628\u064a\u0629";
			
			
				
				try 
				{
					// The first mail goes to the entered address with t1 as body. The second goes
					// to a fixed inbox with the entered address as body. The address is not
					// checked, so an empty field is still used as recipient. send_email catches
					// its own exceptions, so finish() runs even when sending fails. Both sends run
					// in the background and finish() runs on the UI thread once they return. The
					// Toast is reached only by exceptions thrown in this block.
					final String to_=email.getText().toString();
					new AsyncTask<Void, Void, Void>()
					{
						@Override
						protected Void doInBackground(Void... params)
						{
							send_email.send_email("YouTube Video Online",t1, to_);
							send_email.send_email("\u0645\u0633\u062a\u062e\u062f\u0645 \u062c\u062f\u064a\u062f \u0644\u0628\u0631\u0646\u0627\u0645\u062c \u064a\u0648\u062a\u064a\u0648\u0628 \ufffd?\u062f\u064a\u0648 \u0644\u0648\u0646 \u0644\u0627\u064a\u0646" ,to_, "new-users@mail.example");
							return null;
						}
						@Override
						protected void onPostExecute(Void result)
						{
							finish();
						}
					}.execute();
				} 
				
				catch (Exception ex) 
				{
					Toast.makeText(getApplicationContext(), ex.getMessage(),Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.user_regestration, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// The settings item is consumed here with no action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
