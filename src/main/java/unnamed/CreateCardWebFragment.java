package unnamed;

/**
 * The page where a bank card is added (CreateCardWebActivity, or PopUpActivity's
 * CREATE_CARD_FRAGMENT on tablets): a web page shown in WebViewFragment, its address and title
 * taken from the arguments.
 */
public class CreateCardWebFragment extends WebViewFragment {
}
