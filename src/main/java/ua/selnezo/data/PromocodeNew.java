/*
 * Holds a promo code record that Gson fills from the Promocode, Note and DateOfEnding JSON fields,
 * and reformats its ending date for display.
 */
package ua.selnezo.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.google.gson.annotations.SerializedName;


public class PromocodeNew
{
	private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@SerializedName("Promocode")
	public String promocode;

	@SerializedName("Note")
	public String note;

	@SerializedName("DateOfEnding")
	public String dateOfEnding;

	public String getDateOfEnding()
	{
		// Returns null for a missing date or for text that fails to parse as "yyyy-MM-dd
		// HH:mm:ss". Otherwise it returns day, full month name and year in the default locale.
		if (dateOfEnding == null)
		{
			return null;
		}
		try
		{
			Date dateEnd = format.parse(dateOfEnding);

			return new SimpleDateFormat("dd MMMM yyyy").format(dateEnd);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
