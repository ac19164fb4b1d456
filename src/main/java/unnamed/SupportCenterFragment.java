/*
 * Support-centre screen built from the config returned by AppConfigHolder. It shows messenger
 * buttons, a phone list, an optional callback button and a warning text. onCreateView must set
 * config, profile and activity before populateContent and setupToolbar run, because both read
 * those fields. Messenger taps log analytics and open the configured link. A callback tap shows
 * progress and sends the user's phone number to orderCallBack, and its OrderCallbackListener reads
 * config back through getSupportConfig.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APIHelper;
import ua.selnezo.data.Messenger;
import ua.selnezo.data.SupportCenterConfig;
import ua.selnezo.data.UserProfile;
import ua.selnezo.view.np.NPToolBar;

public class SupportCenterFragment extends BaseFragment {

  private SupportCenterConfig config;
  private UserProfile profile;
  private BaseActivity activity;

  /**
   * Static accessor so OrderCallbackListener can read the private config.
   */
  static SupportCenterConfig getSupportConfig(SupportCenterFragment fragment) {
    return fragment.config;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(2131558442, container, false);
    // Without a config, the screen triggers back navigation and returns the bare inflated view,
    // skipping all setup that reads config.
    if ((config = AppConfigHolder.getConfig()) == null) {
      getParentActivity().onBackPressed();
      return view;
    }

    profile = UserProfile.getInstance();
    activity = getParentActivity();

    applyTabletPadding(view.findViewById(ua.selnezo.R.id.feedback_main_layout));

    // Adjust-pan makes the window shift rather than resize when the soft keyboard opens.
    requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    // Контент экрана
    populateContent(view);
    // Тулбар экрана
    setupToolbar(view);
    return view;
  }

  private void setupToolbar(View view) {
    // toolbar
    NPToolBar toolbar = view.findViewById(2131363347);
    toolbar.setTitleResAndBack(activity, 2131890764, !DeviceUtils.isTablet());
    toolbar.showRightButton();
    toolbar.setRightButton(v -> onRightButtonClick(v));

    // A POP_UP_ACTIVITY argument hides the toolbar container, but only when
    // VersionUtils.isAtLeastSdk(19) returns true.
    if (getArguments() != null && getArguments().containsKey("POP_UP_ACTIVITY")) {
      if (VersionUtils.isAtLeastSdk(19)) {
        toolbar.hideToolBarContainer();
      }
    }
  }

  private void populateContent(View view) {

    ((TextView) view.findViewById(R.id.title)).setText(AppConfigHolder.getConfig().getPageTitle());

    final LinearLayout messengerContainer = view.findViewById(2131363252);
    // Only messengers named exactly viber or telegram get a button, and any other name is skipped.
    // Both kinds use the same row layout with their own icon.
    for (final Messenger messenger : config.getMessengers()) {
      if ("viber".equals(messenger.getName())) {
        View item = getLayoutInflater().inflate(2131558701, null);
        ((ImageView) item.findViewById(R.id.icon)).setImageResource(ua.selnezo.R.drawable.ic_viber);
        // The lambda captures this loop's messenger, so each button opens its own link.
        item.setOnClickListener(v -> openViber(messenger, v));
        messengerContainer.addView(item);
      } else if ("telegram".equals(messenger.getName())) {
        View item = getLayoutInflater().inflate(2131558701, null);
        ((ImageView) item.findViewById(R.id.icon)).setImageResource(ua.selnezo.R.drawable.ic_telegram);
        item.setOnClickListener(v -> openTelegram(messenger, v));
        messengerContainer.addView(item);
      }
    }

    // заполняем список телефонов
    RecyclerView phonesList = view.findViewById(2131363468);
    LinearLayoutManagerWorkaround layoutManager = new LinearLayoutManagerWorkaround(getContext());
    phonesList.setLayoutManager(layoutManager);
    PhoneAdapter phoneAdapter = new PhoneAdapter(getParentActivity());
    phoneAdapter.setPhones(config.getPhones());
    phonesList.setAdapter(phoneAdapter);

    // если мы авторизованны, и у нас в конфиге есть инфо о кнопке "обратный звонок",
    // то показываем текст(сообщение) рядом с кнопкой, и саму кнопку
    if (profile.isProfileSet() && !TextUtils.isEmpty(config.getCallbackButton())) {
      ((TextView) view.findViewById(ua.selnezo.R.id.callback_txt)).setText(config.getCallbackButton());
      // The callback row is made visible only here, for a set profile with non-empty button text;
      // otherwise it keeps the visibility from the layout.
      view.findViewById(ua.selnezo.R.id.callback).setVisibility(View.VISIBLE);
      view.findViewById(ua.selnezo.R.id.callback).setOnClickListener(v -> requestCallback(v));
    }

    // предупреждение
    ((TextView) view.findViewById(2131364830)).setText(config.getWarning());
  }

  private void onRightButtonClick(View v) {
    activity.showShoppingPage();
  }

  private void openViber(Messenger messenger, View v) {
    AnalyticsHelper.sendEvent("click", "Экран \"Поддержка, Viber\"", messenger.getLink());
    AnalyticsHelper3.logSimpleEvent("click_help_center_viber");

    // ACTION_VIEW hands the link to whichever app handles the URI; if none does, startActivity
    // throws ActivityNotFoundException.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messenger.getLink()));
    getParentActivity().startActivity(intent);
  }

  private void openTelegram(Messenger messenger, View v) {
    AnalyticsHelper.sendEvent("click", "Экран \"Поддержка, Telegram\"", messenger.getLink());
    AnalyticsHelper3.logSimpleEvent("click_help_center_telegram");

    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messenger.getLink()));
    getParentActivity().startActivity(intent);
  }

  private void requestCallback(View v) {
    // Progress is shown before the request; OrderCallbackListener calls startTimer on either
    // outcome while the fragment is attached.
    showProgress();
    AnalyticsHelper.sendEvent("click", "Экран \"Поддержка, Обратный звонок\"",
        profile.phoneNumber);
    AnalyticsHelper3.logSimpleEvent("click_help_center_callback");
    // The listener holds this fragment and checks isAttached before using it, because the reply
    // can arrive after the screen is gone.
    APIHelper.orderCallBack(new OrderCallbackListener(this), profile.phoneNumber);
  }
}
