package unnamed;

/**
 * The Redbox order page: a web page screen (WebViewFragment) opened on the order URL, which the
 * host sets before showing it.
 */
public class RedboxOrderFragment extends WebViewFragment {

    public void setRedboxUrl(String url) {
        setUrl(url);
    }
}
