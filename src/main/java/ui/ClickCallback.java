package ui;

/**
 * Receives clicks on the links of post text.
 */
public interface ClickCallback {
    /** A hashtag was clicked; gives the tag. */
    void onHashtagClick(String tag);

    /** A link was clicked; gives its URL. */
    void onLinkClick(String url);

    /** A mention was clicked; gives the account id. */
    void onMentionClick(String id);
}
