package unnamed;

/**
 * The bank card information page (CardInfoWebActivity): a web page shown like any other in
 * WebViewFragment, its address and title taken from the arguments.
 */
public class CardInfoWebFragment extends WebViewFragment {
}
