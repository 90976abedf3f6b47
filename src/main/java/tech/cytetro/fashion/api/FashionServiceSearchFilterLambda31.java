/*
 * BiConsumer that casts its first argument to ArrayList and appends the second, cast to String, so
 * a non-String element throws ClassCastException. lambdaFactory$ returns one shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda31 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda31 instance = new FashionServiceSearchFilterLambda31();

    private FashionServiceSearchFilterLambda31() {
    }

    @Override
    public void accept(Object container, Object element) {
        ((ArrayList) container).add((String) element);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
