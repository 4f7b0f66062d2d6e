package hotsale;

import java.math.BigDecimal;

/** A ranked product of the shop home's hot-sale block: its rank, sale page, title, picture and price. */
public final class ProductCategoryItem {
    public final int rank;
    public final int salePageId;
    public final String title;
    public final String picUrl;
    public final BigDecimal price;

    public ProductCategoryItem(int rank, int salePageId, String title, String picUrl, BigDecimal price) {
        this.rank = rank;
        this.salePageId = salePageId;
        this.title = title;
        this.picUrl = picUrl;
        this.price = price;
    }
}
