/*
 * BiConsumer that appends all elements of the second ArrayList to the first in their existing
 * order, leaving the second unchanged. lambdaFactory$ returns a shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda42 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda42 instance = new FashionServiceSearchFilterLambda42();

    private FashionServiceSearchFilterLambda42() {
    }

    @Override
    public void accept(Object target, Object source) {
        ((ArrayList) target).addAll((ArrayList) source);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
