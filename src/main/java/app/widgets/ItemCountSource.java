package app.widgets;

/**
 * Supplies an item count and the index of the first item.
 */
public interface ItemCountSource {
    int getCount();

    int getFirstIndex();
}
