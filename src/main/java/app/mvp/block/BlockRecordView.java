/*
 * Block-list screen contract: loading and error hooks plus display of the fetched list.
 */
package app.mvp.block;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.BlockListResponse;

public interface BlockRecordView extends LoadingView<BlockRecordActions> {

    void showBlockList(boolean isForceRefresh, BlockListResponse response);
}
