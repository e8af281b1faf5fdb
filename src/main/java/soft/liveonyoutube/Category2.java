/*
 * Shows up to ten songs for the category sent in the "xxddxx" extra and lets the user search song
 * names. onCreate opens the application's Con_ connection, shows a progress dialog and starts
 * load_category; the Go button starts load_search. Each task passes a parameterized query to
 * conn.view_image in the background. Then, on the UI thread, it copies the rows in conn.map into
 * songs as Home items and attaches a new my_adp to the list. Tapping a row's picture or title
 * opens Category3 with that row's page link under "lolo".
 */
package soft.liveonyoutube;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class Category2 extends ActionBarActivity 
{
	Con_ conn;
	ProgressDialog dialog;
	String category ="";
	EditText ed;
	String search="";
	Button bt;
	/**
	 * Shared by both tasks and the adapter. my_adp reads it by position, so it should change only
	 * on the UI thread, as both onPostExecute methods do.
	 */
	private List<Home> songs=new ArrayList<Home>() ;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category2);
		// Lifts the UI thread's policy checks on API levels above Gingerbread; the view_image
		// calls themselves are made in doInBackground.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) 
			{
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		ed=(EditText)findViewById(R.id.ed_search);
		bt=(Button) findViewById(R.id.btGo);
		
		bt.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				try
				{
					search=ed.getText().toString().trim();
					// execute() runs onPreExecute on this thread before returning, so load_search
					// reads the box's text before the clear below empties it.
					new load_search().execute();
					dialog=ProgressDialog.show(Category2.this,"Please wait ... ", "\u0631\u062c\u0627\u0621 \u0627\u0644\u0627\u0646\u062a\u0638\u0627\u0631", true);
					ed.getText().clear();		
				}
				catch(Exception m){}
			}
		});
		
		
		
		try
		{
			// A missing extra leaves category null; load_category's onPreExecute reads the same
			// extra again before the query.
			category = getIntent().getStringExtra("xxddxx");
			
		}catch(Exception m){}
		
		 conn = (Con_)getApplication();
		 conn.open();
		 dialog=ProgressDialog.show(this,"Please wait ... ", "\u0631\u062c\u0627\u0621 \u0627\u0644\u0627\u0646\u062a\u0638\u0627\u0631", true);
		 new load_category().execute();
		 
		TextView tvE1 = (TextView) findViewById(R.id.tv_e_1);
		tvE1.setText(conn.last_error);
	
		
		
		
	}

	class load_category extends AsyncTask <Void, Void, Void>
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			
			conn.open();
			try
			{
				Intent inty = getIntent();
				category = inty.getStringExtra("xxddxx");
				
			}catch(Exception j){}
			
		}
		@Override
		protected Void doInBackground(Void... params)
		{
			 // Filters on an exact match with the trimmed category as song_type and takes at most
			 // ten rows, in no stated order.
			 conn.view_image("select top(10)song_name,id,song_type,song_songer,song_picture,song_link from A_songes_2016  where song_type=?",category.trim());
	    	
			return null;
		}
		protected void onPostExecute(Void str_img) 
		{
			super.onPostExecute(str_img);
			try
			{
	    		MyPrintFils row;
	    		
	    		Iterator<Integer> it =conn.map.keySet().iterator();
				while(it.hasNext())
				{
				
						Integer key=it.next();
    					// Each MyPrintFils row supplies the title, picture bytes and page link, in
    					// the order Home's constructor takes them.
    					row=conn.map.get(key);
    					
					// songs is not cleared here. It is a new list per activity instance, and
					// load_category runs once from onCreate.
					songs.add(new Home(row.gettitle_(),row.getimage_1(),row.get_page_link()));
					
				}
	    	
				
	    		ArrayAdapter<Home> d= new my_adp();
	    		ListView l=(ListView) findViewById(R.id.list_star_house);
	    		
	    		l.setAdapter(d);
	    		dialog.dismiss();
			}
			catch(Exception m){}
	    	}
		
	}
	
	
	class load_search extends AsyncTask <Void, Void, Void>
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			
			conn.open();
			try 
			{
				 search=ed.getText().toString().trim();
				
			}
			catch(Exception m){}
			
			
		}
		@Override
		protected Void doInBackground(Void... params)
		{
			conn.open();
			 // The trimmed text is wrapped in % on both sides, so "love" becomes "%love%" and
			 // matches any name containing it. An empty box gives "%%", which matches every name.
			 // The ten highest ids come first.
			 conn.view_image("select  top(10)song_name,id,song_type,song_songer,song_picture,song_link  from A_songes_2016  where  song_name   like  ?   order by  id  desc   ",
					 "%"+search.trim()+"%");
	    	
			return null;
		}
		protected void onPostExecute(Void str_img) 
		{
			super.onPostExecute(str_img);
			try
			{
	    		MyPrintFils row;
	    		
	    		Iterator<Integer> it =conn.map.keySet().iterator();
	    		// Cleared first so that a search replaces the current list instead of adding to
	    		// it.
	    		songs.clear();
				while(it.hasNext())
				{
				
						Integer key=it.next();
    					row=conn.map.get(key);
    					
					songs.add(new Home(row.gettitle_(),row.getimage_1(),row.get_page_link()));
					
				}
	    	
				
	    		ArrayAdapter<Home> d= new my_adp();
	    		ListView l=(ListView) findViewById(R.id.list_star_house);
	    		
	    		l.setAdapter(d);
	    		dialog.dismiss();
			}
			catch(Exception m)
			{
				
				// Only exceptions from copying rows or binding the list reach here, and their
				// message is shown as a toast.
				Toast.makeText(getApplicationContext(), m.getMessage(),Toast.LENGTH_LONG).show();
			}
	    	}
		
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
		
			// Both menu items start another activity, and the item is still passed on to the
			// superclass afterwards.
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
	/**
	 * The adapter is built directly over songs, so each setAdapter shows the list as it stands at
	 * that moment.
	 */
	private class my_adp extends ArrayAdapter<Home>
	{
		View it_v;
		TextView title;
		
		
		public my_adp() 
		{
			// Hands songs itself to ArrayAdapter, so the row count and getItem follow the list's
			// current size and contents.
			super(Category2.this, R.layout.activity_item_picture_2,songs);
		}
		public View getView(int position, View convertView, ViewGroup parent) 
		{
		try
			{
				// A recycled row view is reused; a new row is inflated only when convertView is
				// null.
				it_v=convertView;
				if (it_v==null)
				{
					it_v=getLayoutInflater().inflate(R.layout.activity_item_picture_2,parent, false);
				}
				final Home obj=songs.get(position);
				ImageView img_view=(ImageView) it_v.findViewById(R.id.img_c2);
				// The stored bytes are decoded and forced to 120x120 without keeping the aspect
				// ratio. Null or undecodable bytes leave the picture empty; the title and the
				// taps are still bound.
				Bitmap picture=obj.get_img_home()==null ? null : BitmapFactory.decodeByteArray(obj.get_img_home(), 0, obj.get_img_home().length);
				img_view.setImageBitmap(picture==null ? null : Bitmap.createScaledBitmap( picture,120, 120, false));
		    	
				title =(TextView)it_v.findViewById(R.id.txt_c2);
				title.setText(obj.get_title_home());
				
				
				img_view.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						try
						{
							Intent inh=new Intent(Category2.this,Category3.class);
							// The page link is trimmed before sending, and Category3 receives it
							// under "lolo".
							inh.putExtra("lolo", obj.get_page_link().trim());
						
							startActivity(inh);
						}
						catch(Exception r){};
						
					}
				});
				title.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						try
						{
							Intent inh=new Intent(Category2.this,Category3.class);
							inh.putExtra("lolo", obj.get_page_link().trim());
						
							startActivity(inh);
						}
						catch(Exception r){};
						
					}
				});
				
			}catch(Exception e){}
			
			return it_v;
		}
		
	}

}
