/*
 * Draws map markers for WareHouseWrapper items and their clusters. Each single item gets a
 * coloured pin chosen from its warehouse type string, and each cluster gets a shared cluster
 * image. In both cases a label is painted onto a fresh copy of the image before it becomes the
 * marker icon: the warehouse number for an item, the cluster size for a cluster. The pin and
 * cluster bitmaps and the text colours are static, built once through drawableToBitmap when the
 * class initialises, and shared by every renderer instance. The clustering library calls the two
 * onBefore hooks before it adds each marker.
 */
package ua.selnezo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.data.WareHouseWrapper;

public class MapClusterRenderer extends DefaultClusterRenderer<WareHouseWrapper> {

    /**
     * These are loaded once per class. For a BitmapDrawable the value is the drawable's own
     * bitmap, which is why drawTextToBitmap draws on a copy.
     */
    private static final Bitmap mBluePin = drawableToBitmap(ResHelper.getDrawable(R.drawable.ic_pin_blue));
    private static final Bitmap mGreenPin = drawableToBitmap(ResHelper.getDrawable(R.drawable.ic_pin_green));
    private static final Bitmap mRedPin = drawableToBitmap(ResHelper.getDrawable(R.drawable.ic_pin_red));

    private static final Bitmap mCluster = drawableToBitmap(ResHelper.getDrawable(R.drawable.ic_markers_cluster));

    private static final int mWhiteColor = ResHelper.getColor(R.color.markers_drawing_text_color_white);
    private static final int mRedColor = ResHelper.getColor(R.color.markers_drawing_text_color_red);

    /**
     * Screen density taken from the constructor's context, used to turn the label size into
     * pixels.
     */
    private final float scale;

    private final Typeface mTypeface;

    private final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public MapClusterRenderer(Context context, GoogleMap map, ClusterManager<WareHouseWrapper> clusterManager) {
        super(context, map, clusterManager);
        scale = context.getResources().getDisplayMetrics().density;


        mTypeface = FontHelper.getFont(context, "museosanscyrl500.otf");
    }

    @Override
    protected void onBeforeClusterItemRendered(WareHouseWrapper item, MarkerOptions markerOptions) {
        // A null item skips everything, including the superclass defaults, so the options keep
        // whatever icon they already had.
        if (item != null) {
            // The superclass runs first so that the icon set below replaces its default.
            super.onBeforeClusterItemRendered(item, markerOptions);

            Bitmap whBitmap = getMarkerViewByType(item.wareHouse.getTypeOfWarehouse());
            BitmapDescriptor markerDescriptor = drawTextToBitmap(whBitmap, String.valueOf(item.wareHouse.getNumber()), true);

            markerOptions.icon(markerDescriptor);
        }
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<WareHouseWrapper> cluster, MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);
        BitmapDescriptor clusterDescriptor = drawTextToBitmap(mCluster, String.valueOf(cluster.getSize()), false);
        markerOptions.icon(clusterDescriptor);
    }

    private Bitmap getMarkerViewByType(String type) {

        Bitmap img;

        // Switching on a null type throws NullPointerException. Any type not listed here is logged
        // and drawn with the red pin.
        switch (type) {
            case "6f8c7162-4b72-4b0a-88e5-906948c6a92f":
            case "841339c7-591a-42e2-8233-7a0a00f0ed6f":
                img = mBluePin;
                break;
            case "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc":
            case "f9316480-5f2d-425d-bc2c-ac7cd29decf0":
            case "cab18137-df1b-472d-8737-22dd1d18b51d":
                img = mGreenPin;
                break;
            case "9a68df70-0267-42a8-bb5c-37f427e36ee4":
                img = mRedPin;
                break;
            default:
                Crashlytics.log("Unknown type of Office to draw marker: " + type);
                img = mRedPin;
                break;
        }

        return img;
    }

    public BitmapDescriptor drawTextToBitmap(Bitmap mBitmap, String gText, boolean isMarker) {
        // The static pins are shared, so text is drawn on a mutable ARGB_8888 copy. Drawing on the
        // original would stamp the text onto every later marker.
        Bitmap bitmap = mBitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(isMarker ? mWhiteColor : mRedColor);
        // The size is 10 units scaled by density; for example, density 2.0 gives a 20 px text
        // size.
        paint.setTextSize((int) (10 * scale));
        paint.setTypeface(mTypeface);
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        // The subtraction and division are done in integers before the result is stored as a
        // float: a 60 px image with 15 px text gives x = 22.
        float x = (bitmap.getWidth() - bounds.width()) / 2;
        // vertical text centre as a fraction of the pin / cluster image height
        double h = (isMarker ? 0.695652174 : 0.85520362) * bitmap.getHeight();
        // drawText positions the baseline, so putting it half the text height below h/2 centres
        // the text box near h/2. For a 46 px pin, h ≈ 32.0; with 10 px text, y = (int) 42.0 / 2 =
        // 21.
        int y = (int) (h + bounds.height()) / 2;

        canvas.drawText(gText, x, y, paint);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Non-bitmap drawables are rasterised at their intrinsic size. A drawable that reports
        // zero or negative dimensions gets a 1×1 bitmap, because createBitmap rejects non-positive
        // sizes.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        if (intrinsicWidth <= 0) {
            intrinsicWidth = 1;
        }

        if (intrinsicHeight <= 0) {
            intrinsicHeight = 1;
        }

        bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

}
