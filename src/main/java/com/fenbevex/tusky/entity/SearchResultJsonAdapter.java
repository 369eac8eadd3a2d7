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

public final class SearchResultJsonAdapter extends k {
    public final j_2 options;

    public final k accountsAdapter;
    public final k statusesAdapter;
    public final k hashtagsAdapter;

    public SearchResultJsonAdapter(z_2 moshi) {
        this.options = j_2.j("accounts", "statuses", "hashtags");
        this.accountsAdapter = moshi.b(E_2.g(TimelineAccount.class), v_2.X, "accounts");
        this.statusesAdapter = moshi.b(E_2.g(Status.class), v_2.X, "statuses");
        this.hashtagsAdapter = moshi.b(E_2.g(HashTag.class), v_2.X, "hashtags");
    }

    @Override
    public final Object b(o_2 reader) {
        reader.b();

        List accounts = null;
        List statuses = null;
        List hashtags = null;

        while (reader.r()) {
            switch (reader.O(options)) {
                case -1:
                    reader.Q();
                    reader.R();
                    break;
                case 0:
                    accounts = (List) accountsAdapter.b(reader);
                    if (accounts == null) {
                        throw f_2.k("accounts", "accounts", reader);
                    }
                    break;
                case 1:
                    statuses = (List) statusesAdapter.b(reader);
                    if (statuses == null) {
                        throw f_2.k("statuses", "statuses", reader);
                    }
                    break;
                case 2:
                    hashtags = (List) hashtagsAdapter.b(reader);
                    if (hashtags == null) {
                        throw f_2.k("hashtags", "hashtags", reader);
                    }
                    break;
            }
        }
        reader.g();

        if (accounts == null) throw f_2.e("accounts", "accounts", reader);
        if (statuses == null) throw f_2.e("statuses", "statuses", reader);
        if (hashtags == null) throw f_2.e("hashtags", "hashtags", reader);

        return new SearchResult(accounts, statuses, hashtags);
    }

    @Override
    public final void e(r_2 writer, Object obj) {
        SearchResult result = (SearchResult) obj;

        if (result == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.b();
        writer.h("accounts");
        accountsAdapter.e(writer, result.accounts);
        writer.h("statuses");
        statusesAdapter.e(writer, result.statuses);
        writer.h("hashtags");
        hashtagsAdapter.e(writer, result.hashtags);
        writer.f();
    }

    @Override
    public final String toString() {
        return A.a_2.h("GeneratedJsonAdapter(SearchResult)", 34);
    }
}
