/*
 * Callbacks the home page receives for follow, call-result, message, status and video-purchase
 * events.
 */
package app.home;

public interface HomeView
{

    void follow(String aid);

    void onCallResult(String callStatus, String aid, int type);

    void onMessageReceived(String aid);

    void onStatusChanged(String aid, String status);

    void buyVideo(String aid, String videoId);
}
