/*
 * BiConsumer that adds a String to a LinkedHashSet, so a repeated string leaves the set unchanged
 * and first-insertion order stays put. lambdaFactory$ returns one shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.LinkedHashSet;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda5 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda5 instance = new FashionServiceSearchFilterLambda5();

    private FashionServiceSearchFilterLambda5() {
    }

    @Override
    public void accept(Object container, Object element) {
        ((LinkedHashSet) container).add((String) element);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
