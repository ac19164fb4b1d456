/*
 * Wires the views of the shipping_form layout to typed, final fields so callers reach them without
 * their own findViewById calls. inflate builds the layout from R.layout.shipping_form and hands
 * its root to bind. bind looks up each required child by id in a fixed order and aborts with the
 * resource name of the first one it cannot find. Only when every lookup succeeds does bind call
 * the private constructor, which copies each view into its field. The root ScrollView is stored
 * twice, as rootView for getRoot and as scrollContent, and every view comes from the one tree
 * passed to bind.
 */
package unnamed;


import ua.selnezo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.pnikosis.materialishprogress.ProgressWheel;

import ua.selnezo.feature.consignment.ui.NPSwitchNew;
import ua.selnezo.view.museo.EstimatedPrice;
import ua.selnezo.view.museo.RadioButtonMuseo300;
import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.museo.TextViewMuseo500;
import ua.selnezo.view.np.NPInfoView;
import ua.selnezo.view.np.NPSliderView;

public final class ShippingFormBinding implements ViewBinding {
  /**
   * Same object as scrollContent, because bind passes the cast root for both parameters, so
   * getRoot and scrollContent never differ.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields are listed alphabetically while the constructor parameters follow the lookup order in
   * bind, so match fields to parameters by name, not by position.
   */
  @NonNull
  public final TextViewMuseo500 boldTextEighth;

  @NonNull
  public final TextViewMuseo500 boldTextFifth;

  @NonNull
  public final TextViewMuseo500 boldTextFirst;

  @NonNull
  public final TextViewMuseo500 boldTextFourth;

  @NonNull
  public final TextViewMuseo500 boldTextNinth;

  @NonNull
  public final TextViewMuseo500 boldTextSecond;

  @NonNull
  public final TextViewMuseo500 boldTextSeventh;

  @NonNull
  public final TextViewMuseo500 boldTextSixth;

  @NonNull
  public final TextViewMuseo500 boldTextTenth;

  @NonNull
  public final TextViewMuseo500 boldTextThird;

  /**
   * Each public field is final and assigned once in the constructor, and bind builds an instance
   * only after all lookups return non-null, so none of these fields is ever null.
   */
  @NonNull
  public final LinearLayout containerFifth;

  @NonNull
  public final LinearLayout containerFirst;

  @NonNull
  public final LinearLayout containerFourth;

  @NonNull
  public final LinearLayout containerSecond;

  @NonNull
  public final LinearLayout containerThird;

  /**
   * Typed as plain View, so a view of any class with R.id.divider passes the lookup, while the
   * other fields fail with ClassCastException in bind if their id belongs to a view of another
   * class.
   */
  @NonNull
  public final View divider;

  /**
   * Looked up first in bind, so a layout lacking it reports R.id.estimatedPrice before anything
   * else is checked.
   */
  @NonNull
  public final EstimatedPrice estimatedPrice;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Narrower than imageView's ImageView type, so a plain ImageView under R.id.iconView fails the
   * cast in bind instead of being reported as missing.
   */
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NPInfoView infoFirst;

  @NonNull
  public final NPInfoView infoSecond;

  @NonNull
  public final NPInfoView infoThird;

  @NonNull
  public final ProgressWheel progressWheel;

  /**
   * Eight radios, eight regular texts, ten bold texts and thirteen ripples: ordinals past Eighth
   * exist only among bold texts and ripples, and past Tenth only among ripples.
   */
  @NonNull
  public final RadioButtonMuseo300 radioEighth;

  @NonNull
  public final RadioButtonMuseo300 radioFifth;

  @NonNull
  public final RadioButtonMuseo300 radioFirst;

  @NonNull
  public final RadioButtonMuseo300 radioFourth;

  @NonNull
  public final RadioButtonMuseo300 radioSecond;

  @NonNull
  public final RadioButtonMuseo300 radioSeventh;

  @NonNull
  public final RadioButtonMuseo300 radioSixth;

  @NonNull
  public final RadioButtonMuseo300 radioThird;

  @NonNull
  public final TextViewMuseo300 regularTextEighth;

  @NonNull
  public final TextViewMuseo300 regularTextFifth;

  @NonNull
  public final TextViewMuseo300 regularTextFirst;

  @NonNull
  public final TextViewMuseo300 regularTextFourth;

  @NonNull
  public final TextViewMuseo300 regularTextSecond;

  @NonNull
  public final TextViewMuseo300 regularTextSeventh;

  @NonNull
  public final TextViewMuseo300 regularTextSixth;

  @NonNull
  public final TextViewMuseo300 regularTextThird;

  /**
   * Thirteen RippleView fields share one type, so a swapped argument in the constructor call
   * compiles silently and wires the wrong view; the same holds within the text and radio groups.
   */
  @NonNull
  public final RippleView rippleEighth;

  @NonNull
  public final RippleView rippleEleventh;

  @NonNull
  public final RippleView rippleFifth;

  @NonNull
  public final RippleView rippleFirst;

  @NonNull
  public final RippleView rippleFourth;

  @NonNull
  public final RippleView rippleNinth;

  @NonNull
  public final RippleView rippleSecond;

  @NonNull
  public final RippleView rippleSeventh;

  @NonNull
  public final RippleView rippleSixth;

  @NonNull
  public final RippleView rippleTenth;

  @NonNull
  public final RippleView rippleThird;

  @NonNull
  public final RippleView rippleThirteenth;

  @NonNull
  public final RippleView rippleTwelfth;

  /**
   * Not looked up by id: bind casts the root itself, so this is the view whose descendants all the
   * other fields were found in.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final NPSliderView sliderView;

  /**
   * Looked up with sliderView between the first and second switch, and that interleaving is also
   * the order of the constructor parameters.
   */
  @NonNull
  public final NPSwitchNew switchFirst;

  @NonNull
  public final NPSwitchNew switchSecond;

  @NonNull
  public final NPSwitchNew switchThird;

  /**
   * Private so instances come only from bind after every lookup has passed; the parameter order is
   * the lookup order in bind, with the root first and scrollContent after the ripples, and the
   * call in bind must keep exactly this order.
   */
  private ShippingFormBinding(@NonNull ScrollView rootView, @NonNull EstimatedPrice estimatedPrice,
      @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout containerFirst, @NonNull LinearLayout containerSecond,
      @NonNull LinearLayout containerThird, @NonNull LinearLayout containerFourth,
      @NonNull LinearLayout containerFifth, @NonNull NPInfoView infoFirst,
      @NonNull NPInfoView infoSecond, @NonNull NPInfoView infoThird,
      @NonNull NPSwitchNew switchFirst, @NonNull NPSliderView sliderView,
      @NonNull NPSwitchNew switchSecond, @NonNull NPSwitchNew switchThird,
      @NonNull ProgressWheel progressWheel, @NonNull RadioButtonMuseo300 radioFirst,
      @NonNull RadioButtonMuseo300 radioSecond, @NonNull RadioButtonMuseo300 radioThird,
      @NonNull RadioButtonMuseo300 radioFourth, @NonNull RadioButtonMuseo300 radioFifth,
      @NonNull RadioButtonMuseo300 radioSixth, @NonNull RadioButtonMuseo300 radioSeventh,
      @NonNull RadioButtonMuseo300 radioEighth, @NonNull RippleView rippleFirst,
      @NonNull RippleView rippleSecond, @NonNull RippleView rippleThird,
      @NonNull RippleView rippleFourth, @NonNull RippleView rippleFifth,
      @NonNull RippleView rippleSixth, @NonNull RippleView rippleSeventh,
      @NonNull RippleView rippleEighth, @NonNull RippleView rippleNinth,
      @NonNull RippleView rippleTenth, @NonNull RippleView rippleEleventh,
      @NonNull RippleView rippleTwelfth, @NonNull RippleView rippleThirteenth,
      @NonNull ScrollView scrollContent, @NonNull TextViewMuseo500 boldTextFirst,
      @NonNull TextViewMuseo500 boldTextSecond, @NonNull TextViewMuseo500 boldTextThird,
      @NonNull TextViewMuseo300 regularTextFirst, @NonNull TextViewMuseo300 regularTextSecond,
      @NonNull TextViewMuseo300 regularTextThird, @NonNull TextViewMuseo500 boldTextFourth,
      @NonNull TextViewMuseo300 regularTextFourth, @NonNull TextViewMuseo300 regularTextFifth,
      @NonNull TextViewMuseo500 boldTextFifth, @NonNull TextViewMuseo500 boldTextSixth,
      @NonNull TextViewMuseo300 regularTextSixth, @NonNull TextViewMuseo500 boldTextSeventh,
      @NonNull TextViewMuseo500 boldTextEighth, @NonNull TextViewMuseo300 regularTextSeventh,
      @NonNull TextViewMuseo300 regularTextEighth, @NonNull TextViewMuseo500 boldTextNinth,
      @NonNull TextViewMuseo500 boldTextTenth, @NonNull View divider) {
    // Plain assignments with no checks; the NonNull markers rely on bind having tested each view,
    // not on anything done here.
    this.rootView = rootView;
    this.boldTextEighth = boldTextEighth;
    this.boldTextFifth = boldTextFifth;
    this.boldTextFirst = boldTextFirst;
    this.boldTextFourth = boldTextFourth;
    this.boldTextNinth = boldTextNinth;
    this.boldTextSecond = boldTextSecond;
    this.boldTextSeventh = boldTextSeventh;
    this.boldTextSixth = boldTextSixth;
    this.boldTextTenth = boldTextTenth;
    this.boldTextThird = boldTextThird;
    this.containerFifth = containerFifth;
    this.containerFirst = containerFirst;
    this.containerFourth = containerFourth;
    this.containerSecond = containerSecond;
    this.containerThird = containerThird;
    this.divider = divider;
    this.estimatedPrice = estimatedPrice;
    this.frameLayout = frameLayout;
    this.iconView = iconView;
    this.imageView = imageView;
    this.infoFirst = infoFirst;
    this.infoSecond = infoSecond;
    this.infoThird = infoThird;
    this.progressWheel = progressWheel;
    this.radioEighth = radioEighth;
    this.radioFifth = radioFifth;
    this.radioFirst = radioFirst;
    this.radioFourth = radioFourth;
    this.radioSecond = radioSecond;
    this.radioSeventh = radioSeventh;
    this.radioSixth = radioSixth;
    this.radioThird = radioThird;
    this.regularTextEighth = regularTextEighth;
    this.regularTextFifth = regularTextFifth;
    this.regularTextFirst = regularTextFirst;
    this.regularTextFourth = regularTextFourth;
    this.regularTextSecond = regularTextSecond;
    this.regularTextSeventh = regularTextSeventh;
    this.regularTextSixth = regularTextSixth;
    this.regularTextThird = regularTextThird;
    this.rippleEighth = rippleEighth;
    this.rippleEleventh = rippleEleventh;
    this.rippleFifth = rippleFifth;
    this.rippleFirst = rippleFirst;
    this.rippleFourth = rippleFourth;
    this.rippleNinth = rippleNinth;
    this.rippleSecond = rippleSecond;
    this.rippleSeventh = rippleSeventh;
    this.rippleSixth = rippleSixth;
    this.rippleTenth = rippleTenth;
    this.rippleThird = rippleThird;
    this.rippleThirteenth = rippleThirteenth;
    this.rippleTwelfth = rippleTwelfth;
    this.scrollContent = scrollContent;
    this.sliderView = sliderView;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.switchThird = switchThird;
  }

  /**
   * When inflate was called with attachToRoot true, this view is already a child of parent;
   * otherwise the caller must add it somewhere itself.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand when asked, so bind receives
   * the layout's own root rather than the parent that LayoutInflater returns after attaching.
   */
  @NonNull
  public static ShippingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with false lets the inflater build layout params from parent; with a null
    // parent the root's layout attributes are not applied.
    View root = inflater.inflate(R.layout.shipping_form, parent, false);
    // parent is dereferenced only on this path, so it must be non-null whenever attachToRoot is
    // true.
    if (attachToRoot) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required view is missing the exception is thrown
    // after root has already joined parent.
    return bind(root);
  }

  /**
   * Returns a binding only if every required descendant exists; a root that is not a ViewGroup
   * makes each lookup return null and is reported as missing estimatedPrice, while a ViewGroup
   * root that is not a ScrollView fails the cast further down.
   */
  @NonNull
  public static ShippingFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned just before each break, so after the block it always names a missing view;
    // the successful path leaves by the return inside the block and never reaches the code after
    // it.
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // on no match; the generic result is cast at this assignment, so a view of another class
      // with this id throws ClassCastException rather than being reported as missing.
      EstimatedPrice estimatedPrice = ViewBindings.findChildViewById(rootView, R.id.estimatedPrice);
      if (estimatedPrice == null) {
        id = R.id.estimatedPrice;
        break missingId;
      }

      // Every later lookup repeats this test-and-break pattern and the first failure wins, so with
      // both frameLayout and divider absent only frameLayout is named.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        id = R.id.frameLayout;
        break missingId;
      }

      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
      if (iconView == null) {
        id = R.id.iconView;
        break missingId;
      }

      // Each lookup walks the tree again from rootView's children, so every id added here costs
      // one more full search.
      LinearLayout containerFirst = ViewBindings.findChildViewById(rootView, R.id.containerFirst);
      if (containerFirst == null) {
        id = R.id.containerFirst;
        break missingId;
      }

      LinearLayout containerSecond = ViewBindings.findChildViewById(rootView, R.id.containerSecond);
      if (containerSecond == null) {
        id = R.id.containerSecond;
        break missingId;
      }

      LinearLayout containerThird = ViewBindings.findChildViewById(rootView, R.id.containerThird);
      if (containerThird == null) {
        id = R.id.containerThird;
        break missingId;
      }

      LinearLayout containerFourth = ViewBindings.findChildViewById(rootView, R.id.containerFourth);
      if (containerFourth == null) {
        id = R.id.containerFourth;
        break missingId;
      }

      LinearLayout containerFifth = ViewBindings.findChildViewById(rootView, R.id.containerFifth);
      if (containerFifth == null) {
        id = R.id.containerFifth;
        break missingId;
      }

      NPInfoView infoFirst = ViewBindings.findChildViewById(rootView, R.id.infoFirst);
      if (infoFirst == null) {
        id = R.id.infoFirst;
        break missingId;
      }

      NPInfoView infoSecond = ViewBindings.findChildViewById(rootView, R.id.infoSecond);
      if (infoSecond == null) {
        id = R.id.infoSecond;
        break missingId;
      }

      NPInfoView infoThird = ViewBindings.findChildViewById(rootView, R.id.infoThird);
      if (infoThird == null) {
        id = R.id.infoThird;
        break missingId;
      }

      // Checked in the interleaved order switchFirst, sliderView, switchSecond, switchThird, which
      // the constructor parameters mirror.
      NPSwitchNew switchFirst = ViewBindings.findChildViewById(rootView, R.id.switchFirst);
      if (switchFirst == null) {
        id = R.id.switchFirst;
        break missingId;
      }

      NPSliderView sliderView = ViewBindings.findChildViewById(rootView, R.id.sliderView);
      if (sliderView == null) {
        id = R.id.sliderView;
        break missingId;
      }

      NPSwitchNew switchSecond = ViewBindings.findChildViewById(rootView, R.id.switchSecond);
      if (switchSecond == null) {
        id = R.id.switchSecond;
        break missingId;
      }

      NPSwitchNew switchThird = ViewBindings.findChildViewById(rootView, R.id.switchThird);
      if (switchThird == null) {
        id = R.id.switchThird;
        break missingId;
      }

      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, R.id.progressWheel);
      if (progressWheel == null) {
        id = R.id.progressWheel;
        break missingId;
      }

      // A radio button that exists but sits outside rootView's subtree, for example in another
      // inflated layout, still counts as missing here.
      RadioButtonMuseo300 radioFirst = ViewBindings.findChildViewById(rootView, R.id.radioFirst);
      if (radioFirst == null) {
        id = R.id.radioFirst;
        break missingId;
      }

      RadioButtonMuseo300 radioSecond = ViewBindings.findChildViewById(rootView, R.id.radioSecond);
      if (radioSecond == null) {
        id = R.id.radioSecond;
        break missingId;
      }

      RadioButtonMuseo300 radioThird = ViewBindings.findChildViewById(rootView, R.id.radioThird);
      if (radioThird == null) {
        id = R.id.radioThird;
        break missingId;
      }

      RadioButtonMuseo300 radioFourth = ViewBindings.findChildViewById(rootView, R.id.radioFourth);
      if (radioFourth == null) {
        id = R.id.radioFourth;
        break missingId;
      }

      RadioButtonMuseo300 radioFifth = ViewBindings.findChildViewById(rootView, R.id.radioFifth);
      if (radioFifth == null) {
        id = R.id.radioFifth;
        break missingId;
      }

      RadioButtonMuseo300 radioSixth = ViewBindings.findChildViewById(rootView, R.id.radioSixth);
      if (radioSixth == null) {
        id = R.id.radioSixth;
        break missingId;
      }

      RadioButtonMuseo300 radioSeventh = ViewBindings.findChildViewById(rootView, R.id.radioSeventh);
      if (radioSeventh == null) {
        id = R.id.radioSeventh;
        break missingId;
      }

      RadioButtonMuseo300 radioEighth = ViewBindings.findChildViewById(rootView, R.id.radioEighth);
      if (radioEighth == null) {
        id = R.id.radioEighth;
        break missingId;
      }

      // The ripple lookups run before the root cast and before the text views, so a missing ripple
      // is reported ahead of any missing text view.
      RippleView rippleFirst = ViewBindings.findChildViewById(rootView, R.id.rippleFirst);
      if (rippleFirst == null) {
        id = R.id.rippleFirst;
        break missingId;
      }

      RippleView rippleSecond = ViewBindings.findChildViewById(rootView, R.id.rippleSecond);
      if (rippleSecond == null) {
        id = R.id.rippleSecond;
        break missingId;
      }

      RippleView rippleThird = ViewBindings.findChildViewById(rootView, R.id.rippleThird);
      if (rippleThird == null) {
        id = R.id.rippleThird;
        break missingId;
      }

      RippleView rippleFourth = ViewBindings.findChildViewById(rootView, R.id.rippleFourth);
      if (rippleFourth == null) {
        id = R.id.rippleFourth;
        break missingId;
      }

      RippleView rippleFifth = ViewBindings.findChildViewById(rootView, R.id.rippleFifth);
      if (rippleFifth == null) {
        id = R.id.rippleFifth;
        break missingId;
      }

      RippleView rippleSixth = ViewBindings.findChildViewById(rootView, R.id.rippleSixth);
      if (rippleSixth == null) {
        id = R.id.rippleSixth;
        break missingId;
      }

      RippleView rippleSeventh = ViewBindings.findChildViewById(rootView, R.id.rippleSeventh);
      if (rippleSeventh == null) {
        id = R.id.rippleSeventh;
        break missingId;
      }

      RippleView rippleEighth = ViewBindings.findChildViewById(rootView, R.id.rippleEighth);
      if (rippleEighth == null) {
        id = R.id.rippleEighth;
        break missingId;
      }

      RippleView rippleNinth = ViewBindings.findChildViewById(rootView, R.id.rippleNinth);
      if (rippleNinth == null) {
        id = R.id.rippleNinth;
        break missingId;
      }

      RippleView rippleTenth = ViewBindings.findChildViewById(rootView, R.id.rippleTenth);
      if (rippleTenth == null) {
        id = R.id.rippleTenth;
        break missingId;
      }

      RippleView rippleEleventh = ViewBindings.findChildViewById(rootView, R.id.rippleEleventh);
      if (rippleEleventh == null) {
        id = R.id.rippleEleventh;
        break missingId;
      }

      RippleView rippleTwelfth = ViewBindings.findChildViewById(rootView, R.id.rippleTwelfth);
      if (rippleTwelfth == null) {
        id = R.id.rippleTwelfth;
        break missingId;
      }

      RippleView rippleThirteenth = ViewBindings.findChildViewById(rootView, R.id.rippleThirteenth);
      if (rippleThirteenth == null) {
        id = R.id.rippleThirteenth;
        break missingId;
      }

      // Cast rather than looked up; it runs only after the earlier views were found, so a missing
      // view is reported before a wrong root class could raise ClassCastException.
      ScrollView scrollContent = (ScrollView) rootView;

      // Bold and regular text lookups are interleaved rather than grouped, and the constructor
      // parameters follow the same interleaving.
      TextViewMuseo500 boldTextFirst = ViewBindings.findChildViewById(rootView, R.id.boldTextFirst);
      if (boldTextFirst == null) {
        id = R.id.boldTextFirst;
        break missingId;
      }

      TextViewMuseo500 boldTextSecond = ViewBindings.findChildViewById(rootView, R.id.boldTextSecond);
      if (boldTextSecond == null) {
        id = R.id.boldTextSecond;
        break missingId;
      }

      TextViewMuseo500 boldTextThird = ViewBindings.findChildViewById(rootView, R.id.boldTextThird);
      if (boldTextThird == null) {
        id = R.id.boldTextThird;
        break missingId;
      }

      TextViewMuseo300 regularTextFirst = ViewBindings.findChildViewById(rootView, R.id.regularTextFirst);
      if (regularTextFirst == null) {
        id = R.id.regularTextFirst;
        break missingId;
      }

      TextViewMuseo300 regularTextSecond = ViewBindings.findChildViewById(rootView, R.id.regularTextSecond);
      if (regularTextSecond == null) {
        id = R.id.regularTextSecond;
        break missingId;
      }

      TextViewMuseo300 regularTextThird = ViewBindings.findChildViewById(rootView, R.id.regularTextThird);
      if (regularTextThird == null) {
        id = R.id.regularTextThird;
        break missingId;
      }

      // The order here is boldTextFourth, regularTextFourth, regularTextFifth, boldTextFifth;
      // moving a lookup changes which id is reported first but not the result when all views
      // exist.
      TextViewMuseo500 boldTextFourth = ViewBindings.findChildViewById(rootView, R.id.boldTextFourth);
      if (boldTextFourth == null) {
        id = R.id.boldTextFourth;
        break missingId;
      }

      TextViewMuseo300 regularTextFourth = ViewBindings.findChildViewById(rootView, R.id.regularTextFourth);
      if (regularTextFourth == null) {
        id = R.id.regularTextFourth;
        break missingId;
      }

      TextViewMuseo300 regularTextFifth = ViewBindings.findChildViewById(rootView, R.id.regularTextFifth);
      if (regularTextFifth == null) {
        id = R.id.regularTextFifth;
        break missingId;
      }

      TextViewMuseo500 boldTextFifth = ViewBindings.findChildViewById(rootView, R.id.boldTextFifth);
      if (boldTextFifth == null) {
        id = R.id.boldTextFifth;
        break missingId;
      }

      TextViewMuseo500 boldTextSixth = ViewBindings.findChildViewById(rootView, R.id.boldTextSixth);
      if (boldTextSixth == null) {
        id = R.id.boldTextSixth;
        break missingId;
      }

      TextViewMuseo300 regularTextSixth = ViewBindings.findChildViewById(rootView, R.id.regularTextSixth);
      if (regularTextSixth == null) {
        id = R.id.regularTextSixth;
        break missingId;
      }

      TextViewMuseo500 boldTextSeventh = ViewBindings.findChildViewById(rootView, R.id.boldTextSeventh);
      if (boldTextSeventh == null) {
        id = R.id.boldTextSeventh;
        break missingId;
      }

      TextViewMuseo500 boldTextEighth = ViewBindings.findChildViewById(rootView, R.id.boldTextEighth);
      if (boldTextEighth == null) {
        id = R.id.boldTextEighth;
        break missingId;
      }

      TextViewMuseo300 regularTextSeventh = ViewBindings.findChildViewById(rootView, R.id.regularTextSeventh);
      if (regularTextSeventh == null) {
        id = R.id.regularTextSeventh;
        break missingId;
      }

      TextViewMuseo300 regularTextEighth = ViewBindings.findChildViewById(rootView, R.id.regularTextEighth);
      if (regularTextEighth == null) {
        id = R.id.regularTextEighth;
        break missingId;
      }

      // boldTextNinth and boldTextTenth have no regular-text or radio counterpart with the same
      // ordinal.
      TextViewMuseo500 boldTextNinth = ViewBindings.findChildViewById(rootView, R.id.boldTextNinth);
      if (boldTextNinth == null) {
        id = R.id.boldTextNinth;
        break missingId;
      }

      TextViewMuseo500 boldTextTenth = ViewBindings.findChildViewById(rootView, R.id.boldTextTenth);
      if (boldTextTenth == null) {
        id = R.id.boldTextTenth;
        break missingId;
      }

      // Checked last, so divider is reported only when every other required view is present.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      // Reached only with every local non-null; scrollContent is passed twice, first as the root
      // and again in its own slot, and arguments must keep the constructor's order because many
      // adjacent ones share a type.
      return new ShippingFormBinding(scrollContent, estimatedPrice, frameLayout, imageView,
          iconView, containerFirst, containerSecond, containerThird, containerFourth, containerFifth,
          infoFirst, infoSecond, infoThird, switchFirst, sliderView, switchSecond, switchThird,
          progressWheel, radioFirst, radioSecond, radioThird, radioFourth, radioFifth, radioSixth,
          radioSeventh, radioEighth, rippleFirst, rippleSecond, rippleThird, rippleFourth,
          rippleFifth, rippleSixth, rippleSeventh, rippleEighth, rippleNinth, rippleTenth,
          rippleEleventh, rippleTwelfth, rippleThirteenth, scrollContent, boldTextFirst,
          boldTextSecond, boldTextThird, regularTextFirst, regularTextSecond, regularTextThird,
          boldTextFourth, regularTextFourth, regularTextFifth, boldTextFifth, boldTextSixth,
          regularTextSixth, boldTextSeventh, boldTextEighth, regularTextSeventh, regularTextEighth,
          boldTextNinth, boldTextTenth, divider);
    }
    // getResourceName turns the int id into a full name of the form package:type/entry for the
    // message, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding;
    // concat appends the resource name after the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
