/*
 * Reply body that keeps its results array as an untyped Gson JsonArray, for callers to read
 * element by element.
 */
package ua.selnezo.api;

import com.google.gson.JsonArray;


public class PlacesResponse {
    public JsonArray results;
}
