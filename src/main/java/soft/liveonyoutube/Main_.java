/*
 * Opens the app with a list of category labels, each with an icon. Tapping an entry starts
 * Category2 with that entry's label, which Category2 uses as the song_type value to filter on.
 * onCreate also opens the application's Con_ connection and shows its last_error text in a text
 * view. The menu opens About or User_regestration.
 */
package soft.liveonyoutube;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Main_ extends ActionBarActivity 

{
	ListView list;

	/**
	 * Category labels in a mix of English and Arabic text. Each string is sent unchanged as the
	 * category, so editing one changes which song_type rows Category2 finds.
	 */
	String[] web = 
		{
				"FiLms",
				"Songs",
				"Advertisement",
				"social Video",
				"قران كريم",
				"احدث اغانى",
				"اخر اخبار هذا الاسبوع",
				"اغانى شعبى",
				"اغانى مصرى",
				"مسلسل",
				"شخصية",
				"\u0627\ufffd?\u0644\u0627\u0645 \u0648\u062b\u0627\u0626\u0642\u064a\u0629",
				"\u0627\ufffd?\u0644\u0627\u0645 \u0647\u0646\u062f\u0649",
				"\u0627\ufffd?\u0644\u0627\u0645 \u064a\u0628\u0627\u0646\u0649",
				"\u0627\ufffd?\u0644\u0627\u0645 \u0645\u0635\u0631\u064a\u0629",
				"\u0627\ufffd?\u0644\u0627\u0645 \u0627\u0645\u0631\u064a\u0643\u064a\u0629",
				"\u0627\ufffd?\u0644\u0627\u0645 \u0628\u0631\u064a\u0637\u0627\u0646\u064a\u0629",
				"\u0627\ufffd?\u0644\u0627\u0645 \ufffd?\u0631\u0646\u0633\u064a\u0629",
				"\u0627\ufffd?\u0644\u0627\u0645 \u0627\u064a\u0637\u0627\u0644\u064a\u0629",
				"\u0627\ufffd?\u0644\u0627\u0645 \u0631\u0648\u0633\u064a\u0629",
				"اغانى روسية",
				"اغانى اجنبى",
				"اخبار عربية",
				"اخبار عالمية",
				"منتجات",
				"كورسات- courses"
	};
	
	/**
	 * Drawable ids passed to CustomList together with web. Both arrays hold 26 entries in matching
	 * order, so an entry added to one must be added at the same position in the other.
	 */
	Integer[] imageId =
		{
					R.drawable.film,
					R.drawable.song,
					R.drawable.advertisement,
					R.drawable.socialvideo,
					R.drawable.quraan,
					R.drawable.last_song,
					R.drawable.last_news,
			        R.drawable.aghany_sha3by,
					R.drawable.aghany_masy,
					R.drawable.mosalsal,
					R.drawable.shakhseya,
					R.drawable.aflam_wathaekya,
					R.drawable.aflam_hendeya,
					R.drawable.aflam_yabaneya,
					R.drawable.aflam_maseya,
					R.drawable.aflam_amerkeya,
					R.drawable.aflam_bredtaneya,
					R.drawable.aflam_frence,
					R.drawable.aflam_italy,
					R.drawable.aflam_rosy,
					R.drawable.aghany_rosi,
					R.drawable.aghany_agnabi,
					R.drawable.news_arabic,
					R.drawable.news_international,
					R.drawable.products,
					R.drawable.courses
					
					
		};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_22);	
		CustomList adapter = new CustomList(Main_.this, web, imageId);
		list=(ListView)findViewById(R.id.listView1);
		list.setAdapter(adapter);
		
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				// position is the tapped row's index and is used directly as an index into web,
				// the array the adapter was built from.
				Intent inh= new Intent(Main_.this,Category2.class);
				// "xxddxx" is the key Category2 reads. The label is sent as stored, and Category2
				// trims it before querying.
				inh.putExtra("xxddxx",web[position]);
				
				startActivity(inh);
			} 
		});
		
		// getApplication is cast to Con_, so the application class must be Con_ or a subclass;
		// otherwise this cast throws.
		Con_ conn = (Con_)getApplication();
		 conn.open();
		TextView tvE3 = (TextView) findViewById(R.id.tv_e_3);
		tvE3.setText(conn.last_error);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Only the two known item ids start an activity, and every item is then handed to the
		// superclass.
		if (item.getItemId()==R.id.action_settings)
		{
			Intent intt=new Intent(this,About.class);
			startActivity(intt);
		}
		else if(item.getItemId()==R.id.add_video)
		{
			Intent intt=new Intent(this,User_regestration.class);
			startActivity(intt);
		}
		
		return super.onOptionsItemSelected(item);
	}

}
