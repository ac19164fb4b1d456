package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;

import ua.selnezo.view.museo.EditTextMuseo300;
import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.museo.TextViewMuseo700;
import ua.selnezo.view.np.NPExpandableLayout;
import ua.selnezo.view.np.NPToolBar;
import ua.selnezo.view.np.NpPinCodeView;

/**
 * Views of the security question form (layout fragment_security_question), named after their ids.
 */
public abstract class ContentFormBindingBase extends ViewDataBinding {
    public final RippleView description;
    public final RippleView tvVolume;
    public final RippleView tvWidth;
    public final TextViewMuseo300 perimeter;
    public final TextViewMuseo300 senderName;
    public final LinearLayout cargoTypeContainer;
    public final LinearLayout cargoDescriptionContainer;
    public final EditTextMuseo300 etWidth;
    public final EditTextMuseo300 etVolume;
    public final ImageView packError;
    public final ImageView packErrorContainer;
    public final NPToolBar contentFirstLayout;
    public final LinearLayout line;
    public final RippleView verifyPinTo;
    public final TextViewMuseo300 pinCodeTo;
    public final TextViewMuseo300 packType;
    public final TextViewMuseo300 packTypeTextView;
    public final TextViewMuseo300 packMainContainer;
    public final TextViewMuseo300 perimeterView;
    public final TextViewMuseo700 npReceiverType;
    public final TextViewMuseo300 senderArrow;
    public final TextViewMuseo300 packArrow;
    public final NpPinCodeView verifyPinToSender;
    public final NPExpandableLayout volumeLayout;
    public final NPExpandableLayout volumeError;
    public final LinearLayout packErrorClose2;
    public final LinearLayout packErrorClose;

    protected ContentFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView description,
            RippleView tvVolume,
            RippleView tvWidth,
            TextViewMuseo300 perimeter,
            TextViewMuseo300 senderName,
            LinearLayout cargoTypeContainer,
            LinearLayout cargoDescriptionContainer,
            EditTextMuseo300 etWidth,
            EditTextMuseo300 etVolume,
            ImageView packError,
            ImageView packErrorContainer,
            NPToolBar contentFirstLayout,
            LinearLayout line,
            RippleView verifyPinTo,
            TextViewMuseo300 pinCodeTo,
            TextViewMuseo300 packType,
            TextViewMuseo300 packTypeTextView,
            TextViewMuseo300 packMainContainer,
            TextViewMuseo300 perimeterView,
            TextViewMuseo700 npReceiverType,
            TextViewMuseo300 senderArrow,
            TextViewMuseo300 packArrow,
            NpPinCodeView verifyPinToSender,
            NPExpandableLayout volumeLayout,
            NPExpandableLayout volumeError,
            LinearLayout packErrorClose2,
            LinearLayout packErrorClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.tvVolume = tvVolume;
        this.tvWidth = tvWidth;
        this.perimeter = perimeter;
        this.senderName = senderName;
        this.cargoTypeContainer = cargoTypeContainer;
        this.cargoDescriptionContainer = cargoDescriptionContainer;
        this.etWidth = etWidth;
        this.etVolume = etVolume;
        this.packError = packError;
        this.packErrorContainer = packErrorContainer;
        this.contentFirstLayout = contentFirstLayout;
        this.line = line;
        this.verifyPinTo = verifyPinTo;
        this.pinCodeTo = pinCodeTo;
        this.packType = packType;
        this.packTypeTextView = packTypeTextView;
        this.packMainContainer = packMainContainer;
        this.perimeterView = perimeterView;
        this.npReceiverType = npReceiverType;
        this.senderArrow = senderArrow;
        this.packArrow = packArrow;
        this.verifyPinToSender = verifyPinToSender;
        this.volumeLayout = volumeLayout;
        this.volumeError = volumeError;
        this.packErrorClose2 = packErrorClose2;
        this.packErrorClose = packErrorClose;
    }
}
