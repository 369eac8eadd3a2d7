package app.di;

/**
 * An entry point of the app component: AppComponent implements it; it declares nothing.
 */
public interface AppInjector {
}
