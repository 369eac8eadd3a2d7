package com.fenbevex.tusky.entity;

import P5.v_2;

import Y1.j_2;

import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;

import t5.E_2;
import t5.k;
import t5.o_2;
import t5.r_2;
import t5.z_2;

import v5.f_2;

public final class StatusEditJsonAdapter extends k {
    public final j_2 options;

    public final k stringAdapter;
    public final k booleanAdapter;
    public final k dateAdapter;
    public final k accountAdapter;
    public final k pollAdapter;
    public final k attachmentsAdapter;
    public final k emojisAdapter;

    public volatile Constructor constructorCache;

    public StatusEditJsonAdapter(z_2 moshi) {
        this.options = j_2.j("content", "spoiler_text", "sensitive", "created_at", "account", "poll", "media_attachments", "emojis");
        this.stringAdapter = moshi.b(String.class, v_2.X, "content");
        this.booleanAdapter = moshi.b(Boolean.TYPE, v_2.X, "sensitive");
        this.dateAdapter = moshi.b(Date.class, v_2.X, "createdAt");
        this.accountAdapter = moshi.b(TimelineAccount.class, v_2.X, "account");
        this.pollAdapter = moshi.b(Poll.class, v_2.X, "poll");
        this.attachmentsAdapter = moshi.b(E_2.g(Attachment.class), v_2.X, "mediaAttachments");
        this.emojisAdapter = moshi.b(E_2.g(Emoji.class), v_2.X, "emojis");
    }

    @Override
    public final Object b(o_2 reader) {
        try {
            reader.b();

            String content = null;
            String spoilerText = null;
            Boolean sensitive = null;
            Date createdAt = null;
            TimelineAccount account = null;
            Poll poll = null;
            List attachments = null;
            List emojis = null;
            int mask = -1;

            while (reader.r()) {
                switch (reader.O(options)) {
                    case -1:
                        reader.Q();
                        reader.R();
                        break;
                    case 0:
                        content = (String) stringAdapter.b(reader);
                        if (content == null) {
                            throw f_2.k("content", "content", reader);
                        }
                        break;
                    case 1:
                        spoilerText = (String) stringAdapter.b(reader);
                        if (spoilerText == null) {
                            throw f_2.k("spoilerText", "spoiler_text", reader);
                        }
                        break;
                    case 2:
                        sensitive = (Boolean) booleanAdapter.b(reader);
                        if (sensitive == null) {
                            throw f_2.k("sensitive", "sensitive", reader);
                        }
                        break;
                    case 3:
                        createdAt = (Date) dateAdapter.b(reader);
                        if (createdAt == null) {
                            throw f_2.k("createdAt", "created_at", reader);
                        }
                        break;
                    case 4:
                        account = (TimelineAccount) accountAdapter.b(reader);
                        if (account == null) {
                            throw f_2.k("account", "account", reader);
                        }
                        break;
                    case 5:
                        poll = (Poll) pollAdapter.b(reader);
                        mask &= ~(1 << 5);
                        break;
                    case 6:
                        attachments = (List) attachmentsAdapter.b(reader);
                        if (attachments == null) {
                            throw f_2.k("mediaAttachments", "media_attachments", reader);
                        }
                        break;
                    case 7:
                        emojis = (List) emojisAdapter.b(reader);
                        if (emojis == null) {
                            throw f_2.k("emojis", "emojis", reader);
                        }
                        break;
                    default:
                }
            }
            reader.g();

            // The optional poll was present: use the primary constructor, otherwise the one filling in defaults
            StatusEdit result;
            if (mask == -33) {
                if (content == null) throw f_2.e("content", "content", reader);
                if (spoilerText == null) throw f_2.e("spoilerText", "spoiler_text", reader);
                if (sensitive == null) throw f_2.e("sensitive", "sensitive", reader);
                boolean sensitiveValue = sensitive;
                if (createdAt == null) throw f_2.e("createdAt", "created_at", reader);
                if (account == null) throw f_2.e("account", "account", reader);
                if (attachments == null) throw f_2.e("mediaAttachments", "media_attachments", reader);
                if (emojis == null) throw f_2.e("emojis", "emojis", reader);

                result = new StatusEdit(content, spoilerText, sensitiveValue, createdAt, account, poll, attachments, emojis);
            } else {
                Constructor localConstructor = constructorCache;
                if (localConstructor == null) {
                    Class<?>[] clsArr = {String.class, String.class, Boolean.TYPE, Date.class, TimelineAccount.class, Poll.class, List.class, List.class, Integer.TYPE, f_2.c};
                    localConstructor = StatusEdit.class.getDeclaredConstructor(clsArr);
                    this.constructorCache = localConstructor;
                }

                if (content == null) throw f_2.e("content", "content", reader);
                if (spoilerText == null) throw f_2.e("spoilerText", "spoiler_text", reader);
                if (sensitive == null) throw f_2.e("sensitive", "sensitive", reader);
                if (createdAt == null) throw f_2.e("createdAt", "created_at", reader);
                if (account == null) throw f_2.e("account", "account", reader);
                if (attachments == null) throw f_2.e("mediaAttachments", "media_attachments", reader);
                if (emojis == null) throw f_2.e("emojis", "emojis", reader);

                result = (StatusEdit) localConstructor.newInstance(content, spoilerText, sensitive, createdAt, account, poll, attachments, emojis, mask, null);
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void e(r_2 writer, Object obj) {
        StatusEdit value = (StatusEdit) obj;

        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.b();
        writer.h("content");
        stringAdapter.e(writer, value.content);
        writer.h("spoiler_text");
        stringAdapter.e(writer, value.spoilerText);
        writer.h("sensitive");
        booleanAdapter.e(writer, value.sensitive);
        writer.h("created_at");
        dateAdapter.e(writer, value.createdAt);
        writer.h("account");
        accountAdapter.e(writer, value.account);
        writer.h("poll");
        pollAdapter.e(writer, value.poll);
        writer.h("media_attachments");
        attachmentsAdapter.e(writer, value.mediaAttachments);
        writer.h("emojis");
        emojisAdapter.e(writer, value.emojis);
        writer.f();
    }

    @Override
    public final String toString() {
        return A.a_2.h("GeneratedJsonAdapter(StatusEdit)", 32);
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
