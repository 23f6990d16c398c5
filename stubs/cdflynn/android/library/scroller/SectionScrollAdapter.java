// Stand-in for bubble-scroller (cdflynn.android.library.scroller), no Maven coordinates found: the sections a BubbleScroller shows.
package cdflynn.android.library.scroller;

public interface SectionScrollAdapter {
    int getSectionCount();

    String getSectionTitle(int position);

    /** Relative height of the section in the scroller. */
    int getSectionWeight(int position);
}
