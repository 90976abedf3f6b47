/*
 * Supplier that returns a new, empty ArrayList on each call, so every collection gets its own
 * container. lambdaFactory$ returns the single shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.Supplier;

final class FashionServiceSearchFilterLambda7 implements Supplier {
    private static final FashionServiceSearchFilterLambda7 instance = new FashionServiceSearchFilterLambda7();

    private FashionServiceSearchFilterLambda7() {
    }

    @Override
    public Object get() {
        return new ArrayList();
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }
}
