package app.ui.adapter;

/**
 * One run of countries whose names share their first character: the position of its first row, its title
 * (that character) and how many rows it spans.
 */
public class CountrySection {

    public final int index;
    public final String title;
    public final int weight;

    public CountrySection(int index, String title, int weight) {
        this.index = index;
        this.title = title;
        this.weight = weight;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getWeight() {
        return weight;
    }
}
