package app.xml;

import java.util.HashMap;
import java.util.Objects;

/**
 * Represents a namespace in XML: a URI together with the prefix bound to it.
 */
public final class XmlNamespace {
    /**
     * URI Identifier for the namespace
     */
    public final String uri;

    /**
     * Unique prefix for the namespace in the current scope
     */
    public final String prefix;

    /**
     * Registry of all XMLNamespaces that are known to the system, keyed by URI
     */
    @SuppressWarnings("unchecked")
    public static final HashMap<String, XmlNamespace> registry = new HashMap();

    static {
        // empty namespace
        new XmlNamespace("", "");
        // namespace bound to the xml prefix
        new XmlNamespace("http://www.w3.org/XML/1998/namespace", "xml");
        // namespace bound to the xmlns prefix
        new XmlNamespace("http://www.w3.org/2000/xmlns/", "xmlns");
    }

    /**
     * Creates an XML Namespace
     *
     * @param uri    Identifier for the XML Namespace
     * @param prefix Unique name for the namespace
     */
    public XmlNamespace(final String uri, final String prefix) {
        // A null uri or prefix throws NullPointerException, while empty strings are accepted.
        this.uri = Objects.requireNonNull(uri);
        this.prefix = Objects.requireNonNull(prefix);
    }

    @Override public boolean equals(final Object o) {
        if (this == o) return true;
        // Requiring the exact class keeps equals symmetric, and both fields must match.
        if (o == null || getClass() != o.getClass()) return false;

        final XmlNamespace that = (XmlNamespace)o;

        return uri.equals(that.uri) && prefix.equals(that.prefix);
    }

    @Override public int hashCode() {
        // Hashes the same two fields that equals compares, so equal namespaces hash alike.
        return Objects.hash(uri, prefix);
    }

    @Override public String toString() {
        // For example, uri "u" with prefix "p" prints as "{u}=p".
        return "{" + uri + "}=" + prefix;
    }
}
