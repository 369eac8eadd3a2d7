/*
 * Lets a caller select a list entry by its index.
 */
package ui;

/**
 * A screen that shows a list and can select one of its entries.
 */
public interface ListScreen {
    void selectItem(int index);
}
