/*
 * Shows the signed-in user's daily ranking screen. startActivity launches it from any Context.
 * initView and setPresenter do nothing, so all setup happens in initData. initData fills the
 * header with the user's name, avatar and today's charge read from UserManager, then puts a
 * RankChildFragment into the fl_rank container, and that fragment supplies the list itself.
 */
package in.inno.jasmin.mvp.rank.daily;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.rank.RankChildFragment;
import app.account.UserManager;
import app.ui.base.BaseToolbarActivity;
import app.util.ViewUtils;
import ranking.contract.RankingCallback;

import in.inno.jasmin.R;

public class DailyRankActivity extends BaseToolbarActivity implements RankingCallback
{

	public static void startActivity(Context context)
	{
		Intent intent = new Intent(context, DailyRankActivity.class);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_rank_today_rich;
	}

	@Override
	public void initView()
	{

	}

	/**
	 * The screen has no presenter; the rank list comes from RankChildFragment.
	 */
	@Override
	public void setPresenter(Object presenter)
	{
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		setTitle(R.string.next_stars_rich);
		if (getSupportActionBar() != null)
		{
			// The title string is set above, but the action bar does not draw it; only the Up
			// arrow is shown.
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		TextView name = findViewById(R.id.tv_name);
		ViewUtils.setText(name, UserManager.getManager().getUserName());
		ImageView head = findViewById(R.id.iv_head);
		ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
		ImageRequest.Builder builder = new ImageRequest.Builder();
		builder.setUrl(UserManager.getManager().getHeadUrl());
		builder.centerCrop();
		builder.placeholder(R.mipmap.default_avatar);
		builder.into(head);
		// The request loads the head URL center-cropped into iv_head, with default_avatar as its
		// placeholder.
		loader.load(this, builder.build());
		TextView todayRich = findViewById(R.id.tv_today_rich);
		// getTodayCharge goes through String.valueOf, so the number is shown as plain text.
		ViewUtils.setText(todayRich, String.valueOf(UserManager.getManager().getTodayCharge()));
		RankChildFragment fragment = RankChildFragment.newInstance(1, "d", 2);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// replace swaps out any fragment already in fl_rank instead of stacking a second list on
		// top of it.
		transaction.replace(R.id.fl_rank, fragment);
		transaction.commit();
	}

}
