package product.firstscreen;

import image.ImageItem;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Adds "https:" + item.url to the shared list. A null url yields "https:null".
 */
public final class FirstScreenImageUrlCollector implements Consumer<ImageItem> {

    public final ArrayList urls;

    public FirstScreenImageUrlCollector(ArrayList urls) {
        this.urls = urls;
    }

    @Override
    public final void accept(ImageItem item) {
        String url = "https:" + item.url;
        this.urls.add(url);
    }
}
