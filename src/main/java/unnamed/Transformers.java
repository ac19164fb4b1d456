/*
 * Returns three Function1 values, each built by FunctionFactory.create from one of three
 * Serializers singletons, matched first, second and third in turn.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class Transformers {
    public static final Function1 firstTransformer() {
        return FunctionFactory.create(Serializers.FirstSerializer.INSTANCE);
    }

    public static final Function1 secondTransformer() {
        return FunctionFactory.create(Serializers.SecondSerializer.INSTANCE);
    }

    public static final Function1 thirdTransformer() {
        return FunctionFactory.create(Serializers.ThirdSerializer.INSTANCE);
    }
}
