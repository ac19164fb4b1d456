/*
 * Builds a FragmentScopeComponent: first pass the fragment with fragment(), then call build().
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentScopeBuilder {
    FragmentScopeBuilder fragment(Fragment fragment);

    FragmentScopeComponent build();
}
