/*
 * Supplier giving a fresh, empty ArrayList per call, so parallel partial results never share a
 * container. lambdaFactory$ always returns the same instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.Supplier;

final class FashionServiceSearchFilterLambda35 implements Supplier {
    private static final FashionServiceSearchFilterLambda35 instance = new FashionServiceSearchFilterLambda35();

    private FashionServiceSearchFilterLambda35() {
    }

    @Override
    public Object get() {
        return new ArrayList();
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }
}
