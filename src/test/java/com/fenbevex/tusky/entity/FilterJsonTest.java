/*
 * Round-trips v2 filter results and v1 filters through EntityMoshi and checks the defaults when
 * optional keys are left out. FILTER is a complete v2 filter with two keywords that differ in
 * every field. It is used as the nested value of a result and for the keyword equality checks.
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

/** Filters (v2 and v1), their keywords and the filter results on posts. */
public class FilterJsonTest {
    private static final String FILTER = "{'id':'7','title':'Spoilers','context':['home','thread'],"
            + "'expires_at':'2024-02-01T00:00:00.000Z','filter_action':'hide',"
            + "'keywords':[{'id':'8','keyword':'spoiler','whole_word':true},{'id':'9','keyword':'leak','whole_word':false}]}";

    @Test
    public void readsFilterResultsAndWritesThemBack() throws Exception {
        String result = "{'filter':" + FILTER + "}";
        FilterResult read = parse(FilterResult.class, json(result));

        assertEquals("hide", read.filter.filterAction);
        assertEquals("leak", read.filter.keywords.get(1).keyword);
        assertEquals(tree(json(result)), written(FilterResult.class, read));
        // A keyword parsed on its own equals the nested first keyword, so keywords compare by
        // value, and the next check shows the two differing keywords are not equal.
        assertEquals(read.filter.keywords.get(0), parse(FilterKeyword.class, json("{'id':'8','keyword':'spoiler','whole_word':true}")));
        assertNotEquals(read.filter.keywords.get(0), read.filter.keywords.get(1));

        // With expires_at and keywords left out, the expiry is null and the keywords are an empty
        // list rather than null.
        Filter bare = parse(Filter.class, json("{'id':'7','title':'Spoilers','context':['home'],'filter_action':'warn'}"));
        assertNull(bare.expiresAt);
        assertTrue(bare.keywords.isEmpty());

        // The text "{}" contains no quotes, so it needs no json call; a result with no filter must
        // be rejected.
        JsonDataException missing = assertThrows(JsonDataException.class, () -> parse(FilterResult.class, "{}"));
        assertTrue(missing.getMessage(), missing.getMessage().contains("'filter' missing"));
    }

    @Test
    public void readsLegacyFiltersAndWritesThemBack() throws Exception {
        String filter = "{'id':'3','phrase':'spoiler','context':['home','notifications'],'expires_at':'2024-02-01T00:00:00.000Z',"
                + "'irreversible':false,'whole_word':true}";
        FilterV1 read = parse(FilterV1.class, json(filter));

        assertTrue(read.wholeWord);
        assertEquals(tree(json(filter)), written(FilterV1.class, read));
        // Removing only expires_at from the v1 filter makes the expiry null while the other fields
        // still parse.
        assertNull(parse(FilterV1.class, json(filter.replace("'expires_at':'2024-02-01T00:00:00.000Z',", ""))).expiresAt);
    }
}
