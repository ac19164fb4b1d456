package ua.selnezo.api;

import unnamed.WY;

/**
 * A public field with no initializer, so it stays null until assigned.
 */
public class PlacesResponse {
    public WY results;
}
