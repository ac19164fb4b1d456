/*
 * View binding of the item_banner layout. inflate builds the view tree and, when asked to,
 * attaches it. bind casts the root to FrameLayout and finds the image and the label by their ids.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.selnezo.R;

/**
 * View binding of item_banner: one banner image with its "ad" label.
 */
public final class ItemBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final TextView adLabelTextView;

    private ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerImage,
            @NonNull TextView adLabelTextView) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.adLabelTextView = adLabelTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attach off and added by hand, so the root passed to bind is
        // the item view itself, not the parent.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, or the cast throws. findViewById returns null for an id
        // the layout lacks, so the layout must contain both ids.
        return new ItemBannerBinding((FrameLayout) rootView, rootView.findViewById(R.id.bannerImage),
                rootView.findViewById(R.id.adLabelTextView));
    }
}
