/*
 * Keeps XML namespaces indexed by URI and by prefix, so each URI appears once and no prefix is
 * bound twice. addNamespace, which every add goes through, rejects a known URI and renames a
 * clashing prefix, filling XmlNamespace.registry from namespaces.properties when needed. Size,
 * iteration and equality use byUri only.
 */
package app.xml;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.AbstractCollection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

public final class NamespaceCollection extends AbstractCollection<XmlNamespace> {
    public final HashMap<String, XmlNamespace> byUri = new HashMap<>();
    public final HashMap<String, XmlNamespace> byPrefix = new HashMap<>();

    public boolean addNamespace(final String uri, final String prefix) {
        // A known URI returns false and keeps its stored prefix, even if another prefix was asked
        // for.
        if (byUri.containsKey(uri))
            return false;

        String newPrefix = prefix;
        int index = 0;
        // pick another prefix while the current one is already being used
        while (byPrefix.containsKey(newPrefix)) {
            // A taken empty prefix becomes the registry prefix for the URI, then that prefix plus
            // 1, 2 and on. For a URI the registry doesn't know, it becomes "ns0", then "ns1" and
            // on.
            if (prefix.isEmpty()) {
                // Assign a namespace for this URI
                if (XmlNamespace.registry.isEmpty()) {
                    // Any exception while loading is printed and dropped, leaving the "ns"
                    // fallback.
                    synchronized (XmlNamespace.class) {
                        // import the namespaces that are known about
                        try {
                            final Properties props = new Properties();
                            try (final InputStream istream = XmlNamespace.class.getResourceAsStream("namespaces.properties")) {
                                // Loads the namespaces from the properties file
                                props.load(istream);
                            }

                            NamespaceEntryConsumer consumer = new NamespaceEntryConsumer();

                            props.forEach(consumer);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                final XmlNamespace value = XmlNamespace.registry.get(uri);
                newPrefix = (value != null) ? ((index == 0) ? value.prefix : value.prefix + index) : "ns" + index;
            } else {
                newPrefix = prefix + index;
            }
            index++;
        }

        final XmlNamespace baseNamespace = new XmlNamespace(uri, newPrefix);
        byUri.put(uri, baseNamespace);
        byPrefix.put(newPrefix, baseNamespace);

        return true;
    }

    @Override public boolean add(final XmlNamespace xns) {
        // The stored prefix can differ from xns.prefix.
        return addNamespace(xns.uri, xns.prefix);
    }

    @Override public void clear() {
        byUri.clear();
        byPrefix.clear();
    }

    @Override public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final NamespaceCollection that = (NamespaceCollection)o;

        return this.byUri.equals(that.byUri);
    }

    @Override public int hashCode() {
        return byUri.hashCode();
    }

    @NonNull @Override public Iterator<XmlNamespace> iterator() {
        // The iterator is unmodifiable, so inherited remove calls throw
        // UnsupportedOperationException.
        return Collections.unmodifiableCollection(byUri.values()).iterator();
    }

    @Override public int size() {
        return byUri.size();
    }

    @Override public String toString() {
        return "(" + byUri.values() + ")";
    }
}
