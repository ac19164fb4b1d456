/*
 * Factory that creates a ClientCall from a gRPC method descriptor and call options, and reports a
 * name.
 */
package unnamed;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

public abstract class CallFactory {
  public abstract ClientCall newCall(
      MethodDescriptor methodDescriptor, CallOptions callOptions);

  public abstract String name();
}
