/*
 * Drives the app from outside. intent builds the first intent, start turns an intent into a
 * resumed activity, and run alternates looper steps with short sleeps while polling the
 * application's queue of started activities. When an explicit intent appears, the current screen
 * is printed and the new one is started. printTexts walks the decor view for show, and the final
 * decor view is drawn into a bitmap.
 */
package ua.selnezo;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as Android would: the manifest's launcher intent, or the intent
 * given by the system properties app.component, app.action, app.data and app.extras
 * (key=value,key=value). It lets the app run app.seconds seconds (5 by default), starting each
 * activity that the running one starts; each screen it leaves, and the one showing at the end, is
 * printed (the activity's name and the texts of its view tree), and the last saved as a PNG
 * (app.png, target/screen.png by default).
 * Not a test: README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = intent(context);
        Activity current = start(intent);
        // Long.getLong falls back to 5 when the property is missing or not a number, so
        // app.seconds=5 ends the loop after 5000 ms of wall time.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("app.seconds", 5);
        while (System.currentTimeMillis() < end) {
            // Each pass moves the looper clock 100 ms, then sleeps 50 ms of wall time so that
            // background threads can post their results.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // At most one started intent is taken per pass; any others wait for the next pass.
            Intent next = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            // An intent without a component, such as a view intent meant for a browser, names no
            // class to build, so it is skipped.
            if (next != null && next.getComponent() != null) {
                // The screen being left is printed but not finished or destroyed.
                show(current);
                current = start(next);
            }
        }
        View root = show(current);
        File png = new File(System.getProperty("app.png", "target/screen.png"));
        // A view that was never laid out has zero size, and createBitmap rejects zero dimensions,
        // so no PNG is written then.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Screenshot: " + png.getAbsolutePath());
        }
    }

    private static View show(Activity activity) {
        System.out.println("== Showing: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root, "  ");
        return root;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("== Starting " + intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its decor view
        // exists when show reads it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Context context) {
        Intent intent;
        String action = System.getProperty("app.action");
        String component = System.getProperty("app.component");
        // With neither property set, this is the launcher intent that the manifest resolves.
        if (action == null && component == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        } else {
            // With only app.component set, the action is null, and the component alone picks the
            // activity.
            intent = new Intent(action);
        }
        String data = System.getProperty("app.data");
        if (data != null) {
            intent.setData(Uri.parse(data));
        }
        String extras = System.getProperty("app.extras");
        if (extras != null && !extras.isEmpty()) {
            for (String pair : extras.split(",")) {
                // A limit of 2 keeps any later '=' in the value, so a=b=c gives key a and value
                // b=c. A bare key gets an empty string, and every extra is a String.
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        if (component != null) {
            // The class name is taken inside the app's own package.
            intent.setComponent(new ComponentName(context.getPackageName(), component));
        } else {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalArgumentException("No activity of the manifest takes " + intent);
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        return intent;
    }

    private static void printTexts(View view, String indent) {
        // An invisible or gone view hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The same indent is passed at every depth, so the printout is flat.
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
