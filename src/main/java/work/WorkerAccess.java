package work;

/**
 * An entry point of the app component: AppComponent implements it; it declares nothing.
 */
public interface WorkerAccess {
}
