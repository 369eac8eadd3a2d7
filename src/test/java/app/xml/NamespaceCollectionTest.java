/*
 * Checks that a namespace whose prefix is taken gets that prefix with an index appended, and that
 * a known URI is refused. It also checks that equality and hashing follow the resulting prefixes.
 */
package app.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class NamespaceCollectionTest {

    @Test
    public void takenPrefixGetsAnIndexAndEqualCollectionsHashAlike() {
        NamespaceCollection one = new NamespaceCollection();
        one.addNamespace("urn:a", "a");
        one.addNamespace("urn:b", "a");
        assertFalse(one.addNamespace("urn:a", "c"));
        assertEquals("a0", one.byUri.get("urn:b").prefix);

        NamespaceCollection two = new NamespaceCollection();
        two.addNamespace("urn:a", "a");
        two.addNamespace("urn:b", "a0");
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
    }
}
