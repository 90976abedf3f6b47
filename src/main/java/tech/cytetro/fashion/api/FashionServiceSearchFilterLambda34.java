/*
 * Predicate bound to the List passed to lambdaFactory$. It tests each String through
 * FashionService.SearchFilter._lambda$setFilterValues$7 with that list, and because of the
 * captured list each factory call builds a new instance.
 */
package tech.cytetro.fashion.api;

import java.util.List;
import java.util.function.Predicate;

final class FashionServiceSearchFilterLambda34 implements Predicate {
    private final List list;

    private FashionServiceSearchFilterLambda34(List list) {
        this.list = list;
    }

    @Override
    public boolean test(Object value) {
        return FashionService.SearchFilter._lambda$setFilterValues$7(this.list, (String) value);
    }

    public static Predicate lambdaFactory$(List list) {
        return new FashionServiceSearchFilterLambda34(list);
    }
}
