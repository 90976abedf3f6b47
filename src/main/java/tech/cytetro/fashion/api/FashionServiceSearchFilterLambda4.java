/*
 * Supplier returning a new, empty LinkedHashSet per call, so strings collected into it keep their
 * first-seen order and duplicates are dropped. lambdaFactory$ returns a shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.LinkedHashSet;
import java.util.function.Supplier;

final class FashionServiceSearchFilterLambda4 implements Supplier {
    private static final FashionServiceSearchFilterLambda4 instance = new FashionServiceSearchFilterLambda4();

    private FashionServiceSearchFilterLambda4() {
    }

    @Override
    public Object get() {
        return new LinkedHashSet();
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }
}
