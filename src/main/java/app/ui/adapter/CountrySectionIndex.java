/*
 * Groups a country list into sections by first character and answers position-to-section lookups
 * for a section scroller. The constructor sorts the given list in place, then walks it once,
 * recording each section's start index, title and row count. The lookups scan those sections in
 * order, so positions are valid only against the list in its sorted order.
 */
package app.ui.adapter;

import in.inno.jasmin.model.CountryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cdflynn.android.library.scroller.SectionScrollAdapter;

public class CountrySectionIndex implements SectionScrollAdapter {
  public List<CountrySection> sections;
  public List<CountryBean> countries;

  public CountrySectionIndex(List<CountryBean> countries) {
    buildSections(countries);
  }

  @Override public String getSectionTitle(int section) {
    return sections.get(section).getTitle();
  }

  public final void buildSections(List<CountryBean> countries) {
    this.countries = countries;
    sections = new ArrayList<>();
    // Sorting changes the caller's list; grouping in one pass works because equal first characters
    // end up next to each other.
    Collections.sort(countries, new CountryNameComparator(this));
    String sectionTitle = null;
    int span = 0;
    // E.g. Albania, Angola, Brazil: span reaches 2 for A. At Brazil (i = 2) section A is added at
    // 2 − 2 = 0 with 2 rows, and after the loop B is added at 3 − 1 = 2 with 1 row.
    for (int i = 0; i < countries.size(); i++) {
      String a = countries.get(i).getCountryName();
      String title = a.substring(0,1);
      if (sectionTitle == null) { // first section
        sectionTitle = title;
      }
      if (sectionTitle.compareTo(title) == 0) {
        span++;
      } else {
        sections.add(new CountrySection(i - span, sectionTitle, span));
        sectionTitle = title;
        span = 1;
      }
    }
    // Still null only for an empty list, which leaves no sections.
    if (sectionTitle != null) { // last section
      sections.add(new CountrySection(countries.size() - span, sectionTitle, span));
    }
  }

  @Override public int getSectionWeight(int section) {
    return 1;
  }

  @Override public int getSectionCount() {
    return sections.size();
  }

  public CountrySection getSectionAt(int position) {
    if (sections.size() == 0) {
      return null;
    }
    // Returns the first section whose index plus weight is past the position; positions beyond all
    // sections fall to the last one.
    for (CountrySection section : sections) {
      if (position < section.getIndex() + section.getWeight()) {
        return section;
      }
    }
    return sections.get(sections.size() - 1);
  }

  public int getPositionForSection(int section) {
    // Throws for a section number outside the list.
    return sections.get(section).getIndex();
  }

  public int getSectionForPosition(int adapterPosition) {
    for (int i = 0; i < sections.size(); i++) {
      CountrySection section = sections.get(i);
      if (adapterPosition < section.getIndex() + section.getWeight()) {
        return i;
      }
    }
    // With no sections this returns -1.
    return sections.size() - 1; // last section
  }
}
