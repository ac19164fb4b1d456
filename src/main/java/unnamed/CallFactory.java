package unnamed;

public abstract class CallFactory {
  /**
   * Subclasses create a ClientCall for each context and options, and supply a name.
   */
  public abstract ClientCall newCall(
      CallContext callContext, io.grpc.b callOptions);

  public abstract String name();
}
