/*
 * Builds a RetainedScopeComponent after receiving the view model extras holder.
 */
package unnamed;

public interface RetainedScopeBuilder {
    RetainedScopeBuilder extrasHolder(ViewModelExtrasHolder extras);

    RetainedScopeComponent build();
}
