/*
 * Wraps a title-less Dialog that shows the widget_progress_dialog layout, with a spinning
 * ProgressWheel, over a transparent window background. The constructor builds everything once.
 * show starts the wheel and opens the dialog if it is not already open; hide stops the wheel and
 * dismisses the dialog.
 */
package ua.selnezo.views.np;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.pnikosis.materialishprogress.ProgressWheel;

import ua.selnezo.R;

public class NPSpinnerDialog {

    private View layout;
    private Dialog alertDialog;
    private ProgressWheel progressWheel;

    public NPSpinnerDialog(Activity activity) {
        initView(activity);
    }

    private void initView(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.widget_progress_dialog, null, false);

        alertDialog = new Dialog(activity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(layout);
        // Colour 0 is fully transparent, so only the inflated layout's own content is visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressWheel = (ProgressWheel) layout.findViewById(R.id.progress_bar);
    }

    public void show() {
        progressWheel.setVisibility(View.VISIBLE);
        progressWheel.spin();
        // The wheel is restarted on every call, but the dialog is shown only when it is not
        // already on screen.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public void hide() {
        progressWheel.stopSpinning();
        progressWheel.setVisibility(View.INVISIBLE);
        // Dismissed rather than discarded, so the same instance can be shown again.
        alertDialog.dismiss();
    }

    public boolean isShowing() {
        return alertDialog.isShowing();
    }
}
