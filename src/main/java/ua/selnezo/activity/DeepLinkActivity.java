/*
 * Routes an incoming intent to one screen. A VIEW intent goes through handleDeepLink. Processed
 * text is tried first as a document number and then as a tracking link. Anything still unhandled
 * goes to Firebase Dynamic Links, whose success or failure callback finishes the activity.
 * handleDeepLink matches URL prefixes, then the "type" query parameter, then path segments, and
 * hands off to helpers that look up parcels or warehouses in Realm through DBHelper, opening and
 * closing a Realm each time. Most lookups give up when DBHelper.isDBRestored() is false.
 */
package ua.selnezo.activity;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import ua.selnezo.R;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.feature.office.WarehouseDetailsActivity;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;

import unnamed.AnalyticsHelper;
import unnamed.AddressValidator;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsEvent2;
import unnamed.AnalyticsFactory;
import unnamed.DocumentUpdater;
import unnamed.Callback2;
import unnamed.CargoSearchFragment;
import unnamed.DocumentDb;
import unnamed.DocumentListFragment;
import unnamed.InternetDocumentFragment;
import unnamed.Logger2;
import unnamed.Logger3;
import unnamed.ModernTrackDetailsActivity;
import unnamed.NumberValidator;
import unnamed.PopUpHelper;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.TraceConstants;
import unnamed.WarehouseFragment2;
import unnamed.WarehouseInfo;
import com.google.gson.Gson;

/**
 * Entry point for incoming links and shared text. It routes to a screen and then finishes itself.
 * When a main screen is on the stack, each open* helper launches its target directly (on tablets a
 * fragment goes to the running MainTabletActivity). Otherwise it starts StarterActivity with the
 * target class in the "targetActivity" extra.
 */
public class DeepLinkActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Logs the Play Services failure and shows its error message in a toast; no routing depends on
	 * it.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Logger2.d("onConnectionFailed:" + connectionResult);
		ToastUtils.show("Google Play Services Error: " + connectionResult.getErrorMessage());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent startIntent = getIntent();
		// Starts empty so the checks below still work below API 23, where EXTRA_PROCESS_TEXT is
		// never read.
		CharSequence processText = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Can be null when the extra is absent; TextUtils.isEmpty below treats null as empty.
			processText = startIntent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
		}
		Logger2.e(DeepLinkActivity.class.getSimpleName(), "intent action: " + startIntent.getAction() + " intent.data: " + startIntent.getData() + " processText: " + processText);
		Uri data = startIntent.getData();
		// A VIEW intent whose link handleDeepLink rejects is not finished here; it falls through
		// to the dynamic-link lookup.
		if (Intent.ACTION_VIEW.equals(startIntent.getAction())) {
			if (data != null && handleDeepLink(data)) {
				finish();
				return;
			}
		} else if (!TextUtils.isEmpty(processText)) {
			// Text that is already a document number is tracked directly. Any other text is parsed
			// as a URI so a number can be pulled from a pasted link.
			if (NumberValidator.isDocumentNumber(processText.toString())) {
				trackCargo(processText.toString());
				finish();
				return;
			} else if (handleTrackingUri(Uri.parse(processText.toString()))) {
				finish();
				return;
			}
		}
		// Reached by every intent not handled above. The activity stays open until one of the two
		// listeners finishes it, and passing this scopes both listeners to the activity's
		// lifecycle.
		FirebaseDynamicLinks dynamicLinkManager = FirebaseDynamicLinks.getInstance();
		dynamicLinkManager
				.getDynamicLink(startIntent)
				.addOnSuccessListener(this, this::handleDynamicLink)
				.addOnFailureListener(this, this::onDynamicLinkFailed);
	}

	/**
	 * Receives null when the intent carries no dynamic link. Either way the activity finishes,
	 * whether or not handleDeepLink matched.
	 */
	private void handleDynamicLink(PendingDynamicLinkData dynamicLinkData) {
		if (dynamicLinkData != null) {
			Uri deepLink = dynamicLinkData.getLink();
			if (deepLink != null) {
				handleDeepLink(deepLink);
			}
			finish();
		} else {
			finish();
		}
	}

	/**
	 * A failed lookup closes the activity without any message.
	 */
	private void onDynamicLinkFailed(Exception e) {
		finish();
	}

	/**
	 * Opens the auto-redirect tracking screen only when the cargo number already has a local
	 * status document. It returns false, opening nothing, when the database is not restored or the
	 * number is unknown.
	 */
	private boolean handleOaRedirection(String redirectionType, String cargoNumber) {
		boolean isDbRestored = DBHelper.isDBRestored();
		if (!isDbRestored)
			return false;

		Realm realmInstance = DBHelper.getRealmInstance();
		boolean success = DBHelper.findStatusDocumentByNumber(realmInstance, cargoNumber) != null;
		// The Realm is closed before any screen is launched, so no handle outlives this lookup.
		DBHelper.closeRealmInstance(realmInstance);
		if (success) {
			openAutoRedirectTrack(cargoNumber);
		}
		return success;
	}

	/**
	 * Same checks as handleOaRedirection, but a match opens the screen for changing the backward
	 * delivery money of that document.
	 */
	private boolean handleMtRedirection(String redirectionType, String cargoNumber) {
		boolean isDbRestored = DBHelper.isDBRestored();
		if (!isDbRestored)
			return false;

		Realm realmInstance = DBHelper.getRealmInstance();
		boolean success = DBHelper.findStatusDocumentByNumber(realmInstance, cargoNumber) != null;
		DBHelper.closeRealmInstance(realmInstance);
		if (success) {
			openBackwardMoneyChange(cargoNumber);
		}
		return success;
	}

	/**
	 * Opens the office finder with the link's "type" parameter; the returned value is constant.
	 */
	private boolean openNearestOffice(String type) {
		openFindOffice(type);
		return false;
	}

	/**
	 * Expects a path of the form office/view/id/<ref>, and the caller guarantees at least four
	 * segments, so get(1) to get(3) stay in range. For example,
	 * /office/view/id/abc?type=safeservice calls openSafeService("abc", workplace). Without that
	 * type, office details open only if findOfficeItem resolves the ref.
	 */
	private boolean handleOfficeLink(Uri uri, List<String> pathSegments) {
		if ("view".equals(pathSegments.get(1)) && "id".equals(pathSegments.get(2))) {
			String officeRef = pathSegments.get(3);
			String safeServiceParam = uri.getQueryParameter("workplace");

			if ("safeservice".equals(uri.getQueryParameter("type"))) {
				openSafeService(officeRef, safeServiceParam);
			} else {
				WarehouseInfo warehouseInfo = findOfficeItem(officeRef);
				if (warehouseInfo == null) {
					return false;
				}
				openOfficeDetails(warehouseInfo);
			}
			return true;
		}
		return false;
	}

	/**
	 * Called only with more than five path segments, so get(3) and get(5) are in range. Segment 3
	 * is tried first as a warehouse ref, then as a warehouse number within the city named by
	 * segment 5.
	 */
	private boolean handleWarehouseLink(Uri uri, List<String> pathSegments) {
		if (!DBHelper.isDBRestored()) return false;
		Realm realm = DBHelper.getRealmInstance();

		WarehouseInfo warehouse = null;
		String cityDescription = pathSegments.get(5);
		try {
			//select from db by id or cityDescription and warehouseNumber
			String warehouseId = pathSegments.get(3);
			warehouse = findOfficeItem(warehouseId);
			if (warehouse == null) {
				// Fallback query matching both city description and number; when several rows
				// match, the first is used.
				RealmResults<WareHouse> result = realm.where(WareHouse.class).equalTo("cityDescription", cityDescription).equalTo("number", warehouseId).findAll();
				if (result != null && !result.isEmpty()) {
					warehouse = new WarehouseInfo(result.first(), 0.0);
				}
			}

			if (warehouse != null) {
				openOfficeDetails(warehouse);
				return true;
			}
		} catch (Exception e) {
			return false;
		} finally {
			DBHelper.closeRealmInstance(realm);
		}
		return false;
	}

	/**
	 * Pulls a document number out of the whole URI string. A null uri or a string with no number
	 * shows the "enter number" toast and returns false. A found number may still be rejected by
	 * trackCargo's own checks.
	 */
	private boolean handleTrackingUri(Uri uri) {
		String data = uri != null ? NumberValidator.extractNumber(uri.toString()) : null;
		if (!TextUtils.isEmpty(data)) {
			trackCargo(data);
			return true;
		} else {
			ToastUtils.show(ResourceUtils.getString(R.string.enter_number_to_search));
			return false;
		}
	}

	/**
	 * Of the non-local paths in trackCargo, this is the only one that saves the number through
	 * DocumentDb.
	 */
	private void openTrackDeliveryLogged(String number) {
		DocumentDb.saveNumber(number);
		openTrackDeliveryScreen(number);
	}

	/**
	 * Returns null when the database isn't restored, the ref fails AddressValidator.isValidRef, or no
	 * warehouse matches.
	 */
	private WarehouseInfo findOfficeItem(String officeRef) {
		if (!DBHelper.isDBRestored()) return null;
		if (!AddressValidator.isValidRef(officeRef)) return null;

		WarehouseInfo warehouse = null;
		Realm realm = DBHelper.getRealmInstance();
		WareHouse photostock = DBHelper.findWareHouseByRef(realm, officeRef);
		if (photostock != null) {
			WarehouseInfo item = new WarehouseInfo(photostock, 0.0);
			warehouse = item;
		}
		DBHelper.closeRealmInstance(realm);
		return warehouse;
	}

	/**
	 * The link itself is passed on only in the WebView branch; the StarterActivity and tablet
	 * branches launch without it.
	 */
	private void openClaimRefundScreen(Uri uri) {
		boolean isMainOc = isMainScreenOnStack();
		Logger2.e(DeepLinkActivity.class.getSimpleName(), "is MainActivity on stack: " + isMainOc);

		// Without a main screen only StarterActivity is launched. Otherwise PopUpHelper.isPopUpMode() picks
		// the screen, and SINGLE_TOP reuses an instance already on top.
		if (!isMainOc) {
			startActivity(new Intent(this, StarterActivity.class));
		} else {
			Intent intent;
			if (!PopUpHelper.isPopUpMode()) {
				intent = new Intent(this, ua.selnezo.webview.WebViewActivity.class);
				intent.putExtra("url", uri.toString());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else {
				intent = new Intent(this, MainTabletActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		}
	}

	/**
	 * Checks run in a fixed order: tracking, queue and claim-refund prefixes, then the "type"
	 * redirects, then path segments. The tracking branch without cargo_number returns whatever
	 * handleTrackingUri reports. Other matched branches return true even when their helper opened
	 * nothing, so onCreate finishes.
	 */
	private boolean handleDeepLink(Uri uri) {
		String cargoNumberParam = uri.getQueryParameter("cargo_number");
		String warehouseRef = uri.getQueryParameter("warehouse_ref");
		String redirectType = uri.getQueryParameter("type");
		// Prefixes are compared against the full URI string, so scheme and host must match
		// exactly.
		if (uri.toString().startsWith("https://parcels.example/tracking/")) {
			reportSharedTracking(uri);
			if (TextUtils.isEmpty(cargoNumberParam)) {
				return handleTrackingUri(uri);
			} else {
				trackCargo(cargoNumberParam);
				return true;
			}
		} else if (uri.toString().startsWith("https://parcels.example/queue/")) {
			// An invalid ref opens nothing, but the link still counts as handled.
			if (AddressValidator.isValidRef(warehouseRef)) {
				openOfficeFromQueue(warehouseRef);
			}
			return true;
		} else if (uri.toString().startsWith("https://parcels.example/mobileapp/claim_refund")) {
			openClaimRefundScreen(uri);
			return true;
		} else if ("mt-redirection".equals(redirectType)) {
			handleMtRedirection(redirectType, cargoNumberParam);
			return true;
		} else if ("oa-redirection".equals(redirectType)) {
			handleOaRedirection(redirectType, cargoNumberParam);
			return true;
		} else {
			List<String> pars = uri.getPathSegments();
			// Path rules: office/nearest opens the finder, and office with at least four segments
			// goes to handleOfficeLink. A first segment of mobileapp is accepted with no action.
			// Any other path longer than five segments is treated as a warehouse link.
			if (!pars.isEmpty()) {
				if ("office".equals(pars.get(0))) {
					if (pars.size() > 1 && "nearest".equals(pars.get(1))) {
						openNearestOffice(redirectType);
					} else {
						if (pars.size() >= 4) {
							handleOfficeLink(uri, pars);
						}
					}
					return true;
				} else if ("mobileapp".equals(pars.get(0))) {
					return true;
				} else if (pars.size() > 5) {
					handleWarehouseLink(uri, pars);
					return true;
				}
			}
		}

		// Reached for an empty path or an unmatched path of at most five segments; onCreate then
		// tries the dynamic-link lookup.
		return false;
	}

	/**
	 * Does nothing when the database is not restored; a value that is not a document number shows
	 * the "enter number" toast instead.
	 */
	private void trackCargo(String cargoNumberParam) {
		if (!DBHelper.isDBRestored()) return;
		if (!NumberValidator.isDocumentNumber(cargoNumberParam)) {
			ToastUtils.show(ResourceUtils.getString(R.string.enter_number_to_search));
			return;
		}

		Realm realmInstance = DBHelper.getRealmInstance();
		// Both lookups share one Realm before it is closed. An internet document takes priority
		// over a status document with the same number.
		boolean exists = DBHelper.findStatusDocumentByNumber(realmInstance, cargoNumberParam) != null;
		boolean isInternetDocument = DBHelper.findInternetDocumentByNumber(realmInstance, cargoNumberParam) != null;
		DBHelper.closeRealmInstance(realmInstance);

		if (isInternetDocument) {
			openDocumentDetails(cargoNumberParam, true);
		} else if (exists) {
			openTrackDocument(cargoNumberParam);
		} else {
			String number = cargoNumberParam;
			// Unknown locally: ask the server when app state is loaded. onComplete opens the
			// document details; onError and onMessage fall back to the tracking screen.
			if (NovaPoshtaApp.isStateLoaded()) {
				ToastUtils.show(ResourceUtils.formatString(R.string.send_request_to_server, cargoNumberParam));
				DocumentUpdater.updateSingleDocument(cargoNumberParam, new Callback2() {
					@Override
					public void onError(List list, APIError error) {
						openTrackDeliveryScreen(number);
					}

					@Override
					public void onComplete() {
						openTrackDocument(number);
					}

					@Override
					public void onMessage(String message) {
						openTrackDeliveryScreen(number);
					}
				});
			} else {
				// Without loaded app state no server call is made, and the tracking screen opens
				// right after the toast.
				ToastUtils.show(ResourceUtils.formatString(R.string.try_search_online, cargoNumberParam));
				openTrackDeliveryLogged(number);
			}
		}
	}

	private void openOfficeFromQueue(String warehouseRef) {
		openOfficeByRef(warehouseRef);
	}

	/**
	 * Sends the sharing success event only when from_sharing is exactly "1".
	 */
	private void reportSharedTracking(Uri uri) {
		if ("1".equals(uri.getQueryParameter("from_sharing"))) {
			AnalyticsHelper.sendEvent("success", "event", ResourceUtils.getString(R.string.sharing_trace_success));
		}
	}

	/**
	 * True when either the phone or the tablet main activity is on the app's stack. This decides
	 * between MainTabletActivity.setTarget and StarterActivity's targetActivity extra in the open*
	 * helpers.
	 */
	private boolean isMainScreenOnStack() {
		return ((NovaPoshtaApp) getApplication()).isOnStack(MainActivity.class) || ((NovaPoshtaApp) getApplication()).isOnStack(MainTabletActivity.class);
	}

	/**
	 * Opens nothing when the ref cannot be resolved to a warehouse.
	 */
	void openOfficeByRef(String officeRef) {
		WarehouseInfo warehouseInfo = findOfficeItem(officeRef);
		if (warehouseInfo != null) openOfficeDetails(warehouseInfo);
	}

	/**
	 * The target is ContactlessActivity outside pop-up mode and CargoSearchFragment inside it.
	 * Both routes carry WAREHOUSE_REF and WORKPLACE.
	 */
	void openSafeService(String warehouseRef, String queuePlace) {
		Intent intent = new Intent(this, StarterActivity.class);
		Class target = !PopUpHelper.isPopUpMode() ? ContactlessActivity.class : CargoSearchFragment.class;
		boolean isMainOc = isMainScreenOnStack() || ((NovaPoshtaApp) getApplication()).isOnStack(MainTabletActivity.class);
		Logger2.d("is MainActivity on stack: " + isMainOc);
		// Without the main screen running, go through StarterActivity and hand it the target
		if (isMainOc) {
			MainTabletActivity.setTarget(getApplicationContext(), intent, target);
		} else {
			intent.putExtra("targetActivity", target);
		}
		intent.putExtra("WAREHOUSE_REF", warehouseRef);
		intent.putExtra("WORKPLACE", queuePlace);
		startActivity(intent);
	}

	void openTrackDocument(String docNumber) {
		openDocumentDetails(docNumber, false);
	}

	/**
	 * Starts a deep-link trace tagged with a deep-link initiator and a local data source before
	 * building the launch intent.
	 */
	void openDocumentDetails(String docNumber, boolean isInternetDocument) {
		AnalyticsEvent2 t = AnalyticsFactory.createDeepLinkTrace();
		t.start();
		t.putAttribute(
				TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.getKey(),
				TraceConstants.OpenParcelDetailsTrace.ParcelDetailsOpenSource.DeepLink.getKey()
		);
		t.putAttribute(
				TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.getKey(),
				TraceConstants.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.getKey()
		);
		Intent intent = new Intent(this, StarterActivity.class);
		// Four targets: PopUpHelper.isPopUpMode() picks the pair, and isInternetDocument picks within it.
		Class target = !PopUpHelper.isPopUpMode() ? (isInternetDocument ? InternetDocumentDetailsActivity.class : TrackDeliveryDetailsActivity.class) : (isInternetDocument ? InternetDocumentFragment.class : ModernTrackDetailsActivity.class);
		boolean isMainOc = isMainScreenOnStack();
		Logger2.d("is MainActivity on stack: " + isMainOc);
		if (isMainOc) {
			MainTabletActivity.setTarget(getApplicationContext(), intent, target);
		} else {
			intent.putExtra("targetActivity", target);
		}
		intent.putExtra("DocNumber", docNumber);
		startActivity(intent);
	}

	/**
	 * Same as openDocumentDetails for a non-internet document, plus an autoRedirect extra set to
	 * true.
	 */
	void openAutoRedirectTrack(String docNumber) {
		AnalyticsEvent2 t = AnalyticsFactory.createDeepLinkTrace();
		t.start();
		t.putAttribute(
				TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.getKey(),
				TraceConstants.OpenParcelDetailsTrace.ParcelDetailsOpenSource.DeepLink.getKey()
		);
		t.putAttribute(
				TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.getKey(),
				TraceConstants.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.getKey()
		);
		Intent intent = new Intent(this, StarterActivity.class);
		Class target = !PopUpHelper.isPopUpMode() ? TrackDeliveryDetailsActivity.class : ModernTrackDetailsActivity.class;
		boolean isMainOc = isMainScreenOnStack();
		Logger2.d("is MainActivity on stack: " + isMainOc);
		if (isMainOc) {
			MainTabletActivity.setTarget(getApplicationContext(), intent, target);
		} else {
			intent.putExtra("targetActivity", target);
		}
		intent.putExtra("DocNumber", docNumber);
		intent.putExtra("autoRedirect", true);
		startActivity(intent);
	}

	/**
	 * Fallback for numbers not resolved locally or by the server; the number goes under DocNumber.
	 */
	void openTrackDeliveryScreen(String number) {
		Intent intent = new Intent(this, StarterActivity.class);
		Class target = !PopUpHelper.isPopUpMode() ? TrackDeliveryActivity.class : DocumentListFragment.class;
		boolean isMainOc = isMainScreenOnStack();
		Logger2.d("is MainActivity on stack: " + isMainOc);
		if (isMainOc) {
			MainTabletActivity.setTarget(getApplicationContext(), intent, target);
		} else {
			intent.putExtra("targetActivity", target);
		}
		intent.putExtra("DocNumber", number);
		startActivity(intent);
	}

	/**
	 * Unlike the helpers that use MainTabletActivity.setTarget, this one points the intent
	 * straight at ChangeBackwardDeliveryMoneyActivity when a main screen exists. The number goes
	 * under DOCUMENT_NUMBER, not DocNumber.
	 */
	void openBackwardMoneyChange(String docNumber) {
		Intent intent = new Intent(this, StarterActivity.class);
		boolean isMainOc = isMainScreenOnStack();
		Logger2.d("is MainActivity on stack: " + isMainOc);
		if (isMainOc) {
			intent.setClass(getApplicationContext(), ChangeBackwardDeliveryMoneyActivity.class);
		} else {
			intent.putExtra("targetActivity", ChangeBackwardDeliveryMoneyActivity.class);
		}
		intent.putExtra("DOCUMENT_NUMBER", docNumber);
		startActivity(intent);
	}

	void openFindOffice(String redirectType) {
		Intent intent = new Intent(this, StarterActivity.class);
		boolean isMainOc = isMainScreenOnStack();
		Logger2.d("is MainActivity on stack: " + isMainOc);
		if (isMainOc) {
			intent.setClass(getApplicationContext(), FindOfficeActivity.class);
		} else {
			intent.putExtra("targetActivity", FindOfficeActivity.class);
		}
		// Only a "postomat" type, compared ignoring case, adds the filter extra; other types and
		// null open the unfiltered finder.
		if ("postomat".equalsIgnoreCase(redirectType)) {
			intent.putExtra("KEY_EXTRA_FILTER", 3);
		}
		startActivity(intent);
	}

	/**
	 * The warehouse travels as a Gson JSON string under officeItem, so the receiving screen has to
	 * read the same WarehouseInfo shape.
	 */
	void openOfficeDetails(WarehouseInfo warehouse) {
		if (warehouse == null) return;

		Intent intent = new Intent(this, StarterActivity.class);
		Class target = !PopUpHelper.isPopUpMode() ? WarehouseDetailsActivity.class : WarehouseFragment2.class;
		boolean isMainOc = isMainScreenOnStack();
		Logger2.d("is MainActivity on stack: " + isMainOc);
		if (isMainOc) {
			MainTabletActivity.setTarget(getApplicationContext(), intent, target);
		} else {
			intent.putExtra("targetActivity", target);
		}
		intent.putExtra("officeItem", new Gson().toJson(warehouse));
		startActivity(intent);
	}

	/**
	 * An exception from the base onResume is logged through Logger3 instead of ending the
	 * activity.
	 */
	@Override
	protected void onResume() {
		try {
			super.onResume();
		} catch (Exception e) {
			Logger3.d(e);
		}
	}

}
