/*
 * Shows one parcel's details beside a map on which a courier marker moves along route points
 * fetched for the document number. onCreateView reads the arguments and inflates once; setupViews
 * loads the document from Realm, fills the labels, starts the route fetch with its four-minute
 * refresh and wires the animator, then getMapAsync leads to onMapReady, which sets up the map and
 * the location permission. A successful route fetch merges points into routePoints and then
 * fetches the last courier location; both feed showCurrentPosition, which either parks the marker
 * on that location or starts the segment chain in animateNextSegment. The static panelVisible
 * flag, shared by every instance, freezes the marker and the camera while the info panel is open.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TreeSet;

import io.realm.RealmObject;
import kotlin.Pair;

import net.cachapa.expandablelayout.ExpandableLayout;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.DeliveryLocation;
import ua.selnezo.data.DeliveryRoute;
import ua.selnezo.data.DeliveryRoutePoint;
import ua.selnezo.data.StatusDocumentValidity;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.LocationUpdatedEvent;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.view.custom.DeliveryStatusIndicatorNew;
import ua.selnezo.view.np.NPMapOfficeInfo;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.reflect.TypeToken;

/**
 * Acts as the map-ready callback, as the host activity's back-press handler (registered in
 * onCreateView) and as the click listener for several views, which onClick tells apart by id.
 */
public class DeliveryRouteFragment extends BaseFragment implements OnMapReadyCallback, BackPressHandler, View.OnClickListener {
    private static final String TAG = "RT0";
    /**
     * Read once when the class loads; only tablets subtract it from the info window offset.
     */
    private static final int markerOffsetPx = ResourceUtils.getDimensionPixelSize(R.dimen.t1);

    /**
     * Static, so it is shared by all instances and survives this one unless onDestroy resets it.
     * While true, route animation frames return before moving the marker (the animator itself
     * keeps running), and moveCameraTo and zoomCameraTo do nothing.
     */
    private static boolean panelVisible;
    private MapView mapView;
    private GoogleMap map;
    /**
     * Raw list filled from the arguments, the saved state or the location API; only its first
     * element is used, as deliveryLocation.
     */
    ArrayList cargoLocations;
    DeliveryLocation deliveryLocation;
    private TextView weightView;
    private View weightContainer;
    /**
     * Once set, onCreateView returns this view without inflating again or re-running setupViews,
     * so the animator listeners are added only once per instance.
     */
    private View cachedView;
    private View rootView;
    /**
     * Start time in microseconds (nanoTime / 1000), used only to log how long view creation took.
     */
    private long createdAtMicros;
    /**
     * Courier icon height plus default_margin, set in setupViews; it pushes the info window offset
     * down so the pin clears the marker.
     */
    private int markerHeight;
    private ImageView favoriteIconView;
    /**
     * Points at the same ImageView as favoriteIconView; both are assigned from favoriteBtn
     * together.
     */
    private ImageView favoriteButton;
    /**
     * Drawn on top of the weight text when no differing check weight exists; iconEndDrawable is
     * used when one does.
     */
    private final Drawable iconStartDrawable = ResourceUtils.getDrawable(R.drawable.marker_delivery_balls);
    private BaseActivity hostActivity;
    private String documentNumber;
    private StatusDocuments document;
    private DeliveryStatusIndicatorNew statusIndicator;
    /**
     * 1 shows the recipient's name and phone, 2 the sender's; any other value leaves those views
     * as the layout defines them.
     */
    private int infoAccessLevel;
    private final Drawable iconEndDrawable = ResourceUtils.getDrawable(R.drawable.marker_doc_balls);
    private TextView recipientLabelView;
    private TextView recipientNameView;
    private TextView recipientPhoneView;

    private Marker courierMarker;
    /**
     * Captured once when the fragment is constructed; a later profile change is not seen by this
     * instance.
     */
    private final boolean profileSet = UserProfile.getInstance().isProfileSet();

    private FrameLayout infoWindowContainer;
    private FrameLayout bottomPanel;
    /**
     * Runs from 0 to 1 with a linear interpolator for one route segment at a time;
     * animateNextSegment sets a new duration before each start.
     */
    private final ValueAnimator routeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    /**
     * Endpoints of the segment being animated; animationCurrentPoint is the last position given to
     * the marker.
     */
    private LatLng animationStartPoint;
    private LatLng animationEndPoint;
    private LatLng animationCurrentPoint;
    /**
     * Fraction at which the camera last followed the marker; reset to 0 at the start of each
     * segment.
     */
    private double lastAnimatedFraction;

    private ExpandableLayout expandableLayout;
    private ImageView expandArrow;
    private final Drawable iconFavoriteOff = ResourceUtils.getDrawable(R.drawable.ic_favorites_a2_default);
    private final Drawable iconFavoriteOn = ResourceUtils.getDrawable(R.drawable.ic_favorite_list_enable);
    /**
     * Route points merged from the arguments, the saved state and every successful fetch; the code
     * reads it through first(), get(index) and size().
     */
    private final RoutePointSet routePoints = new RoutePointSet();

    /**
     * Mirrors autoCenterCheckBox through onAutoCenterChanged, and is saved and restored with the
     * instance state.
     */
    boolean autoCenterOnDelivery;
    CheckBox autoCenterCheckBox;

    /**
     * Set from the fused provider's last known location once location permission is granted.
     */
    LatLng currentLocation;

    /**
     * Stamped only after a successful, non-empty route response, so after a failed or empty call
     * the next fetch is not held back by the 240000 ms throttle.
     */
    private long lastRouteFetchTime;
    /**
     * Set when the user accepts the location-settings dialog; onResume then calls attachMap once
     * and clears it.
     */
    private boolean pendingMapReload = false;

    /**
     * Milliseconds; 5000 is used only until the first segment computes its own duration. It is
     * saved and restored.
     */
    private long animationDuration = 5000;
    /**
     * Index in routePoints of the next segment's start point; saved and restored so the animation
     * resumes at the same segment.
     */
    private int animationPointIndex = 0;

    private final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = animation -> onRouteAnimationUpdate(animation);

    /**
     * Chains segments: each time a segment ends the next one starts, until animateNextSegment
     * finds no further pair. onDestroy removes this listener before cancelling, so that cancel
     * does not start another segment.
     */
    private final AnimatorListenerAdapter animatorEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (routeAnimator.isRunning())
                routeAnimator.cancel();
            animateNextSegment();
        }
    };

    /**
     * Last parsed route, or the one passed in the arguments or the saved state.
     */
    DeliveryRoute deliveryRoute;
    /**
     * Height of the drag handle, kept current by a layout listener; it is the first term of
     * infoWindowOffset.
     */
    int mapTopOffset;

    /**
     * LayoutChangeListener reports height first, so height holds the drag handle's height and width
     * is unused.
     */
    private void setMapTopOffset(int height, int width) {
        mapTopOffset = height;
    }


    /**
     * Top padding given to the map while an info window is shown, so the marker is centred in the
     * area below it; hidePanel resets the padding to 0.
     */
    private int infoWindowOffset;

    /**
     * Runs on checking and on unchecking; in both cases it animates to zoom 14 on the marker once
     * one exists.
     */
    private void onAutoCenterChanged(CompoundButton button, boolean isChecked) {
        autoCenterOnDelivery = isChecked;
        // courierMarker stays null until the map is ready and a position is known, so the
        // setChecked(true) in setupViews does not touch the map.
        if (courierMarker != null) {

            // A zero latitude or zero longitude counts as no position yet.
            if (      courierMarker.getPosition() != null
                    && courierMarker.getPosition().latitude != 0
                    && courierMarker.getPosition().longitude != 0) {
                zoomCameraTo(courierMarker.getPosition(), (byte) 14);
            }
        }
    }

    /**
     * Moves the marker by linear interpolation between the segment endpoints. The camera follows
     * only once the fraction has grown by more than 0.08 since the last follow: fractions 0.05,
     * 0.09, 0.15 and 0.18 move the camera at 0.09 (0.09 - 0 > 0.08) and at 0.18 (0.18 - 0.09 =
     * 0.09), but not at 0.05 or 0.15.
     */
    private void onRouteAnimationUpdate(ValueAnimator valueAnimator) {
        if (panelVisible) {
            return;
        }
        final double fraction = valueAnimator.getAnimatedFraction();
        // Latitude and longitude are blended separately: start (50.0, 30.0), end (50.2, 30.4) and
        // fraction 0.5 give (50.1, 30.2).
        animationCurrentPoint = new LatLng(
                interpolate(animationStartPoint.latitude, animationEndPoint.latitude, fraction),
                interpolate(animationStartPoint.longitude, animationEndPoint.longitude, fraction)
        );
        courierMarker.setPosition(animationCurrentPoint);
        if (this.autoCenterOnDelivery && (fraction - lastAnimatedFraction > 0.08F)) {
            lastAnimatedFraction = fraction;
            moveCameraTo(animationCurrentPoint);
        }
    }

    /**
     * Returning true consumes the click, so the map's default marker behaviour does not run; the
     * custom info window is shown instead.
     */
    private boolean onMarkerClicked(Marker marker) {
        showInfoWindow(marker);
        return true;
    }

    private void onCameraMoveStarted(int cameraMoveReason) {
        // 1: the camera was moved by a user gesture
        if (cameraMoveReason == 1) {
            // setChecked(false) goes through onAutoCenterChanged, which clears
            // autoCenterOnDelivery, so a user drag stops the camera from following the marker.
            if (this.autoCenterOnDelivery) {
                this.autoCenterCheckBox.setChecked(false);
            }
        }
    }

    /**
     * The top padding moves the map's visible centre down by infoWindowOffset, so the marker lands
     * below the info window; the camera animates to zoom 14 over 500 ms.
     */
    private void centerOnInfoWindow(Marker marker) {
        this.map.setPadding(0, this.infoWindowOffset, 0, 0);
        this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14.0F), 500, new CameraAnimationCallback(this));
    }

    /**
     * height is the first size LayoutChangeListener reports. Example: mapTopOffset 60, height
     * 300, dimen r 20 and markerHeight 80 on a phone give 60 + 300 - 20 + 80 = 420. A tablet also
     * subtracts markerOffsetPx.
     */
    private void showInfoWindowAt(View view, Marker marker, int height, int width) {
        this.infoWindowOffset = this.mapTopOffset + height - ResourceUtils.getDimensionPixelSize(R.dimen.r) + this.markerHeight - (PopUpHelper.isTablet() ? markerOffsetPx : 0);

        AppLogger.debug("Offset: " + this.infoWindowOffset + " infoWindow.h: " + height + " mMarkerHeight: " + this.markerHeight);
        // Posting defers the camera move until the layout callback that reported the height has
        // returned.
        view.post(() -> centerOnInfoWindow(marker));
    }

    /**
     * Once the fragment is detached nothing more is queued, which ends the refresh chain started
     * in setupViews.
     */
    private void refreshRouteAndSchedule() {
        if (!this.isAttached()) {
            return;
        }
        fetchDeliveryRoute();
        scheduleRouteRefresh();
    }

    /**
     * Linear blend: from 10, to 20 and fraction 0.25 give 10 + 10 * 0.25 = 12.5.
     */
    private static double interpolate(double from, double to, double fraction) {
        return from + (to - from) * fraction;
    }

    /**
     * Keeps the current zoom; it is skipped while the panel is open so the info window stays over
     * its marker.
     */
    private void moveCameraTo(LatLng location) {
        if (this.isAttached() && location != null) {
            if (!panelVisible) {
                this.map.animateCamera(CameraUpdateFactory.newLatLng(location), 500, null);
            }
        }
    }

    /**
     * The byte zoom is widened to the float that newLatLngZoom takes.
     */
    private void zoomCameraTo(LatLng location, byte zoom) {
        if (this.isAttached() && location != null) {
            if (!panelVisible) {
                this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom), 500, null);
            }
        }
    }

    /**
     * On a tablet it goes back when the activity holds several fragments and otherwise swaps in
     * the document list; on a phone it finishes the activity.
     */
    private void closeScreen() {
        if (PopUpHelper.isTablet()) {
            if (this.hostActivity.hasMultipleFragments()) {
                this.hostActivity.navigateBack();
            } else {
                ((MainTabletActivity) this.hostActivity).replaceFragment2(new DocumentListFragment());
            }
        } else {
            this.hostActivity.finish();
        }
    }

    // Show the last delivery location or the route from the API
    private void showCurrentPosition() {
        // Without a map only the status label is refreshed. When routePoints is empty and a
        // location is known, the marker is created or moved there and zoomed to; when both are
        // empty, startAnimationIfReady returns at once and nothing moves.
        if (this.map != null) {
            if (this.routePoints.isEmpty()) {
                if (this.deliveryLocation != null) {
                    LatLng position = this.deliveryLocation.getLocation();
                    if (this.courierMarker == null) {
                        this.courierMarker = this.addCourierMarker(position);
                    } else {
                        this.courierMarker.setPosition(position);
                    }

                    this.zoomCameraTo(position, (byte) 14);
                } else {
                    this.startAnimationIfReady();
                }
            } else {
                this.startAnimationIfReady();
            }
        }
        this.updateStatusLabel();
    }

    /**
     * The info window's height is not known until layout, so the offset and camera move wait for
     * the layout callback.
     */
    private void showInfoWindow(Marker marker) {
        if (marker == null) {
            ToastUtils.showToast(R.string.error_location_not_found);
            return;
        }
        View infoWindow = this.buildInfoWindow();
        // The callback receives height first and width second.
        LayoutChangeListener.observe(infoWindow, (height, width) -> showInfoWindowAt(infoWindow, marker, height, width));
    }

    /**
     * Expects day.month.year hours:minutes:seconds in the default time zone; a null value or any
     * parse failure returns 0.
     */
    private long parseDateTime(String value) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
            return formatter.parse(value).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Each call queues one callback on rootView, and refreshRouteAndSchedule queues the next,
     * forming a chain. The extra 500 ms keeps the delay just above the 240000 ms throttle in
     * fetchDeliveryRoute.
     */
    private void scheduleRouteRefresh() {
        // refresh every 4 mins
        this.rootView.postDelayed(() ->

                        this.refreshRouteAndSchedule(),
                240000 + 500);
    }

    /**
     * A check weight is shown only when it is non-zero and differs from the document weight:
     * weight 2.0 and check weight 2.5 show 2.5 with the end icon; check weight 0 hides the
     * container and keeps the start icon.
     */
    private void updateWeightLabel() {
        if (this.document.getCheckWeight() != 0 && this.document.getCheckWeight() != this.document.getDocumentWeight()) {
            this.weightView.setText(NumberValidator.formatWeight(NumberValidator.formatNumber(this.document.getCheckWeight())));
            this.weightContainer.setVisibility(View.VISIBLE);
            this.weightView.setCompoundDrawablesWithIntrinsicBounds(null, this.iconEndDrawable, null, null);
        } else {
            this.weightContainer.setVisibility(View.GONE);
            this.weightView.setCompoundDrawablesWithIntrinsicBounds(null, this.iconStartDrawable, null, null);
        }
    }

    /**
     * Returns true once the number passes validation, whatever the Realm lookup finds, so document
     * can still be null afterwards.
     */
    private boolean loadDocument() {
        StatusDocumentValidity validity = new StatusDocumentValidity(this.documentNumber);
        if (!validity.isValid()) {
            validity.showToastWhyNotValid();
            return false;
        }
        this.document = DBHelper.findObjectInDb(this.realm, StatusDocuments.class, "number", this.documentNumber);
        return true;
    }

    /**
     * Delivered and declined statuses take their date from getStatusDateText, falling back to the
     * formatted delivery date when it returns null; any other status shows the recipient
     * date-time, which parseDateTime turns into 0 when it cannot be read.
     */
    private void updateStatusLabel() {
        if (rootView == null || this.document == null) {
            return;
        }

        TextView statusTextView = rootView.findViewById(R.id.status);
        if (DocumentUtils2.isDelivered(this.document.getStatusCodeInt())) {
            statusTextView.setText(R.string.txt_delivered);
        } else if (DocumentUtils2.isDeclined(this.document.getStatusCodeInt())) {
            statusTextView.setText(R.string.txt_declined_by_recipient);
        } else {
            statusTextView.setText(R.string.txt_is_coming);
            TextView statusDateTextView = rootView.findViewById(R.id.date);
            statusDateTextView.setText(DateFormatUtils.formatRelativeDateTimeShort(parseDateTime(document.getRecipientDateTime())));
            return;
        }
        TextView statusDateTextView = rootView.findViewById(R.id.date);
        String statusDateTxt = getStatusDateText();
        statusDateTextView.setText(
                null == statusDateTxt
                        ? formatDeliveryDate(this.document.getDeliveryDate())
                        : statusDateTxt
        );
    }

    /**
     * Needs a pair starting at animationPointIndex: with three points it animates 0 to 1, then 1
     * to 2, and then stops because 2 + 1 >= 3, leaving the marker on the last point.
     */
    private void animateNextSegment() {
        if (this.animationPointIndex + 1 >= this.routePoints.size()) {
            return;
        }
        final DeliveryRoutePoint startPoint;
        final DeliveryRoutePoint endPoint;
        LatLng latLng;
        try {
            // The post-increment advances the index before the end point is read, so the end point
            // of this segment is the start of the next one.
            startPoint = this.routePoints.get(this.animationPointIndex++);
            endPoint = this.routePoints.get(this.animationPointIndex);
            this.animationStartPoint = startPoint.getLocation();
            this.animationEndPoint = endPoint.getLocation();
            latLng = this.animationEndPoint;
        } catch (NullPointerException npe) {
            return;
        }
        // Consecutive identical locations are skipped by recursion without starting the animator.
        if (this.animationStartPoint.equals(latLng)) {
            this.animateNextSegment();
            return;
        }
        this.moveCameraTo(this.animationStartPoint);
        // 1.5 times the gap between the two points' time values; the absolute value ignores their
        // order. A gap of 4000 gives a 6000 ms segment.
        this.animationDuration = Math.abs(endPoint.getTime() - startPoint.getTime()) * 3 / 2;
        this.routeAnimator.setDuration(this.animationDuration);
        // Resetting makes the first camera follow of this segment come once the fraction passes
        // 0.08.
        this.lastAnimatedFraction = 0;
        this.routeAnimator.start();
    }

    /**
     * Every caller in this class reaches it only after onMapReady has set map.
     */
    private Marker addCourierMarker(LatLng position) {
        return this.map.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_delivery)).draggable(false).visible(true));
    }

    /**
     * The icon is "on" only while the clipboard holds exactly this document's number, which ties
     * it to the copy action in onClick; running on resume picks up clipboard changes made
     * elsewhere.
     */
    private void updateFavoriteIcon() {
        Activity activity = getParentActivity2();
        if (this.isAttached() && activity != null && !activity.isFinishing()) {
            String clipboardText = ClipboardUtils.getClipboardText(activity);

            if (!TextUtils.isEmpty(clipboardText) && TextUtils.equals(clipboardText, document.getNumber())) {
                this.favoriteButton.setImageDrawable(this.iconFavoriteOn);
            } else {
                this.favoriteButton.setImageDrawable(this.iconFavoriteOff);
            }
        }
    }

    private void bindStatusIndicator() {
        if (this.statusIndicator != null) {
            this.statusIndicator.setDocument(this.document);
        }
    }

    /**
     * Builds the window only while the bottom panel is hidden; when the panel is already visible
     * it returns the existing container unchanged. Recipient label, name and phone are copied from
     * the panel views that setupViews filled.
     */
    private View buildInfoWindow() {
        if (this.bottomPanel.getVisibility() != View.VISIBLE) {
            NPMapOfficeInfo infoWindow = (NPMapOfficeInfo) LayoutInflater.from(this.getActivity()).inflate(
                    R.layout.np_cargo_map_info_view, null
            );

            // Colour 0 is fully transparent in ARGB.
            infoWindowContainer.setBackgroundColor(0);

            // The close button is handled in onClick, which hides the panel.
            infoWindow.findViewById(R.id.btnClose).setOnClickListener(this);

            TextView contentView = infoWindow.findViewById(R.id.office_address);
            if (!TextUtils.isEmpty(this.document.getWareHouseRecipient())) {
                contentView.setText(this.document.getWareHouseRecipient());
                AppLogger.info("WareHouseRecipient", this.document.getWareHouseRecipient());
            } else if (!TextUtils.isEmpty(this.document.getReceiverAddress())) {
                contentView.setText(this.document.getReceiverAddress());
            }

            ((TextView) infoWindow.findViewById(R.id.info_recipient_label)).setText(this.recipientLabelView.getText());

            ((TextView) infoWindow.findViewById(R.id.info_recipient_name)).setText(this.recipientNameView.getText());

            TextView statusView = infoWindow.findViewById(R.id.info_status);
            if (DocumentUtils2.isDelivered(document.getStatusCodeInt())) {
                statusView.setText(R.string.status_delivered);
            } else if (DocumentUtils2.isDeclined(document.getStatusCodeInt())) {
                statusView.setText(R.string.txt_declined_by_recipient);
            } else {
                statusView.setText(R.string.txt_is_coming);
            }

            TextView dateView = infoWindow.findViewById(R.id.info_date);

            // getStatusDateText can return null, which leaves this TextView empty.
            dateView.setText(getStatusDateText());

            contentView = infoWindow.findViewById(R.id.info_phone);
            CharSequence phone = this.recipientPhoneView.getText();
            if (!TextUtils.isEmpty(phone)) {
                contentView.setText(phone);

                View copyButton = infoWindow.findViewById(R.id.info_phone_copy);
                copyButton.setTag(phone.toString()); // to store phone for copy action
                copyButton.setOnClickListener(this);
            } else {
                infoWindow.findViewById(R.id.info_phone_row).setVisibility(View.GONE);
            }

            View toCenterOrigin = infoWindow.findViewById(R.id.pin);// to center pin to the point
            int size = (int) ResourceUtils.getDimension(R.dimen.map_pin_size);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toCenterOrigin.getLayoutParams();
            // Negative margins shift the pin up by its size plus dpToPx(1.1) and left by its size;
            // with size 24 that is a top margin of -(24 + dpToPx(1.1)) and a left margin of -24.
            layoutParams.topMargin = (int) -(size + ScreenUtils.dpToPx(1.1f));
            layoutParams.leftMargin = -(size);
            toCenterOrigin.requestLayout();

            infoWindowContainer.addView(infoWindow);

            // The container is made full width, as tall as its content, and centred in its
            // FrameLayout parent.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) infoWindowContainer.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            infoWindowContainer.setLayoutParams(params);
            // the callback reports the measured height first
            LayoutChangeListener.observe(infoWindowContainer, (int height, int width) -> {
                // hh is the minimum space kept above the container. If its top is closer than
                // that, the height shrinks by the shortfall: hh 100, top 40 and height 500 give
                // 500 - 60 = 440. After that the height stays fixed instead of wrapping.
                int hh = ResourceUtils.getDimensionPixelSize(R.dimen.t2) + ResourceUtils.getDimensionPixelSize(R.dimen.default_margin);
                int containerPositionY = infoWindowContainer.getTop();
                if (containerPositionY < hh) {
                    int correctHeight = height - (hh - containerPositionY);
                    params.height = correctHeight;
                    infoWindowContainer.setLayoutParams(params);
                }
            });

            // Showing the panel also collapses the expandable details.
            showPanel();
        }
        return infoWindowContainer;
    }

    private String formatDeliveryDate(long ms) {
        // A 0 timestamp yields an empty string rather than a formatted time 0.
        return ms == 0 ? "" : DateFormatUtils.formatWithPattern(ms, "dd MMMM yyyy");
    }

    /**
     * Throttled to one call per 240000 ms; the first call passes because lastRouteFetchTime starts
     * at 0.
     */
    private void fetchDeliveryRoute() {
        if (System.currentTimeMillis() - this.lastRouteFetchTime < 240000) {
            return;
        }
        APIHelper.getDeliveryRoute(new APICallback() {

            @Override
            public void onSuccess(APIResponse response) {
                // The response can arrive after the fragment has gone, so nothing is touched then.
                if (!DeliveryRouteFragment.this.isAttached()) {
                    return;
                }
                if (response.success && response.data != null && !response.data.isEmpty()) {
                    DeliveryRouteFragment.this.lastRouteFetchTime = System.currentTimeMillis();
                    // Only the first element of the response data is parsed.
                    DeliveryRouteFragment.this.deliveryRoute = JsonParser.fromJsonElement(response.data.get(0), DeliveryRoute.class);
                    if (DeliveryRouteFragment.this.deliveryRoute != null
                            && DeliveryRouteFragment.this.deliveryRoute.getRoutePoints() != null
                            && !DeliveryRouteFragment.this.deliveryRoute.getRoutePoints().isEmpty()) {
                        // The size before the merge decides whether the merge added anything.
                        int lastRoutePointsNumber = DeliveryRouteFragment.this.routePoints.size();
                        AppLogger.debug("DeliveryRoutePoints update, count before: " + lastRoutePointsNumber + " upcoming count: " + DeliveryRouteFragment.this.deliveryRoute.getRoutePoints().size());
                        DeliveryRouteFragment.this.routePoints.addAll(DeliveryRouteFragment.this.deliveryRoute.getRoutePoints());
                        AppLogger.debug("DeliveryRoutePoints updated count: " + DeliveryRouteFragment.this.routePoints.size());
                        // if new refresh is bigger than last
                        if (lastRoutePointsNumber < DeliveryRouteFragment.this.routePoints.size()) {
                            DeliveryRouteFragment.this.showCurrentPosition();
                        }
                    }
                }

                // load courier location anyway, at least as last pic
                DeliveryRouteFragment.this.fetchDeliveryLocation();
            }

            // On failure the location is not fetched either.
            @Override
            public void onFailure(APIError error) {

            }
        }, this.documentNumber);
    }

    /**
     * Returns null when there is no document or the Realm object is no longer valid, which lets
     * updateStatusLabel fall back to the delivery date. Delivered: a planned date, or the
     * remote-config switch being off, selects the trimmed format and otherwise the alternative
     * one. Declined: the ISO actual delivery date, with 0 giving null and the switch alone
     * choosing the format. Any other status: the recipient date-time in short relative form.
     */
    private String getStatusDateText() {
        if (document == null || !RealmObject.isValid(document)) {
            return null;
        }

        if (DocumentUtils2.isDelivered(document.getStatusCodeInt())) {
            Pair<Date, Boolean> deliveryDatePair = DateFormatUtils.resolveDeliveryDate(document);
            Date deliveryDate = deliveryDatePair.getFirst();
            boolean isPlannedDelivery = deliveryDatePair.getSecond();
            if (null != deliveryDate) {
                if (isPlannedDelivery || !remoteConfig.useAlternativeDateFormat()) {
                    return DateFormatUtils.formatRelativeDateTrimmed(deliveryDate.getTime());
                } else {
                    return DateFormatUtils.formatRelativeDateAlt(deliveryDate.getTime());
                }
            } else {
                return null;
            }
        } else if (DocumentUtils2.isDeclined(document.getStatusCodeInt())) {
            long time = DateFormatUtils.parseIsoDateMillis(document.getActualDeliveryDate());
            if (time != 0) {
                Date deliveryDate = new Date(time);
                if (remoteConfig.useAlternativeDateFormat()) {
                    return DateFormatUtils.formatRelativeDateAlt(deliveryDate.getTime());
                } else {
                    return DateFormatUtils.formatRelativeDateTrimmed(deliveryDate.getTime());
                }
            } else {
                return null;
            }
        } else {
            return DateFormatUtils.formatRelativeDateTimeShort(parseDateTime(document.getRecipientDateTime()));
        }
    }

    /**
     * Runs at the end of setupViews; clicks on the bottom panel hide it.
     */
    private void bindFrameViews(View rootView) {
        this.infoWindowContainer = rootView.findViewById(R.id.info_window_container);
        this.bottomPanel = rootView.findViewById(R.id.bottom_container);

        bottomPanel.setOnClickListener(this);
    }

    /**
     * Can be called again, from the permission result and from onResume, to run onMapReady once
     * more so that the location layer is set up with the current permission.
     */
    private void attachMap() {

        if (this.isAttached() && this.mapView != null)
            this.mapView.getMapAsync(this); // onMapReady is called once the map is ready
    }

    private void setupViews(View rootView) {
        // Used in the info window offset so the window clears the courier icon.
        this.markerHeight = ResourceUtils.getDrawable(R.drawable.ic_delivery).getIntrinsicHeight() + ResourceUtils.getDimensionPixelSize(R.dimen.default_margin);

        NPToolBar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitleResAndBack(this.getParentActivity2(), R.string.route_map_title, !PopUpHelper.isTablet());
        if (PopUpHelper.isTablet()) {
            toolbar.titleText.setGravity(Gravity.CENTER);
        }

        TextView titleBar = toolbar.getTitleBar();
        titleBar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_help_a2, 0);
        titleBar.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize(R.dimen.half_padding));
        // The title wraps its content so the help icon sits right after the text.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        titleBar.setLayoutParams(params);

        TextView ttnView = rootView.findViewById(R.id.number);

        this.favoriteButton = this.favoriteIconView = rootView.findViewById(R.id.favoriteBtn);

        View copyButton = rootView.findViewById(R.id.info);
        this.statusIndicator = rootView.findViewById(R.id.statusImage);
        this.weightView = rootView.findViewById(R.id.weight);
        this.weightContainer = rootView.findViewById(R.id.deliveryWeightFrame);
        TextView cargoTypeView = rootView.findViewById(R.id.cargoType);

        View dragArrow = rootView.findViewById(R.id.arrowDrag);
        dragArrow.setOnClickListener(this);

        this.expandableLayout = rootView.findViewById(R.id.expandableLayoutRouteMap);
        this.expandableLayout.setOnClickListener(this);

        this.expandArrow = rootView.findViewById(R.id.expandArrow);

        View dragHandle = rootView.findViewById(R.id.expandable_handle);
        dragHandle.setOnClickListener(this);
        // The handle's layout callback keeps mapTopOffset current.
        LayoutChangeListener.observe(dragHandle, this::setMapTopOffset);

        // When the number is invalid or loading fails the screen is closed, but the route fetch,
        // animator and checkbox setup below still run.
        if (!NumberValidator.isValidDocumentNumber(this.documentNumber) || !this.loadDocument()) {
            AppLogger.debug("NO mTtnNumber: " + this.documentNumber);
            this.closeScreen();
        } else {
            this.updateStatusLabel();

            copyButton.setOnClickListener(this);
            ttnView.setText(this.documentNumber);
            this.weightView.setText(NumberValidator.formatWeight(NumberValidator.formatNumber(this.document.getDocumentWeight())));
            this.updateWeightLabel();
            String cargoType = document.getCargoType();
            if (this.profileSet && !TextUtils.isEmpty(document.getCargoDescriptionString())) {
                cargoTypeView.setText(document.getCargoDescriptionString());
            } else if (!TextUtils.isEmpty(cargoType)) {
                try {
                    // The cargo type string is used as a field name in R.string to find a resource
                    // id; getInt ignores its argument for a static field. A missing field throws,
                    // is printed, and leaves the view's text unchanged.
                    Field stringResourceId = R.string.class.getDeclaredField(cargoType);
                    cargoTypeView.setText(ResourceUtils.getString(stringResourceId.getInt(stringResourceId)));
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
            this.bindStatusIndicator();
            TextView contentView = rootView.findViewById(R.id.addressRecipientTW);
            if (!TextUtils.isEmpty(document.getWareHouseRecipient())) {
                contentView.setText(document.getWareHouseRecipient());
                AppLogger.info("WareHouseRecipient", document.getWareHouseRecipient());
            } else if (!TextUtils.isEmpty(document.getReceiverAddress())) {
                contentView.setText(document.getReceiverAddress());
            }
            String nameSenderTW = document.getSenderFullNameEW();
            String nameRecipientTW = document.getRecipientFullNameEW();
            this.infoAccessLevel = DocumentUtils2.getInfoAccessLevel(document);

            RippleView btnEndCall = rootView.findViewById(R.id.btnCallData);

            recipientLabelView = rootView.findViewById(R.id.recipient_label);
            recipientNameView = rootView.findViewById(R.id.nameRecipientTW);
            TextView plannedTW = rootView.findViewById(R.id.planTW);
            recipientPhoneView = rootView.findViewById(R.id.phoneRecipientTW);
            ImageView btnPhone = rootView.findViewById(R.id.btnPhone);
            ImageView btnCopy = rootView.findViewById(R.id.btnPhoneCopy);

            // The tag holds the full phone number that onClick copies; without a phone the call
            // and copy icons are tinted gray and get no click listener.
            if (this.infoAccessLevel == 1) {
                recipientLabelView.setText(ResourceUtils.getString(R.string.subscribers));

                recipientNameView.setText(nameRecipientTW);
                if (!TextUtils.isEmpty(document.getPhoneRecipient())) {
                    recipientPhoneView.setText(PhoneUtils2.reducePhone(document.getPhoneRecipient()));
                    recipientPhoneView.setVisibility(View.VISIBLE);
                    btnEndCall.setTag(document.getPhoneRecipient());
                    btnEndCall.setOnClickListener(this);
                } else {
                    btnPhone.setColorFilter(ResourceUtils.getColor(R.color.gray), PorterDuff.Mode.MULTIPLY);
                    btnCopy.setColorFilter(ResourceUtils.getColor(R.color.gray), PorterDuff.Mode.MULTIPLY);
                }
                // For an organisation recipient the counterparty description is shown under the
                // name.
                if (this.document.isRecipientOrganization()) {
                    plannedTW.setText(this.document.getCounterpartyRecipientDescription());
                    plannedTW.setVisibility(View.VISIBLE);
                } else {
                    plannedTW.setVisibility(View.GONE);
                }
            } else if (this.infoAccessLevel == 2) {
                recipientLabelView.setText(ResourceUtils.getString(R.string.sender));

                recipientNameView.setText(nameSenderTW);

                // For this token type the sender name is replaced by a remote-config string chosen
                // by the international flag; an empty string keeps the sender name.
                if (DocumentUtils2.isFirstTypeUuid(document.getMarketplacePartnerToken())) {

                    String npMarketPlaceItem = remoteConfig.getString(document.isInternationalDeliveryImportOrExport()
                            ? R.string.int_np_marketplace_id
                            : R.string.ua_np_marketplace_id
                    );
                    if (!TextUtils.isEmpty(npMarketPlaceItem)) {
                        recipientNameView.setText(npMarketPlaceItem);
                    }
                }

                if (!TextUtils.isEmpty(document.getPhoneSender())) {
                    recipientPhoneView.setText(PhoneUtils2.reducePhone(document.getPhoneSender()));
                    recipientPhoneView.setVisibility(View.VISIBLE);
                    btnEndCall.setTag(document.getPhoneSender());
                    btnEndCall.setOnClickListener(this);
                } else {

                    btnPhone.setColorFilter(ResourceUtils.getColor(R.color.gray), PorterDuff.Mode.MULTIPLY);
                    btnCopy.setColorFilter(ResourceUtils.getColor(R.color.gray), PorterDuff.Mode.MULTIPLY);
                }

            }
        }

        // load delivery route & last delivery location
        this.fetchDeliveryRoute();
        // Starts the four-minute refresh chain.
        this.scheduleRouteRefresh();

        this.bindFrameViews(rootView);

        // Configured once per instance, because a cached view skips setupViews; the listeners
        // added here are removed in onDestroy.
        this.routeAnimator.setDuration(this.animationDuration);
        this.routeAnimator.setInterpolator(new LinearInterpolator());
        this.routeAnimator.addUpdateListener(this.animatorUpdateListener);
        this.routeAnimator.addListener(this.animatorEndListener);

        this.autoCenterCheckBox = rootView.findViewById(R.id.cameraAutocenterCheckbox);
        this.autoCenterCheckBox.setOnCheckedChangeListener(this::onAutoCenterChanged);
        // The listener is attached first, so this change goes through onAutoCenterChanged;
        // onViewStateRestored, which runs later, may set the saved value back.
        this.autoCenterCheckBox.setChecked(true);
    }

    /**
     * Visibility is tracked by the static flag, so a second call leaves both views as they are.
     */
    public void showPanel() {
        if (this.expandableLayout.isExpanded()) {
            this.expandableLayout.collapse(true);
        }
        if (!panelVisible) {
            panelVisible = true;
            this.bottomPanel.setVisibility(View.VISIBLE);
            this.infoWindowContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first location in the response is used; a null or empty list shows a toast, while
     * an unsuccessful response or a failure does nothing.
     */
    void fetchDeliveryLocation() {
        APIHelper.getDeliveryLocation(new APICallback() {

            @Override
            public void onSuccess(APIResponse response) {
                if (!DeliveryRouteFragment.this.isAttached()) {
                    return;
                }

                if (response.success && response.data != null && !response.data.isEmpty()) {
                    DeliveryRouteFragment.this.cargoLocations = JsonParser.fromJsonList(response.data, new TypeToken<ArrayList<DeliveryLocation>>() {
                    }.getType());

                    if (DeliveryRouteFragment.this.cargoLocations != null && !DeliveryRouteFragment.this.cargoLocations.isEmpty()
                            && DeliveryRouteFragment.this.cargoLocations.get(0) != null) {
                        DeliveryRouteFragment.this.deliveryLocation = (DeliveryLocation) DeliveryRouteFragment.this.cargoLocations.get(0);

                        DeliveryRouteFragment.this.showCurrentPosition();
                    } else {
                        ToastUtils.showToast(R.string.error_location_not_found);
                    }
                }

            }

            @Override
            public void onFailure(APIError error) {

            }
        }, this.documentNumber);
    }

    /**
     * With no marker yet, one is placed on the first route point and zoomed to. The chain then
     * starts after 1024 ms, from animationPointIndex, unless the animator is already running.
     */
    void startAnimationIfReady() {
        if (!this.isAttached() || this.routePoints.isEmpty()) {
            return;
        }
        if (this.courierMarker == null) {
            final LatLng position = this.routePoints.first().getLocation();
            this.courierMarker = this.addCourierMarker(position);
            this.zoomCameraTo(position, (byte) 14);
        }
        if (this.routeAnimator.isRunning()) {
            return;
        }
        this.mapView.postDelayed(() -> {
            // Checked again after the delay because several callers can queue this start; only the
            // first to run begins the chain.
            if (!this.routeAnimator.isRunning()) {
                this.animateNextSegment();
            }
        }, 1024);
    }

    @Override
    public void onBackPressed() {
        // Ignored once the fragment is detached.
        if (!this.isAttached()) return;
        navigateBack();
    }

    @Override
    public void onClick(View view) {
        if (!this.isAttached()) {
            return;
        }
        switch (view.getId()) {
            // Both ids only copy the tag's phone number to the clipboard; a view with no tag
            // copies nothing and sends no event.
            case R.id.info_phone_copy:
            case R.id.btnCallData:
                if (view.getTag() != null) {
                    ClipboardUtils.copy(hostActivity, (String) view.getTag());
                    AnalyticsHelper.sendEvent("click", "event", ResourceUtils.getString(R.string.ga_action_telephone_copy));
                }
                break;
            case R.id.info:
                if (ClipboardUtils.copyToClipboard(this.hostActivity, this.documentNumber)) {
                    ToastUtils.showMessage(this.hostActivity.getString(R.string.ttn_copied, this.documentNumber));
                    // Sets the same drawable as iconFavoriteOn, matching what updateFavoriteIcon
                    // shows while the clipboard holds this number. The analytics event below is
                    // sent whether or not the copy succeeded.
                    this.favoriteIconView.setImageResource(R.drawable.ic_favorite_list_enable);
                }
                AnalyticsHelper.trackRedesignEvent("success", ResourceUtils.getString(R.string.action_ttn_copied));
                break;
            case R.id.btnClose:
            case R.id.bottom_container:
                hidePanel();
                break;
            case R.id.expandable_handle:
            case R.id.arrowDrag:
                this.hidePanel();
                // The rotation is read before the toggle: an expanded layout turns the arrow to 0
                // and a collapsed one to 180, then the layout switches state.
                this.expandArrow.setRotation(this.expandableLayout.isExpanded() ? 0f : 180f);
                this.expandableLayout.toggle(true);
                break;
        }
    }

    /**
     * Arguments are read on every call, even when the cached view is returned, so their route
     * points are merged into routePoints again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.createdAtMicros = System.nanoTime() / 1000;
        this.hostActivity = getParentActivity2();
        this.hostActivity.setBackPressHandler(this);

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            this.cargoLocations = bundle.getParcelableArrayList("cargoLocation");
            this.documentNumber = bundle.getString("DocNumber");
            if (bundle.containsKey("cargoRoute")) {
                this.deliveryRoute = bundle.getParcelable("cargoRoute");
            }

            if (bundle.containsKey("cargoRoutePoints")) {
                this.routePoints.addAll((TreeSet) bundle.getSerializable("cargoRoutePoints"));
            }
        }

        if (this.cachedView != null) {
            return this.cachedView;
        }

        if (this.rootView == null) {
            try {
                this.rootView = inflater.inflate(R.layout.np_cargo_map, container, false);
                this.mapView = this.rootView.findViewById(R.id.mapView);
                // The Maps SDK requires MapView lifecycle calls to be forwarded, beginning with
                // onCreate; the other lifecycle overrides below forward the rest.
                this.mapView.onCreate(savedInstanceState);
            } catch (Exception e) {
                AppLogger.error(e);
                this.rootView = null;
            }

            if (null != this.rootView) {
                // map init with current root view inside
                this.setupViews(this.rootView);
                this.attachMap();
            } else {
                // On inflation failure a blank view is returned and the activity is finished; it
                // is still cached so a later call returns it.
                ToastUtils.showToast(R.string.txt_route_map_unavailable);
                this.rootView = new View(this.getContext());

                this.hostActivity.finish();
            }
        }
        this.cachedView = this.rootView;
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mapView != null) {
            this.mapView.onDestroy();
        }
        // Listeners are removed before cancel so the cancel's end callback cannot start another
        // segment.
        this.routeAnimator.removeAllListeners();
        this.routeAnimator.removeAllUpdateListeners();
        this.routeAnimator.cancel();


        // Reset because the flag is static and would otherwise carry over to the next instance.
        panelVisible = false;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.mapView != null) {
            this.mapView.onLowMemory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mapView != null) {
            this.mapView.onResume();
        }

        if (this.pendingMapReload) {
            this.attachMap();
            this.pendingMapReload = false;
        }
        this.updateFavoriteIcon();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.cargoLocations != null) {
            outState.putParcelableArrayList("cargoLocation", this.cargoLocations);
        }
        if (this.deliveryRoute != null) {
            outState.putParcelable("cargoRoute", this.deliveryRoute);
        }
        // routePoints is final and never null, so the points are always saved.
        if (this.routePoints != null) {
            outState.putSerializable("cargoRoutePoints", this.routePoints);
        }

        outState.putLong("animatorDuration", this.animationDuration);
        outState.putInt("animatorPointIndex", this.animationPointIndex);
        outState.putBoolean("doAutoCenterOnDelivery", this.autoCenterOnDelivery);

        // MapView state is written into the same bundle after the fragment's own keys.
        super.onSaveInstanceState(outState);

        if (this.mapView != null) {
            this.mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mapView != null) {
            this.mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mapView != null) {
            this.mapView.onStop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs the microseconds between the start of onCreateView and this callback.
        AppLogger.info("Map view finished:", "" + ((System.nanoTime() / 1000L) - this.createdAtMicros));
    }

    /**
     * The route and location list are taken from the saved state only when the arguments left them
     * null. The route points are merged, and the saved segment index and duration let the
     * animation resume where it stopped.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            if (this.cargoLocations == null && savedInstanceState.containsKey("cargoLocation")) {
                this.cargoLocations = savedInstanceState.getParcelableArrayList("cargoLocation");
            }

            if (this.deliveryRoute == null && savedInstanceState.containsKey("cargoRoute")) {
                this.deliveryRoute = savedInstanceState.getParcelable("cargoRoute");
            }
            if (savedInstanceState.containsKey("cargoRoutePoints")) {
                this.routePoints.addAll((RoutePointSet) savedInstanceState.getSerializable("cargoRoutePoints"));
            }

            if (savedInstanceState.containsKey("animatorDuration")) {
                this.animationDuration = savedInstanceState.getLong("animatorDuration");
            }

            if (savedInstanceState.containsKey("animatorPointIndex")) {
                this.animationPointIndex = savedInstanceState.getInt("animatorPointIndex");
            }


            if (savedInstanceState.containsKey("doAutoCenterOnDelivery")) {
                this.autoCenterOnDelivery = savedInstanceState.getBoolean("doAutoCenterOnDelivery");
                // setChecked runs onAutoCenterChanged, which sets the flag again and may move the
                // camera to the marker.
                this.autoCenterCheckBox.setChecked(this.autoCenterOnDelivery);
            }
        }
    }

    /**
     * Can run more than once, since attachMap calls getMapAsync again; each run reapplies the
     * settings, listeners, style and the permission check.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        final UiSettings settings = this.map.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setCompassEnabled(false);
        settings.setMapToolbarEnabled(false);

        this.map.setOnMarkerClickListener(this::onMarkerClicked);
        this.map.setOnCameraMoveStartedListener(this::onCameraMoveStarted);

        try {
            // A false result means the style JSON could not be parsed; any exception is printed
            // and reported.
            boolean success = this.map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.requireContext(), R.raw.json_map_style));

            if (!success) {
                AppLogger.warn(TAG, "Style parsing failed.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }

        this.handlePermissionResult(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                if (!DeliveryRouteFragment.this.isAttached()) {
                    return;
                }

                // The last known location is posted on the EventBus and stored in currentLocation.
                LocationServices.getFusedLocationProviderClient(NovaPoshtaApp.getAppContext()).getLastLocation()
                        .addOnCompleteListener(
                                task -> onLocationResult(task)
                        );
                // Enabled only in the granted branch, where location permission is held.
                DeliveryRouteFragment.this.map.setMyLocationEnabled(true);
                DeliveryRouteFragment.this.startAnimationIfReady();
            }

            @Override
            public void onPermissionDenied(String[] permissions) {
                if (!DeliveryRouteFragment.this.isAttached()) {
                    return;
                }
                // The request is repeated when a rationale should be shown or it was never asked
                // before; otherwise a dialog points the user to settings. Both branches still
                // start the route animation.
                if (DeliveryRouteFragment.this.shouldShowPermissionRationale(permissions[0])
                        || !Preferences2.wasLocationPermissionRequested()) {

                    DeliveryRouteFragment.this.requestPermissions(
                            results -> onPermissionResult(results),
                            permissions
                    );

                    DeliveryRouteFragment.this.startAnimationIfReady();
                } else {
                    DeliveryRouteFragment.this.getParentActivity2().showDelayedActionDialog(
                            ResourceUtils.getString(R.string.allow_location),
                            ResourceUtils.getString(R.string.allow_location_msg),
                            view -> onSettingsAccepted(view)
                    );

                    DeliveryRouteFragment.this.startAnimationIfReady();
                }
            }

            // Only fine location is checked; the request is recorded as made whatever the result.
            private void onPermissionResult(Map<String, Integer> grantResults) {
                if (null != grantResults && !grantResults.isEmpty()) {
                    Integer locationPermissionResult = grantResults.get("android.permission.ACCESS_FINE_LOCATION");
                    if (null != locationPermissionResult && locationPermissionResult == PackageManager.PERMISSION_GRANTED) {
                        // re-attach the map so that the location layer gets enabled
                        DeliveryRouteFragment.this.attachMap();
                    }
                }
                Preferences2.setLocationPermissionRequested(true);
            }

            private void onLocationResult(Task<Location> result) {
                if (result.isSuccessful() && null != result.getResult()) {

                    Location current = result.getResult();
                    EventBus.getDefault().post(new LocationUpdatedEvent(new LatLng(current.getLatitude(), current.getLongitude())));

                    DeliveryRouteFragment.this.currentLocation = new LatLng(current.getLatitude(), current.getLongitude());
                    AppLogger.info("FusedLocationProviderClient", "success");
                }
            }

            // Marks the map for re-attachment in onResume, after the user returns from settings.
            private void onSettingsAccepted(View view) {
                DeliveryRouteFragment.this.pendingMapReload = true;
                Preferences2.setLocationPermissionRequested(true);
            }
        }, Constants.locationPermissions);

        // Route points from the arguments or the saved state can start the animation before any
        // fetch completes.
        if (!this.routePoints.isEmpty()) {
            this.showCurrentPosition();
        }
    }

    /**
     * Removing the container's children lets the next buildInfoWindow inflate a fresh window. The
     * map padding is cleared even when the panel was already hidden.
     */
    public void hidePanel() {
        if (panelVisible) {
            panelVisible = false;
            this.bottomPanel.setVisibility(View.INVISIBLE);
            this.infoWindowContainer.setVisibility(View.INVISIBLE);
            this.infoWindowContainer.removeAllViews();
        }
        if (this.map != null) {
            this.map.setPadding(0, 0, 0, 0);
        }
    }
}
