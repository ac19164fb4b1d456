/*
 * Opens a tracked shipment from an incoming link. A VIEW intent carries the number in its
 * cargo_number query parameter; any other intent is treated as an App Invite, whose deep link is
 * fetched through a GoogleApiClient and parsed the same way. handleDocumentNumber looks the number
 * up in the local database, then either opens its details or adds it through the server or the
 * postponed queue and opens the list. Both openers route through StarterActivity unless a phone
 * already has MainActivity on the back stack.
 */
package ua.selnezo.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;

import java.util.List;

import ua.selnezo.R.string;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import ua.selnezo.fragments.TrackDeliveryDetailsFragment;
import ua.selnezo.fragments.TrackDeliveryFragment;
import ua.selnezo.postpone.PostponeHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.util.UserDocumentsHelper;

public class TrackLinkActivity extends NovaPoshtaActivity implements GoogleApiClient.OnConnectionFailedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        Log.i("intent action: " + intent.getAction() + " intent.data: " + intent.getData());

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // This is app view, get the parameters.
            String number = intent.getData().getQueryParameter("cargo_number");
            // An invalid number gets a toast naming it and the activity closes. A valid one is
            // checked again in handleDocumentNumber, which the invite path also reaches.
            if (NumberUtils.isValidTtn(number)) {
                handleDocumentNumber(number);
            } else {
                Toast.makeText(this,
                        ResHelper.getString(string.deep_link_unrecognized_document_number, number),
                        Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            // This is App Invite link, build Google API Client and get the invitation intent
            GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(AppInvite.API)
                    .build();
            AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, false)
                    .setResultCallback(
                            new ResultCallback<AppInviteInvitationResult>() {
                                @Override
                                public void onResult(AppInviteInvitationResult result) {
                                    // Only a successful result is handled; on failure nothing else
                                    // happens here.
                                    if (result.getStatus().isSuccess()) {
                                        // Extract the deep link from the intent
                                        Intent intent = result.getInvitationIntent();
                                        String deepLink = AppInviteReferral.getDeepLink(intent);
                                        handleDeepLink(deepLink);
                                        Log.i("getInvitation: no deep link found.");
                                    }
                                }
                            });
        }
    }

    private void handleDeepLink(String deepLink) {
        // A link that is null or doesn't start with the tracking URL prefix is ignored; for a
        // matching link the cargo_number parameter is passed on as is.
        if (deepLink != null && deepLink.startsWith("https://parcels.example/tracking/")) {
            Uri deepLinkUri = Uri.parse(deepLink);
            String number = deepLinkUri.getQueryParameter("cargo_number");
            Log.i("Got TTN Document number: " + number);

            handleDocumentNumber(number);
        }
    }

    private void handleDocumentNumber(final String number) {

        // Without a restored database the number can't be looked up, so the activity just closes.
        if(!DBHelper.isDBRestored()){
            finish();
            return;
        }

        if(!NumberUtils.isValidTtn(number)){
            Toast.makeText(this,
                    ResHelper.getString(string.deep_link_unrecognized_document_number, number),
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        Realm realm = DBHelper.getRealmInstance();
        // A number counts as known if it exists in either the UA or the RU status table; for
        // example 0 + 1 > 0 still opens the details.
        long countUa = realm.where(StatusDocumentsUA.class).equalTo("number", number).count();
        long countRu = realm.where(StatusDocumentsRU.class).equalTo("number", number).count();

        boolean isDocExists = (countUa + countRu) > 0;

        // The Realm instance is closed before any activity starts, since only the counts are
        // needed.
        DBHelper.closeRealmInstance(realm);

        if (isDocExists) {
            startDetailsActivityForDocumentNumber(number);
        } else {
            if (NovaPoshtaApp.isNetworkAvailable()) {
                Toast.makeText(this,
                        ResHelper.getString(string.deep_link_document_is_loading, number),
                        Toast.LENGTH_LONG).show();
                // Failed and archived results open the list. A job already in progress falls back
                // to the postponed queue, and a finished job opens the details.
                UserDocumentsHelper.addDocument(number, new UserDocumentsHelper.IUserDocumentsHelper() {
                    @Override
                    public void onFailedToUpdateDocumentNumbers(List<String> failedDocumentNumbersList, APIError apiError) {
                        startListActivityForDocumentNumber(number);
                    }

                    @Override
                    public void onArchivedDocumentNumbers(String archivedDocumentNumbers) {
                        startListActivityForDocumentNumber(number);
                    }

                    @Override
                    public void onJobAlreadyInProgress() {
                        addTtnOffline(number);
                    }

                    @Override
                    public void onJobFinished() {
                        startDetailsActivityForDocumentNumber(number);
                    }
                });
            } else {
                Toast.makeText(this,
                        ResHelper.getString(string.deep_link_cant_load_document_offline, number),
                        Toast.LENGTH_LONG).show();
                addTtnOffline(number);
            }
            // Runs right after addDocument returns, on both the online and offline paths.
            finish();
        }
    }

    /**
     * Queues the number in PostponeHelper for later and shows the list in the meantime.
     */
    private void addTtnOffline(final String number) {
        PostponeHelper.addTtn(number);
        startListActivityForDocumentNumber(number);
    }

    /**
     * If MainActivity is on the stack on a phone, the intent targets the details class directly. Otherwise it
     * goes through StarterActivity with a targetActivity extra. mTtnNumber is sent in both cases.
     */
    void startDetailsActivityForDocumentNumber(String number) {
        Intent intent = new Intent(this, StarterActivity.class);

        // Phones open the details activity. Tablets pass the fragment class, which only ever
        // travels as the targetActivity extra because the direct route is for phones only.
        Class targetActivityClass;
        if (!NovaPoshtaApp.isTablet()) {
            targetActivityClass = TrackDeliveryDetailsActivity.class;
        } else {
            targetActivityClass = TrackDeliveryDetailsFragment.class;
        }
        
        boolean isMainActivityOnStack = ((NovaPoshtaApp) getApplication()).isActivityOnStack(MainActivity.class);
        Log.i("is MainActivity on stack: " + isMainActivityOnStack);
        if (isMainActivityOnStack && !NovaPoshtaApp.isTablet()) {
            intent.setClass(getApplicationContext(), targetActivityClass);
        } else {
            // A Class is Serializable, so it can be stored as an intent extra.
            intent.putExtra("targetActivity", targetActivityClass);
        }

        intent.putExtra("mTtnNumber", number);

        startActivity(intent);
    }

    /**
     * List counterpart of startDetailsActivityForDocumentNumber: it follows the same routing rule
     * but targets the tracking list activity or fragment.
     */
    void startListActivityForDocumentNumber(String number) {
        Intent intent = new Intent(this, StarterActivity.class);

        Class targetActivityClass;
        if (!NovaPoshtaApp.isTablet()) {
            targetActivityClass = TrackDeliveryActivity.class;
        } else {
            targetActivityClass = TrackDeliveryFragment.class;
        }

        boolean isMainActivityOnStack = ((NovaPoshtaApp) getApplication()).isActivityOnStack(MainActivity.class);
        Log.i("is MainActivity on stack: " + isMainActivityOnStack);
        if (isMainActivityOnStack && !NovaPoshtaApp.isTablet()) {
            intent.setClass(getApplicationContext(), targetActivityClass);
        } else {
            intent.putExtra("targetActivity", targetActivityClass);
        }

        intent.putExtra("mTtnNumber", number);

        startActivity(intent);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i("onConnectionFailed:" + connectionResult);
        Toast.makeText(this, "Google Play Services Error: " +
                connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();
    }

}
