package app.ui.adapter;

/**
 * Gives access to a ViewBinder that turns data into a view.
 */
public interface HolderProvider<VH extends ViewBinder> {
  VH getHolder();
}
