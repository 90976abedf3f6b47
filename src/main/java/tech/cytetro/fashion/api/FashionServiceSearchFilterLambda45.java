/*
 * BiConsumer that casts its first argument to ArrayList and adds the second, cast to String, at
 * the end of it. lambdaFactory$ returns one shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.BiConsumer;

final class FashionServiceSearchFilterLambda45 implements BiConsumer {
    private static final FashionServiceSearchFilterLambda45 instance = new FashionServiceSearchFilterLambda45();

    private FashionServiceSearchFilterLambda45() {
    }

    @Override
    public void accept(Object container, Object element) {
        ((ArrayList) container).add((String) element);
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }
}
