package soft.liveonyoutube;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the song's page, whose link Category2 passes in extra "lolo".
 */
public class Category3 extends ActionBarActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category3);
		WebView web = (WebView) findViewById(R.id.web_c3);
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(getIntent().getStringExtra("lolo"));
	}
}
