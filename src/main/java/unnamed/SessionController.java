/*
 * Controls a session: start, stop, cancel, and set string properties by name.
 */
package unnamed;

public interface SessionController {

  void cancel();

  void setProperty(String param, String value);

  void start();

  void stop();

}
