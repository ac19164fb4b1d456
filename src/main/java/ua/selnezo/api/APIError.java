/*
 * Carries a failed API call as an IOException, holding the message, the API method name, an
 * optional HTTP status and parsed response, and registration flags. Its static helpers turn an
 * error, or null, into displayable text, falling back to the localized server-error string.
 */
package ua.selnezo.api;

import android.text.TextUtils;

import java.io.IOException;

import ua.selnezo.R;
import unnamed.ResourceStrings;

public class APIError extends IOException {

  public APIResponse response;

  public boolean isRegistrationError;

  private final String apiMethod;
  private final String message;

  /**
   * Stays 0 unless the constructor taking an HTTP code is used.
   */
  private int httpErrorCode;

  private boolean hideServerErrorTitle;

  public APIError(final String apiMethod, final String message) {
    super(message);

    this.apiMethod = apiMethod;
    this.message = message;
  }

  public static String getErrorMessage(final APIError error) {
    return getErrorMessage(error, ResourceStrings.getString(R.string.msg_server_error));
  }

  /**
   * Gives the same result as getErrorMessage(error).
   */
  public static String getErrorMessageForDialog(final APIError error) {
    String defaultMessage = ResourceStrings.getString(R.string.msg_server_error);
    return error == null || TextUtils.isEmpty(error.message) ? defaultMessage : error.message;
  }

  public int getHttpErrorCode() {
    return httpErrorCode;
  }

  public static String getErrorMessage(final APIError error, int defaultMessageResId) {
    String defaultMessage = ResourceStrings.getString(defaultMessageResId);
    return getErrorMessage(error, defaultMessage);
  }

  public APIError(final String apiMethod, String message, int httpErrorCode, APIResponse response) {
    super(message);

    this.apiMethod = apiMethod;
    this.message = message;

    this.httpErrorCode = httpErrorCode;
    this.response = response;
  }

  /**
   * An empty message counts like a null error, so "" also yields defaultMessage.
   */
  public static String getErrorMessage(final APIError error, final String defaultMessage) {
    if (error == null) {
      return defaultMessage;
    } else {
      return !TextUtils.isEmpty(error.message) ? error.message : defaultMessage;
    }
  }

  public APIError(final String apiMethod, final String message, boolean isRegistrationError, boolean hideServerErrorTitle) {
    super(message);

    this.apiMethod = apiMethod;
    this.message = message;
    this.isRegistrationError = isRegistrationError;
    this.hideServerErrorTitle = hideServerErrorTitle;
  }
}
