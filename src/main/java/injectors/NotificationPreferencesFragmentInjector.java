package injectors;

/**
 * The fragment component's injector for NotificationPreferencesFragment; Hilt_NotificationPreferencesFragment casts the component to it and does the
 * injection itself.
 */
public interface NotificationPreferencesFragmentInjector {
}
