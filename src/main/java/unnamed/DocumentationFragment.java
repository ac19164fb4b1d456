package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;

/**
 * The service's documents (MainActivity's documentation entry): a web page screen
 * (WebViewFragment) on the terms of service page in the app's language, unless the arguments name
 * another "url".
 */
public class DocumentationFragment extends WebViewFragment {

    public DocumentationFragment() {
        setArguments(new Bundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null || TextUtils.isEmpty(args.getString("url"))) {
            setUrl(ResourceStrings.getString(NovaPoshtaApp.isAppLocaleUa()
                    ? R.string.terms_of_service_ua
                    : R.string.terms_of_service_ru));
        }
    }
}
