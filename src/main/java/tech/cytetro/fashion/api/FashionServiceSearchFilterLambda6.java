/*
 * BiConsumer that adds every element of the second LinkedHashSet to the first. Elements already
 * present keep their earlier position and new ones go last, and lambdaFactory$ returns one
 * instance.
 */
package tech.cytetro.fashion.api;

import java.util.LinkedHashSet;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda6 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda6 instance = new FashionServiceSearchFilterLambda6();

    private FashionServiceSearchFilterLambda6() {
    }

    @Override
    public void accept(Object target, Object source) {
        ((LinkedHashSet) target).addAll((LinkedHashSet) source);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
