/*
 * Handles the call-type dialog on the home page. onTypeSelected stores the chosen type on the
 * activity, and isVideoCall later reads it back to place an outgoing call. When no type has been
 * chosen, it shows a toast and returns false. Otherwise it records an analytics event, fills a
 * VChatMsg from the activity's user id and user info, opens the call-waiting screen and returns
 * true.
 */
package app.home;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.util.MessageUtils;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.R;
import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.mvp.home.HomePageActivity;
import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

public class HomeCallListener implements DialogFactory.CallTypeListener
{
    public final HomePageActivity homePageActivity;

    public HomeCallListener(HomePageActivity homePageActivity)
    {
        this.homePageActivity = homePageActivity;
    }

    @Override
    public void onTypeSelected(int type)
    {
        HomePageActivity.setCallType(homePageActivity, type);
    }

    @Override
    public boolean isVideoCall()
    {
        int currentType = HomePageActivity.getCallType(homePageActivity);
        // A stored type of -1 stops the call before any event is logged or any screen is opened.
        if (currentType == -1)
        {
            MessageUtils.showToastById(R.string.call_noti_type);
            return false;
        }

        AnalyticsManager.getInstance().onEvent("chat_request_chat_start");

        VChatMsg msg = new VChatMsg();
        msg.isSelfCaller = true;
        msg.aid = HomePageActivity.getUserId2(homePageActivity);
        msg.type = HomePageActivity.getCallType(homePageActivity);
        msg.name = HomePageActivity.getUserInfo(homePageActivity).name;
        msg.gender = HomePageActivity.getUserInfo(homePageActivity).gender;

        // The value is the current time minus the one held by UserManager. For example, now 10000
        // ms and a stored 4000 gives 6000.
        msg.timestamp = System.currentTimeMillis() - UserManager.getManager().getTimestamp();
        // Only virtual_online == 1 makes the flag passed to the waiting screen true. Any other
        // value passes false.
        boolean isVirtualCall = HomePageActivity.getUserInfo(homePageActivity).virtual_online == 1;
        CallingWaitActivity.startCallWait(homePageActivity, msg, isVirtualCall);
        return true;
    }
}
