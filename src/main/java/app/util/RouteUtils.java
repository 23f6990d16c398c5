/*
 * Maps an app link URL to an Intent for one of the app's screens, choosing the screen from the
 * URL's path segments and copying query parameters into extras. Segments are checked in a fixed
 * order and the first match wins, so a path holding both main and msg opens MainActivity. Any
 * exception makes the method return null, including those thrown here for an empty path or a
 * missing aid. A path that matches nothing returns an Intent with no target class.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import d.j.a.Logger;
import in.inno.jasmin.mvp.chat.ChatActivity;
import in.inno.jasmin.mvp.home.HomePageActivity;
import in.inno.jasmin.mvp.login.LoginActivity;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.me.report.ReportActivity;
import in.inno.jasmin.mvp.msg.CallsRecordActivity;
import in.inno.jasmin.mvp.msg.OfficialActivity;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;
import in.inno.jasmin.mvp.store.StoreActivity;
import in.inno.jasmin.mvp.wallet.WalletUI;
import in.inno.jasmin.ui.act.BottomRechargeDialogActivity;

import java.util.List;

public class RouteUtils {


    public static Intent createIntentFromUrl(Context context, String url) {
        Logger.C("parseUri url " + url);
        Intent intent = new Intent();
        try {


            Uri uri = Uri.parse(url);

            List<String> pathSegments = uri.getPathSegments();

            if (pathSegments == null || pathSegments.isEmpty()) {
                throw new Exception("uri path null");
            }

            // contains compares whole segments, so recharge_bottom does not match recharge and
            // videocall does not match call.
            if (pathSegments.contains("pay")) {
                // checkLogin is set to true only for pay, gold and recharge_bottom.
                intent.putExtra("checkLogin", true);
                intent.setClass(context, WalletUI.class);
            }
            else if (pathSegments.contains("recharge")) {
                intent.setClass(context, StoreActivity.class);
            }
            else if (pathSegments.contains("main")) {
                intent.setClass(context, MainActivity.class);
                // Sets position to 0, 1, 2 or 3 for videochat, rank, message or me; main alone
                // sets no position.
                if (pathSegments.contains("videochat")) {
                    intent.putExtra("position", 0);
                }
                else if (pathSegments.contains("rank")) {
                    intent.putExtra("position", 1);
                    String type = uri.getQueryParameter("type");
                    if (!TextUtils.isEmpty(type)) {
                        // type must parse as an int, or the whole call returns null, while pos is
                        // passed on as a string. Example: /main/rank?type=2&pos=5 gives position
                        // 1, type 2 and pos "5".
                        int t = Integer.parseInt(type);
                        intent.putExtra("type", t);
                        String pos = uri.getQueryParameter("pos");
                        if (!TextUtils.isEmpty(pos)) {
                            intent.putExtra("pos", pos);
                        }
                    }
                }
                else if (pathSegments.contains("message")) {
                    intent.putExtra("position", 2);
                }
                else if (pathSegments.contains("me")) {
                    intent.putExtra("position", 3);
                }
            }
            else if (pathSegments.contains("official")) {
                intent.setClass(context, OfficialActivity.class);
            }
            else if (pathSegments.contains("msg")) {
                String aid = uri.getQueryParameter("aid");
                if (TextUtils.isEmpty(aid)) {
                    throw new Exception("msg no aid");
                }
                intent.setClass(context, ChatActivity.class);
                intent.putExtra("aid", aid);
            }
            else if (pathSegments.contains("homepage")) {
                String aid = uri.getQueryParameter("aid");
                if (TextUtils.isEmpty(aid)) {
                    throw new Exception("homepage no aid");
                }
                intent.setClass(context, HomePageActivity.class);
                intent.putExtra("aid", aid);
            }
            else if (pathSegments.contains("vip")) {
                intent.setClass(context, PremiumMemberActivity.class);
            }
            else if (pathSegments.contains("gold")) {
                intent.putExtra("checkLogin", true);
                intent.setClass(context, ReportActivity.class);
            }
            else if (pathSegments.contains("login")) {
                intent.setClass(context, LoginActivity.class);
            }
            else if (pathSegments.contains("call")) {
                intent.setClass(context, CallsRecordActivity.class);
            }
            else if (pathSegments.contains("videocall")) {
                String aid = uri.getQueryParameter("aid");
                if (TextUtils.isEmpty(aid)) {
                    throw new Exception("videocall no aid");
                }
                intent.setClass(context, HomePageActivity.class);
                intent.putExtra("aid", aid);
                // Opens the same activity as homepage, adding the callType query value, which may
                // be null.
                intent.putExtra("callType", uri.getQueryParameter("callType"));
            }
            else if (pathSegments.contains("recharge_bottom")) {
                // paytype and pid are optional here and may be put as null extras.
                String payType = uri.getQueryParameter("paytype");
                String pid = uri.getQueryParameter("pid");
                intent.setClass(context, BottomRechargeDialogActivity.class);

                intent.putExtra("payType", payType);
                intent.putExtra("pid",pid);
                intent.putExtra("checkLogin", true);
            }

            return intent;
        } catch (Throwable e) {
        }

        return null;
    }

}
