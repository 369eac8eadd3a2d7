/*
 * An immutable host and port pair; the constructor stores them without checking them.
 */
package proxy;

/**
 * The HTTP proxy that the preferences name: its host and port, both already checked.
 */
public final class ProxyAddress {
    public final String host;
    public final int port;

    public ProxyAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
