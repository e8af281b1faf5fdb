/*
 * Carries one query row's title, picture bytes and page link. Category2 reads it from conn.map and
 * copies the three values into a Home.
 */
package soft.liveonyoutube;

public class MyPrintFils
{
	byte[] image_;
	String title_,Page_link;

	public String gettitle_()
	{
		return title_;
	}

	public void set_title_(String title_)
	{
		this.title_ = title_;
	}

	public String get_page_link()
	{
		return Page_link;
	}

	public void set_page_link(String pg) 
	{
		Page_link = pg;
	}

	public byte[] getimage_1() 
	{
		return image_;
	}

	public void setimage_(byte[] image_) 
	{
		this.image_ = image_;
	}
}
