/*
 * Reads the map it is given directly, without a copy, and shows its values as thumbnails that
 * Glide loads from the files. All items share one click listener; the index stored in the tag lets
 * the listener tell which picture was tapped.
 */
package ua.selnezo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Grid of the captured document pictures (file paths, in page order). A tapped picture's view
 * carries its page index as tag.
 */
public class DocumentPhotosAdapter extends RecyclerView.Adapter<DocumentPhotosAdapter.PhotoHolder> {

    private final Context context;
    private final Map<String, String> pictures;
    private android.view.View.OnClickListener onItemClickListener;

    public DocumentPhotosAdapter(Context context, Map<String, String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    public void setOnItemClickListener(android.view.View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Each row is a third of the list's width tall, so 900 px gives 300 px. Before the parent
        // is measured its width is 0, and the row falls back to wrap content.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PhotoHolder(imageView);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // The position indexes the map's values in their iteration order, so the page order only
        // holds for an ordered map. A new list of the values is built on every bind.
        String path = new ArrayList<>(pictures.values()).get(position);
        Glide.with(context).load(new File(path)).into(holder.imageView);
        // The tag is the adapter position at bind time, and that is the index the shared click
        // listener receives.
        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(onItemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null map gives no items, so onBindViewHolder is never reached with a null map.
        return pictures == null ? 0 : pictures.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        PhotoHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
