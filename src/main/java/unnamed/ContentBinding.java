/*
 * Holds typed references to the views of the comfortable_notice_item layout, whose root must be a
 * FrameLayout. inflate builds the view tree and then calls bind, which looks up nine child views
 * by ID in a fixed order and passes them with the root to the private constructor. A binding is
 * built only when every lookup succeeds. The first missing ID ends the search and is reported by
 * resource name in a NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;

import ua.selnezo.R;
import ua.selnezo.view.museo.TextViewMuseo500;
import ua.selnezo.view.museo.TextViewMuseo700;
import ua.selnezo.view.np.NPToolBar;

public final class ContentBinding implements ViewBinding {
    private final FrameLayout root;
    public final TextViewMuseo500 primaryText;
    public final TextViewMuseo500 secondaryText;
    public final RippleView rippleView;
    public final AppCompatImageView iconView;
    public final TextViewMuseo500 messageView;
    public final NPToolBar toolBar;
    public final ConstraintLayout container;
    public final FrameLayout contentFrame;
    public final TextViewMuseo700 titleView;

    /**
     * Private, so instances come only from bind, which has already checked that each view argument
     * is non-null.
     */
    private ContentBinding(FrameLayout root, TextViewMuseo500 primaryText,
            TextViewMuseo500 secondaryText, RippleView rippleView, AppCompatImageView iconView,
            TextViewMuseo500 messageView, NPToolBar toolBar, ConstraintLayout container,
            FrameLayout contentFrame, TextViewMuseo700 titleView) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.rippleView = rippleView;
        this.iconView = iconView;
        this.messageView = messageView;
        this.toolBar = toolBar;
        this.container = container;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds
     * the root by hand when attachToParent is true; parent must be non-null in that case because
     * addView is called on it.
     */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.comfortable_notice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentBinding bind(View rootView) {
        // Each step stores its resource ID here before searching, so when a lookup fails and the
        // labeled block is left, id still holds the view that was not found.
        int id;
        missingId: {
            id = R.id.primary_text;
            TextViewMuseo500 primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextViewMuseo500 secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.rippleView;
            RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
            if (rippleView == null) {
                break missingId;
            }

            id = R.id.iconView;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // This ID and the title ID below come from library R classes rather than the app's
            // own, so the layout's views must carry the values those constants hold.
            id = com.google.android.libraries.places.R.id.message;
            TextViewMuseo500 messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.toolBar;
            NPToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.notice_layout;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = androidx.media.R.id.title;
            TextViewMuseo700 titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a tree whose root is another view type throws
            // ClassCastException even after all nine children were found.
            return new ContentBinding((FrameLayout) rootView, primaryText, secondaryText, rippleView,
                    iconView, messageView, toolBar, container, contentFrame, titleView);
        }
        // Reached only by a break; getResourceName turns the failed ID into its full resource name
        // for the message, e.g. the toolBar name when the toolbar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
