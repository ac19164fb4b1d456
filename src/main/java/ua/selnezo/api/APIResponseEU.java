/*
 * Carries one API reply exactly like APIResponse: data array, success flag, transport failure,
 * raw, coded and translated errors, and info and warning payloads. getErrorMessageByCode builds a
 * display string from translated errors or, failing that, from Error records looked up in Realm by
 * code, with the same language choice. The only difference in behaviour is the logging, which goes
 * through Logger3.logMessage and logTagged.
 */
package ua.selnezo.api;

import android.text.TextUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.DBHelper;

import unnamed.Logger3;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Object represents json response from the api
 */
public class APIResponseEU
{
	public JsonArray data;
	public boolean success;
	public Throwable retrofitError;
	private String[] errorCodes;
	private String[] errors;
	private String[] translatedErrors;
	/**
	 * Lazily copied from errorCodes on the first hasErrorCode call and never rebuilt, so codes set
	 * afterwards are not seen by that method.
	 */
	private ArrayList<String> errorCodeList;


	public JsonArray info;
	public JsonArray warningCodes;
	public JsonElement warnings;
	public JsonElement infoCodes;

	/**
	 * Create an instance with successful flag = false and retrofit error only.
	 */
	public APIResponseEU(Throwable retrofitError)
	{
		// No error arrays are set, so hasErrors returns false; the failure is visible only through
		// retrofitError.
		this.retrofitError = retrofitError;
		success = false;
		data = null;
	}

	public APIResponseEU(Exception e)
	{
		retrofitError = null;
		// Holds both message forms so either matches in hasError; entries can be null when the
		// exception carries no message.
		errors = new String[]{e.getMessage(), e.getLocalizedMessage()};
		success = false;
		data = null;
	}

	public APIResponseEU()
	{}

	public String[] getErrorCodes()
	{
		return errorCodes;
	}

	public String getErrorMessageByCode()
	{
		Logger3.logMessage("called from: " + Logger3.getCaller());
		StringBuilder sb = new StringBuilder("");
		// An empty translatedErrors array counts as absent and falls through to code lookup.
		// Example: {"X", null} gives "X".
		if (translatedErrors != null && translatedErrors.length > 0)
		{
			for (String error : translatedErrors)
			{
				if (!TextUtils.isEmpty(error))
				{
					sb.append(error).append("\n");
				}
			}
		}
		else
		{
			// resolve the error codes through the locally stored error descriptions
			Realm realm = DBHelper.getRealmInstance();
			// Realm is opened before the null check and closed after it, so each call opens and
			// closes exactly one instance.
			if (errorCodes != null)
			{
				for (String error_code : errorCodes)
				{
					Logger3.logTagged("error_code: ", error_code);
					ua.selnezo.db.model.Error e = (ua.selnezo.db.model.Error) DBHelper.find(realm, ua.selnezo.db.model.Error.class, "messageCode", error_code);
					if (e != null)
					{
						Logger3.logTagged("error_code: ", e.getMessageCode() + " " + e.getMessageDescriptionUA() + " " + e.getMessageDescriptionRU());

						String msg;
						// UA and RU both present: the app setting decides; one present: that one;
						// neither: the raw messageText, skipped if empty.
						if (!TextUtils.isEmpty(e.getMessageDescriptionUA()) && !TextUtils.isEmpty(e.getMessageDescriptionRU()))
						{ // if both defined - show by setting
							if (NovaPoshtaApp.isSupported())
							{
								msg = e.getMessageDescriptionUA();
							}
							else
							{
								msg = e.getMessageDescriptionRU();
							}
						}
						else if (!TextUtils.isEmpty(e.getMessageDescriptionUA()))
						{
							msg = e.getMessageDescriptionUA();
						}
						else if (!TextUtils.isEmpty(e.getMessageDescriptionRU()))
						{
							msg = e.getMessageDescriptionRU();
						}
						else
						{
							msg = e.getMessageText();
						}
						if (!TextUtils.isEmpty(msg))
						{
							sb.append(msg).append("\n");
						}
					}
				}
			}
			DBHelper.closeRealmInstance(realm);
		}
		Logger3.logTagged("error_code: ", sb.toString());
		// Lines are newline-joined and the trailing newline trimmed; unknown codes contribute
		// nothing, leaving "" when none resolve.
		return sb.toString().trim();
	}

	public String[] getErrors()
	{
		return errors;
	}

	public String[] getTranslatedErrors()
	{
		return translatedErrors;
	}

	public boolean hasError(String error)
	{
		if (errors != null && errors.length > 0)
		{
			for (String err : errors)
			{
				if (TextUtils.equals(err, error))
				{
					return true;
				}
			}
		}
		return false;
	}

	boolean hasErrorCode(String errorCode)
	{
		if (errorCodeList == null)
		{
			if (errorCodes != null)
			{
				errorCodeList = new ArrayList<>(Arrays.asList(errorCodes));
			}
			else
			{
				errorCodeList = new ArrayList<>(0);
			}
		}
		return errorCodeList.contains(errorCode);
	}

	/**
	 * Only raw errors and codes count; translatedErrors alone does not make this true.
	 */
	public boolean hasErrors()
	{
		if (errors != null && errors.length > 0)
			return true;
		else if (errorCodes != null && errorCodes.length > 0)
			return true;
		else return false;
	}

	public void setErrorCodes(String[] errorCodes)
	{
		this.errorCodes = errorCodes;
	}

	public void setErrors(String[] errors)
	{
		this.errors = errors;
	}

	public void setTranslatedErrors(String[] translatedErrors)
	{
		this.translatedErrors = translatedErrors;
	}

	@Override
	public String toString()
	{
		return String.format("DATA: %s\nErrorCodes: %s\nErrors: %s", data, Arrays.toString(errorCodes), Arrays.toString(errors));
	}
}
