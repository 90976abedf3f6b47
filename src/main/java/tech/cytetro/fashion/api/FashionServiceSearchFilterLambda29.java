/*
 * Stateless Function that casts its argument to String and returns
 * FashionService.SearchFilter._lambda$getAllFilterValues$5 of it. lambdaFactory$ hands every
 * caller the same shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.function.Function;

final class FashionServiceSearchFilterLambda29 implements Function {
    private static final FashionServiceSearchFilterLambda29 instance = new FashionServiceSearchFilterLambda29();

    private FashionServiceSearchFilterLambda29() {
    }

    @Override
    public Object apply(Object value) {
        return FashionService.SearchFilter._lambda$getAllFilterValues$5((String) value);
    }

    public static Function lambdaFactory$() {
        return instance;
    }
}
