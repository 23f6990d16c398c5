/*
 * Shows up to four recommended users from the intent's data list in a two-column grid, with the
 * first item selected by default. initView sets up the grid and listeners, then calls setData,
 * which flags the shown items, uses one column for a single user, or finishes when the list is
 * empty. The item, close and chat listeners receive this activity and reach its adapter and
 * accepted flag through the static accessors. On destroy, a lone recommendation that was not
 * accepted is reported to ImManager.
 */
package in.inno.jasmin.mvp.home.recommend;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.home.recommend.RecommendChatClickListener;
import app.home.recommend.RecommendCloseClickListener;
import app.home.recommend.RecommendItemClickListener;
import app.im.ImManager;
import app.ui.base.BaseToolbarActivity;
import app.util.DimenUtils;
import app.ui.widget.GridSpacingDecoration;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.ui.adapter.GridRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnRecommendDialogActivity extends BaseToolbarActivity {

    public RecyclerView mRecyclerView;

    public GridRecommendAdapter mAdapter;

    public boolean accepted;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_an;
    }

    /**
     * Nothing is read here; setData consumes the intent list from initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        TextView chatView = findViewById(R.id.tv_chat);
        ImageView closeView = findViewById(R.id.iv_close);

        AnalyticsManager.getInstance().onEvent("match_host_recommend_dialog_show");

        mRecyclerView = findViewById(R.id.recyclerView);

        mAdapter = new GridRecommendAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new RecommendItemClickListener(this));
        //默认选中第一个
        mAdapter.setSelectedPosition(0);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(2, DimenUtils.dp2px(5), DimenUtils.dp2px(5), false));

        closeView.setOnClickListener(new RecommendCloseClickListener(this));
        chatView.setOnClickListener(new RecommendChatClickListener(this));

        setData();
    }

    @Override
    public void onDestroy() {
        // 如果没有选择任意一个推荐并接听，则上报这个推荐
        if (!accepted && mAdapter.getData().size() == 1) {
            // Only the single-user case is reported, with scene 1 and that user's aid.
            UserListResponse.SingleChatBean data = mAdapter.getData().get(0);
            ImManager.getInstance().sendFuncScene(1, data.aid);
        }

        super.onDestroy();
    }

    public final void setData() {
        List<UserListResponse.SingleChatBean> data = getIntent().getParcelableArrayListExtra("data");
        if (data == null || data.isEmpty()) {
            finish();
            return;
        }

        // Only the first four items are flagged: with six users, items 0 to 3 get is_new, is_top
        // and status 1, and subList(0, 4) shows just those. A single user also gets itemType 1.
        for (int i = 0; i < Math.min(4, data.size()); i++) {
            UserListResponse.SingleChatBean bean = data.get(i);
            bean.is_new = true;
            bean.is_top = true;
            bean.status = 1;
            if (data.size() == 1) {
                bean.itemType = 1;
            }
        }

        if (data.size() == 1) {
            // Replaces the two-column manager set in initView so a single user sits alone in one
            // column.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        }

        //如果有多个，最多只展示四个
        mAdapter.setNewData(data.subList(0, Math.min(4, data.size())));
    }

    public static GridRecommendAdapter getAdapter(AnRecommendDialogActivity activity) {
        return activity.mAdapter;
    }

    /**
     * Returns the value it stores so a caller can use it inline.
     */
    public static boolean setAccepted(AnRecommendDialogActivity activity, boolean accepted) {
        activity.accepted = accepted;
        return accepted;
    }
}
