/*
 * Defines a permission carrying a set of names that starts with its own name. It implies another
 * such permission that has the same name or whose names it all contains. Equality and hashing
 * compare only the name sets.
 */
package app.permission;

import java.security.Permission;
import java.util.HashSet;

public final class NameSetPermission
        extends Permission {

    public final HashSet<String> names;

    public NameSetPermission(String name) {
        super(name);

        this.names = new HashSet<>();
        this.names.add(name);
    }

    @Override
    public final String getActions() {
        return names.toString();
    }

    @Override
    public final boolean implies(Permission permission) {
        boolean implies = false;

        if (permission instanceof NameSetPermission) {
            NameSetPermission other = (NameSetPermission) permission;

            implies = getName().equals(other.getName());
            if (!implies) {
                // Fallback for differing names, e.g. names {a, b} implies a permission whose set
                // is {b}; any other Permission type yields false.
                implies = names.containsAll(other.names);
            }
        }

        return implies;
    }

    @Override
    public final int hashCode() {
        return names.hashCode();
    }

    @Override
    public final boolean equals(Object object) {
        boolean equals = false;

        if (object instanceof NameSetPermission) {
            NameSetPermission other = (NameSetPermission) object;
            equals = names.equals(other.names);
        }

        return equals;
    }
}
