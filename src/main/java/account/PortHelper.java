/*
 * Accepts only ports 1 to 65535; 0 and negative values fail.
 */
package account;

/**
 * Checks a proxy port from the preferences.
 */
public final class PortHelper {
    private PortHelper() {
    }

    public static boolean isValidPort(int port) {
        return port >= 1 && port <= 65535;
    }
}
