package com.fenbevex.tusky.entity;

import P5.v_2;

import Y1.j_2;

import java.util.List;

import t5.E_2;
import t5.k;
import t5.o_2;
import t5.r_2;
import t5.z_2;

import v5.f_2;

public final class StatusContextJsonAdapter extends k {
    public final j_2 options;

    public final k statusListAdapter;

    public StatusContextJsonAdapter(z_2 moshi) {
        this.options = j_2.j("ancestors", "descendants");
        this.statusListAdapter = moshi.b(E_2.g(Status.class), v_2.X, "ancestors");
    }

    @Override
    public final Object b(o_2 reader) {
        reader.b();

        List ancestors = null;
        List descendants = null;

        while (reader.r()) {
            switch (reader.O(options)) {
                case -1:
                    reader.Q();
                    reader.R();
                    break;
                case 0:
                    ancestors = (List) statusListAdapter.b(reader);
                    if (ancestors == null) {
                        throw f_2.k("ancestors", "ancestors", reader);
                    }
                    break;
                case 1:
                    descendants = (List) statusListAdapter.b(reader);
                    if (descendants == null) {
                        throw f_2.k("descendants", "descendants", reader);
                    }
                    break;
            }
        }
        reader.g();

        if (ancestors == null) throw f_2.e("ancestors", "ancestors", reader);
        if (descendants == null) throw f_2.e("descendants", "descendants", reader);

        return new StatusContext(ancestors, descendants);
    }

    @Override
    public final void e(r_2 writer, Object obj) {
        StatusContext context = (StatusContext) obj;

        if (context == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.b();
        writer.h("ancestors");
        statusListAdapter.e(writer, context.ancestors);
        writer.h("descendants");
        statusListAdapter.e(writer, context.descendants);
        writer.f();
    }

    @Override
    public final String toString() {
        return A.a_2.h("GeneratedJsonAdapter(StatusContext)", 35);
    }
}
