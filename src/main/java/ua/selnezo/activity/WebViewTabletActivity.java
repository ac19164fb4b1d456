package ua.selnezo.activity;

/**
 * Tablet variant that inherits all of WebViewActivity's behaviour unchanged.
 */
public class WebViewTabletActivity extends WebViewActivity {

}
