/*
 * Supplier that creates a new, empty ArrayList on every call, so no two containers are ever
 * shared. lambdaFactory$ returns the single shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.Supplier;

final class FashionServiceSearchFilterLambda40 implements Supplier {
    private static final FashionServiceSearchFilterLambda40 instance = new FashionServiceSearchFilterLambda40();

    private FashionServiceSearchFilterLambda40() {
    }

    @Override
    public Object get() {
        return new ArrayList();
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }
}
