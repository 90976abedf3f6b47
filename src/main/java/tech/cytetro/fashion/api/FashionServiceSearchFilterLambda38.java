/*
 * Stateless Function that casts its input to String and returns
 * FashionService.SearchFilter._lambda$setFilterValues$8 of it. lambdaFactory$ hands out one shared
 * instance.
 */
package tech.cytetro.fashion.api;

import java.util.function.Function;

final class FashionServiceSearchFilterLambda38 implements Function {
    private static final FashionServiceSearchFilterLambda38 instance = new FashionServiceSearchFilterLambda38();

    private FashionServiceSearchFilterLambda38() {
    }

    @Override
    public Object apply(Object value) {
        return FashionService.SearchFilter._lambda$setFilterValues$8((String) value);
    }

    public static Function lambdaFactory$() {
        return instance;
    }
}
