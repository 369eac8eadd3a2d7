package components;

/**
 * An entry point of the app component: AppComponent implements it; it declares nothing.
 */
public interface ManagerAccess {
}
