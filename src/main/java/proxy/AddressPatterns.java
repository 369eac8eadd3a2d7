/*
 * Constants only; the private constructor keeps the class from being instantiated.
 */
package proxy;

import kotlin.text.Regex;

/**
 * The forms a proxy host may take: a host name of dot-separated labels, or an IPv4 address.
 */
public final class AddressPatterns {
    public static final Regex HOSTNAME = new Regex("([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)*[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?");
    public static final Regex IP_ADDRESS = new Regex("((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])");

    private AddressPatterns() {
    }
}
