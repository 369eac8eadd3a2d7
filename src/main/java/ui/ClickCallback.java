package ui;

/**
 * Receives clicks on the links of post text.
 */
public interface ClickCallback {
    /** A hashtag was clicked; gives the tag. */
    void onActionClick(String tag);

    /** A link was clicked; gives its URL. */
    void onTextClick(String url);

    /** A mention was clicked; gives the account id. */
    void onValueClick(String id);
}
