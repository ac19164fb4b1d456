/*
 * Application base that builds the app-wide component through its holder and runs application
 * injection once, from onCreate, before the base onCreate.
 */
package ua.selnezo.app;

import android.app.Application;

import unnamed.AppInjector;
import unnamed.ApplicationModule;
import unnamed.GenericCasts;
import unnamed.Holder;
import unnamed.SingletonComponentHolder;
import unnamed.ValueProvider;

abstract class BaseApplication extends Application implements Holder {
  @Override()
  public final Object generatedComponent() {
    return this.getSingletonComponent().getValue();
  }

  private final SingletonComponentHolder singletonComponent = new SingletonComponentHolder(new ValueProvider() {
    @Override()
    public Object get() {
      return DaggerApplicationComponent.builder().setApplicationModule(new ApplicationModule(BaseApplication.this)).build();
    }
  });

  private boolean injected = false;

  public final SingletonComponentHolder getSingletonComponent() {
    return this.singletonComponent;
  }

  /**
   * The injected flag turns repeated calls into no-ops, so injection runs at most once per
   * instance.
   */
  protected void inject() {
    if(!injected) {
      injected = true;

      ((AppInjector) this.generatedComponent()).injectApplication((NovaPoshtaApp) GenericCasts.cast(this));
    }
  }

  @Override()
  public void onCreate() {
    // Injection runs before super.onCreate so the component exists before any base-class startup
    // code.
    inject();
    super.onCreate();

  }
}
