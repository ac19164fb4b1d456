/*
 * Abstract data-binding class for the sheet layout. A subclass passes the layout's views to the
 * constructor, which keeps them in public final fields for the sheet's code. The subclass also
 * implements setViewModel to bind the sheet object.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.view.museo.EditTextMuseo300;
import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.museo.TextViewMuseo500;

/**
 * Binding of the Bluetooth command sheet (layout dialog_bottom_debug_bluetooth_popup): a MAC
 * address, a command, the send and close buttons and the status log.
 */
public abstract class BluetoothCommandBinding extends ViewDataBinding {
    public final TextViewMuseo500 btnQrCode;
    public final TextViewMuseo500 btnManualInput;
    public final LinearLayout clRoot;
    public final AppCompatImageView btnSend;
    public final EditTextMuseo300 command;
    public final EditTextMuseo300 macAddress;
    public final ContentLoadingProgressBar progress;
    public final TextViewMuseo500 title;
    public final TextViewMuseo300 statusLog;

    @Bindable
    protected BluetoothCommandSheet sheet;

    /**
     * The first three arguments go unchanged to ViewDataBinding. The rest are the views, stored in
     * the matching fields.
     */
    protected BluetoothCommandBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewMuseo500 btnQrCode, TextViewMuseo500 btnManualInput, LinearLayout clRoot,
            AppCompatImageView btnSend, EditTextMuseo300 command, EditTextMuseo300 macAddress,
            ContentLoadingProgressBar progress, TextViewMuseo500 title, TextViewMuseo300 statusLog) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnQrCode = btnQrCode;
        this.btnManualInput = btnManualInput;
        this.clRoot = clRoot;
        this.btnSend = btnSend;
        this.command = command;
        this.macAddress = macAddress;
        this.progress = progress;
        this.title = title;
        this.statusLog = statusLog;
    }

    /**
     * Accepts null, which leaves the binding without a sheet.
     */
    public abstract void setViewModel(@Nullable BluetoothCommandSheet viewModel);
}
