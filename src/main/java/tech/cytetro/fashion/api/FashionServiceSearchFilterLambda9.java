/*
 * BiConsumer that appends all elements of the second ArrayList after those of the first, merging
 * two partial lists in order. lambdaFactory$ returns one shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda9 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda9 instance = new FashionServiceSearchFilterLambda9();

    private FashionServiceSearchFilterLambda9() {
    }

    @Override
    public void accept(Object target, Object source) {
        ((ArrayList) target).addAll((ArrayList) source);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
