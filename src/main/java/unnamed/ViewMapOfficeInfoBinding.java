/*
 * View binding for view_map_office_info, whose root is a LinearLayout. inflate builds the layout
 * without attaching it and adds it to the parent only on request, then bind. bind looks up fifteen
 * child views in a fixed order and stops at the first missing one, throwing a NullPointerException
 * with its resource name. Otherwise it casts the root to LinearLayout and stores every view in a
 * final field, so callers reach the views only through this object's fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.selnezo.R;

/**
 * Binding of view_map_office_info: an office's card on the map, with its schedule below.
 */
public final class ViewMapOfficeInfoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot can return that type instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivDetails;

  @NonNull
  public final ImageView ivGenerator;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final TextView tvBuilding;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvStreet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeightLimit;

  @NonNull
  public final TextView tvWorkStatus;

  @NonNull
  public final TextView tvWorkTime;

  /**
   * Typed as a plain View, so its widget methods need a cast.
   */
  @NonNull
  public final View vScheduleTitle;

  private ViewMapOfficeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivDetails,
      @NonNull ImageView ivGenerator,
      @NonNull ImageView ivMap,
      @NonNull LinearLayout llSchedule,
      @NonNull TextView tvBuilding,
      @NonNull TextView tvDistance,
      @NonNull TextView tvDistrict,
      @NonNull TextView tvIndex,
      @NonNull TextView tvStreet,
      @NonNull TextView tvTitle,
      @NonNull TextView tvWeightLimit,
      @NonNull TextView tvWorkStatus,
      @NonNull TextView tvWorkTime,
      @NonNull View vScheduleTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivDetails = ivDetails;
    this.ivGenerator = ivGenerator;
    this.ivMap = ivMap;
    this.llSchedule = llSchedule;
    this.tvBuilding = tvBuilding;
    this.tvDistance = tvDistance;
    this.tvDistrict = tvDistrict;
    this.tvIndex = tvIndex;
    this.tvStreet = tvStreet;
    this.tvTitle = tvTitle;
    this.tvWeightLimit = tvWeightLimit;
    this.tvWorkStatus = tvWorkStatus;
    this.tvWorkTime = tvWorkTime;
    this.vScheduleTitle = vScheduleTitle;
  }

  /**
   * A covariant override: callers get the LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapOfficeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapOfficeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets it generate the root's layout params
    // from the layout's attributes. Adding the view is left to the step below.
    View root = inflater.inflate(R.layout.view_map_office_info, parent, false);
    if (attachToParent) {
      // The view is added after inflation, so the params generated from the parent still apply.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapOfficeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the view it could not find.
    missingId: {
      id = R.id.clContent;
      @Nullable ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivDetails;
      @Nullable ImageView ivDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivDetails == null) {
        break missingId;
      }

      id = R.id.ivGenerator;
      @Nullable ImageView ivGenerator = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerator == null) {
        break missingId;
      }

      id = R.id.ivMap;
      @Nullable ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.llSchedule;
      @Nullable LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      // Because the lookups run in order, only the first missing id is reported, even when several
      // views are missing.
      id = R.id.tvBuilding;
      @Nullable TextView tvBuilding = ViewBindings.findChildViewById(rootView, id);
      if (tvBuilding == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      @Nullable TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      @Nullable TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      @Nullable TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvStreet;
      @Nullable TextView tvStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvStreet == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      @Nullable TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightLimit;
      @Nullable TextView tvWeightLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLimit == null) {
        break missingId;
      }

      id = R.id.tvWorkStatus;
      @Nullable TextView tvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      id = R.id.tvWorkTime;
      @Nullable TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      // vScheduleTitle may be any View type, so this lookup fails only when the id is absent.
      id = R.id.vScheduleTitle;
      @Nullable View vScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vScheduleTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, as the layout's root is. Binding any other view that
      // holds these ids throws a ClassCastException here.
      return new ViewMapOfficeInfoBinding((LinearLayout) rootView, clContent, ivDetails, ivGenerator, ivMap, llSchedule, tvBuilding, tvDistance, tvDistrict, tvIndex, tvStreet, tvTitle, tvWeightLimit, tvWorkStatus, tvWorkTime, vScheduleTitle);
    }
    // getResourceName gives the full name, for example the package followed by ":id/tvWorkTime",
    // which goes into the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
