/*
 * Supplies the current time as a long, and a nested Provider that hands out a Clock.
 */
package unnamed;

public interface Clock {

    long now();

    interface Provider {
        Clock get();
    }

}
