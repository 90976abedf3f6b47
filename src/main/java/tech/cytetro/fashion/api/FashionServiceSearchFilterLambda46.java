/*
 * BiConsumer that joins two ArrayList instances by appending the second's elements after the
 * first's, so the combined order stays stable. lambdaFactory$ hands out a shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda46 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda46 instance = new FashionServiceSearchFilterLambda46();

    private FashionServiceSearchFilterLambda46() {
    }

    @Override
    public void accept(Object target, Object source) {
        ((ArrayList) target).addAll((ArrayList) source);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
