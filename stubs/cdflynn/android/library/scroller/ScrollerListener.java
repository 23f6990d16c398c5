// Stand-in for bubble-scroller (cdflynn.android.library.scroller), no Maven coordinates found: callbacks from a BubbleScroller.
package cdflynn.android.library.scroller;

public interface ScrollerListener {
    void onSectionClicked(int sectionPosition);

    void onScrollPositionChanged(float percentage, int sectionPosition);
}
