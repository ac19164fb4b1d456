/*
 * Stand-in for Java 21's java.lang.MatchException on the Java 17 host: Google Places 6.x names it in
 * its bytecode, so its client can't load without it. The build compiles this file apart and the test
 * JVM patches it into java.base (pom.xml).
 */
package java.lang;

public class MatchException extends RuntimeException {
    public MatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
