package in.inno.jasmin.model;

/**
 * One benefit row on the premium page: an icon and a text, both resource ids.
 */
public class PremiumWealData {
    public int iconResId;
    public int descResId;

    public PremiumWealData(int iconResId, int descResId) {
        this.iconResId = iconResId;
        this.descResId = descResId;
    }
}
