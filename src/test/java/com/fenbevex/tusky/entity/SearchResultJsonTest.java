/*
 * Parses a search result holding one account, one post and one hashtag, built from the shared
 * ACCOUNT and MINIMAL_STATUS texts. It also checks that the hashtags list is required.
 */
package com.fenbevex.tusky.entity;

import static com.fenbevex.tusky.entity.EntityMoshi.json;
import static com.fenbevex.tusky.entity.EntityMoshi.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonDataException;

import org.junit.Test;

/** Search results: accounts, posts and hashtags. */
public class SearchResultJsonTest {
    @Test
    public void readsSearchResults() throws Exception {
        String result = "{'accounts':[" + StatusJsonTest.ACCOUNT + "],'statuses':[" + StatusJsonTest.MINIMAL_STATUS + "],"
                + "'hashtags':[{'name':'cats','url':'https://example.org/tags/cats','history':[]}]}";
        SearchResult read = parse(SearchResult.class, json(result));

        // The account's 'username' value, alice, lands in localUsername, while its acct value
        // lands in username, as the status tests show.
        assertEquals("alice", read.accounts.get(0).localUsername);
        assertEquals("101", read.statuses.get(0).id);
        assertEquals("cats", read.hashtags.get(0).name);
        assertEquals(null, read.hashtags.get(0).following);

        // A result without hashtags fails rather than defaulting to an empty list.
        JsonDataException missing = assertThrows(JsonDataException.class,
                () -> parse(SearchResult.class, json("{'accounts':[],'statuses':[]}")));
        assertTrue(missing.getMessage(), missing.getMessage().contains("'hashtags' missing"));
    }
}
