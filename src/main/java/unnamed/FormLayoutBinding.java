/*
 * Gives typed, non-null references to each required view of the form_layout resource, whose root
 * is a ScrollView. inflate turns the resource into a view tree, optionally adds it to a parent,
 * and passes the root to bind. bind looks each child up by ID, wraps the child at included_section
 * in its own SectionBinding, and only then calls the private constructor. A missing ID stops bind
 * with a NullPointerException naming that ID, so no half-filled instance is ever built. Fields are
 * final, so a binding stays tied to the tree it was built from, and a new tree needs a new call to
 * bind.
 */
package unnamed;


import ua.selnezo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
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

import uk.co.androidalliance.edgeeffectoverride.ScrollView;

/**
 * Implements ViewBinding, whose single method getRoot returns the top of the bound tree; here that
 * is the ScrollView passed to bind.
 */
public final class FormLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind passes the same object a second time as
   * scrollContent.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is assigned once in the constructor, and because bind breaks out on any
   * null lookup, none of them is null in a constructed instance. Which ID feeds which field is set
   * only by the lookups in bind, e.g. backRipple comes from R.id.back_ripple.
   */
  @NonNull
  public final RippleView backRipple;

  @NonNull
  public final TextViewMuseo300 titleText;

  @NonNull
  public final AutoCompleteTextView cityInput;

  @NonNull
  public final EstimatedPrice estimatedPrice;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * A nested binding rather than a View: bind finds the view at R.id.included_section and stores
   * the result of SectionBinding.bind on it, so that included layout is reached through this
   * object.
   */
  @NonNull
  public final SectionBinding includedSection;

  /**
   * The four LinearLayout fields come from section_one through section_four, in that order.
   */
  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final LinearLayout sectionFour;

  /**
   * The NPInfoView, NPSwitchNew and RadioButtonMuseo300 fields each follow the first-to-last order
   * of their IDs, e.g. infoThird comes from R.id.info_third and radioSixth from R.id.radio_sixth.
   */
  @NonNull
  public final NPInfoView infoFirst;

  @NonNull
  public final NPInfoView infoSecond;

  @NonNull
  public final NPInfoView infoThird;

  @NonNull
  public final NPSwitchNew switchFirst;

  @NonNull
  public final NPSwitchNew switchSecond;

  @NonNull
  public final NPSwitchNew switchThird;

  @NonNull
  public final TextViewMuseo500 headerText;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final RadioButtonMuseo300 radioFirst;

  @NonNull
  public final RadioButtonMuseo300 radioSecond;

  @NonNull
  public final RadioButtonMuseo300 radioThird;

  @NonNull
  public final RadioButtonMuseo300 radioFourth;

  @NonNull
  public final RadioButtonMuseo300 radioFifth;

  @NonNull
  public final RadioButtonMuseo300 radioSixth;

  /**
   * The twelve fields rippleOne to rippleTwelve map to ripple_one to ripple_twelve; backRipple is
   * a separate RippleView that bind looks up first.
   */
  @NonNull
  public final RippleView rippleOne;

  @NonNull
  public final RippleView rippleTwo;

  @NonNull
  public final RippleView rippleThree;

  @NonNull
  public final RippleView rippleFour;

  @NonNull
  public final RippleView rippleFive;

  @NonNull
  public final RippleView rippleSix;

  @NonNull
  public final RippleView rippleSeven;

  @NonNull
  public final RippleView rippleEight;

  @NonNull
  public final RippleView rippleNine;

  @NonNull
  public final RippleView rippleTen;

  @NonNull
  public final RippleView rippleEleven;

  @NonNull
  public final RippleView rippleTwelve;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not found by ID: bind fills it with the root view cast to ScrollView, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollContent;

  /**
   * Labels and values are declared in the interleaved order bind looks them up, e.g. labelFour
   * comes between valueOne and valueTwo.
   */
  @NonNull
  public final TextViewMuseo500 labelOne;

  @NonNull
  public final TextViewMuseo500 labelTwo;

  @NonNull
  public final TextViewMuseo500 labelThree;

  @NonNull
  public final TextViewMuseo300 valueOne;

  @NonNull
  public final TextViewMuseo500 labelFour;

  @NonNull
  public final TextViewMuseo300 valueTwo;

  @NonNull
  public final TextViewMuseo300 valueThree;

  @NonNull
  public final TextViewMuseo500 labelFive;

  @NonNull
  public final TextViewMuseo500 labelSix;

  @NonNull
  public final TextViewMuseo300 valueFour;

  @NonNull
  public final TextViewMuseo500 labelSeven;

  @NonNull
  public final TextViewMuseo500 labelEight;

  @NonNull
  public final TextViewMuseo300 valueFive;

  /**
   * Private, so instances come only from bind. Many parameters share a type, so swapping two
   * arguments of the same type in the call from bind would still compile but point fields at the
   * wrong views; this parameter list and that call must change together.
   */
  private FormLayoutBinding(@NonNull ScrollView rootView, @NonNull RippleView backRipple,
      @NonNull TextViewMuseo300 titleText, @NonNull AutoCompleteTextView cityInput,
      @NonNull EstimatedPrice estimatedPrice, @NonNull FrameLayout contentFrame,
      @NonNull AppCompatImageView iconImage, @NonNull SectionBinding includedSection,
      @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo,
      @NonNull LinearLayout sectionThree, @NonNull LinearLayout sectionFour,
      @NonNull NPInfoView infoFirst, @NonNull NPInfoView infoSecond, @NonNull NPInfoView infoThird,
      @NonNull NPSwitchNew switchFirst, @NonNull NPSwitchNew switchSecond,
      @NonNull NPSwitchNew switchThird, @NonNull TextViewMuseo500 headerText,
      @NonNull ProgressWheel progressWheel, @NonNull RadioButtonMuseo300 radioFirst,
      @NonNull RadioButtonMuseo300 radioSecond, @NonNull RadioButtonMuseo300 radioThird,
      @NonNull RadioButtonMuseo300 radioFourth, @NonNull RadioButtonMuseo300 radioFifth,
      @NonNull RadioButtonMuseo300 radioSixth, @NonNull RippleView rippleOne,
      @NonNull RippleView rippleTwo, @NonNull RippleView rippleThree,
      @NonNull RippleView rippleFour, @NonNull RippleView rippleFive,
      @NonNull RippleView rippleSix, @NonNull RippleView rippleSeven,
      @NonNull RippleView rippleEight, @NonNull RippleView rippleNine,
      @NonNull RippleView rippleTen, @NonNull RippleView rippleEleven,
      @NonNull RippleView rippleTwelve, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollContent, @NonNull TextViewMuseo500 labelOne,
      @NonNull TextViewMuseo500 labelTwo, @NonNull TextViewMuseo500 labelThree,
      @NonNull TextViewMuseo300 valueOne, @NonNull TextViewMuseo500 labelFour,
      @NonNull TextViewMuseo300 valueTwo, @NonNull TextViewMuseo300 valueThree,
      @NonNull TextViewMuseo500 labelFive, @NonNull TextViewMuseo500 labelSix,
      @NonNull TextViewMuseo300 valueFour, @NonNull TextViewMuseo500 labelSeven,
      @NonNull TextViewMuseo500 labelEight, @NonNull TextViewMuseo300 valueFive) {
    this.rootView = rootView;
    this.backRipple = backRipple;
    this.titleText = titleText;
    this.cityInput = cityInput;
    this.estimatedPrice = estimatedPrice;
    this.contentFrame = contentFrame;
    this.iconImage = iconImage;
    this.includedSection = includedSection;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.infoFirst = infoFirst;
    this.infoSecond = infoSecond;
    this.infoThird = infoThird;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.switchThird = switchThird;
    this.headerText = headerText;
    this.progressWheel = progressWheel;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.radioFourth = radioFourth;
    this.radioFifth = radioFifth;
    this.radioSixth = radioSixth;
    this.rippleOne = rippleOne;
    this.rippleTwo = rippleTwo;
    this.rippleThree = rippleThree;
    this.rippleFour = rippleFour;
    this.rippleFive = rippleFive;
    this.rippleSix = rippleSix;
    this.rippleSeven = rippleSeven;
    this.rippleEight = rippleEight;
    this.rippleNine = rippleNine;
    this.rippleTen = rippleTen;
    this.rippleEleven = rippleEleven;
    this.rippleTwelve = rippleTwelve;
    this.recyclerView = recyclerView;
    this.scrollContent = scrollContent;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.valueOne = valueOne;
    this.labelFour = labelFour;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.valueFour = valueFour;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.valueFive = valueFive;
  }

  /**
   * Returns the ScrollView given to bind, typed as ScrollView rather than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null even when attachToParent is false, because it is always handed to the
   * inflater and, when attaching, receives the root.
   */
  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is the view bind needs; parent still supplies the layout parameters the root is created
    // with.
    View root = inflater.inflate(R.layout.form_layout, parent, false);
    if (attachToParent) {
      // The root is added here, before bind runs, so if bind then throws, the root is already in
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root to be a ScrollView: any other root can pass the lookups up to recycler_view
   * and then fails with ClassCastException at the cast that follows.
   */
  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The block ends in a return, so control reaches the lines after it only through a break; that
    // is how each check reports a missing view without its own throw. Example: if radio_third is
    // absent, the 21 lookups before it succeed, id holds R.id.radio_third at the break, and the
    // message names that resource.
    missingId: {
      id = R.id.back_ripple;
      // findChildViewById searches the children of rootView and returns null when none has this
      // ID; if rootView is not a ViewGroup, every lookup returns null and back_ripple is reported.
      // Its generic result is cast to the declared type, so a view of another class under a
      // matching ID throws ClassCastException instead of breaking.
      RippleView backRipple = ViewBindings.findChildViewById(rootView, id);
      if (backRipple == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextViewMuseo300 titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.city_input;
      AutoCompleteTextView cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.estimated_price;
      EstimatedPrice estimatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPrice == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.included_section;
      // Looked up as a plain View because only its presence is checked here; typed access to its
      // contents comes from the SectionBinding built next.
      View includedSection = ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      // The null check above runs first, so SectionBinding.bind never receives null; the
      // constructor takes this binding, not the raw view.
      SectionBinding binding_includedSection = SectionBinding.bind(includedSection);

      id = R.id.section_one;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.section_two;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.section_three;
      LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.section_four;
      LinearLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.info_first;
      NPInfoView infoFirst = ViewBindings.findChildViewById(rootView, id);
      if (infoFirst == null) {
        break missingId;
      }

      id = R.id.info_second;
      NPInfoView infoSecond = ViewBindings.findChildViewById(rootView, id);
      if (infoSecond == null) {
        break missingId;
      }

      id = R.id.info_third;
      NPInfoView infoThird = ViewBindings.findChildViewById(rootView, id);
      if (infoThird == null) {
        break missingId;
      }

      id = R.id.switch_first;
      NPSwitchNew switchFirst = ViewBindings.findChildViewById(rootView, id);
      if (switchFirst == null) {
        break missingId;
      }

      id = R.id.switch_second;
      NPSwitchNew switchSecond = ViewBindings.findChildViewById(rootView, id);
      if (switchSecond == null) {
        break missingId;
      }

      id = R.id.switch_third;
      NPSwitchNew switchThird = ViewBindings.findChildViewById(rootView, id);
      if (switchThird == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextViewMuseo500 headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.radio_first;
      RadioButtonMuseo300 radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = R.id.radio_second;
      RadioButtonMuseo300 radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = R.id.radio_third;
      RadioButtonMuseo300 radioThird = ViewBindings.findChildViewById(rootView, id);
      if (radioThird == null) {
        break missingId;
      }

      id = R.id.radio_fourth;
      RadioButtonMuseo300 radioFourth = ViewBindings.findChildViewById(rootView, id);
      if (radioFourth == null) {
        break missingId;
      }

      id = R.id.radio_fifth;
      RadioButtonMuseo300 radioFifth = ViewBindings.findChildViewById(rootView, id);
      if (radioFifth == null) {
        break missingId;
      }

      id = R.id.radio_sixth;
      RadioButtonMuseo300 radioSixth = ViewBindings.findChildViewById(rootView, id);
      if (radioSixth == null) {
        break missingId;
      }

      id = R.id.ripple_one;
      RippleView rippleOne = ViewBindings.findChildViewById(rootView, id);
      if (rippleOne == null) {
        break missingId;
      }

      id = R.id.ripple_two;
      RippleView rippleTwo = ViewBindings.findChildViewById(rootView, id);
      if (rippleTwo == null) {
        break missingId;
      }

      id = R.id.ripple_three;
      RippleView rippleThree = ViewBindings.findChildViewById(rootView, id);
      if (rippleThree == null) {
        break missingId;
      }

      id = R.id.ripple_four;
      RippleView rippleFour = ViewBindings.findChildViewById(rootView, id);
      if (rippleFour == null) {
        break missingId;
      }

      id = R.id.ripple_five;
      RippleView rippleFive = ViewBindings.findChildViewById(rootView, id);
      if (rippleFive == null) {
        break missingId;
      }

      id = R.id.ripple_six;
      RippleView rippleSix = ViewBindings.findChildViewById(rootView, id);
      if (rippleSix == null) {
        break missingId;
      }

      id = R.id.ripple_seven;
      RippleView rippleSeven = ViewBindings.findChildViewById(rootView, id);
      if (rippleSeven == null) {
        break missingId;
      }

      id = R.id.ripple_eight;
      RippleView rippleEight = ViewBindings.findChildViewById(rootView, id);
      if (rippleEight == null) {
        break missingId;
      }

      id = R.id.ripple_nine;
      RippleView rippleNine = ViewBindings.findChildViewById(rootView, id);
      if (rippleNine == null) {
        break missingId;
      }

      id = R.id.ripple_ten;
      RippleView rippleTen = ViewBindings.findChildViewById(rootView, id);
      if (rippleTen == null) {
        break missingId;
      }

      id = R.id.ripple_eleven;
      RippleView rippleEleven = ViewBindings.findChildViewById(rootView, id);
      if (rippleEleven == null) {
        break missingId;
      }

      id = R.id.ripple_twelve;
      RippleView rippleTwelve = ViewBindings.findChildViewById(rootView, id);
      if (rippleTwelve == null) {
        break missingId;
      }

      // Last lookup before the root cast; any break after this point reports a label or value ID.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.recycler_view and no break can occur; the cast
      // throws ClassCastException when the root is not this ScrollView class.
      ScrollView scrollContent = (ScrollView) rootView;

      // Lookups resume for the label and value text views, in the same interleaved order as the
      // fields.
      id = R.id.label_one;
      TextViewMuseo500 labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextViewMuseo500 labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextViewMuseo500 labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.value_one;
      TextViewMuseo300 valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextViewMuseo500 labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.value_two;
      TextViewMuseo300 valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.value_three;
      TextViewMuseo300 valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextViewMuseo500 labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextViewMuseo500 labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.value_four;
      TextViewMuseo300 valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.label_seven;
      TextViewMuseo500 labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.label_eight;
      TextViewMuseo500 labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      // Last check; reaching the return below means each required ID was found.
      id = R.id.value_five;
      TextViewMuseo300 valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      // rootView is cast again for the first argument and scrollContent is the same object, so
      // root and scrollContent always refer to one view.
      return new FormLayoutBinding((ScrollView) rootView, backRipple, titleText, cityInput,
          estimatedPrice, contentFrame, iconImage, binding_includedSection, sectionOne, sectionTwo,
          sectionThree, sectionFour, infoFirst, infoSecond, infoThird, switchFirst, switchSecond,
          switchThird, headerText, progressWheel, radioFirst, radioSecond, radioThird, radioFourth,
          radioFifth, radioSixth, rippleOne, rippleTwo, rippleThree, rippleFour, rippleFive,
          rippleSix, rippleSeven, rippleEight, rippleNine, rippleTen, rippleEleven, rippleTwelve,
          recyclerView, scrollContent, labelOne, labelTwo, labelThree, valueOne, labelFour,
          valueTwo, valueThree, labelFive, labelSix, valueFour, labelSeven, labelEight, valueFive);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing value_five, for example, gives a message that ends with the full resource name of
    // value_five.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
