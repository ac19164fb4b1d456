/*
 * Converter factory built around one shared oQ instance. d returns a tQ and c returns an sQ, and
 * each gets that oQ plus the adapter that oQ.q yields for the requested type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonAdapterFactory extends Dq.a {
  public static GsonAdapterFactory create(oQ gson) {
    // Rejecting null up front means d and c never run against a missing oQ.
    if (gson == null)
      throw new NullPointerException("gson == null");
    return new GsonAdapterFactory(gson);
  }

  private final oQ gson;

  private GsonAdapterFactory(oQ gson) {
    this.gson = gson;
  }

  @Override
  public Dq d(Type type, Annotation[] annotations,
      hz0 retrofit) {
    DV0 adapter = gson.q(IV0.get(type));
    return new tQ(gson, adapter);
  }

  @Override
  public Dq c(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, hz0 retrofit) {
    DV0 adapter = gson.q(IV0.get(type));
    return new sQ(gson, adapter);
  }
}
