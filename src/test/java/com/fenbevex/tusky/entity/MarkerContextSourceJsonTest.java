/*
 * Parses several small entities from JSON. For Marker and StatusSource it also checks that two
 * parses of the same text are equal with equal hash codes, and that changing one field makes them
 * unequal. A missing required field is shown to fail with a JsonDataException that names it.
 */
package com.fenbevex.tusky.entity;

import static com.fenbevex.tusky.entity.EntityMoshi.json;
import static com.fenbevex.tusky.entity.EntityMoshi.parse;
import static com.fenbevex.tusky.entity.EntityMoshi.tree;
import static com.fenbevex.tusky.entity.EntityMoshi.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonDataException;

import org.junit.Test;

import app.model.visibility.Visibility;

/** Read markers, thread context, post source, scheduled-post parameters, lists and error bodies. */
public class MarkerContextSourceJsonTest {
    @Test
    public void readsMarkersWithValueEquality() throws Exception {
        String marker = "{'last_read_id':'103','version':7,'updated_at':'2024-01-02T03:04:05.000Z'}";
        Marker read = parse(Marker.class, json(marker));

        assertEquals(tree(json(marker)), written(Marker.class, read));
        Marker again = parse(Marker.class, json(marker));
        assertEquals(read, again);
        assertEquals(read.hashCode(), again.hashCode());
        // The version is the only place the digit 7 appears in the marker text, so the replacement
        // changes version to 8 and nothing else.
        assertNotEquals(read, parse(Marker.class, json(marker.replace("7", "8"))));

        // updated_at is required: leaving it out throws, and the message names the JSON key.
        JsonDataException missing = assertThrows(JsonDataException.class,
                () -> parse(Marker.class, json("{'last_read_id':'103','version':7}")));
        assertTrue(missing.getMessage(), missing.getMessage().contains("JSON name 'updated_at'"));
    }

    @Test
    public void readsThreadContext() throws Exception {
        String context = "{'ancestors':[" + StatusJsonTest.MINIMAL_STATUS + "],'descendants':[]}";
        StatusContext read = parse(StatusContext.class, json(context));

        // ancestors holds the one parsed MINIMAL_STATUS, whose id is 101; the element is cast to
        // Status to read it.
        assertEquals("101", ((Status) read.ancestors.get(0)).id);
        assertTrue(read.descendants.isEmpty());
    }

    @Test
    public void readsPostSourceWithValueEquality() throws Exception {
        String source = "{'id':'100','text':'Hi @bob','spoiler_text':''}";
        StatusSource read = parse(StatusSource.class, json(source));

        assertEquals(tree(json(source)), written(StatusSource.class, read));
        assertEquals(read, parse(StatusSource.class, json(source)));
        assertEquals(read.hashCode(), parse(StatusSource.class, json(source)).hashCode());
        // Replacing Hi with Bye changes only the text field, and that alone must make the sources
        // unequal.
        assertNotEquals(read, parse(StatusSource.class, json(source.replace("Hi", "Bye"))));
    }

    @Test
    public void readsScheduledPostParameters() throws Exception {
        String params = "{'text':'Later','sensitive':true,'visibility':'direct','spoiler_text':'cw','in_reply_to_id':'99'}";
        StatusParams read = parse(StatusParams.class, json(params));

        // The string 'direct' is read into the Visibility enum and written back as the same string
        // for the tree check below.
        assertEquals(Visibility.DIRECT, read.visibility);
        assertEquals(tree(json(params)), written(StatusParams.class, read));
        // sensitive and in_reply_to_id are optional: when absent they read as null, not as false
        // or empty.
        StatusParams bare = parse(StatusParams.class, json("{'text':'Later','visibility':'public'}"));
        assertNull(bare.sensitive);
        assertNull(bare.inReplyToId);
    }

    @Test
    public void readsListsAndErrorBodies() throws Exception {
        String list = "{'id':'1','title':'Friends','exclusive':true,'replies_policy':'list'}";
        assertEquals(tree(json(list)), written(MastoList.class, parse(MastoList.class, json(list))));
        // replies_policy may be absent, and then it reads as null.
        assertNull(parse(MastoList.class, json("{'id':'2','title':'Work'}")).repliesPolicy);

        // An error body with error_description fills errorDescription; a body with only error
        // leaves it null.
        Error error = parse(Error.class, json("{'error':'invalid_grant','error_description':'The token is invalid'}"));
        assertEquals("The token is invalid", error.errorDescription);
        assertNull(parse(Error.class, json("{'error':'Record not found'}")).errorDescription);
    }
}
