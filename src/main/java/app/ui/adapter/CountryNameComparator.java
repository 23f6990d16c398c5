package app.ui.adapter;

import in.inno.jasmin.model.CountryBean;

import java.util.Comparator;

/**
 * Orders countries by the first character of their names only. Names sharing that character
 * compare equal and keep their order under a stable sort; an empty name throws.
 */
public class CountryNameComparator implements Comparator<CountryBean> {
  public final CountrySectionIndex sectionIndex;

  public CountryNameComparator(CountrySectionIndex sectionIndex) {
    this.sectionIndex = sectionIndex;
  }

  @Override public int compare(CountryBean o1, CountryBean o2) {
    String a = o1.getCountryName().substring(0,1);
    String b = o2.getCountryName().substring(0,1);
    int comp = a.compareTo(b);
    return comp;
  }
}
