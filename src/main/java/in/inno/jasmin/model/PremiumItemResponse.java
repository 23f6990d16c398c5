package in.inno.jasmin.model;

import java.util.List;

/**
 * data of GET /pay/premium_user/product.
 */
public class PremiumItemResponse {
    public List<PremiumItem> product;
}
