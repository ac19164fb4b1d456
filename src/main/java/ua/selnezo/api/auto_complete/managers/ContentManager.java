/*
 * Holds the latest list of autocomplete predictions in a single shared instance and turns it into
 * address lists for display. init must run before getInstance returns anything but null, and
 * setPredictionList replaces the list that both converters read. getPredictionCityList keeps only
 * locality predictions and drops repeated city names. getPredictionDescriptionList builds a
 * street, city and area entry for each prediction that has a usable street.
 */
package ua.selnezo.api.auto_complete.managers;

import android.text.TextUtils;

import java.util.ArrayList;

import ua.selnezo.api.auto_complete.model.AddressInfo;
import ua.selnezo.api.auto_complete.model.Prediction;
import ua.selnezo.api.auto_complete.model.Terms;

import unnamed.Logger3;

public class ContentManager {

    private static ContentManager msInstance;
    /**
     * Read by both converter methods on each call, so their results follow whatever list was set
     * last.
     */
    private ArrayList<Prediction> mPredictionList = new ArrayList<>();

    private ContentManager() {

    }

    /**
     * Returns the first term containing "область" (region), or "" if none does; String.valueOf
     * turns a null value into "null", so contains never throws.
     */
    private String getArea(ArrayList<Terms> pTerms) {
        for (int i = 0; i < pTerms.size(); i++) {
            if (String.valueOf(pTerms.get(i).getValue()).contains("область"))
                return pTerms.get(i).getValue();
        }
        return "";
    }

    /**
     * Skips terms that mark a region, country, street or district and returns the first one left.
     * Example: terms ["Бровари", "Київська область", "Украина"] give "Бровари".
     */
    private String getCity(ArrayList<Terms> pTerms) {
        for (int i = 0; i < pTerms.size(); i++) {
            String term = String.valueOf(pTerms.get(i).getValue());
            if (term.contains("область") || term.contains("Украина") || term.contains("вулиця") || term.contains("район"))
                continue;
            return term;
        }
        return "";
    }

    /**
     * Returns null until init has been called.
     */
    public static ContentManager getInstance() {
        return msInstance;
    }

    /**
     * Creates the instance only on the first call; later calls return the same object.
     */
    public static ContentManager init() {
        if (msInstance == null)
            msInstance = new ContentManager();
        return msInstance;
    }

    /**
     * TextUtils.equals compares null-safely, so a null city matches only another null.
     */
    private boolean isCountainsDublicates(ArrayList<AddressInfo> pAddresInfo, String pCity) {
        for (AddressInfo item : pAddresInfo) {
            if (TextUtils.equals(item.getCity(), pCity))
                return true;
        }
        return false;
    }

    /**
     * A null or empty type list counts as not a locality.
     */
    private boolean isCountainsLocality(ArrayList<String> pTypes) {
        if (pTypes != null && !pTypes.isEmpty()) {
            for (String item : pTypes) {
                if (TextUtils.equals(item, "locality"))
                    return true;
            }
        }
        return false;
    }

    public ArrayList<AddressInfo> getPredictionCityList() {
        String city = "";
        ArrayList<AddressInfo> cities = new ArrayList<>();
        for (Prediction prediction : mPredictionList) {
            Logger3.d("PREDICTIONS prediction: " + prediction.toString());
            ArrayList<Terms> terms = prediction.getTerms();
            if (terms != null && terms.size() > 0) {
                if (isCountainsLocality(prediction.getTypes())) {
                    city = getCity(terms);
                }
            }
            // Cities are compared by exact text, so the same name from two predictions is added
            // once.
            if (!TextUtils.isEmpty(city) && !isCountainsDublicates(cities, city))
                cities.add(new AddressInfo(city));
        }
        return cities;
    }

    public ArrayList<AddressInfo> getPredictionDescriptionList() {
        String street = "";
        String city = "";
        String area = "";
        ArrayList<AddressInfo> descriptions = new ArrayList<>();
        for (Prediction prediction : mPredictionList) {
            Logger3.d("PREDICTIONS prediction: " + prediction.toString());
            ArrayList<Terms> terms = prediction.getTerms();
            if (terms != null && terms.size() > 0) {
                // The first term is taken as the street and the second as the city; with a single
                // term the city is "".
                street = terms.get(0).getValue();
                city = terms.size() > 1 ? terms.get(1).getValue() : "";
                area = getArea(terms);
            } else
                street = prediction.getDescription();
            // Entries with an empty street are left out of the result.
            if (!TextUtils.isEmpty(street))
                descriptions.add(new AddressInfo(city, street, area));
        }
        return descriptions;
    }

    public ArrayList<Prediction> getPredictionList() {
        return mPredictionList;
    }

    public void setPredictionList(ArrayList<Prediction> pPredictionList) {
        this.mPredictionList = pPredictionList;
    }
}
