/*
 * Shows a fragment, chosen at run time by its class, inside a borderless dialog with a transparent
 * background. newInstance stores the class in the arguments bundle. onCreateView builds an
 * instance by reflection, hands it that same bundle and places it in the dialog's container view.
 * While the dialog exists, the host activity's soft keyboard is forced hidden: onCreate saves the
 * window's previous soft-input mode and onDestroy puts it back.
 */
package unnamed;


import ua.selnezo.R;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class FragmentContainerDialog extends DialogFragment {
    /**
     * Arguments key for the target fragment class. The whole bundle is passed on to the child
     * fragment, so this entry is visible there as well.
     */
    private static final String CLASS = "targetClass";
    /**
     * Stays null until onCreate reads it from the activity window; onDestroy restores the mode
     * only when it is non-null.
     */
    private Integer previousSoftInputMode;

    /**
     * args must be non-null because it is written to directly; it is changed in place, and the
     * caller's other entries reach the child fragment.
     */
    public static FragmentContainerDialog newInstance(Class fragmentClass, Bundle args) {
        FragmentContainerDialog dialog = new FragmentContainerDialog();
        args.putSerializable(CLASS, fragmentClass);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Saved before it is overridden so that onDestroy can restore the keyboard
                // behaviour of the host window.
                previousSoftInputMode = window.getAttributes().softInputMode;
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        if (activity != null && previousSoftInputMode != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setSoftInputMode(previousSoftInputMode);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger3.error("NotificationFragment", "onCreateView: ");

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Window features must be requested before the dialog's content is added, so this
                // runs here, before the view is returned.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        View view = inflater.inflate(R.layout.fragment_container_dialog, null);

        Bundle args = getArguments();
        Class targetClass;
        Fragment targetFragment = null;
        if (args != null) {
            if (args.containsKey(CLASS)) {
                targetClass = (Class) args.getSerializable(CLASS);
                try {
                    // Needs an accessible no-argument constructor, and the class must be a
                    // Fragment. If construction fails, the error is logged and the container is
                    // left empty.
                    targetFragment = (Fragment) targetClass.newInstance();
                } catch (IllegalAccessException | java.lang.InstantiationException e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
                if (targetFragment != null) {
                    targetFragment.setArguments(args);
                    // Placed through the child fragment manager so the embedded fragment lives and
                    // dies with this dialog.
                    getChildFragmentManager().beginTransaction().replace(R.id.content_cl, targetFragment).commit();
                }
            }
        }
        return view;
    }

}
