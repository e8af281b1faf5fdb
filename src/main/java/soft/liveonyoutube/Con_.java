package soft.liveonyoutube;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.LinkedHashMap;

/**
 * The app-wide connection to the SQL Server table A_songes_2016, reached through jTDS. last_error
 * holds the message of the last failure for the screens; map holds the rows of the last query.
 */
public class Con_ extends Application
{
	Connection con;
	String last_error = "";
	LinkedHashMap<Integer, MyPrintFils> map = new LinkedHashMap<Integer, MyPrintFils>();
	/** The sender account's password, from the mail_password setting; send_email builds its Mail with it. */
	static String mail_password;

	@Override
	public void onCreate()
	{
		super.onCreate();
		mail_password = getString(R.string.mail_password);
	}

	/**
	 * Connects once and keeps the connection. The JVM property db_url overrides the URL setting.
	 */
	public void open()
	{
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		try
		{
			if (con == null)
			{
				Class.forName("net.sourceforge.jtds.jdbc.Driver");
				con = DriverManager.getConnection(System.getProperty("db_url", getString(R.string.db_url)),
						getString(R.string.db_user), getString(R.string.db_password));
				last_error = "";
			}
		}
		catch (Exception e)
		{
			last_error = String.valueOf(e.getMessage());
		}
	}

	/**
	 * Runs sql with value as its one parameter and refills map with the rows, keyed by id.
	 */
	public void view_image(String sql, String value)
	{
		map.clear();
		if (con == null)
			return;
		try
		{
			PreparedStatement st = con.prepareStatement(sql);
			st.setString(1, value);
			ResultSet rs = st.executeQuery();
			while (rs.next())
			{
				MyPrintFils row = new MyPrintFils();
				row.set_title_(rs.getString("song_name"));
				row.setimage_(rs.getBytes("song_picture"));
				row.set_page_link(rs.getString("song_link"));
				map.put(rs.getInt("id"), row);
			}
			st.close();
		}
		catch (Exception e)
		{
			last_error = String.valueOf(e.getMessage());
		}
	}
}
