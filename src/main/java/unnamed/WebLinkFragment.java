/*
 * A fragment showing two link-bearing texts, chosen by the app's isSupported flag, and hiding any
 * text that comes back empty. Links in the texts are wrapped by LinkSpanHelper so that a click
 * reaches openLink. openLink accepts only http and https addresses and opens them in
 * WebViewActivity with a WebViewFragment, passing the url and a fixed title.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.selnezo.R;
import ua.selnezo.activity.WebViewActivity;
import ua.selnezo.app.NovaPoshtaApp;

public class WebLinkFragment extends BaseFragment {
    private LinkSpanHelper.OnLinkClickListener linkHandler;
    public WebLinkFragment() {
        // Created once in the constructor, so both texts share one handler that routes clicks to
        // openLink.
        linkHandler = this::openLink;
    }

    private void setupLinks(View rootView) {
        final View linkFirst = rootView.findViewById(R.id.linkFirstView);
        final View linkSecond = rootView.findViewById(R.id.linkSecondView);
        linkFirst.setOnClickListener(this::onFirstLinkClicked);
        linkSecond.setOnClickListener(this::onSecondLinkClicked);

        int firstMessageId = NovaPoshtaApp.isSupported()
                ? R.string.partner_program_description
                : R.string.our_product_description_updated;
        int secondMessageId = NovaPoshtaApp.isSupported()
                ? R.string.partner_program_description_second
                : R.string.our_product_description_second;
        Spanned firstText = AppConfigHolder.getSpanned(firstMessageId);

        Spanned secondText = AppConfigHolder.getSpanned(secondMessageId);
        TextView firstTextView = rootView.findViewById(R.id.linkFirstTextView);
        TextView secondTextView = rootView.findViewById(R.id.linkSecondTextView);

        // LinkMovementMethod makes the link spans respond to taps, and the transparent highlight
        // keeps a tapped link from being tinted.
        firstTextView.setMovementMethod(LinkMovementMethod.getInstance());
        secondTextView.setMovementMethod(LinkMovementMethod.getInstance());
        firstTextView.setHighlightColor(Color.TRANSPARENT);
        secondTextView.setHighlightColor(Color.TRANSPARENT);
        firstTextView.setLinksClickable(true);
        secondTextView.setLinksClickable(true);

        // TextUtils.isEmpty treats null and zero length alike, so either one hides the view
        // instead of leaving blank space.
        if (TextUtils.isEmpty(firstText)) {
            firstTextView.setVisibility(View.GONE);
        } else {
            firstTextView.setText(LinkSpanHelper.wrapLinks(firstText, linkHandler));
            firstTextView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(secondText)) {
            secondTextView.setVisibility(View.GONE);
        } else {
            secondTextView.setText(LinkSpanHelper.wrapLinks(secondText, linkHandler));
            secondTextView.setVisibility(View.VISIBLE);
        }

    }


    private void onFirstLinkClicked(View v) {

    }

    private void onSecondLinkClicked(View v) {

    }

    private boolean openLink(View textView, String url) {
        // Returns false without navigating when the fragment is hidden, has no activity, or the
        // url is null or not http or https, such as a mailto: or tel: link.
        if (isHidden() || getParentActivity2() == null || url == null)
            return false;
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            return false;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        // The title is the same string resource whichever link was tapped.
        arguments.putString("title", ResourceStrings.getString(R.string.payment_cabinet));
        navigateToNextScreenWithExtras(WebViewActivity.class, new WebViewFragment(), arguments);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_link_info, parent, false);
        // The padding goes on the inner root container found in the layout, not on the returned
        // view itself.
        applyTabletPadding(content.findViewById(R.id.webLinkRootContainer));
        setupLinks(content);
        return content;
    }
}
