/*
 * Stateless UnaryOperator that casts its argument to String and returns
 * FashionService.SearchFilter._lambda$getFiltersName$6 of it. lambdaFactory$ reuses one instance
 * for every caller.
 */
package tech.cytetro.fashion.api;

import java.util.function.UnaryOperator;

final class FashionServiceSearchFilterLambda33 implements UnaryOperator {
    private static final FashionServiceSearchFilterLambda33 instance = new FashionServiceSearchFilterLambda33();

    private FashionServiceSearchFilterLambda33() {
    }

    @Override
    public Object apply(Object value) {
        return FashionService.SearchFilter._lambda$getFiltersName$6((String) value);
    }

    public static UnaryOperator lambdaFactory$() {
        return instance;
    }
}
