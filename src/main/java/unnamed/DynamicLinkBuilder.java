/*
 * Builds a dynamic-link request Bundle and hands it to a DynamicLinksClient. The constructor seeds
 * the API key from the Firebase app options and nests a parameters Bundle under "parameters". The
 * setters then fill in the link and parameters, and build() validates and sends the request.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

public final class DynamicLinkBuilder {
  private final DynamicLinksClient dynamicLinks;
  private final Bundle request;
  private final Bundle parameters;

  public DynamicLinkBuilder(DynamicLinksClient dynamicLinks) {
    this.dynamicLinks = dynamicLinks;
    this.request = new Bundle();
    this.request.putString("apiKey", dynamicLinks.getFirebaseApp().getOptions().getApiKey());
    this.parameters = new Bundle();
    // setParameters later writes into this same parameters object rather than putting a new bundle
    // into the request.
    this.request.putBundle("parameters", this.parameters);
  }

  private void validateApiKey() {
    // The API key comes from the app options and can be null, in which case build() throws before
    // any request is made.
    if (request.getString("apiKey") == null) {
      throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
    }
  }

  public Task build() {
    validateApiKey();
    return dynamicLinks.createDynamicLink(request);
  }

  public DynamicLinkBuilder setLink(Uri uri) {
    request.putParcelable("dynamicLink", uri);
    return this;
  }

  public DynamicLinkBuilder setParameters(ShareMessage parameters) {
    // putAll merges the entries, so a key given again overwrites its earlier value.
    this.parameters.putAll(parameters.bundle);
    return this;
  }
}
