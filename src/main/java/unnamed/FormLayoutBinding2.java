/*
 * Holds typed references to the views of one inflated form layout whose root is a ScrollView.
 * inflate builds the tree from a fixed layout resource, optionally adds it to a parent and hands
 * it to bind. bind looks up forty child views by id in a fixed order and passes them, with the
 * root, to the private constructor, which stores each in a final field. If any lookup fails, bind
 * throws a NullPointerException naming the resource of the first missing id, so a binding either
 * holds every view or is never created.
 */
package unnamed;

import ua.selnezo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;

import ua.selnezo.view.museo.EditTextMuseo300;
import ua.selnezo.view.museo.EditTextMuseo500;
import ua.selnezo.view.museo.RadioButtonMuseo300;
import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.museo.TextViewMuseo500;

import uk.co.androidalliance.edgeeffectoverride.ScrollView;

public final class FormLayoutBinding2 implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
     * typed as this ScrollView.
     */
    @NonNull
    private final ScrollView scrollRoot;

    /**
     * First view bind looks up, under R.id.btn_next; if it is missing, no later lookup runs and
     * the error names btn_next.
     */
    @NonNull
    public final RippleView backRipple;

    /**
     * Second lookup, under R.id.edt_comment, typed as the Museo-300 edit text class.
     */
    @NonNull
    public final EditTextMuseo300 searchField;

    /**
     * Third lookup, under R.id.iv_receiver_address_office_wrapper_chevron; the four ImageView
     * fields are looked up one after another in field order.
     */
    @NonNull
    public final ImageView iconOne;

    /**
     * Fourth lookup, under R.id.iv_receiver_info_wrapper_chevron.
     */
    @NonNull
    public final ImageView iconTwo;

    /**
     * Fifth lookup, under R.id.iv_sender_address_office_wrapper_chevron.
     */
    @NonNull
    public final ImageView iconThree;

    /**
     * Sixth lookup, under R.id.iv_sender_phone_select, the last id that bind reads through the R
     * class before the integer literals begin.
     */
    @NonNull
    public final ImageView iconFour;

    /**
     * Seventh lookup and the only LinearLayout in the binding, found under the first
     * integer-literal id.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * First of six Museo-300 radio buttons, which take lookups eight to thirteen in the same order
     * as these fields.
     */
    @NonNull
    public final RadioButtonMuseo300 radioOne;

    /**
     * Ninth lookup.
     */
    @NonNull
    public final RadioButtonMuseo300 radioTwo;

    /**
     * Tenth lookup.
     */
    @NonNull
    public final RadioButtonMuseo300 radioThree;

    /**
     * Eleventh lookup.
     */
    @NonNull
    public final RadioButtonMuseo300 radioFour;

    /**
     * Twelfth lookup.
     */
    @NonNull
    public final RadioButtonMuseo300 radioFive;

    /**
     * Thirteenth lookup, the last radio button; a failure here means all earlier views were found.
     */
    @NonNull
    public final RadioButtonMuseo300 radioSix;

    /**
     * First of nine ripple views, which take lookups fourteen to twenty-two in field order.
     */
    @NonNull
    public final RippleView rippleOne;

    /**
     * Fifteenth lookup.
     */
    @NonNull
    public final RippleView rippleTwo;

    /**
     * Sixteenth lookup.
     */
    @NonNull
    public final RippleView rippleThree;

    /**
     * Seventeenth lookup.
     */
    @NonNull
    public final RippleView rippleFour;

    /**
     * Eighteenth lookup.
     */
    @NonNull
    public final RippleView rippleFive;

    /**
     * Nineteenth lookup.
     */
    @NonNull
    public final RippleView rippleSix;

    /**
     * Twentieth lookup.
     */
    @NonNull
    public final RippleView rippleSeven;

    /**
     * Twenty-first lookup.
     */
    @NonNull
    public final RippleView rippleEight;

    /**
     * Twenty-second lookup, the last ripple view.
     */
    @NonNull
    public final RippleView rippleNine;

    /**
     * First of seventeen text views, lookups twenty-three to thirty-nine; the fields mix Museo-500
     * and Museo-300 classes, and each declared type must match the class in the layout or bind
     * fails with a ClassCastException.
     */
    @NonNull
    public final TextViewMuseo500 textOne;

    /**
     * Twenty-fourth lookup, Museo-500.
     */
    @NonNull
    public final TextViewMuseo500 textTwo;

    /**
     * Twenty-fifth lookup, Museo-500.
     */
    @NonNull
    public final TextViewMuseo500 textThree;

    /**
     * Twenty-sixth lookup and the first Museo-300 text view.
     */
    @NonNull
    public final TextViewMuseo300 textFour;

    /**
     * Twenty-seventh lookup, Museo-300.
     */
    @NonNull
    public final TextViewMuseo300 textFive;

    /**
     * Twenty-eighth lookup, Museo-300.
     */
    @NonNull
    public final TextViewMuseo300 textSix;

    /**
     * Twenty-ninth lookup, back to Museo-500.
     */
    @NonNull
    public final TextViewMuseo500 textSeven;

    /**
     * Thirtieth lookup, Museo-300.
     */
    @NonNull
    public final TextViewMuseo300 textEight;

    /**
     * Thirty-first lookup, Museo-500.
     */
    @NonNull
    public final TextViewMuseo500 textNine;

    /**
     * Thirty-second lookup, Museo-300.
     */
    @NonNull
    public final TextViewMuseo300 textTen;

    /**
     * Thirty-third lookup, Museo-500.
     */
    @NonNull
    public final TextViewMuseo500 textEleven;

    /**
     * Thirty-fourth lookup, Museo-500.
     */
    @NonNull
    public final TextViewMuseo500 textTwelve;

    /**
     * Thirty-fifth lookup, Museo-300.
     */
    @NonNull
    public final TextViewMuseo300 textThirteen;

    /**
     * Thirty-sixth lookup, Museo-500.
     */
    @NonNull
    public final TextViewMuseo500 textFourteen;

    /**
     * Thirty-seventh lookup, Museo-300.
     */
    @NonNull
    public final TextViewMuseo300 textFifteen;

    /**
     * Thirty-eighth lookup, Museo-500.
     */
    @NonNull
    public final TextViewMuseo500 textSixteen;

    /**
     * Thirty-ninth lookup, the last text view, Museo-500.
     */
    @NonNull
    public final TextViewMuseo500 textLast;

    /**
     * Fortieth and final lookup; the binding is created only after this view is found.
     */
    @NonNull
    public final EditTextMuseo500 inputLast;

    /**
     * Only bind calls this, after every lookup has succeeded. The parameters follow the field
     * order and bind's lookup order, so adding a view means changing the fields, this signature,
     * the assignments and the constructor call in bind together.
     */
    private FormLayoutBinding2(@NonNull final ScrollView scrollRoot, @NonNull final RippleView backRipple, @NonNull final EditTextMuseo300 searchField, @NonNull final ImageView iconOne, @NonNull final ImageView iconTwo, @NonNull final ImageView iconThree, @NonNull final ImageView iconFour, @NonNull final LinearLayout contentLayout, @NonNull final RadioButtonMuseo300 radioOne, @NonNull final RadioButtonMuseo300 radioTwo, @NonNull final RadioButtonMuseo300 radioThree, @NonNull final RadioButtonMuseo300 radioFour, @NonNull final RadioButtonMuseo300 radioFive, @NonNull final RadioButtonMuseo300 radioSix, @NonNull final RippleView rippleOne, @NonNull final RippleView rippleTwo, @NonNull final RippleView rippleThree, @NonNull final RippleView rippleFour, @NonNull final RippleView rippleFive, @NonNull final RippleView rippleSix, @NonNull final RippleView rippleSeven, @NonNull final RippleView rippleEight, @NonNull final RippleView rippleNine, @NonNull final TextViewMuseo500 textOne, @NonNull final TextViewMuseo500 textTwo, @NonNull final TextViewMuseo500 textThree, @NonNull final TextViewMuseo300 textFour, @NonNull final TextViewMuseo300 textFive, @NonNull final TextViewMuseo300 textSix, @NonNull final TextViewMuseo500 textSeven, @NonNull final TextViewMuseo300 textEight, @NonNull final TextViewMuseo500 textNine, @NonNull final TextViewMuseo300 textTen, @NonNull final TextViewMuseo500 textEleven, @NonNull final TextViewMuseo500 textTwelve, @NonNull final TextViewMuseo300 textThirteen, @NonNull final TextViewMuseo500 textFourteen, @NonNull final TextViewMuseo300 textFifteen, @NonNull final TextViewMuseo500 textSixteen, @NonNull final TextViewMuseo500 textLast, @NonNull final EditTextMuseo500 inputLast) {
        // Each assignment copies a reference that bind has already checked for null; nothing is
        // looked up or inflated here.
        this.scrollRoot = scrollRoot;
        this.backRipple = backRipple;
        this.searchField = searchField;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.contentLayout = contentLayout;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.rippleOne = rippleOne;
        this.rippleTwo = rippleTwo;
        this.rippleThree = rippleThree;
        this.rippleFour = rippleFour;
        this.rippleFive = rippleFive;
        this.rippleSix = rippleSix;
        this.rippleSeven = rippleSeven;
        this.rippleEight = rippleEight;
        this.rippleNine = rippleNine;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.textSixteen = textSixteen;
        this.textLast = textLast;
        this.inputLast = inputLast;
    }

    /**
     * Returns the rootView that bind received; the cast in bind is what guarantees the narrower
     * ScrollView type.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.scrollRoot;
    }

    /**
     * Builds a binding from a fresh copy of the layout. parent may be null only when
     * attachToParent is false.
     */
    @NonNull
    public static FormLayoutBinding2 inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // generated by parent without adding it yet, and makes inflate return the layout's own
        // root rather than parent.
        final View root = inflater.inflate(2131558625, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw after the view has been added to parent, which leaves the view
        // attached even though no binding is returned.
        return FormLayoutBinding2.bind(root);
    }

    /**
     * Works on any view tree, not only one built by inflate, as long as its root is this
     * ScrollView and it contains every required child.
     */
    @NonNull
    public static FormLayoutBinding2 bind(@NonNull final View rootView) {
        // The id of the last looked-up view is kept so a missing one can be reported.
        int id;
        // The labeled block is left either by the return at the end of the full success path or by
        // falling out after the first null lookup; each nested if skips all deeper lookups once a
        // view is absent.
        missingId: {
            // The first six ids are R.id constants; the rest appear as integer literals but are
            // handled the same way.
            id = R.id.btn_next;
            // findChildViewById searches the views under rootView, and its generic result is cast
            // to the local's type, so a view with the right id but another class throws
            // ClassCastException instead of the missing-view error.
            final RippleView backRipple = ViewBindings.findChildViewById(rootView, id);
            if (backRipple != null) {
                id = R.id.edt_comment;
                final EditTextMuseo300 searchField = ViewBindings.findChildViewById(rootView, id);
                if (searchField != null) {
                    id = R.id.iv_receiver_address_office_wrapper_chevron;
                    final ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
                    if (iconOne != null) {
                        id = R.id.iv_receiver_info_wrapper_chevron;
                        final ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
                        if (iconTwo != null) {
                            id = R.id.iv_sender_address_office_wrapper_chevron;
                            final ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
                            if (iconThree != null) {
                                id = R.id.iv_sender_phone_select;
                                final ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
                                if (iconFour != null) {
                                    // From here each integer literal must equal the id of the
                                    // matching view in the inflated layout, or the lookup returns
                                    // null and bind throws.
                                    id = 2131363084;
                                    final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout != null) {
                                        // Six radio button lookups follow, in the same order as
                                        // the radioOne to radioSix fields.
                                        id = 2131363561;
                                        final RadioButtonMuseo300 radioOne = ViewBindings.findChildViewById(rootView, id);
                                        if (radioOne != null) {
                                            id = 2131363562;
                                            final RadioButtonMuseo300 radioTwo = ViewBindings.findChildViewById(rootView, id);
                                            if (radioTwo != null) {
                                                id = 2131363563;
                                                final RadioButtonMuseo300 radioThree = ViewBindings.findChildViewById(rootView, id);
                                                if (radioThree != null) {
                                                    id = 2131363565;
                                                    final RadioButtonMuseo300 radioFour = ViewBindings.findChildViewById(rootView, id);
                                                    if (radioFour != null) {
                                                        id = 2131363566;
                                                        final RadioButtonMuseo300 radioFive = ViewBindings.findChildViewById(rootView, id);
                                                        if (radioFive != null) {
                                                            id = 2131363567;
                                                            final RadioButtonMuseo300 radioSix = ViewBindings.findChildViewById(rootView, id);
                                                            if (radioSix != null) {
                                                                // Nine ripple view lookups follow; a failure among
                                                                // them reports the id of the ripple that was not
                                                                // found.
                                                                id = 2131363749;
                                                                final RippleView rippleOne = ViewBindings.findChildViewById(rootView, id);
                                                                if (rippleOne != null) {
                                                                    id = 2131363750;
                                                                    final RippleView rippleTwo = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rippleTwo != null) {
                                                                        id = 2131363766;
                                                                        final RippleView rippleThree = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rippleThree != null) {
                                                                            id = 2131363769;
                                                                            final RippleView rippleFour = ViewBindings.findChildViewById(rootView, id);
                                                                            if (rippleFour != null) {
                                                                                id = 2131363790;
                                                                                final RippleView rippleFive = ViewBindings.findChildViewById(rootView, id);
                                                                                if (rippleFive != null) {
                                                                                    id = 2131363791;
                                                                                    final RippleView rippleSix = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (rippleSix != null) {
                                                                                        id = 2131363812;
                                                                                        final RippleView rippleSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (rippleSeven != null) {
                                                                                            id = 2131363813;
                                                                                            final RippleView rippleEight = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (rippleEight != null) {
                                                                                                id = 2131363816;
                                                                                                final RippleView rippleNine = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rippleNine != null) {
                                                                                                    // Seventeen text view lookups follow, and each
                                                                                                    // local's declared class must match the view class
                                                                                                    // used in the layout.
                                                                                                    id = 2131364206;
                                                                                                    final TextViewMuseo500 textOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textOne != null) {
                                                                                                        id = 2131364207;
                                                                                                        final TextViewMuseo500 textTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textTwo != null) {
                                                                                                            id = 2131364211;
                                                                                                            final TextViewMuseo500 textThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textThree != null) {
                                                                                                                id = 2131364342;
                                                                                                                final TextViewMuseo300 textFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textFour != null) {
                                                                                                                    id = 2131364343;
                                                                                                                    final TextViewMuseo300 textFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textFive != null) {
                                                                                                                        id = 2131364351;
                                                                                                                        final TextViewMuseo300 textSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textSix != null) {
                                                                                                                            id = 2131364352;
                                                                                                                            final TextViewMuseo500 textSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (textSeven != null) {
                                                                                                                                id = 2131364356;
                                                                                                                                final TextViewMuseo300 textEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textEight != null) {
                                                                                                                                    id = 2131364358;
                                                                                                                                    final TextViewMuseo500 textNine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (textNine != null) {
                                                                                                                                        id = 2131364359;
                                                                                                                                        final TextViewMuseo300 textTen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textTen != null) {
                                                                                                                                            id = 2131364362;
                                                                                                                                            final TextViewMuseo500 textEleven = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (textEleven != null) {
                                                                                                                                                id = 2131364368;
                                                                                                                                                final TextViewMuseo500 textTwelve = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (textTwelve != null) {
                                                                                                                                                    id = 2131364412;
                                                                                                                                                    final TextViewMuseo300 textThirteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (textThirteen != null) {
                                                                                                                                                        id = 2131364413;
                                                                                                                                                        final TextViewMuseo500 textFourteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (textFourteen != null) {
                                                                                                                                                            id = 2131364417;
                                                                                                                                                            final TextViewMuseo300 textFifteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (textFifteen != null) {
                                                                                                                                                                id = 2131364419;
                                                                                                                                                                final TextViewMuseo500 textSixteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (textSixteen != null) {
                                                                                                                                                                    id = 2131364426;
                                                                                                                                                                    final TextViewMuseo500 textLast = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (textLast != null) {
                                                                                                                                                                        id = 2131364433;
                                                                                                                                                                        final EditTextMuseo500 inputLast = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (inputLast != null) {
                                                                                                                                                                            // rootView itself is not searched by id but cast
                                                                                                                                                                            // here, so a root of another class fails with
                                                                                                                                                                            // ClassCastException only after all forty children
                                                                                                                                                                            // have been found.
                                                                                                                                                                            return new FormLayoutBinding2((ScrollView) rootView, backRipple, searchField, iconOne, iconTwo, iconThree, iconFour, contentLayout, radioOne, radioTwo, radioThree, radioFour, radioFive, radioSix, rippleOne, rippleTwo, rippleThree, rippleFour, rippleFive, rippleSix, rippleSeven, rippleEight, rippleNine, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen, textEleven, textTwelve, textThirteen, textFourteen, textFifteen, textSixteen, textLast, inputLast);
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, because the success path returns before
            // this point; id then holds the id of that failed lookup.
            break missingId;
        }
        // Example: if R.id.iv_receiver_info_wrapper_chevron is absent, the first three lookups
        // succeed, id is left at that constant, and the message ends with the full resource name
        // that getResourceName gives for it.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
