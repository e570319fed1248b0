/*
 * Turns errors into local broadcasts that other parts of the app listen for. Most paths send a
 * "broadcastSomethingWentWrong" intent whose "paramErrorText" extra holds a localized message,
 * while certain server error codes send a dialog, upsell or logout action instead. Every decision
 * first compares networkState with "available", so a null value or any other state yields the
 * no-internet text. handleApiError also parses Retrofit HttpException bodies into Error, and its
 * boolean reports whether a specific action was taken; shouldRetry uses that to stop retrying. The
 * fields are filled by the constructor's inject call.
 */
package me.mint;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.adapter.rxjava.HttpException;
import retrofit2.Retrofit;
import me.mint.api.rest.v1.model.Error;
import me.mint.ui.MainFragment;

public class ErrorHandler {
  /**
   * Upper bound for shouldRetry: with 3, attempts numbered 1 to 3 may retry and attempt 4 stops.
   */
  private int maxRetries = 3;
  Resources resources;
  Handler handler;
  Retrofit retrofit;
  LocalBroadcastManager broadcastManager;
  /**
   * Read only through getValue(); in this class the string "available" is the only value treated
   * as online.
   */
  ObservableValue<String> networkState;

  public ErrorHandler(MintApp application) {
    // Assigns the fields below through AppComponent. Until this returns they are null, and any
    // method here would throw a NullPointerException.
    application.getAppComponent().inject(this);
  }

  public void broadcastNoInternetError() {
    Intent intent = new Intent("broadcastSomethingWentWrong");
    intent.putExtra("paramErrorText", resources.getString(R.string.no_internet_connection));
    broadcastManager.sendBroadcast(intent);
  }

  public void showSomethingWentWrong(Throwable error) {
    // The Throwable is passed on here; broadcastSomethingWentWrong passes only the tag string to
    // timber.log.Timber.b.
    timber.log.Timber.w(error, "showSomethingWentWrongNotification");
    Intent intent = new Intent("broadcastSomethingWentWrong");

    if ("available".equals(networkState.getValue())) {
      intent.putExtra("paramErrorText", resources.getString(R.string.something_went_wrong));
    } else {
      intent.putExtra("paramErrorText", resources.getString(R.string.no_internet_connection));
    }

    broadcastManager.sendBroadcast(intent);
  }

  /**
   * Each call also broadcasts a message as a side effect. If handleApiError returns true, a
   * dialog, upsell or logout was sent and retrying stops. Otherwise, with maxRetries 3,
   * shouldRetry(3, …) is true and shouldRetry(4, …) is false.
   */
  public boolean shouldRetry(int numOfAttempts, Throwable error, String errorInfo) {
    boolean allRetries = handleApiError(error, errorInfo);

    if (allRetries)
      return false;
    return numOfAttempts <= maxRetries;
  }

  public boolean handleApiError(Throwable error, String id) {
    timber.log.Timber.w(error, "showSomethingWentWrongWithApiNotification");

    Intent intent = new Intent("broadcastSomethingWentWrong");
    String errorMessage;

    // The offline check comes first, so even an HTTP error while offline shows the no-internet
    // text and returns false.
    if (!"available".equals(networkState.getValue())) {
      errorMessage = resources.getString(R.string.no_internet_connection);
      intent.putExtra("paramErrorText", errorMessage);
      broadcastManager.sendBroadcast(intent);
      return false;
    }

    errorMessage = resources.getString(R.string.something_went_wrong);

    if (!(error instanceof HttpException)) {

      intent.putExtra("paramErrorText", errorMessage);
      broadcastManager.sendBroadcast(intent);
      return false;
    }

    HttpException httpError = (HttpException) error;
    int statusCode = httpError.code();


    // Statuses 502 and 503 map to the maintenance text and 500 to the generic one. All three are
    // decided from the status alone, without reading the response body.
    if (statusCode == 503 || statusCode == 502) {
      errorMessage = resources.getString(R.string.system_maintenance);
      intent.putExtra("paramErrorText", errorMessage);
      broadcastManager.sendBroadcast(intent);
      return false;
    } else if (statusCode == 500) {
      errorMessage = resources.getString(R.string.something_went_wrong);
      intent.putExtra("paramErrorText", errorMessage);
      broadcastManager.sendBroadcast(intent);
      return false;
    }

    try {

      // Uses Retrofit's converter for Error to parse the error body. If the body cannot be read,
      // IOException lands in the catch below.
      Error logResponseError = (Error) retrofit.responseBodyConverter(Error.class, new Annotation[0]).convert(httpError.response().errorBody());
      String error_code = logResponseError.getErrorMessage();

      if (error_code == null) {
        intent.putExtra("paramErrorText", resources.getString(R.string.something_went_wrong));
        broadcastManager.sendBroadcast(intent);
        return false;
      }

      // The code is upper-cased before lookup, so "account_blocked" matches ACCOUNT_BLOCKED. A
      // name with no ErrorCode constant makes valueOf throw IllegalArgumentException, which the
      // catch below turns into the generic message.
      ErrorCode errorCode = ErrorCode.valueOf(error_code.toUpperCase());
      // Cases that return true replace the intent and send their own broadcast. TOO_MANY_REQUESTS
      // and the default case break out and fall through to the broadcast at the end, still using
      // the original intent.
      switch (errorCode) {
        case ACCOUNT_BLOCKED:
          intent = new Intent("broadcastShowDialog");
          errorMessage = resources.getString(R.string.your_account_has_been_blocked_due_to_terms_of_user_violations);
          intent.putExtra("message", errorMessage);
          broadcastManager.sendBroadcast(intent);
          return true;
        case USER_IS_POPULAR:
          intent = new Intent("ACTION_SHOW_USER_IS_POPULAR_DIALOG");
          // id comes from the caller; handleError passes null, so on that path this extra is null.
          intent.putExtra("EXTRA_USER_ID", id);
          broadcastManager.sendBroadcast(intent);
          return true;
        case FACEBOOK_UNDER18:
          intent = new Intent("broadcastShowDialog");
          errorMessage = resources.getString(R.string.you_must_be_at_least_18_years_old_to_use_mint);
          intent.putExtra("message", errorMessage);
          broadcastManager.sendBroadcast(intent);
          return true;
        case NEW_CHATS_BLOCKED:
          intent = new Intent("ACTION_SHOW_BUY_UNLIMITED_CHATS");
          broadcastManager.sendBroadcast(intent);
          return true;
        case NEW_LIKES_BLOCKED:
          broadcastManager.sendBroadcast(MainFragment.ShowUnlimitedLikesDialogBroadcastReceiver.createIntent());
          return true;
        case OPERATION_REQUIRES_PREMIUM:
          intent = new Intent("ACTION_SHOW_GET_PREMIUM_TO_COMMUNICATE_DIALOG");
          broadcastManager.sendBroadcast(intent);
          return true;
        case FACEBOOK_INSUFFICIENT_SCOPES:
          intent = new Intent("broadcastShowDialog");
          errorMessage = resources.getString(R.string.mint_requires_you_to_provide_additional_facebook_permissions);
          intent.putExtra("message", errorMessage);
          broadcastManager.sendBroadcast(intent);
          return true;
        case INVALID_AUTH_TOKEN:
        case INVALID_OAUTH_TOKEN:
          broadcastManager.sendBroadcast(new Intent("broadcastLogout"));
          return true;
        case TOO_MANY_REQUESTS:
          errorMessage = resources.getString(R.string.something_went_wrong);
          break;
        default:
          errorMessage = resources.getString(R.string.something_went_wrong);
          break;
      }

    } catch (IOException | IllegalArgumentException ex) {
      // unreadable error body or unknown error code: the generic message is shown
    }

    // Reached after a break or a caught exception. errorMessage then holds the generic text set
    // before the try.
    intent.putExtra("paramErrorText", errorMessage);
    broadcastManager.sendBroadcast(intent);

    return false;
  }

  public void showFacebookPermissionsDialog() {
    timber.log.Timber.d("showSomethingWentWrongNotification");
    Intent intent = new Intent("broadcastShowDialog");
    String errorMessage = resources.getString(R.string.mint_requires_you_to_provide_additional_facebook_permissions);
    intent.putExtra("message", errorMessage);
    broadcastManager.sendBroadcast(intent);
  }

  /**
   * Returns true whatever handleApiError decided, so the result carries no information about the
   * error.
   */
  public boolean handleErrorAndContinue(Throwable error) {
    handleError(error);
    return true;
  }

  public void broadcastSomethingWentWrong() {
    timber.log.Timber.d("showSomethingWentWrongNotification");
    Intent intent = new Intent("broadcastSomethingWentWrong");

    if ("available".equals(networkState.getValue())) {
      intent.putExtra("paramErrorText", resources.getString(R.string.something_went_wrong));
    } else {
      intent.putExtra("paramErrorText", resources.getString(R.string.no_internet_connection));
    }

    broadcastManager.sendBroadcast(intent);
  }

  /**
   * Discards handleApiError's boolean and passes a null id.
   */
  public void handleError(Throwable error) {
    handleApiError(error, null);
  }

  /**
   * Notifies generic error to display when something went wrong
   */
  public void notifyGenericError(Throwable error) {
    // Picks the text from the network state alone; a null networkState value counts as offline.
    Intent intent = new Intent("broadcastSomethingWentWrong");

    if ("available".equals(networkState.getValue())) {
      intent.putExtra("paramErrorText", resources.getString(R.string.something_went_wrong));
    } else {
      intent.putExtra("paramErrorText", resources.getString(R.string.no_internet_connection));
    }

    broadcastManager.sendBroadcast(intent);
  }

  public void notifyErrorFallback(Throwable error) {
    Intent intent = new Intent("broadcastSomethingWentWrong");
    if ("available".equals(networkState.getValue())) {
      intent.putExtra("paramErrorText", resources.getString(R.string.something_went_wrong));
    } else {
      intent.putExtra("paramErrorText", resources.getString(R.string.no_internet_connection));
    }
    broadcastManager.sendBroadcast(intent);
  }
}
