package in.inno.jasmin.model.response;

import java.util.List;

public class ListBannerReponse {

    /**
     * Each banner uses the Banner class's own key mappings.
     */
    public List<Banner> list;
}
