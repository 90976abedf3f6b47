/*
 * BiConsumer that appends every element of the second ArrayList to the end of the first, keeping
 * their order. Both arguments must be ArrayList instances, and lambdaFactory$ returns a shared
 * instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda32 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda32 instance = new FashionServiceSearchFilterLambda32();

    private FashionServiceSearchFilterLambda32() {
    }

    @Override
    public void accept(Object target, Object source) {
        ((ArrayList) target).addAll((ArrayList) source);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
