/*
 * Supplier producing a fresh, empty ArrayList for each call, usable as a collect container.
 * lambdaFactory$ always returns the same stateless instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.Supplier;

final class FashionServiceSearchFilterLambda44 implements Supplier {
    private static final FashionServiceSearchFilterLambda44 instance = new FashionServiceSearchFilterLambda44();

    private FashionServiceSearchFilterLambda44() {
    }

    @Override
    public Object get() {
        return new ArrayList();
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }
}
