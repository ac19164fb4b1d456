/*
 * Parcels-API error that extends APIError but declares its own fields with the same names, so the
 * value read depends on the reference type. Its static helpers are overloads taking APIErrorEU and
 * otherwise work like APIError's, returning the message or the localized server-error default.
 */
package ua.selnezo.api;

import android.text.TextUtils;

import ua.selnezo.R;
import unnamed.ResourceStrings;

public class APIErrorEU extends APIError {

  /**
   * Hides APIError.response; through an APIError reference, response and isRegistrationError read
   * the parent's fields, which these constructors leave null and false.
   */
  public APIResponseEU response;

  public boolean isRegistrationError;

  private final String apiMethod;
  private final String message;

  private int httpErrorCode;

  private boolean hideServerErrorTitle;

  public APIErrorEU(final String apiMethod, final String message) {
    super(apiMethod, message);

    this.apiMethod = apiMethod;
    this.message = message;
  }

  public static String getErrorMessage(final APIErrorEU error) {
    return getErrorMessage(error, ResourceStrings.getString(R.string.msg_server_error));
  }

  public static String getErrorMessageForDialog(final APIErrorEU error) {
    String defaultMessage = ResourceStrings.getString(R.string.msg_server_error);
    return error == null || TextUtils.isEmpty(error.message) ? defaultMessage : error.message;
  }

  /**
   * An override, so even through an APIError reference this returns the code stored here, 0 unless
   * the four-argument constructor set it.
   */
  @Override
  public int getHttpErrorCode() {
    return httpErrorCode;
  }

  public static String getErrorMessage(final APIErrorEU error, int defaultMessageResId) {
    String defaultMessage = ResourceStrings.getString(defaultMessageResId);
    return getErrorMessage(error, defaultMessage);
  }

  public APIErrorEU(final String apiMethod, String message, int httpErrorCode, APIResponseEU response) {
    super(apiMethod, message);

    this.apiMethod = apiMethod;
    this.message = message;
    this.httpErrorCode = httpErrorCode;
    this.response = response;
  }

  public static String getErrorMessage(final APIErrorEU error, final String defaultMessage) {
    if (error == null) {
      return defaultMessage;
    } else {
      return !TextUtils.isEmpty(error.message) ? error.message : defaultMessage;
    }
  }

  public APIErrorEU(final String apiMethod, final String message, boolean isRegistrationError, boolean hideServerErrorTitle) {
    super(apiMethod, message);

    this.apiMethod = apiMethod;
    this.message = message;
    this.isRegistrationError = isRegistrationError;
    this.hideServerErrorTitle = hideServerErrorTitle;
  }
}
