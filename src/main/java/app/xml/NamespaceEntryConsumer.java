package app.xml;

import java.util.function.BiConsumer;

/**
 * Registers one entry of the namespaces properties file (prefix as key, URI as value) in the namespace registry,
 * keyed by its URI.
 */
public final class NamespaceEntryConsumer implements BiConsumer {
    @Override public void accept(final Object key, final Object value) {
        String keyStr = key.toString();
        String valueStr = value.toString();

        // The value becomes the URI and the key becomes the prefix, matching the constructor's
        // argument order.
        final XmlNamespace xmlNamespace = new XmlNamespace(valueStr, keyStr);

        // A later entry with the same URI replaces the earlier one.
        XmlNamespace.registry.put(valueStr, xmlNamespace);
    }
}
