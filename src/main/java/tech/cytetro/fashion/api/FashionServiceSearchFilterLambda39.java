/*
 * Stateless Predicate that casts each value to String and answers with
 * FashionService.SearchFilter._lambda$setFilterValues$9 of it. lambdaFactory$ always returns the
 * same instance.
 */
package tech.cytetro.fashion.api;

import java.util.function.Predicate;

final class FashionServiceSearchFilterLambda39 implements Predicate {
    private static final FashionServiceSearchFilterLambda39 instance = new FashionServiceSearchFilterLambda39();

    private FashionServiceSearchFilterLambda39() {
    }

    @Override
    public boolean test(Object value) {
        return FashionService.SearchFilter._lambda$setFilterValues$9((String) value);
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }
}
