package injectors;

/**
 * The fragment component's injector for TabFilterPreferencesFragment; Hilt_TabFilterPreferencesFragment casts the component to it and does the
 * injection itself.
 */
public interface TabFilterPreferencesFragmentInjector {
}
