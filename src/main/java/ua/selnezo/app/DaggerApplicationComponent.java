/*
 * Builds a nested chain of components: application, activity-retained, activity, fragment and
 * view-model scopes. Each is created by a builder that passes its inputs to BuilderChecks and
 * gives the new scope references to its parent scopes. Application objects come from switching
 * providers, where an integer id selects what to build. The view-model scope yields a factory that
 * creates a CampaignViewModel from a CampaignType, using the application's repository, logger and
 * events. Fragments receive only a logger, and injectApplication and injectActivity have empty
 * bodies.
 */
package ua.selnezo.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

import retrofit2.Converter;
import retrofit2.Retrofit;

import ua.selnezo.activity.BaseActivity;
import unnamed.AbstractSupportBase;
import unnamed.ActivityHolder;
import unnamed.ActivityModule;
import unnamed.ActivityScopeBuilder;
import unnamed.ActivityScopeComponent;
import unnamed.ApiFactory;
import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.ApplicationModule;
import unnamed.BannerWorkflowDepsExternal;
import unnamed.BannerWorkflowDepsFactory;
import unnamed.BaseFragment;
import unnamed.BuilderChecks;
import unnamed.CampaignRepository;
import unnamed.CampaignType;
import unnamed.CampaignViewModel;
import unnamed.ComponentHolder;
import unnamed.ConverterHelper;
import unnamed.ConverterModule;
import unnamed.ConverterSourceModule;
import unnamed.EventsFactory;
import unnamed.FactoryBuilders;
import unnamed.FactoryProvider;
import unnamed.FragmentInjector;
import unnamed.FragmentScopeBuilder;
import unnamed.FragmentScopeComponent;
import unnamed.LifecycleHandle;
import unnamed.LogAnalyticsFactory;
import unnamed.LoggerFactory;
import unnamed.MapHelper;
import unnamed.MapUtils;
import unnamed.ProviderHelper;
import unnamed.RetainedScopeBuilder;
import unnamed.RetainedScopeComponent;
import unnamed.ScopedMarker;
import unnamed.ScopedProviders;
import unnamed.SetHelper;
import unnamed.ViewModelExtrasHolder;
import unnamed.ViewModelFactories;

public abstract class DaggerApplicationComponent {
  /**
   * Each call returns a fresh builder, and build works without any setter because it falls back to
   * a default AppModule.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Only build assigns this field; setApplicationModule leaves it untouched.
     */
    private AppModule applicationModule;

    private Builder() {
    }

    public AppComponent build() {
      // Since no setter writes applicationModule, this branch runs on every build, so each
      // component gets a new AppModule.
      if (applicationModule == null) {
      this.applicationModule = new AppModule();
    }
      return new ApplicationComponentImpl(applicationModule);
    }

    // No binding uses this module; it is only checked for null.
    public Builder setApplicationModule(ApplicationModule applicationModule) {
      BuilderChecks.checkNotNull(applicationModule);
      return this;
    }
  }

  private static final class ApplicationComponentImpl extends AppComponent {
    private final AppModule appModule;

    /**
     * Same object as this. It is handed to child builders and providers so every nested scope
     * reaches the application bindings.
     */
    private final ApplicationComponentImpl componentImpl = this;

    /**
     * Assigned once in initialize, then read by provideRetrofit whenever a CampaignViewModel is
     * created.
     */
    private ScopedMarker clientProvider;

    /**
     * Read only inside SwitchingProvider case 0, while the repository is being resolved.
     */
    private ScopedMarker serviceProvider;

    private ApplicationComponentImpl(AppModule appModuleParam) {
      this.appModule = appModuleParam;

      // Must run in the constructor, because both provider fields start null and any later get on
      // them would fail.
      initialize(appModuleParam);

    }

    /**
     * Builds the BannerWorkflowDepsExternal handed to each CampaignViewModel. It combines the
     * repository from clientProvider with the component returned by ComponentHolder.
     */
    private BannerWorkflowDepsExternal provideRetrofit() {
      return BannerWorkflowDepsFactory.create((CampaignRepository) (clientProvider.get()), ComponentHolder.getComponent());
    }

    /**
     * Converter factory that SwitchingProvider case 1 passes to ConverterHelper.createConverter to
     * produce the Retrofit object.
     */
    private Converter.Factory provideCallFactory() {
      return ConverterModule.provideConverter(ConverterSourceModule.create());
    }

    /**
     * Logger function. FragmentCImpl.injectFragment calls this once for each fragment it injects.
     */
    private Function2 provideLogger() {
      return LogAnalyticsFactory.create(ComponentHolder.getComponent());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam) {
      // Creating the providers calls no get, so the assignment order does not matter here. Only a
      // later clientProvider.get needs serviceProvider to be set already.
      this.serviceProvider = ScopedProviders.scope(new SwitchingProvider<Retrofit>(componentImpl, 1));
      this.clientProvider = ScopedProviders.scope(new SwitchingProvider<CampaignRepository>(componentImpl, 0));
    }

    @Override()
    public void injectApplication(NovaPoshtaApp app) {
    }

    @Override()
    public Set getKeySet() {
      return SetHelper.emptySet();
    }

    @Override()
    public RetainedScopeBuilder activityRetainedComponentBuilder() {
      return new ActivityRetainedCBuilder(componentImpl);
    }

    private static final class ActivityRetainedCBuilder implements RetainedScopeBuilder {
      private final ApplicationComponentImpl componentImpl;

      /**
       * Set through extrasHolder and passed to checkBuilderRequirement in build before the
       * component is constructed.
       */
      private ViewModelExtrasHolder extrasHolder;

      private ActivityRetainedCBuilder(ApplicationComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }

      @Override()
      public ActivityRetainedCBuilder extrasHolder(ViewModelExtrasHolder extras) {
        this.extrasHolder = BuilderChecks.checkNotNull(extras);
        return this;
      }

      @Override()
      public RetainedScopeComponent build() {
        // Build cannot proceed unless extrasHolder was supplied earlier in the chain.
        BuilderChecks.checkBuilderRequirement(extrasHolder, ViewModelExtrasHolder.class);
        return new ActivityRetainedCImpl(componentImpl, extrasHolder);
      }
    }

    private static final class ActivityRetainedCImpl extends RetainedScopeComponent {
      private final ApplicationComponentImpl componentImpl;

      /**
       * Same object as this. It is passed to providers and child builders so they reach this
       * retained scope.
       */
      private final ActivityRetainedCImpl self = this;

      private ScopedMarker activityProvider;

      private ActivityRetainedCImpl(ApplicationComponentImpl componentImpl,
          ViewModelExtrasHolder extras) {
        this.componentImpl = componentImpl;

        initialize(extras);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final ViewModelExtrasHolder extras) {
        // ActivitySwitchingProvider id 0 produces the ActivityHolder through
        // ActivityModule.createActivityModule.
        this.activityProvider = ScopedProviders.scope(new ActivitySwitchingProvider<ActivityHolder>(componentImpl, self, 0));
      }

      @Override()
      public ActivityScopeBuilder activityComponentBuilder() {
        return new ActivityCBuilder(componentImpl, self);
      }

      @Override()
      public ActivityHolder getActivityHolder() {
        // The cast holds because switch id 0, the only id given to activityProvider, returns an
        // ActivityHolder.
        return ((ActivityHolder) (activityProvider.get()));
      }

      private static final class ActivityCBuilder implements ActivityScopeBuilder {
        private final ApplicationComponentImpl componentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Must be supplied through activity(...) before build, which passes it to
         * checkBuilderRequirement.
         */
        private Activity activity;

        private ActivityCBuilder(ApplicationComponentImpl componentImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {
          this.componentImpl = componentImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override()
        public ActivityCBuilder activity(Activity activity) {
          this.activity = BuilderChecks.checkNotNull(activity);
          return this;
        }

        @Override()
        public ActivityScopeComponent build() {
          BuilderChecks.checkBuilderRequirement(activity, Activity.class);
          // Each build creates a separate activity component that shares this retained scope and
          // the application component.
          return new ActivityCImpl(componentImpl, activityRetainedCImpl, activity);
        }
      }

      private static final class ActivityCImpl extends ActivityScopeComponent {
        private final ApplicationComponentImpl componentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl self = this;

        private ActivityCImpl(ApplicationComponentImpl componentImpl,
            ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
          this.componentImpl = componentImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;


        }

        @Override()
        public ViewModelFactories.FactoryBuilder getFactoryBuilder() {
          // Pairs this activity's view-model keys with a new ViewModelCBuilder, so view models in
          // the activity are built from this component chain.
          return FactoryBuilders.create(getViewModelKeys(), new ViewModelCBuilder(componentImpl, activityRetainedCImpl));
        }

        private abstract static class ActivityClassKeys {
          /**
           * Uses the same CampaignViewModel class name as ViewModelClassKeys.key, so the key map
           * and the factory map line up on one entry.
           */
          static String key = CampaignViewModel.class.getName();
        }

        @Override()
        public void injectActivity(BaseActivity activity) {
        }

        public Map getViewModelKeys() {
          // A single-entry map that marks the CampaignViewModel key with TRUE; no other key
          // appears in it.
          return MapUtils.singletonMap(MapHelper.entry(ActivityClassKeys.key, Boolean.TRUE));
        }

        @Override()
        public FragmentScopeBuilder fragmentComponentBuilder() {
          // Passes self so each fragment scope can reach this activity's factory builder.
          return new FragmentCBuilder(componentImpl, activityRetainedCImpl, self);
        }

        private static final class FragmentCBuilder implements FragmentScopeBuilder {
          private final ApplicationComponentImpl componentImpl;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ActivityCImpl activityCImpl;

          private Fragment fragment;

          private FragmentCBuilder(ApplicationComponentImpl componentImpl,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
          }

          @Override()
          public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = BuilderChecks.checkNotNull(fragment);
            return this;
          }

          @Override()
          public FragmentScopeComponent build() {
            // Build cannot proceed unless fragment(...) was called with a fragment first.
            BuilderChecks.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(componentImpl, activityRetainedCImpl, activityCImpl, fragment);
          }
        }

        private static final class FragmentCImpl extends FragmentScopeComponent {
          private final ApplicationComponentImpl componentImpl;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ActivityCImpl activityCImpl;

          private final FragmentCImpl self = this;

          private FragmentCImpl(ApplicationComponentImpl componentImpl,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
              Fragment fragmentParam) {
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


          }

          @Override()
          public void inject(BaseFragment fragment) {
            injectFragment(fragment);
          }

          @Override()
          public ViewModelFactories.FactoryBuilder getFactoryBuilder() {
            // Fragments reuse the enclosing activity's factory builder, so they see the same
            // single view-model key.
            return activityCImpl.getFactoryBuilder();
          }

          private BaseFragment injectFragment(BaseFragment instance) {
            // Calls provideLogger afresh on every injection; the instance is returned so callers
            // can chain.
            FragmentInjector.injectLogger(instance, componentImpl.provideLogger());
            return instance;
          }
        }

        private static final class ViewModelCBuilder implements FactoryProvider {
          private final ApplicationComponentImpl componentImpl;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          /**
           * Required, together with viewModelLifecycle. build checks both before creating the
           * view-model component.
           */
          private SavedStateHandle savedStateHandle;

          private LifecycleHandle viewModelLifecycle;

          private ViewModelCBuilder(ApplicationComponentImpl componentImpl,
              ActivityRetainedCImpl activityRetainedCImpl) {
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
          }

          @Override()
          public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = BuilderChecks.checkNotNull(handle);
            return this;
          }

          @Override()
          public ViewModelCBuilder viewModelLifecycle(LifecycleHandle lifecycle) {
            this.viewModelLifecycle = BuilderChecks.checkNotNull(lifecycle);
            return this;
          }

          @Override()
          public AbstractSupportBase build() {
            BuilderChecks.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            BuilderChecks.checkBuilderRequirement(viewModelLifecycle, LifecycleHandle.class);
            // Each build creates a separate view-model component bound to the same retained scope.
            return new ViewModelCImpl(componentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
          }
        }

        private static final class ViewModelCImpl extends AbstractSupportBase {
          private final ApplicationComponentImpl componentImpl;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ViewModelCImpl self = this;

          /**
           * Wrapped with ProviderHelper.wrap, while the application and retained providers use
           * ScopedProviders.scope.
           */
          private ScopedMarker mapProvider;

          private ViewModelCImpl(ApplicationComponentImpl componentImpl,
              ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
              LifecycleHandle viewModelLifecycleParam) {
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;

            initialize(savedStateHandleParam, viewModelLifecycleParam);

          }

          @SuppressWarnings("unchecked")
          private void initialize(final SavedStateHandle savedStateHandleParam,
              final LifecycleHandle viewModelLifecycleParam) {
            // Switch id 0 supplies the CampaignFactory, the only id this provider handles.
            this.mapProvider = ProviderHelper.wrap(new ViewModelSwitchingProvider<CampaignViewModel.CampaignFactory>(componentImpl, activityRetainedCImpl, self, 0));
          }

          @Override()
          public Map getKeys() {
            // Maps the CampaignViewModel class name to the factory, calling mapProvider.get each
            // time getKeys runs.
            return MapUtils.singletonMap(MapHelper.entry(ViewModelClassKeys.key, mapProvider.get()));
          }

          @Override()
          public Map getEmptyKeys() {
            return MapHelper.emptyMap();
          }

          private static final class ViewModelSwitchingProvider<T> implements ScopedMarker {
            private final ApplicationComponentImpl componentImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int switchId;

            ViewModelSwitchingProvider(ApplicationComponentImpl componentImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
                int switchId) {
              this.componentImpl = componentImpl;
              this.activityRetainedCImpl = activityRetainedCImpl;
              this.viewModelCImpl = viewModelCImpl;
              this.switchId = switchId;
            }

            @SuppressWarnings("unchecked")
            @Override()
            public T get() {
              // Only id 0 is defined. Any other id means a provider was wired wrongly, and it
              // throws AssertionError.
              switch (switchId) {
                case 0: // CampaignViewModel factory
                return ((T) (new CampaignViewModel.CampaignFactory() {
                  @Override()
                  public CampaignViewModel create(CampaignType campaignType) {
                    // Each create builds a new CampaignViewModel from four parts: banner
                    // dependencies from provideRetrofit, which resolves clientProvider, logger and
                    // events factories built from appModule, and the caller's campaignType.
                    return new CampaignViewModel(componentImpl.provideRetrofit(), LoggerFactory.create(componentImpl.appModule), EventsFactory.create(componentImpl.appModule), campaignType);
                  }
                }));

                default: throw new AssertionError(switchId);
              }
            }
          }

          private abstract static class ViewModelClassKeys {
            /**
             * Must equal ActivityClassKeys.key, so getKeys and getViewModelKeys describe the same
             * view model.
             */
            static String key = CampaignViewModel.class.getName();
          }
        }
      }

      private static final class ActivitySwitchingProvider<T> implements ScopedMarker {
        private final ApplicationComponentImpl componentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final int switchId;

        ActivitySwitchingProvider(ApplicationComponentImpl componentImpl,
            ActivityRetainedCImpl activityRetainedCImpl, int switchId) {
          this.componentImpl = componentImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.switchId = switchId;
        }

        @SuppressWarnings("unchecked")
        @Override()
        public T get() {
          // Only id 0 is defined; any other id throws AssertionError.
          switch (switchId) {
            case 0: // ActivityHolder
            return ((T) (ActivityModule.createActivityModule()));

            default: throw new AssertionError(switchId);
          }
        }
      }
    }

    /**
     * Application-level bindings selected by switchId: 0 is CampaignRepository and 1 is Retrofit.
     */
    private static final class SwitchingProvider<T> implements ScopedMarker {
      private final ApplicationComponentImpl componentImpl;

      private final int switchId;

      SwitchingProvider(ApplicationComponentImpl componentImpl, int switchId) {
        this.componentImpl = componentImpl;
        this.switchId = switchId;
      }

      @SuppressWarnings("unchecked")
      @Override()
      public T get() {
        // The id is fixed at construction, so each provider instance always takes the same branch.
        switch (switchId) {
          case 0: // CampaignRepository
          // Resolving the repository first resolves the Retrofit client through serviceProvider. Case 1
          // must therefore never depend on case 0, or resolution would recurse.
          return ((T) (ApiFactory.create(componentImpl.appModule, ((Retrofit) (componentImpl.serviceProvider.get())))));

          case 1: // Retrofit
          // Example: clientProvider.get runs case 0, which calls serviceProvider.get. That runs
          // this case, which returns the Retrofit object, and ApiFactory.create then receives it.
          return ((T) (ConverterHelper.createConverter(componentImpl.provideCallFactory())));

          default: throw new AssertionError(switchId);
        }
      }
    }
  }
}
