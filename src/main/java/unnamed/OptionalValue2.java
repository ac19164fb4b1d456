/*
 * Serializable optional value with absent and present factories.
 */
package unnamed;

import java.io.Serializable;

public abstract class OptionalValue2 implements Serializable {
	public abstract boolean isPresent();

	public abstract Object getValue();

	/**
	 * Package-private, so only this package can subclass it.
	 */
	OptionalValue2() {}

	public static OptionalValue2 absent() {
		return AbsentValue.getInstance();
	}

	public static OptionalValue2 present(Object reference) {
		return new PresentValue(Checks.checkNotNull(reference));
	}
}
