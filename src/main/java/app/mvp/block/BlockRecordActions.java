/*
 * Presenter operations for the block list: load it and tear down.
 */
package app.mvp.block;

public interface BlockRecordActions {

    void loadBlockList();
    void onDestroy();

}
