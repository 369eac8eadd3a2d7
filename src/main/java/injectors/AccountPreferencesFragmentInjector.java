package injectors;

/**
 * The fragment component's injector for AccountPreferencesFragment; Hilt_AccountPreferencesFragment casts the component to it and does the
 * injection itself.
 */
public interface AccountPreferencesFragmentInjector {
}
