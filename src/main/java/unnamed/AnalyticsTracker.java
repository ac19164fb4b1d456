/*
 * Records which parcel-calculator fields a user touched and what parcel type and weight were
 * picked, then sends them once as a "failed_calculator_visit" custom event tagged with the
 * profile's loyalty card number. Other code sets the flags through the public fields of one lazily
 * created instance. The static alreadyLogged flag blocks further sends until reset() clears it and
 * drops the instance, so the next getInstance() starts with fresh flags and a new start time.
 */
package unnamed;

import android.os.Bundle;

import ua.selnezo.data.UserProfile;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    public static boolean alreadyLogged;

    /**
     * Call this to begin a new visit, because once a send has run, every later logInteraction call
     * returns at once.
     */
    public static void reset(){
        alreadyLogged = false;
        instance = null;
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public long startTimeMillis = System.currentTimeMillis();

    public boolean fromClicked = false;
    public boolean destinationClicked = false;
    public boolean parcelTypeClicked = false;
    public String parcelType = "Cargo";
    public boolean parcelWeightClicked = false;
    public double parcelWeight = 0.1;
    public boolean estimatedCostClicked = false;
    public boolean placesCountClicked = false;
    public boolean deliveryDateClicked = false;
    public boolean packagingClicked = false;
    public boolean backwardDeliveryClicked = false;

    public void logInteraction() {
        if (alreadyLogged) {
            return;
        }
        Bundle bundle = new Bundle();
        // Elapsed milliseconds since the instance was created, narrowed to int; for example, 90
        // 000 ms is logged as 90000.
        bundle.putInt("interaction_duration", (int) (System.currentTimeMillis() - startTimeMillis));
        bundle.putInt("from_clicked", fromClicked ? 1 : 0);
        bundle.putInt("destination_clicked", destinationClicked ? 1 : 0);
        bundle.putInt("parcel_type_clicked", parcelTypeClicked ? 1 : 0);
        bundle.putString("parcel_type_selected", parcelType);
        bundle.putInt("parcel_weight_clicked", parcelWeightClicked ? 1 : 0);
        bundle.putDouble("parcel_weight_selected", parcelWeight);
        bundle.putInt("estimated_cost_clicked", estimatedCostClicked ? 1 : 0);
        bundle.putInt("amount_of_places_clicked", placesCountClicked ? 1 : 0);
        bundle.putInt("delivery_date_clicked", deliveryDateClicked ? 1 : 0);
        bundle.putInt("packaging_clicked", packagingClicked ? 1 : 0);
        bundle.putInt("backward_delivery_clicked", backwardDeliveryClicked ? 1 : 0);

        AnalyticsHelper3.sendCustomEvent(bundle, "failed_calculator_visit", UserProfile.getInstance().loyaltyCardNumber);
        // The flag is set only after the send call returns, so an exception from it leaves the
        // event unsent and unblocked.
        alreadyLogged = true;
    }


}
