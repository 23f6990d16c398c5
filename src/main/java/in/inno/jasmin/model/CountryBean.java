package in.inno.jasmin.model;

/**
 * A country in the country chooser: its English name and its ISO code.
 */
public class CountryBean {
    public String countryName;
    public String countryCode;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
