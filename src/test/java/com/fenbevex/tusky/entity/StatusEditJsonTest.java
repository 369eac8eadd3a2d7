/*
 * Reads a JSON array of two post edits through a Moshi list adapter, one version with a poll and
 * one without. It writes each edit back and compares its JSON tree with the input.
 */
package com.fenbevex.tusky.entity;

import static com.fenbevex.tusky.entity.EntityMoshi.json;
import static com.fenbevex.tusky.entity.EntityMoshi.parse;
import static com.fenbevex.tusky.entity.EntityMoshi.tree;
import static com.fenbevex.tusky.entity.EntityMoshi.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.util.List;

import org.junit.Test;

/** The edit history of a post. */
public class StatusEditJsonTest {
    @Test
    public void readsAnEditHistoryAndWritesItBack() throws Exception {
        String withPoll = "{'content':'<p>v2</p>','spoiler_text':'','sensitive':false,'created_at':'2024-01-02T04:00:00.000Z',"
                + "'account':" + StatusJsonTest.ACCOUNT + ",'poll':{'id':'5','expires_at':null,'expired':true,'multiple':false,"
                + "'votes_count':0,'options':[{'title':'yes','votes_count':null}]},'media_attachments':[],'emojis':[]}";
        String withoutPoll = "{'content':'<p>v1</p>','spoiler_text':'cw','sensitive':true,'created_at':'2024-01-02T03:04:05.000Z',"
                + "'account':" + StatusJsonTest.ACCOUNT + ",'media_attachments':[],'emojis':[]}";
        // Types.newParameterizedType builds the List<StatusEdit> type, so one adapter reads the
        // whole array in order.
        JsonAdapter<List<StatusEdit>> adapter = EntityMoshi.MOSHI.adapter(Types.newParameterizedType(List.class, StatusEdit.class));
        List<StatusEdit> edits = adapter.fromJson(json("[" + withoutPoll + "," + withPoll + "]"));

        // The first array element is withoutPoll, so its poll is null; the second element carries
        // the poll.
        assertNull(edits.get(0).poll);
        assertEquals("Alice", edits.get(1).account.displayName);
        // The poll's expires_at is an explicit null and reads as null; an option's votes_count may
        // also be null.
        assertNull(edits.get(1).poll.expiresAt);
        assertEquals(tree(json(withPoll)), written(StatusEdit.class, edits.get(1)));
        assertEquals(tree(json(withoutPoll)), written(StatusEdit.class, parse(StatusEdit.class, json(withoutPoll))));
    }
}
