/*
 * BiConsumer that appends the second argument, cast to String, to the ArrayList given first, which
 * allows duplicates. lambdaFactory$ returns one shared instance to every caller.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda41 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda41 instance = new FashionServiceSearchFilterLambda41();

    private FashionServiceSearchFilterLambda41() {
    }

    @Override
    public void accept(Object container, Object element) {
        ((ArrayList) container).add((String) element);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
