/*
 * Binds the views of the consignment_form layout, whose root is a ScrollView, to typed final
 * fields so calling code can reach each widget without doing its own lookups. An instance comes
 * either from inflate, which inflates the layout and may attach it to a parent, or from bind,
 * which takes a root that is already inflated. Both paths end in bind, which looks up every child
 * by resource id in a fixed order and passes the results to the private constructor. If any id is
 * not found, no instance is built and a NullPointerException names the first id that failed. Every
 * field is final, so each keeps pointing at the view found during binding.
 */
package unnamed;


import ua.selnezo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
import ua.selnezo.view.museo.EditTextMuseo300;
import ua.selnezo.view.museo.EstimatedPrice;
import ua.selnezo.view.museo.RadioButtonMuseo300;
import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.museo.TextViewMuseo500;
import ua.selnezo.view.np.NPInfoView;
import ua.selnezo.view.np.NPSliderView;

/**
 * Holds one non-null reference per child view of the form, plus the root. Instances come only from
 * the static factories, because the constructor is private. Callers that need a widget read the
 * public field rather than calling findViewById again.
 */
public final class ConsignmentFormBinding implements ViewBinding {
  /**
   * The inflated root handed to bind, returned by getRoot. It is the same object as consAirRoot,
   * so code may use either one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under this id, and callers get only the
   * base View methods without a cast.
   */
  @NonNull
  public final View consAirHeader;

  /**
   * The phone and remark inputs share the EditTextMuseo300 type, so bind's lookup fails with a
   * ClassCastException rather than a null if the layout puts another widget class under either id.
   */
  @NonNull
  public final EditTextMuseo300 consAirPhone;

  @NonNull
  public final EditTextMuseo300 consAirRemark;

  /**
   * A stock AutoCompleteTextView, unlike most fields here, so the standard adapter and filtering
   * methods of that framework class can be called on it directly.
   */
  @NonNull
  public final AutoCompleteTextView consAirRegion;

  /**
   * Held as the EstimatedPrice type from the museo view package, so callers can use that type's
   * own methods without casting.
   */
  @NonNull
  public final EstimatedPrice consAirTariff;

  /**
   * A FrameLayout, so callers can add or swap children inside it at runtime.
   */
  @NonNull
  public final FrameLayout consAirContent;

  @NonNull
  public final ImageView consAirIcon;

  /**
   * An AppCompatImageView, a subclass of ImageView, which is why it is typed apart from
   * consAirIcon above even though both show images.
   */
  @NonNull
  public final AppCompatImageView consAirImageviewPageLogo;

  /**
   * The LinearLayout fields are containers, so callers that show or hide a group of widgets at
   * once would change visibility here rather than on each child.
   */
  @NonNull
  public final LinearLayout consAirLayoutType1;

  @NonNull
  public final LinearLayout consAirLayoutSubtype;

  @NonNull
  public final LinearLayout consAirLayoutSubTypeEnvelope;

  @NonNull
  public final LinearLayout consAirLayoutSubTypeBox;

  @NonNull
  public final LinearLayout consAirLayoutType2;

  /**
   * The four NPInfoView fields share one class, so any code that sets them up can be written once
   * and applied to each.
   */
  @NonNull
  public final NPInfoView consAirLabelType1;

  @NonNull
  public final NPInfoView consAirLabelType2;

  @NonNull
  public final NPInfoView consAirLabelSubType;

  @NonNull
  public final NPInfoView consAirLabelSize;

  /**
   * Three fields share the NPSwitchNew class: deliver, payer and check. Only consAirSize in
   * between is of a different class.
   */
  @NonNull
  public final NPSwitchNew consAirSwitcherDeliver;

  /**
   * The only NPSliderView in the form, stored under a size-related id.
   */
  @NonNull
  public final NPSliderView consAirSize;

  @NonNull
  public final NPSwitchNew consAirSwitcherPayer;

  @NonNull
  public final NPSwitchNew consAirSwitcherCheck;

  /**
   * A ProgressWheel from a third-party progress library, kept so callers can show or hide it while
   * work is running.
   */
  @NonNull
  public final ProgressWheel consAirProgress;

  /**
   * The RadioButtonMuseo300 fields run from here through consAirRadioSubTypeBox. The binding only
   * stores them; it does nothing to group them, so any link between their checked states has to
   * come from the layout or from callers.
   */
  @NonNull
  public final RadioButtonMuseo300 consAirRadioDoc;

  @NonNull
  public final RadioButtonMuseo300 consAirRadioParcel;

  @NonNull
  public final RadioButtonMuseo300 consAirRadioSpecNotify;

  @NonNull
  public final RadioButtonMuseo300 consAirRadioSpecAttach;

  @NonNull
  public final RadioButtonMuseo300 consAirRadioDocAppraisedValue;

  @NonNull
  public final RadioButtonMuseo300 consAirRadioDocNoAppraisedValue;

  @NonNull
  public final RadioButtonMuseo300 consAirRadioSubTypeEnvelope;

  @NonNull
  public final RadioButtonMuseo300 consAirRadioSubTypeBox;

  /**
   * The title uses TextViewMuseo500, while most plain text fields below use TextViewMuseo300. The
   * two classes are different types, so a field cannot be switched from one to the other without
   * changing its declared type here and in bind.
   */
  @NonNull
  public final TextViewMuseo500 consAirTitle;

  /**
   * Every field from here through consAirButtonShowBoxPackInfo is a RippleView, from the andexert
   * ripple library, rather than a framework Button. Click handling for these is set by callers on
   * the RippleView itself.
   */
  @NonNull
  public final RippleView consAirButtonSender;

  @NonNull
  public final RippleView consAirButtonReceiver;

  @NonNull
  public final RippleView consAirButtonRedelivery;

  @NonNull
  public final RippleView consAirButtonCargo;

  @NonNull
  public final RippleView consAirButtonMail;

  @NonNull
  public final RippleView consAirButtonAmount;

  @NonNull
  public final RippleView consAirButtonDiscount;

  @NonNull
  public final RippleView consAirButtonAddCod;

  @NonNull
  public final RippleView consAirButtonRemoveCod;

  @NonNull
  public final RippleView consAirButtonAddPack;

  @NonNull
  public final RippleView consAirButtonRemovePack;

  @NonNull
  public final RippleView consAirButtonShowAdvisedInfo;

  @NonNull
  public final RippleView consAirButtonShowDimensionsInfo;

  @NonNull
  public final RippleView consAirButtonShowMailInfo;

  @NonNull
  public final RippleView consAirButtonShowMailCostInfo;

  @NonNull
  public final RippleView consAirButtonShowEnvelopePackInfo;

  @NonNull
  public final RippleView consAirButtonShowBoxPackInfo;

  /**
   * Not looked up by id in bind. It is the root itself cast to ScrollView, so it always equals
   * rootView and scrolling the form through either reference acts on the same view.
   */
  @NonNull
  public final ScrollView consAirRoot;

  /**
   * The label and text fields from here to consAirLabelBoxPackBox mix TextViewMuseo500 and
   * TextViewMuseo300. The declared type of each must match the class used in the layout, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final TextViewMuseo500 consAirLabelSender;

  @NonNull
  public final TextViewMuseo500 consAirLabelReceiver;

  @NonNull
  public final TextViewMuseo500 consAirLabelTypeCargo;

  @NonNull
  public final TextViewMuseo300 consAirTextViewItemName;

  @NonNull
  public final TextViewMuseo300 consAirTextViewDelivery;

  @NonNull
  public final TextViewMuseo300 consAirTextViewPayer;

  @NonNull
  public final TextViewMuseo300 consAirTextViewBackDocument;

  @NonNull
  public final TextViewMuseo500 consAirLabelCargoOut;

  @NonNull
  public final TextViewMuseo300 consAirTextViewRedelivery;

  @NonNull
  public final TextViewMuseo300 consAirTextViewCommission;

  @NonNull
  public final TextViewMuseo500 consAirLabelMailPacking;

  @NonNull
  public final TextViewMuseo300 consAirTextViewCod;

  @NonNull
  public final TextViewMuseo500 consAirLabelMailPackingWrap;

  @NonNull
  public final TextViewMuseo500 consAirLabelMailPackingBox;

  @NonNull
  public final TextViewMuseo300 consAirTextViewPackCost;

  @NonNull
  public final TextViewMuseo300 consAirTextViewAdditionalTariff;

  @NonNull
  public final TextViewMuseo500 consAirLabelBoxWrap;

  @NonNull
  public final TextViewMuseo500 consAirLabelBoxPackBox;

  /**
   * Another plain View, like consAirHeader, so any view class is accepted under this id.
   */
  @NonNull
  public final View consAirMargin;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate. The
   * parameter order must match the argument list in bind exactly. Many parameters share a type, so
   * a swap would still compile but would put views into the wrong fields.
   */
  private ConsignmentFormBinding(@NonNull ScrollView rootView, @NonNull View consAirHeader,
      @NonNull EditTextMuseo300 consAirPhone, @NonNull EditTextMuseo300 consAirRemark,
      @NonNull AutoCompleteTextView consAirRegion, @NonNull EstimatedPrice consAirTariff,
      @NonNull FrameLayout consAirContent, @NonNull ImageView consAirIcon,
      @NonNull AppCompatImageView consAirImageviewPageLogo,
      @NonNull LinearLayout consAirLayoutType1, @NonNull LinearLayout consAirLayoutSubtype,
      @NonNull LinearLayout consAirLayoutSubTypeEnvelope,
      @NonNull LinearLayout consAirLayoutSubTypeBox, @NonNull LinearLayout consAirLayoutType2,
      @NonNull NPInfoView consAirLabelType1, @NonNull NPInfoView consAirLabelType2,
      @NonNull NPInfoView consAirLabelSubType, @NonNull NPInfoView consAirLabelSize,
      @NonNull NPSwitchNew consAirSwitcherDeliver, @NonNull NPSliderView consAirSize,
      @NonNull NPSwitchNew consAirSwitcherPayer, @NonNull NPSwitchNew consAirSwitcherCheck,
      @NonNull ProgressWheel consAirProgress, @NonNull RadioButtonMuseo300 consAirRadioDoc,
      @NonNull RadioButtonMuseo300 consAirRadioParcel,
      @NonNull RadioButtonMuseo300 consAirRadioSpecNotify,
      @NonNull RadioButtonMuseo300 consAirRadioSpecAttach,
      @NonNull RadioButtonMuseo300 consAirRadioDocAppraisedValue,
      @NonNull RadioButtonMuseo300 consAirRadioDocNoAppraisedValue,
      @NonNull RadioButtonMuseo300 consAirRadioSubTypeEnvelope,
      @NonNull RadioButtonMuseo300 consAirRadioSubTypeBox,
      @NonNull TextViewMuseo500 consAirTitle, @NonNull RippleView consAirButtonSender,
      @NonNull RippleView consAirButtonReceiver, @NonNull RippleView consAirButtonRedelivery,
      @NonNull RippleView consAirButtonCargo, @NonNull RippleView consAirButtonMail,
      @NonNull RippleView consAirButtonAmount, @NonNull RippleView consAirButtonDiscount,
      @NonNull RippleView consAirButtonAddCod, @NonNull RippleView consAirButtonRemoveCod,
      @NonNull RippleView consAirButtonAddPack, @NonNull RippleView consAirButtonRemovePack,
      @NonNull RippleView consAirButtonShowAdvisedInfo,
      @NonNull RippleView consAirButtonShowDimensionsInfo,
      @NonNull RippleView consAirButtonShowMailInfo,
      @NonNull RippleView consAirButtonShowMailCostInfo,
      @NonNull RippleView consAirButtonShowEnvelopePackInfo,
      @NonNull RippleView consAirButtonShowBoxPackInfo, @NonNull ScrollView consAirRoot,
      @NonNull TextViewMuseo500 consAirLabelSender,
      @NonNull TextViewMuseo500 consAirLabelReceiver,
      @NonNull TextViewMuseo500 consAirLabelTypeCargo,
      @NonNull TextViewMuseo300 consAirTextViewItemName,
      @NonNull TextViewMuseo300 consAirTextViewDelivery,
      @NonNull TextViewMuseo300 consAirTextViewPayer,
      @NonNull TextViewMuseo300 consAirTextViewBackDocument,
      @NonNull TextViewMuseo500 consAirLabelCargoOut,
      @NonNull TextViewMuseo300 consAirTextViewRedelivery,
      @NonNull TextViewMuseo300 consAirTextViewCommission,
      @NonNull TextViewMuseo500 consAirLabelMailPacking,
      @NonNull TextViewMuseo300 consAirTextViewCod,
      @NonNull TextViewMuseo500 consAirLabelMailPackingWrap,
      @NonNull TextViewMuseo500 consAirLabelMailPackingBox,
      @NonNull TextViewMuseo300 consAirTextViewPackCost,
      @NonNull TextViewMuseo300 consAirTextViewAdditionalTariff,
      @NonNull TextViewMuseo500 consAirLabelBoxWrap,
      @NonNull TextViewMuseo500 consAirLabelBoxPackBox, @NonNull View consAirMargin) {
    // Only stores references; no view is changed, so building a binding leaves the view tree as it
    // was.
    this.rootView = rootView;
    this.consAirHeader = consAirHeader;
    this.consAirPhone = consAirPhone;
    this.consAirRemark = consAirRemark;
    this.consAirRegion = consAirRegion;
    this.consAirTariff = consAirTariff;
    this.consAirContent = consAirContent;
    this.consAirIcon = consAirIcon;
    this.consAirImageviewPageLogo = consAirImageviewPageLogo;
    this.consAirLayoutType1 = consAirLayoutType1;
    this.consAirLayoutSubtype = consAirLayoutSubtype;
    this.consAirLayoutSubTypeEnvelope = consAirLayoutSubTypeEnvelope;
    this.consAirLayoutSubTypeBox = consAirLayoutSubTypeBox;
    this.consAirLayoutType2 = consAirLayoutType2;
    this.consAirLabelType1 = consAirLabelType1;
    this.consAirLabelType2 = consAirLabelType2;
    this.consAirLabelSubType = consAirLabelSubType;
    this.consAirLabelSize = consAirLabelSize;
    this.consAirSwitcherDeliver = consAirSwitcherDeliver;
    this.consAirSize = consAirSize;
    this.consAirSwitcherPayer = consAirSwitcherPayer;
    this.consAirSwitcherCheck = consAirSwitcherCheck;
    this.consAirProgress = consAirProgress;
    this.consAirRadioDoc = consAirRadioDoc;
    this.consAirRadioParcel = consAirRadioParcel;
    this.consAirRadioSpecNotify = consAirRadioSpecNotify;
    this.consAirRadioSpecAttach = consAirRadioSpecAttach;
    this.consAirRadioDocAppraisedValue = consAirRadioDocAppraisedValue;
    this.consAirRadioDocNoAppraisedValue = consAirRadioDocNoAppraisedValue;
    this.consAirRadioSubTypeEnvelope = consAirRadioSubTypeEnvelope;
    this.consAirRadioSubTypeBox = consAirRadioSubTypeBox;
    this.consAirTitle = consAirTitle;
    this.consAirButtonSender = consAirButtonSender;
    this.consAirButtonReceiver = consAirButtonReceiver;
    this.consAirButtonRedelivery = consAirButtonRedelivery;
    this.consAirButtonCargo = consAirButtonCargo;
    this.consAirButtonMail = consAirButtonMail;
    this.consAirButtonAmount = consAirButtonAmount;
    this.consAirButtonDiscount = consAirButtonDiscount;
    this.consAirButtonAddCod = consAirButtonAddCod;
    this.consAirButtonRemoveCod = consAirButtonRemoveCod;
    this.consAirButtonAddPack = consAirButtonAddPack;
    this.consAirButtonRemovePack = consAirButtonRemovePack;
    this.consAirButtonShowAdvisedInfo = consAirButtonShowAdvisedInfo;
    this.consAirButtonShowDimensionsInfo = consAirButtonShowDimensionsInfo;
    this.consAirButtonShowMailInfo = consAirButtonShowMailInfo;
    this.consAirButtonShowMailCostInfo = consAirButtonShowMailCostInfo;
    this.consAirButtonShowEnvelopePackInfo = consAirButtonShowEnvelopePackInfo;
    this.consAirButtonShowBoxPackInfo = consAirButtonShowBoxPackInfo;
    // Receives the same object as rootView, passed in twice by bind.
    this.consAirRoot = consAirRoot;
    this.consAirLabelSender = consAirLabelSender;
    this.consAirLabelReceiver = consAirLabelReceiver;
    this.consAirLabelTypeCargo = consAirLabelTypeCargo;
    this.consAirTextViewItemName = consAirTextViewItemName;
    this.consAirTextViewDelivery = consAirTextViewDelivery;
    this.consAirTextViewPayer = consAirTextViewPayer;
    this.consAirTextViewBackDocument = consAirTextViewBackDocument;
    this.consAirLabelCargoOut = consAirLabelCargoOut;
    this.consAirTextViewRedelivery = consAirTextViewRedelivery;
    this.consAirTextViewCommission = consAirTextViewCommission;
    this.consAirLabelMailPacking = consAirLabelMailPacking;
    this.consAirTextViewCod = consAirTextViewCod;
    this.consAirLabelMailPackingWrap = consAirLabelMailPackingWrap;
    this.consAirLabelMailPackingBox = consAirLabelMailPackingBox;
    this.consAirTextViewPackCost = consAirTextViewPackCost;
    this.consAirTextViewAdditionalTariff = consAirTextViewAdditionalTariff;
    this.consAirLabelBoxWrap = consAirLabelBoxWrap;
    this.consAirLabelBoxPackBox = consAirLabelBoxPackBox;
    this.consAirMargin = consAirMargin;
  }

  /**
   * Returns the ScrollView root, which ViewBinding requires so hosts can use getRoot as the
   * content view of an activity or fragment.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates consignment_form and binds it in one step. Passing a parent lets the inflater build
   * layout params for the root that fit that parent, even when attachToParent is false.
   */
  @NonNull
  public static ConsignmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the call returns the form's own root rather than the
    // parent. That root is what bind must receive, because bind casts it to ScrollView.
    View root = inflater.inflate(R.layout.consignment_form, parent, false);
    // Attaching by hand after inflation keeps the returned root as the form's root. The parent
    // still ends up holding it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and checks happen in bind, so a layout missing any id fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * Looks up each child under rootView by id and builds the binding. On success, every field is
   * non-null. On the first id that is not found, it stops and throws. rootView must be the root of
   * a consignment_form inflation, since it is cast to ScrollView.
   */
  @NonNull
  public static ConsignmentFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported after the block.
    int id;
    // A labelled block, not a loop. Each failed check breaks out of it to the error code after it,
    // while the success path returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      // id is declared outside the block and updated before each lookup, so at a break it still
      // holds the id that was not found, and the error message can name it.
      id = R.id.consAirHeader;
      // Searches the children of rootView, not rootView itself, and yields null when no descendant
      // has the id. The generic return type is cast to the declared local type, so a view of the
      // wrong class fails with ClassCastException rather than a break.
      View consAirHeader = ViewBindings.findChildViewById(rootView, id);
      if (consAirHeader == null) {
        break missingId;
      }

      id = R.id.consAirPhone;
      EditTextMuseo300 consAirPhone = ViewBindings.findChildViewById(rootView, id);
      if (consAirPhone == null) {
        break missingId;
      }

      id = R.id.consAirRemark;
      EditTextMuseo300 consAirRemark = ViewBindings.findChildViewById(rootView, id);
      if (consAirRemark == null) {
        break missingId;
      }

      id = R.id.consAirRegion;
      AutoCompleteTextView consAirRegion = ViewBindings.findChildViewById(rootView, id);
      if (consAirRegion == null) {
        break missingId;
      }

      id = R.id.consAirTariff;
      EstimatedPrice consAirTariff = ViewBindings.findChildViewById(rootView, id);
      if (consAirTariff == null) {
        break missingId;
      }

      // Lookups do not depend on each other. The order only decides which id is reported when
      // several are missing; for example, if both consAirContent and consAirIcon are absent,
      // consAirContent is named.
      id = R.id.consAirContent;
      FrameLayout consAirContent = ViewBindings.findChildViewById(rootView, id);
      if (consAirContent == null) {
        break missingId;
      }

      id = R.id.consAirIcon;
      ImageView consAirIcon = ViewBindings.findChildViewById(rootView, id);
      if (consAirIcon == null) {
        break missingId;
      }

      id = R.id.consAirImageviewPageLogo;
      AppCompatImageView consAirImageviewPageLogo = ViewBindings.findChildViewById(rootView, id);
      if (consAirImageviewPageLogo == null) {
        break missingId;
      }

      id = R.id.consAirLayoutType1;
      LinearLayout consAirLayoutType1 = ViewBindings.findChildViewById(rootView, id);
      if (consAirLayoutType1 == null) {
        break missingId;
      }

      id = R.id.consAirLayoutSubtype;
      LinearLayout consAirLayoutSubtype = ViewBindings.findChildViewById(rootView, id);
      if (consAirLayoutSubtype == null) {
        break missingId;
      }

      id = R.id.consAirLayoutSubTypeEnvelope;
      LinearLayout consAirLayoutSubTypeEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (consAirLayoutSubTypeEnvelope == null) {
        break missingId;
      }

      id = R.id.consAirLayoutSubTypeBox;
      LinearLayout consAirLayoutSubTypeBox = ViewBindings.findChildViewById(rootView, id);
      if (consAirLayoutSubTypeBox == null) {
        break missingId;
      }

      id = R.id.consAirLayoutType2;
      LinearLayout consAirLayoutType2 = ViewBindings.findChildViewById(rootView, id);
      if (consAirLayoutType2 == null) {
        break missingId;
      }

      // The four NPInfoView lookups follow, each with the same null check. Removing one check
      // would let a null reach a field marked NonNull.
      id = R.id.consAirLabelType1;
      NPInfoView consAirLabelType1 = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelType1 == null) {
        break missingId;
      }

      id = R.id.consAirLabelType2;
      NPInfoView consAirLabelType2 = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelType2 == null) {
        break missingId;
      }

      id = R.id.consAirLabelSubType;
      NPInfoView consAirLabelSubType = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelSubType == null) {
        break missingId;
      }

      id = R.id.consAirLabelSize;
      NPInfoView consAirLabelSize = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelSize == null) {
        break missingId;
      }

      // The switches and the slider are looked up in the order they appear in the constructor's
      // parameters, which keeps the mapping between locals and fields easy to check.
      id = R.id.consAirSwitcherDeliver;
      NPSwitchNew consAirSwitcherDeliver = ViewBindings.findChildViewById(rootView, id);
      if (consAirSwitcherDeliver == null) {
        break missingId;
      }

      id = R.id.consAirSize;
      NPSliderView consAirSize = ViewBindings.findChildViewById(rootView, id);
      if (consAirSize == null) {
        break missingId;
      }

      id = R.id.consAirSwitcherPayer;
      NPSwitchNew consAirSwitcherPayer = ViewBindings.findChildViewById(rootView, id);
      if (consAirSwitcherPayer == null) {
        break missingId;
      }

      id = R.id.consAirSwitcherCheck;
      NPSwitchNew consAirSwitcherCheck = ViewBindings.findChildViewById(rootView, id);
      if (consAirSwitcherCheck == null) {
        break missingId;
      }

      // If the progress wheel is absent, the method throws before any radio button is looked up,
      // so no later id is checked on that call.
      id = R.id.consAirProgress;
      ProgressWheel consAirProgress = ViewBindings.findChildViewById(rootView, id);
      if (consAirProgress == null) {
        break missingId;
      }

      // Radio buttons come next, one lookup per id. Their checked state is not read or changed
      // while binding.
      id = R.id.consAirRadioDoc;
      RadioButtonMuseo300 consAirRadioDoc = ViewBindings.findChildViewById(rootView, id);
      if (consAirRadioDoc == null) {
        break missingId;
      }

      id = R.id.consAirRadioParcel;
      RadioButtonMuseo300 consAirRadioParcel = ViewBindings.findChildViewById(rootView, id);
      if (consAirRadioParcel == null) {
        break missingId;
      }

      id = R.id.consAirRadioSpecNotify;
      RadioButtonMuseo300 consAirRadioSpecNotify = ViewBindings.findChildViewById(rootView, id);
      if (consAirRadioSpecNotify == null) {
        break missingId;
      }

      id = R.id.consAirRadioSpecAttach;
      RadioButtonMuseo300 consAirRadioSpecAttach = ViewBindings.findChildViewById(rootView, id);
      if (consAirRadioSpecAttach == null) {
        break missingId;
      }

      id = R.id.consAirRadioDocAppraisedValue;
      RadioButtonMuseo300 consAirRadioDocAppraisedValue = ViewBindings.findChildViewById(rootView, id);
      if (consAirRadioDocAppraisedValue == null) {
        break missingId;
      }

      id = R.id.consAirRadioDocNoAppraisedValue;
      RadioButtonMuseo300 consAirRadioDocNoAppraisedValue = ViewBindings.findChildViewById(rootView, id);
      if (consAirRadioDocNoAppraisedValue == null) {
        break missingId;
      }

      id = R.id.consAirRadioSubTypeEnvelope;
      RadioButtonMuseo300 consAirRadioSubTypeEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (consAirRadioSubTypeEnvelope == null) {
        break missingId;
      }

      id = R.id.consAirRadioSubTypeBox;
      RadioButtonMuseo300 consAirRadioSubTypeBox = ViewBindings.findChildViewById(rootView, id);
      if (consAirRadioSubTypeBox == null) {
        break missingId;
      }

      id = R.id.consAirTitle;
      TextViewMuseo500 consAirTitle = ViewBindings.findChildViewById(rootView, id);
      if (consAirTitle == null) {
        break missingId;
      }

      // RippleView lookups start here and run through consAirButtonShowBoxPackInfo. Each one must
      // resolve to a RippleView or an exception ends the bind.
      id = R.id.consAirButtonSender;
      RippleView consAirButtonSender = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonSender == null) {
        break missingId;
      }

      id = R.id.consAirButtonReceiver;
      RippleView consAirButtonReceiver = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonReceiver == null) {
        break missingId;
      }

      id = R.id.consAirButtonRedelivery;
      RippleView consAirButtonRedelivery = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonRedelivery == null) {
        break missingId;
      }

      id = R.id.consAirButtonCargo;
      RippleView consAirButtonCargo = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonCargo == null) {
        break missingId;
      }

      id = R.id.consAirButtonMail;
      RippleView consAirButtonMail = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonMail == null) {
        break missingId;
      }

      id = R.id.consAirButtonAmount;
      RippleView consAirButtonAmount = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonAmount == null) {
        break missingId;
      }

      id = R.id.consAirButtonDiscount;
      RippleView consAirButtonDiscount = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonDiscount == null) {
        break missingId;
      }

      id = R.id.consAirButtonAddCod;
      RippleView consAirButtonAddCod = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonAddCod == null) {
        break missingId;
      }

      id = R.id.consAirButtonRemoveCod;
      RippleView consAirButtonRemoveCod = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonRemoveCod == null) {
        break missingId;
      }

      id = R.id.consAirButtonAddPack;
      RippleView consAirButtonAddPack = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonAddPack == null) {
        break missingId;
      }

      id = R.id.consAirButtonRemovePack;
      RippleView consAirButtonRemovePack = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonRemovePack == null) {
        break missingId;
      }

      // The info buttons are checked like the others; none is optional, so a layout variant
      // without one of them cannot be bound by this class.
      id = R.id.consAirButtonShowAdvisedInfo;
      RippleView consAirButtonShowAdvisedInfo = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonShowAdvisedInfo == null) {
        break missingId;
      }

      id = R.id.consAirButtonShowDimensionsInfo;
      RippleView consAirButtonShowDimensionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonShowDimensionsInfo == null) {
        break missingId;
      }

      id = R.id.consAirButtonShowMailInfo;
      RippleView consAirButtonShowMailInfo = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonShowMailInfo == null) {
        break missingId;
      }

      id = R.id.consAirButtonShowMailCostInfo;
      RippleView consAirButtonShowMailCostInfo = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonShowMailCostInfo == null) {
        break missingId;
      }

      id = R.id.consAirButtonShowEnvelopePackInfo;
      RippleView consAirButtonShowEnvelopePackInfo = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonShowEnvelopePackInfo == null) {
        break missingId;
      }

      id = R.id.consAirButtonShowBoxPackInfo;
      RippleView consAirButtonShowBoxPackInfo = ViewBindings.findChildViewById(rootView, id);
      if (consAirButtonShowBoxPackInfo == null) {
        break missingId;
      }

      // No lookup and no id update here. If rootView is not a ScrollView, this cast throws
      // ClassCastException instead of the missing-id exception, and id still names
      // consAirButtonShowBoxPackInfo, the last successful lookup.
      ScrollView consAirRoot = (ScrollView) rootView;

      // The lookups resume after the root cast. A failure from here on reports the id set just
      // before it, not the root.
      id = R.id.consAirLabelSender;
      TextViewMuseo500 consAirLabelSender = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelSender == null) {
        break missingId;
      }

      id = R.id.consAirLabelReceiver;
      TextViewMuseo500 consAirLabelReceiver = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelReceiver == null) {
        break missingId;
      }

      id = R.id.consAirLabelTypeCargo;
      TextViewMuseo500 consAirLabelTypeCargo = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelTypeCargo == null) {
        break missingId;
      }

      // From here the TextViewMuseo300 and TextViewMuseo500 lookups alternate; each local's
      // declared type must match the layout class for its id.
      id = R.id.consAirTextViewItemName;
      TextViewMuseo300 consAirTextViewItemName = ViewBindings.findChildViewById(rootView, id);
      if (consAirTextViewItemName == null) {
        break missingId;
      }

      id = R.id.consAirTextViewDelivery;
      TextViewMuseo300 consAirTextViewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (consAirTextViewDelivery == null) {
        break missingId;
      }

      id = R.id.consAirTextViewPayer;
      TextViewMuseo300 consAirTextViewPayer = ViewBindings.findChildViewById(rootView, id);
      if (consAirTextViewPayer == null) {
        break missingId;
      }

      id = R.id.consAirTextViewBackDocument;
      TextViewMuseo300 consAirTextViewBackDocument = ViewBindings.findChildViewById(rootView, id);
      if (consAirTextViewBackDocument == null) {
        break missingId;
      }

      id = R.id.consAirLabelCargoOut;
      TextViewMuseo500 consAirLabelCargoOut = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelCargoOut == null) {
        break missingId;
      }

      id = R.id.consAirTextViewRedelivery;
      TextViewMuseo300 consAirTextViewRedelivery = ViewBindings.findChildViewById(rootView, id);
      if (consAirTextViewRedelivery == null) {
        break missingId;
      }

      id = R.id.consAirTextViewCommission;
      TextViewMuseo300 consAirTextViewCommission = ViewBindings.findChildViewById(rootView, id);
      if (consAirTextViewCommission == null) {
        break missingId;
      }

      id = R.id.consAirLabelMailPacking;
      TextViewMuseo500 consAirLabelMailPacking = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelMailPacking == null) {
        break missingId;
      }

      id = R.id.consAirTextViewCod;
      TextViewMuseo300 consAirTextViewCod = ViewBindings.findChildViewById(rootView, id);
      if (consAirTextViewCod == null) {
        break missingId;
      }

      // Two mail packing labels follow, checked in sequence, so the wrap label is reported first
      // when both are absent.
      id = R.id.consAirLabelMailPackingWrap;
      TextViewMuseo500 consAirLabelMailPackingWrap = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelMailPackingWrap == null) {
        break missingId;
      }

      id = R.id.consAirLabelMailPackingBox;
      TextViewMuseo500 consAirLabelMailPackingBox = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelMailPackingBox == null) {
        break missingId;
      }

      id = R.id.consAirTextViewPackCost;
      TextViewMuseo300 consAirTextViewPackCost = ViewBindings.findChildViewById(rootView, id);
      if (consAirTextViewPackCost == null) {
        break missingId;
      }

      id = R.id.consAirTextViewAdditionalTariff;
      TextViewMuseo300 consAirTextViewAdditionalTariff = ViewBindings.findChildViewById(rootView, id);
      if (consAirTextViewAdditionalTariff == null) {
        break missingId;
      }

      // The box packing labels are checked last among the text views, just before the margin view.
      id = R.id.consAirLabelBoxWrap;
      TextViewMuseo500 consAirLabelBoxWrap = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelBoxWrap == null) {
        break missingId;
      }

      id = R.id.consAirLabelBoxPackBox;
      TextViewMuseo500 consAirLabelBoxPackBox = ViewBindings.findChildViewById(rootView, id);
      if (consAirLabelBoxPackBox == null) {
        break missingId;
      }

      // The final required lookup. Reaching the return below means every id resolved to a view of
      // the declared type.
      id = R.id.consAirMargin;
      View consAirMargin = ViewBindings.findChildViewById(rootView, id);
      if (consAirMargin == null) {
        break missingId;
      }

      // rootView is cast again for the first argument even though consAirRoot already holds it, so
      // the first and fiftieth arguments are the same ScrollView. The arguments follow the
      // constructor's parameter order.
      return new ConsignmentFormBinding((ScrollView) rootView, consAirHeader, consAirPhone,
          consAirRemark, consAirRegion, consAirTariff, consAirContent, consAirIcon,
          consAirImageviewPageLogo, consAirLayoutType1, consAirLayoutSubtype,
          consAirLayoutSubTypeEnvelope, consAirLayoutSubTypeBox, consAirLayoutType2,
          consAirLabelType1, consAirLabelType2, consAirLabelSubType, consAirLabelSize,
          consAirSwitcherDeliver, consAirSize, consAirSwitcherPayer, consAirSwitcherCheck,
          consAirProgress, consAirRadioDoc, consAirRadioParcel, consAirRadioSpecNotify,
          consAirRadioSpecAttach, consAirRadioDocAppraisedValue, consAirRadioDocNoAppraisedValue,
          consAirRadioSubTypeEnvelope, consAirRadioSubTypeBox, consAirTitle, consAirButtonSender,
          consAirButtonReceiver, consAirButtonRedelivery, consAirButtonCargo, consAirButtonMail,
          consAirButtonAmount, consAirButtonDiscount, consAirButtonAddCod, consAirButtonRemoveCod,
          consAirButtonAddPack, consAirButtonRemovePack, consAirButtonShowAdvisedInfo,
          consAirButtonShowDimensionsInfo, consAirButtonShowMailInfo,
          consAirButtonShowMailCostInfo, consAirButtonShowEnvelopePackInfo,
          consAirButtonShowBoxPackInfo, consAirRoot, consAirLabelSender, consAirLabelReceiver,
          consAirLabelTypeCargo, consAirTextViewItemName, consAirTextViewDelivery,
          consAirTextViewPayer, consAirTextViewBackDocument, consAirLabelCargoOut,
          consAirTextViewRedelivery, consAirTextViewCommission, consAirLabelMailPacking,
          consAirTextViewCod, consAirLabelMailPackingWrap, consAirLabelMailPackingBox,
          consAirTextViewPackCost, consAirTextViewAdditionalTariff, consAirLabelBoxWrap,
          consAirLabelBoxPackBox, consAirMargin);
    }
    // Reached only through a break, so id always holds a value that was assigned just before a
    // failed lookup. getResourceName turns it into the full package:type/entry form; for example,
    // a missing consAirRemark yields a name ending in id/consAirRemark.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a partly bound form. The message
    // joins a fixed prefix with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
