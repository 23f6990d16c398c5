/*
 * On click, sends the user to the recharge or store screen, chosen from three UserManager flags.
 * When isGclid holds, users not over 24 go to recharge with true and the rest to the store;
 * otherwise first-recharge users go to recharge with false and the rest to the store.
 */
package app.explore;

import android.view.View;

import app.account.UserManager;

import in.inno.jasmin.login.LoginManager;

public class VideoChatClickListener implements View.OnClickListener {

  private final ExploreTabFragment fragment;

  public VideoChatClickListener(ExploreTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (UserManager.getManager().isGclid()) {
      if (!UserManager.getManager().isOver24()) {
        LoginManager.getInstance().toRecharge(fragment.getActivity(), true);
      } else {
        LoginManager.getInstance().toStore(fragment.getActivity());
      }
    } else {
      if (UserManager.getManager().isFirstRecharge()) {
        LoginManager.getInstance().toRecharge(fragment.getActivity(), false);
      } else {
        LoginManager.getInstance().toStore(fragment.getActivity());
      }
    }
  }
}
