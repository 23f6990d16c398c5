package app.ui.search;

/**
 * Search requests. isRefresh is passed unchanged to SearchView2.onUsersLoaded together with the
 * results.
 */
public interface SearchAction {

    /**
     * 搜索
     *
     * @param keyword     关键词
     * @param currentPage 页码
     */
    void search(boolean isRefresh, String keyword, int currentPage);

}
