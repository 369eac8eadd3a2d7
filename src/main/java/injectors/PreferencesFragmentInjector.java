package injectors;

/**
 * The fragment component's injector for PreferencesFragment; Hilt_PreferencesFragment casts the component to it and does the
 * injection itself.
 */
public interface PreferencesFragmentInjector {
}
