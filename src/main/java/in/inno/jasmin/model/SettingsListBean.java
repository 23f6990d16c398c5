package in.inno.jasmin.model;

/**
 * A row of the settings screen: its title, optional subtitle, position in the settings array and
 * whether it shows a switch and its state.
 */
public class SettingsListBean {
    public String title;
    public String subTitle;
    public int type;
    public boolean hasSwitch;
    public boolean isCheck;
}
