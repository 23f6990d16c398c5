/*
 * Contract for a follower-list presenter: paged loading, follow and unfollow by aid, and teardown.
 */
package app.follower;

public interface FollowersPresenter {

    void getFollowersList(boolean refresh, int page);

    void follow(String aid);

    void unFollow(String aid);

    /**
     * View销毁事件
     */
    void onDestroy();

}
