package ua.selnezo.api.auto_complete.model;

import java.util.ArrayList;

/**
 * One autocomplete suggestion: its full description, the parts of it and the place types.
 */
public class Prediction {
    private String description;
    private ArrayList<Terms> terms;
    private ArrayList<String> types;

    public String getDescription() {
        return description;
    }

    public ArrayList<Terms> getTerms() {
        return terms;
    }

    public ArrayList<String> getTypes() {
        return types;
    }

    @Override
    public String toString() {
        return "Prediction{description='" + description + "', terms=" + terms + ", types=" + types + '}';
    }
}
