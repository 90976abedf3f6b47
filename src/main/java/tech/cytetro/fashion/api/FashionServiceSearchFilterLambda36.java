/*
 * BiConsumer that adds its second argument, cast to String, to the ArrayList given first. A wrong
 * element type fails with ClassCastException, and lambdaFactory$ returns one shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda36 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda36 instance = new FashionServiceSearchFilterLambda36();

    private FashionServiceSearchFilterLambda36() {
    }

    @Override
    public void accept(Object container, Object element) {
        ((ArrayList) container).add((String) element);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
