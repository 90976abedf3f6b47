/*
 * BiConsumer that appends its second argument, cast to String, to the ArrayList passed first,
 * keeping duplicates and arrival order. lambdaFactory$ returns one shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda8 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda8 instance = new FashionServiceSearchFilterLambda8();

    private FashionServiceSearchFilterLambda8() {
    }

    @Override
    public void accept(Object container, Object element) {
        ((ArrayList) container).add((String) element);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
