package list;

import androidx.annotation.StringRes;

import listitem.ListItem;
import sharing.ShareLink;

import java.util.ArrayList;

/**
 * The contract for a screen showing ListItem rows. It covers setting, reading and replacing items
 * given the old and new lists, plus a share prompt, an empty view, messages and the end of
 * loading.
 */
public interface ListView {
    void setItems(ArrayList<ListItem> listItems);

    void showShare(@StringRes final int title, final Integer id, final ShareLink.Platform type);

    ArrayList<ListItem> getItems();

    void updateItems(final ArrayList<ListItem> oldList, final ArrayList<ListItem> newList);

    void showEmptyView();

    void showMessage(String message);

    void hideLoading();
}
