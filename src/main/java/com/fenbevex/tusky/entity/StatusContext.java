package com.fenbevex.tusky.entity;

import d6.p_2;

import java.util.List;

import t5.l;

@l(generateAdapter = true)
public final class StatusContext {
    public final List ancestors;
    public final List descendants;

    public StatusContext(List ancestors, List descendants) {
        this.ancestors = ancestors;
        this.descendants = descendants;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StatusContext)) return false;
        StatusContext o = (StatusContext) other;
        if (!p_2.a(this.ancestors, o.ancestors)) return false;
        if (!p_2.a(this.descendants, o.descendants)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = ancestors.hashCode();
        result = 31 * result + descendants.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "StatusContext(ancestors=" + this.ancestors + ", descendants=" + this.descendants + ")";
    }
}
