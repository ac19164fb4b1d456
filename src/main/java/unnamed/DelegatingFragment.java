/*
 * Fragment that forwards view creation, post-creation setup and view teardown to a
 * FragmentDelegate. View creation receives the container's context and the fragment's arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class DelegatingFragment extends Fragment {
    private FragmentDelegate delegate = new FragmentDelegate();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container is dereferenced here, so this fragment needs a non-null container.
        return delegate.onCreateView(container.getContext(),
                inflater,
                container,
                savedInstanceState,
                getArguments());
    }

    @Override public void onDestroyView() {
        // The delegate tears down before the superclass; onViewCreated uses the reverse order.
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.onViewCreated(view, savedInstanceState);
    }
}
