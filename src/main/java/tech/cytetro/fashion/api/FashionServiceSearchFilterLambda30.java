/*
 * Supplier that returns a new, empty ArrayList on each call, shaped for the container argument of
 * Stream.collect. lambdaFactory$ always returns one shared instance.
 */
package tech.cytetro.fashion.api;

import java.util.ArrayList;
import java.util.function.Supplier;

final class FashionServiceSearchFilterLambda30 implements Supplier {
    private static final FashionServiceSearchFilterLambda30 instance = new FashionServiceSearchFilterLambda30();

    private FashionServiceSearchFilterLambda30() {
    }

    @Override
    public Object get() {
        return new ArrayList();
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }
}
