/*
 * BiConsumer that merges two ArrayList instances by adding all of the second's elements after the
 * first's. Order is preserved, and lambdaFactory$ supplies a single shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda37 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda37 instance = new FashionServiceSearchFilterLambda37();

    private FashionServiceSearchFilterLambda37() {
    }

    @Override
    public void accept(Object target, Object source) {
        ((ArrayList) target).addAll((ArrayList) source);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
