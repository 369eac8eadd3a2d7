/*
 * Builds Pipeline stages that start from a seed value, draw on a supplier, and share one options
 * object.
 */
package app.util.lazy;

import app.account.TabIndicatorDrawer;

import pipeline.Pipeline;

import seed.SourceSeed;

public abstract class StageFactory {
    public static final TabIndicatorDrawer defaultOptions = new TabIndicatorDrawer();

    public static Pipeline createStage(int initialSeed, ValueSupplier supplier) {
        // Every stage gets the same defaultOptions instance, along with the fixed arguments 8 and
        // false.
        return new Pipeline(new SourceSeed(initialSeed), supplier, defaultOptions, 8, false);
    }
}
