/*
 * Screen that hosts AddTtnFragment and, on newer Android versions, keeps its content clear of the
 * system bars and the keyboard by turning window insets into margins on the content view.
 */
package ua.selnezo.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import unnamed.AddTtnFragment;
import unnamed.Logger2;

public class AddTtnActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The insets listener is installed only for API levels above S_V2, that is 33 and up;
        // lower levels keep the default layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            View contentView = findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(
                    contentView,
                    (v, insets) -> {
                        // Status bar, navigation bar and keyboard insets are combined, so the
                        // bottom margin grows while the keyboard is open.
                        Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());

                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                        Logger2.e("Insets", "Edge-to-edge insets.bottom: " + systemBarInsets.bottom + " top: " + systemBarInsets.top);
                        mlp.topMargin = systemBarInsets.top;
                        mlp.bottomMargin = systemBarInsets.bottom;

                        v.setLayoutParams(mlp);
                        // Returning CONSUMED stops the insets from being passed on to child views,
                        // so they do not add the same space a second time.
                        return WindowInsetsCompat.CONSUMED;
                    }
            );
        }
        showFragmentWithoutStack(new AddTtnFragment());
    }
}
