/*
 * Predicate capturing the Set passed to lambdaFactory$ and testing each String through
 * FashionService.SearchFilter._lambda$setFilterValues$10 with that set. A new instance is built
 * per factory call.
 */
package tech.cytetro.fashion.api;

import java.util.Set;
import java.util.function.Predicate;

final class FashionServiceSearchFilterLambda43 implements Predicate {
    private final Set set;

    private FashionServiceSearchFilterLambda43(Set set) {
        this.set = set;
    }

    @Override
    public boolean test(Object value) {
        return FashionService.SearchFilter._lambda$setFilterValues$10(this.set, (String) value);
    }

    public static Predicate lambdaFactory$(Set set) {
        return new FashionServiceSearchFilterLambda43(set);
    }
}
