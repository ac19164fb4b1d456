/*
 * List item that renders one library as a card. bindView fills the name, author, description,
 * version and license from the Library, and the LibraryOptions flags decide which footer parts
 * appear and whether a license dialog may be used. The author, description and footer areas each
 * get click and long-click handlers that record a click through EventTracker and then open a link
 * or a license dialog; when an area has no target, all of its handlers are removed. Both
 * setLibrary and setOptions must be called before binding, since bindView dereferences both
 * fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.aboutlibraries.R;

import java.util.List;

/**
 * An item which represents a single Card containing the information of a library
 */
public class OpenSourceItem extends ItemModel {

    public Library library;
    public LibraryOptions options;

    /**
     * One touch listener instance is shared by all three clickable areas of this item.
     */
    private RippleTouchListener rippleListener = new RippleTouchListener(R.id.rippleForegroundListenerView);


    /**
     * Returns this so the setters can be chained when the item is built.
     */
    public OpenSourceItem setLibrary(Library library) {
        this.library = library;
        return this;
    }

    public OpenSourceItem setOptions(LibraryOptions options) {
        this.options = options;
        return this;
    }

    /**
     * defines the type defining this item. must be unique. preferably an id
     *
     * @return the type
     */
    @Override
    public int getType() {
        return R.id.library_item_id;
    }

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.listitem_opensource;
    }

    /**
     * disable this items as they have no function
     *
     * @return always false
     */
    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * binds the data of this item onto the viewHolder
     *
     * @param viewHolder the viewHolder of this item
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        // The cast relies on the holder coming from newViewHolder; any other holder type throws
        // ClassCastException.
        bindView((OpenSourceViewHolder) viewHolder, list);
    }

    public void bindView(OpenSourceViewHolder viewHolder, List list) {
        // The base binding runs first, before the card's own views are filled.
        super.bindViewHolder(viewHolder, list);

        final Context ctx = viewHolder.itemView.getContext();

        //set the text for the name
        viewHolder.nameView.setText(library.getName());
        //set the text for the creator
        viewHolder.creatorView.setText(library.getAuthor());
        //set the text for the description
        if (TextUtils.isEmpty(library.getDescription())) {
            viewHolder.descriptionView.setText(library.getDescription());
        } else {
            viewHolder.descriptionView.setText(Html.fromHtml(library.getDescription()));
        }

        //set the version
        if ((!TextUtils.isEmpty(library.getVersion()) || library.getLicense() == null || !TextUtils.isEmpty(library.getLicense().getLicenseName())) && (options.showVersion || options.showLicense)) {
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
            viewHolder.bottomContainer.setVisibility(View.VISIBLE);
            // Each half is blanked rather than hidden, so a reused row never keeps text from
            // another library.
            if (!TextUtils.isEmpty(library.getVersion()) && options.showVersion) {
                viewHolder.versionView.setText(library.getVersion());
            } else {
                viewHolder.versionView.setText("");
            }
            // The null check comes first so getLicenseName is never called on a missing license.
            if (library.getLicense() != null && !TextUtils.isEmpty(library.getLicense().getLicenseName()) && options.showLicense) {
                viewHolder.licenseView.setText(library.getLicense().getLicenseName());
            } else {
                viewHolder.licenseView.setText("");
            }
        } else {
            // Hiding both the divider and the container removes the footer's space from the card.
            viewHolder.bottomDivider.setVisibility(View.GONE);
            viewHolder.bottomContainer.setVisibility(View.GONE);
        }

        // Listeners are set or cleared on every bind because a recycled holder keeps the handlers
        // of the item it showed before.
        if (!TextUtils.isEmpty(library.getAuthorWebsite())) {
            //set the listener to visit the author website
            viewHolder.creatorView.setOnTouchListener(rippleListener);
            viewHolder.creatorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.getInstance().trackClick();
                    openUrl(ctx, library.getAuthorWebsite());
                }
            });
            viewHolder.creatorView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventTracker.getInstance().trackClick();
                    openUrl(ctx, library.getAuthorWebsite());
                    return true;
                }
            });
        } else {
            //no listener
            viewHolder.creatorView.setOnTouchListener(null);
            viewHolder.creatorView.setOnClickListener(null);
            viewHolder.creatorView.setOnLongClickListener(null);
        }

        // Either link enables the handlers. The click uses the library website whenever it is
        // non-null and falls back to the repository link only when the website is null.
        if (!TextUtils.isEmpty(library.getLibraryWebsite()) || !TextUtils.isEmpty(library.getRepositoryLink())) {
            //set the listener to open the library link
            viewHolder.descriptionView.setOnTouchListener(rippleListener);
            viewHolder.descriptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.getInstance().trackClick();
                    openUrlInBrowser(ctx, (library.getLibraryWebsite() != null ? library.getLibraryWebsite() : library.getRepositoryLink()));
                }
            });
            viewHolder.descriptionView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventTracker.getInstance().trackClick();
                    openUrlInBrowser(ctx, (library.getLibraryWebsite() != null ? library.getLibraryWebsite() : library.getRepositoryLink()));
                    return true;
                }
            });
        } else {
            //no listener
            viewHolder.descriptionView.setOnTouchListener(null);
            viewHolder.descriptionView.setOnClickListener(null);
            viewHolder.descriptionView.setOnLongClickListener(null);
        }

        // The footer is clickable only when a license exists and either it has a website or the
        // options allow the dialog.
        if (library.getLicense() != null && (!TextUtils.isEmpty(library.getLicense().getLicenseWebsite()) || options.showLicenseDialog)) {
            //set the listener to open the license
            viewHolder.bottomContainer.setOnTouchListener(rippleListener);
            viewHolder.bottomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.getInstance().trackClick();
                    showLicenseOrLink(ctx, options, library);
                }
            });
            viewHolder.bottomContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventTracker.getInstance().trackClick();
                    showLicenseOrLink(ctx, options, library);
                    return true;
                }
            });
        } else {
            //no listener
            viewHolder.bottomContainer.setOnTouchListener(null);
            viewHolder.bottomContainer.setOnClickListener(null);
            viewHolder.bottomContainer.setOnLongClickListener(null);
        }
        // Counted once per bind, after every view has been updated.
        EventTracker.getInstance().trackBind();

    }

    /**
     * Any failure to launch is swallowed, such as a null URL or no activity that handles the URI,
     * so a tap never crashes the list.
     */
    private void openUrl(Context ctx, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ctx.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the same plain ACTION_VIEW intent as openUrl, so the system decides which app opens
     * the link; failures are ignored.
     */
    private void openUrlInBrowser(Context ctx, String url) {
        try {
            //try to open the url in a browser
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ctx.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the license text as HTML in a dialog when dialogs are allowed and the text is
     * non-empty, and otherwise opens the license website. If that website is null, parsing it
     * throws inside the try and the tap does nothing.
     */
    private void showLicenseOrLink(Context ctx, LibraryOptions options, Library library) {
        try {
            if (options.showLicenseDialog && !TextUtils.isEmpty(library.getLicense().getLicenseDescription())) {
                //show an alert with the actual license text
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setMessage(Html.fromHtml(library.getLicense().getLicenseDescription()));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                //open the license url
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(library.getLicense().getLicenseWebsite()));
                ctx.startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }

    //The viewHolder used for this item
    @Override
    public OpenSourceViewHolder newViewHolder(View view) {
        return new OpenSourceViewHolder(view);
    }

    //The viewHolder which holds references to each view
    public static class OpenSourceViewHolder extends RecyclerView.ViewHolder {

        /**
         * The view references are looked up once in the constructor and reused on every bind.
         */
        CardView cardView;
        TextView nameView;
        TextView creatorView;
        View descriptionDivider;
        TextView descriptionView;
        View bottomDivider;
        View bottomContainer;
        TextView versionView;
        TextView licenseView;

        public OpenSourceViewHolder(View view) {
            super(view);
            // The root of the item layout must be a CardView, or this cast throws.
            this.cardView = (CardView) view;
            // Colors are applied once, when the holder is created, using the theme of the context
            // the view was inflated in, not on each bind.
            cardView.setCardBackgroundColor(ThemeColors2.resolveThemeColor(view.getContext(), R.attr.about_libraries_card, R.color.about_libraries_card));

            this.nameView = (TextView) view.findViewById(R.id.libraryName);
            this.nameView.setTextColor(ThemeColors2.resolveThemeColor(view.getContext(), R.attr.about_libraries_title_openSource, R.color.about_libraries_title_openSource));

            this.creatorView = (TextView) view.findViewById(R.id.libraryCreator);
            this.creatorView.setTextColor(ThemeColors2.resolveThemeColor(view.getContext(), R.attr.about_libraries_text_openSource, R.color.about_libraries_text_openSource));

            this.descriptionDivider = view.findViewById(R.id.libraryDescriptionDivider);
            this.descriptionDivider.setBackgroundColor(ThemeColors2.resolveThemeColor(view.getContext(), R.attr.about_libraries_dividerLight_openSource, R.color.about_libraries_dividerLight_openSource));
            this.descriptionView = (TextView) view.findViewById(R.id.libraryDescription);
            this.descriptionView.setTextColor(ThemeColors2.resolveThemeColor(view.getContext(), R.attr.about_libraries_text_openSource, R.color.about_libraries_text_openSource));
            this.bottomDivider = view.findViewById(R.id.libraryBottomDivider);
            this.bottomDivider.setBackgroundColor(ThemeColors2.resolveThemeColor(view.getContext(), R.attr.about_libraries_dividerLight_openSource, R.color.about_libraries_dividerLight_openSource));
            // The footer container gets no color of its own; only its divider and its two text
            // views are tinted.
            this.bottomContainer = view.findViewById(R.id.libraryBottomContainer);
            this.versionView = (TextView) view.findViewById(R.id.libraryVersion);
            this.versionView.setTextColor(ThemeColors2.resolveThemeColor(view.getContext(), R.attr.about_libraries_text_openSource, R.color.about_libraries_text_openSource));
            this.licenseView = (TextView) view.findViewById(R.id.libraryLicense);
            this.licenseView.setTextColor(ThemeColors2.resolveThemeColor(view.getContext(), R.attr.about_libraries_text_openSource, R.color.about_libraries_text_openSource));
        }
    }
}
