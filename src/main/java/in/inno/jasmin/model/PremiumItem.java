package in.inno.jasmin.model;

/**
 * A premium membership product: its id, length in days, price in gold and reward.
 */
public class PremiumItem {
    public String pid;
    public int days;
    public int gold;
    public int reward;
    public boolean isChecked;
}
