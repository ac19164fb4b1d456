package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ua.selnezo.R;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.view.np.NPToolBar;

/**
 * The app's language (ChangeLangActivity, from the profile's language row): Ukrainian or Russian,
 * the current one checked. Picking the other one stores it and starts the main screen afresh, so
 * every screen reads its texts in the new language; picking the current one only goes back.
 */
public class ChangeLangFragment extends BaseFragment {

    private CheckBox uaCheckBox;
    private CheckBox ruCheckBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_change_lang, container, false);
        applyTabletPadding(rootView.findViewById(R.id.change_lang_layout));

        final NPToolBar toolBar = rootView.findViewById(R.id.toolbar);
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.change_lang_title, true);

        uaCheckBox = rootView.findViewById(R.id.cb_ua_lang);
        ruCheckBox = rootView.findViewById(R.id.cb_ru_lang);
        showLanguage(LocaleHelper.Language.getLocaleByName(LocaleHelper.getLocaleName()));
        uaCheckBox.setOnClickListener(v -> onLanguagePicked(LocaleHelper.Language.uk));
        ruCheckBox.setOnClickListener(v -> onLanguagePicked(LocaleHelper.Language.ru));
        return rootView;
    }

    private void showLanguage(LocaleHelper.Language language) {
        uaCheckBox.setChecked(language == LocaleHelper.Language.uk);
        ruCheckBox.setChecked(language == LocaleHelper.Language.ru);
    }

    private void onLanguagePicked(LocaleHelper.Language language) {
        showLanguage(language);
        if (LocaleHelper.Language.getLocaleByName(LocaleHelper.getLocaleName()) == language) {
            navigateBack();
            return;
        }
        LocaleHelper.setLocale(getParentActivity2().getApplicationContext(), language.name());

        final Intent intent = new Intent(getParentActivity2(),
                DeviceUtils.isTablet() ? MainTabletActivity.class : MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
