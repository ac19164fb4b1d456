/*
 * Keeps the current set of promotional banners for an activity. loadPromotions either reuses the
 * JSON cached in PreferenceStore or fetches it through APIHelper, and both paths hand the text to
 * loadBanners, which rebuilds the shared banners map and then notifies the listener set by
 * setListener. getActiveBanners reads that map, adds banners stored under the "Add_banner"
 * setting, and keeps only those whose start and finish times surround the current time. The
 * listener is read when loadBanners runs, so it must be set before loadPromotions if the first
 * load is to be heard.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.Banner;
import ua.selnezo.data.UserProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class BannerManager {

    private final BaseActivity activity;
    /**
     * Keyed by the keys of the parsed JSON object; the banner read from settings is keyed by its
     * ref, so it replaces a server banner with the same ref.
     */
    private final HashMap<String, Banner> banners = new HashMap<>();
    private AppSettings s;

    private VoidAction listener;

    public BannerManager(BaseActivity activity) {
        this.activity = activity;
        this.s = AppSettings.getInstance();
    }

    private void loadBanners(String jsonText) {
        if (!banners.isEmpty()) {
            banners.clear();
        }

        // The map is already cleared at this point, so null JSON leaves no banners and the
        // listener is not called.
        if (jsonText == null) return;

        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, Banner>>() {
        }.getType();

        HashMap newBanners = new HashMap<String, Banner>();

        // A parse error, or a null result that putAll rejects, is logged and the steps below still
        // run, so the settings banner and the filters still apply.
        try {
            HashMap loaded = gson.fromJson(jsonText, type);
            newBanners.putAll(loaded);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            // If the settings string is missing or cannot be parsed, the exception is swallowed
            // and nothing is added.
            Banner birthdayBanner = gson.fromJson(
                    s.getString("birthday_2025_mock_banner"),
                    Banner.class);
            newBanners.put(birthdayBanner.getRef(), birthdayBanner);
        }catch (Exception ignored){}

        // Drop banners without a link, and restricted links when unavailable to the user
        Iterator<Map.Entry<String, Banner>> it = newBanners.entrySet().iterator();
        while (it.hasNext()) {
            Banner banner = it.next().getValue();
            if (banner == null) {
                it.remove();
                continue;
            }
            String url = banner.getUrl();
            if (TextUtils.isEmpty(url)) {
                it.remove();
                continue;
            }
            // Links starting with LimitsConfig.promoUrl survive only when the setting enables them
            // and the user is authorized; other non-empty links are kept.
            if (url.startsWith(LimitsConfig.promoUrl)) {
                if (!s.isPromoUrlEnabled() || !UserProfile.isAuthorized()) {
                    it.remove();
                }
            }
        }

        // Filtering works on the temporary map, so banners only ever receives entries that passed
        // it.
        banners.putAll(newBanners);


        // The listener runs after the map is refilled, so getActiveBanners called from it sees the
        // new set.
        VoidAction listener = this.listener;
        if (listener != null) {
            listener.execute();
        }
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public List<Banner> getActiveBanners() {

        // Times are parsed in the device's default time zone; the US locale keeps digit parsing
        // independent of the user's locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<Banner> activeBanners = new ArrayList<>();


        for (Map.Entry<String, Banner> entry : banners.entrySet()) {
            String dateStart = entry.getValue().getDateStart();
            String dateFinish = entry.getValue().getDateFinish();
            if (!TextUtils.isEmpty(dateStart) && !TextUtils.isEmpty(dateFinish)) {
                Date dStart = null;
                Date dFinish = null;
                try {
                    dStart = dateFormat.parse(dateStart);
                    dFinish = dateFormat.parse(dateFinish);
                } catch (ParseException ignored) {
                }

                if (dStart != null && dFinish != null) {
                    long start = dStart.getTime();
                    long finish = dFinish.getTime();
                    long now = System.currentTimeMillis();

                    // Both bounds are exclusive: a banner whose start equals the current
                    // millisecond, or whose finish has been reached, is left out, as is one whose
                    // start or finish fails to parse.
                    if (now > start && now < finish) {
                        activeBanners.add(entry.getValue());
                    }
                }
            }
        }


        // Banners from the "Add_banner" setting pass the same time check and are appended after
        // the loaded ones, so a banner present in both appears twice. Any exception here is logged
        // and the banners already added are returned.
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Banner>>() {
            }.getType();
            HashMap<String, Banner> addBannerStopDate = gson.fromJson(AppSettings.getInstance().getString("Add_banner"), type);
            if (addBannerStopDate != null && !addBannerStopDate.isEmpty()) {
                for (Map.Entry<String, Banner> entry : addBannerStopDate.entrySet()) {
                    String dateStart = entry.getValue().getDateStart();
                    String dateFinish = entry.getValue().getDateFinish();
                    if (!TextUtils.isEmpty(dateStart) && !TextUtils.isEmpty(dateFinish)) {
                        Date dStart = null;
                        Date dFinish = null;
                        try {
                            dStart = dateFormat.parse(dateStart);
                            dFinish = dateFormat.parse(dateFinish);
                        } catch (ParseException ignored) {
                        }

                        if (dStart != null && dFinish != null) {
                            long start = dStart.getTime();
                            long finish = dFinish.getTime();
                            long now = System.currentTimeMillis();

                            if (now > start && now < finish) {
                                activeBanners.add(entry.getValue());
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }


        return activeBanners;
    }

    public void loadPromotions() {
        // The interval is stored in seconds and compared in milliseconds below.
        long promoLoadIntervalSeconds = AppSettings.getInstance().getLong(R.integer.settings_promo_load_interval_seconds);
        // Wall-clock time persists across reboots; if the clock moves back, "since" can be negative
        // and forces a network load. With a 3600 s interval, the cache is used while since is under
        // 3,600,000 ms.
        long since = System.currentTimeMillis() - PreferenceStore.getInstance().getLong("PromotionsTime", 0L);
        // Within the refresh interval only the cached copy is used
        if (since > 0 && since < promoLoadIntervalSeconds * 1000) {
            // The cache is parsed only while the map is empty, so repeated calls inside the
            // interval neither rebuild it nor notify the listener again.
            if (banners != null && banners.isEmpty()) {
                loadBanners(PreferenceStore.getInstance().getString("Promotions"));
            }
            return;
        }

        // Reached when no timestamp is stored yet, since "since" then equals the current time and
        // exceeds the interval, or when the interval has passed.
        APIHelper.getPromotionsList(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                error.toString();
            }

            @Override
            public void onSuccess(APIResponse response) {

                // Only a non-empty response changes anything: the "Promotions" member of the first
                // data element is loaded, then its JSON and the current time are stored, which
                // starts a new cache interval. A failure or empty response stores nothing, so the
                // next call goes to the network again.
                if (response != null && response.data != null && !response.data.isEmpty()) {
                    String jsonText = response.data.get(0).getAsJsonObject().get("Promotions").toString();

                    loadBanners(jsonText);

                    PreferenceStore.getInstance().putLong("PromotionsTime", System.currentTimeMillis());
                    PreferenceStore.getInstance().putString("Promotions", jsonText);
                }
            }
        });

    }

    public void setListener(VoidAction listener) {
        this.listener = listener;
    }
}
