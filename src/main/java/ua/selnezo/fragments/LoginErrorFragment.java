/*
 * Shows an authorization error screen with the email passed in the fragment's arguments and a
 * registration link that opens a URL from resources in a browser. The toolbar titles the screen
 * and shows a back button only on phones.
 */
package ua.selnezo.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.stanko.tools.ResHelper;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.SecurityExceptionEvent;
import ua.selnezo.view.np.NPToolBar;

/*
    Fragment shows user authorization error with some info
 */
public class LoginErrorFragment extends NovaPoshtaFragment {
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_login_error, container, false);
        initToolBar();
        initUI();
        return contentView;
    }

    // Init user interface
    private void initUI() {
        TextView emailTxt = (TextView) contentView.findViewById(R.id.email);
        // The fragment must be created with an arguments bundle; if the email key is missing, the
        // text view shows nothing.
        emailTxt.setText(getArguments().getString("email"));

        View linkForRegistration = contentView.findViewById(R.id.linkForRegistration);

        linkForRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedToRegistration();
            }
        });

    }

    // Start internet browser application and open registration new party page
    void proceedToRegistration() {
        // The browser is started only while the fragment is alive.
        if(isAlive()) {
            String url = ResHelper.getString(R.string.registration_url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            try {
                startActivity(browserIntent);
            } catch (SecurityException e) {
                Crashlytics.logException(e);
                EventBus.getDefault().post(new SecurityExceptionEvent(e, 3));
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }


    // Init toolbar
    private void initToolBar() {
        NPToolBar toolBar = (NPToolBar) contentView.findViewById(R.id.toolbar);
        toolBar.setTitleAndBack(getParentActivity(), ResHelper.getString(R.string.error_txt), !NovaPoshtaApp.isTablet());
    }


}
