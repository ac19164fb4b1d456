package unnamed;

/**
 * The redirection tariffs page (RedirectTariffWebActivity): a web page shown like any other in
 * WebViewFragment, its address taken from the arguments.
 */
public class RedirectTariffWebFragment extends WebViewFragment {
}
