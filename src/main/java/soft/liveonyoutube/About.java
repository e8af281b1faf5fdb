/*
 * Displays the about screen by inflating activity_about on creation, with no further logic.
 */
package soft.liveonyoutube;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class About extends ActionBarActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
