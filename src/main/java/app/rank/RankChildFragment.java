/*
 * Shows one ranking board: the first three entries go into a header of three fixed slots and the
 * rest go into a RecyclerView list. initView reads the type, period and source arguments and
 * builds the header and adapter. loadData or a pull-to-refresh then asks the presenter through
 * loadRank, and the presenter answers through showRank or onError. showRankData splits each reply
 * between topRanks and the adapter's list, and bindRankItems paints the header slots. A tap on a
 * header slot goes through onClick and the click throttle in onClickAround before onClickBody
 * opens that user's home page.
 */
package app.rank;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.event.RankRewardEvent;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.ui.base.BaseLazyFragment;
import app.core.common.widget.recycler.decoration.ItemDividerDecoration;
import app.util.TextStyleUtils;
import app.util.ViewUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.response.RankResponse;
import in.inno.jasmin.ui.adapter.RankingAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class RankChildFragment extends BaseLazyFragment implements RankView, View.OnClickListener {

    /**
     * AspectJ static part for onClick, set once by initStaticParts and reused to build a join
     * point for every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recycler;
    private View mHeaderView;

    private RankPresenter mPresenter;
    private RankingAdapter mAdapter;
    private RelativeLayout itemFirst;
    private RelativeLayout itemSecond;
    private RelativeLayout itemThird;
    private List<TextView> nameViews = new ArrayList<>();
    private List<TextView> goldViews = new ArrayList<>();
    private List<TextView> statusViews = new ArrayList<>();
    private List<ImageView> avatarViews = new ArrayList<>();
    private List<View> badgeViews = new ArrayList<>();

    /**
     * Holds up to three entries cut from the head of the latest replacing reply. Header slot i
     * shows topRanks.get(i), and onClickBody reads it by the same index.
     */
    private List<RankResponse.RankBean> topRanks = new ArrayList<>(3);

    /**
     * After the first reply this field is the adapter's own list (see showRankData), so
     * getRankData sees exactly the rows the adapter holds.
     */
    private List<RankResponse.RankBean> mData = new ArrayList<>();
    /**
     * Next-page address from the last reply; only whether it is empty is checked here, to switch
     * load-more off.
     */
    private String nextUrl;
    private String mPos;
    private int mType = 0;
    /**
     * Source flag; a value of 2 caps each reply at ten entries in showRankData.
     */
    private int mFrom = 0;

    static {
        // Runs at class load so that onClickStaticPart is ready before the first click.
        initStaticParts();
    }

    /**
     * Describes the execution of onClick as an AspectJ static part; onClick pairs it with the
     * current target and view to make each join point.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("RankingChildFragment.java", RankChildFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.rank.RankingChildFragment",
                        "android.view.View", "view", "", "void"), 268);
    }

    /**
     * The list the adapter shows, for RankItemClickListener.
     */
    public static List<RankResponse.RankBean> getRankData(RankChildFragment fragment) {
        return fragment.mData;
    }

    /**
     * Packs type, period code and source into the arguments that initView reads back. initView
     * falls back to type 2, period "d" and source 1 when a key is missing or the period is null.
     */
    public static RankChildFragment newInstance(int type, String pos, int from) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_rank_pos", pos);
        bundle.putInt("fragment_rank_type", type);
        bundle.putInt("fragment_rank_from", from);
        RankChildFragment fragment = new RankChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_child;
    }

    @Override
    public void loadData() {
        // The event name joins type and period; for example, type 1 and period "w" give
        // rank_fragment_enter_type_1_w. Before initView runs, these fields still hold 0 and null.
        AnalyticsManager.getInstance().onEvent("rank_fragment_enter_type_" + mType + "_" + mPos);
        refreshData();
    }

    @Override
    public void initView() {
        fillPresenter();
        mPos = getArguments().getString("fragment_rank_pos", "d");
        mType = getArguments().getInt("fragment_rank_type", 2);
        mFrom = getArguments().getInt("fragment_rank_from", 1);

        swipeRefresh = findViewById(R.id.swiperefresh_items);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        recycler = findViewById(R.id.items_recycler);

        // Inflated without a parent, then added below as the adapter header and bound to the three
        // top slots.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.item_rank_header, null);
        bindHeaderViews(mHeaderView);

        // The adapter starts on mData; showRankData later fills the list the adapter returns from
        // getData.
        mAdapter = new RankingAdapter(mData, mType);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<RankResponse.RankBean> data = adapter.getData();
            // Null entries are skipped. Otherwise the tap opens that user's page with the entry's
            // rank, level, status and location, plus this board's type.
            if (data.get(position) != null) {
                LoginManager.getInstance().toHomePageWithAidFromRank(
                        getContext(),
                        data.get(position).aid,
                        data.get(position).rank,
                        mType,
                        data.get(position).level,
                        data.get(position).status,
                        data.get(position).locInfo);
            }
        });
        // A pull reloads the whole board through the same path as loadData.
        swipeRefresh.setOnRefreshListener(this::refreshData);

        mAdapter.addHeaderView(mHeaderView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        ItemDividerDecoration decoration = new ItemDividerDecoration(Color.parseColor("#362E45"), 1, UIUtil.dip2px(getContext(), 16.0), UIUtil.dip2px(getContext(), 16.0));
        // No divider is drawn above the first row or below the last.
        decoration.setDrawFirstDivider(false);
        decoration.setDrawLastDivider(false);
        recycler.addItemDecoration(decoration);

        recycler.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        // Wraps this click in an AspectJ join point so that onClickAround can decide whether
        // onClickBody runs.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickAround(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks on the same view before running the click body.
    public static final void onClickAround(RankChildFragment fragment, View view, JoinPoint joinPoint,
                                           SingleClickAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // With throttling turned off in the aspect, every click runs the body at once.
        if (!SingleClickAspect.isThrottleEnabled(aspect)) {
            onClickBody(fragment, view, proceedingPoint);
            return;
        }
        // Records whether the body has started, so the catch below runs it at most once: a failure
        // thrown inside the body is logged, not retried.
        boolean proceeded = false;
        try {
            Signature signature = proceedingPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // Methods annotated with SingleClick bypass the timing check and always run.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                d.j.a.Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    d.j.a.Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(fragment, view, proceedingPoint);
                    return;
                }
            }
            // If the aspect finds no View among the call's arguments, there is nothing to time, so
            // the click goes through.
            View clickedView = SingleClickAspect.getClickedView(aspect, proceedingPoint.getArgs());
            if (clickedView == null) {
                d.j.a.Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(fragment, view, proceedingPoint);
                return;
            }
            // The last accepted click time is kept as a tag on the clicked view itself, so each
            // view is throttled separately.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                d.j.a.Logger.d("AOP", "the click event is first time, so proceed it");
                // The time comes from elapsedRealtime, which keeps counting through sleep and is
                // not moved by wall-clock changes.
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(fragment, view, proceedingPoint);
                return;
            }
            // The click runs and the stored time moves forward only when isIntervalLegal accepts
            // the stored time. A rejected click leaves the old time in place, so the gap keeps
            // counting from the last accepted click.
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                d.j.a.Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(fragment, view, proceedingPoint);
                return;
            }
            // Reaching this point drops the click without running the body.
            d.j.a.Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            d.j.a.Logger.d("AOP", e.getMessage());
            // On any error raised before the body started, the click still runs, so a failure in
            // the throttle does not swallow the tap.
            if (!proceeded) {
                onClickBody(fragment, view, proceedingPoint);
            }
        }
    }

    public static final void onClickBody(RankChildFragment fragment, View view, JoinPoint joinPoint) {
        List<RankResponse.RankBean> topRanks = fragment.topRanks;
        // There is nothing to open before a replacing reply fills topRanks, or when the board was
        // empty.
        if (topRanks == null || topRanks.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_rank_first:
                // Each slot checks that its index exists; for example, with two top entries a tap
                // on the third slot does nothing.
                if (fragment.topRanks.size() > 0) {
                    AnalyticsManager.getInstance().onEvent("rank_item_click_first");
                    LoginManager.getInstance().toHomePageWithAid(fragment.getContext(), fragment.topRanks.get(0).aid);
                }

                break;
            case R.id.rl_rank_second:
                if (fragment.topRanks.size() > 1) {
                    AnalyticsManager.getInstance().onEvent("rank_item_click_second");
                    LoginManager.getInstance().toHomePageWithAid(fragment.getContext(), fragment.topRanks.get(1).aid);
                }
                break;
            case R.id.rl_rank_third:
                if (fragment.topRanks.size() > 2) {
                    AnalyticsManager.getInstance().onEvent("rank_item_click_third");
                    LoginManager.getInstance().toHomePageWithAid(fragment.getContext(), fragment.topRanks.get(2).aid);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Lets the presenter release its work when the fragment is destroyed.
            mPresenter.onDestroy();
        }
    }

    @Override
    public void showRank(boolean more, RankResponse response) {
        showRankData(more, response);
    }

    @Override
    public void onError(String errStr) {
        // Only stops the spinner; the list and header keep whatever was last shown.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setPresenter(RankPresenter presenter) {
        this.mPresenter = presenter;
    }

    private void refreshData() {
        // Skips the load when called before initView found the layout or before a presenter was
        // set.
        if (swipeRefresh != null && mPresenter != null) {
            swipeRefresh.setRefreshing(true);
            mPresenter.loadRank(mType, mPos);
        }
    }

    private void fillPresenter() {
        // The new object is not kept here; mPresenter is assigned only through setPresenter, and
        // refreshData does nothing while it is null.
        new RankPresenterImpl(this);
    }

    public void showRankData(boolean more, RankResponse rankResponse) {
        // The spinner stops for every reply, including null or board-less ones that change nothing
        // else.
        swipeRefresh.setRefreshing(false);
        if (rankResponse == null || rankResponse.board == null) {
            return;
        }
        // With source 2 the board is cut to its first ten entries. For example, 25 entries become
        // 10: three for the header and seven for the list when more is true.
        if (rankResponse.board.size() > 10 && mFrom == 2) {
            rankResponse.board = rankResponse.board.subList(0, 10);
        }
        // When more is true the reply replaces everything: the list and topRanks are cleared, and
        // up to three leading entries are moved out of the board into topRanks so they are not
        // also added to the list below. When more is false, the board is only appended and the
        // header is left as it was.
        if (more) {
            mAdapter.getData().clear();
            topRanks.clear();
            Iterator<RankResponse.RankBean> iterator = rankResponse.board.iterator();
            for (int i = 0; iterator.hasNext() && i < 3; i++) {
                RankResponse.RankBean bean = iterator.next();
                topRanks.add(bean);
                iterator.remove();
            }

            // bindRankItems blanks the slots beyond topRanks, so a board of one entry leaves the
            // second and third slots empty.
            bindRankItems(topRanks);

            // Only the type-1 daily board posts its reward; RankFragment keeps it for its
            // help-button dialog.
            if (mType == 1 && TextUtils.equals(mPos, "d")) {
                EventBus.getDefault().post(new RankRewardEvent(rankResponse.reward));
            }
        }

        mAdapter.getData().addAll(rankResponse.board);
        // Points mData at the adapter's list so that getRankData reads the rows the adapter holds.
        this.mData = mAdapter.getData();
        mAdapter.notifyDataSetChanged();

        nextUrl = rankResponse.nextUrl;
        // A null or empty next address ends paging; otherwise load-more stays enabled.
        if (TextUtils.isEmpty(nextUrl)) {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Paints header slot i from items.get(i). items must hold at most three entries, the number of
     * views bindHeaderViews puts in each list, or the get(i) calls run past the end.
     */
    public void bindRankItems(List<RankResponse.RankBean> items) {
        for (int i = 0; i < items.size(); i++) {
            nameViews.get(i).setText(items.get(i).username);
            goldViews.get(i).setText(String.valueOf(items.get(i).gold));
            if (items.get(i).isPremium) {
                TextStyleUtils.setTextDrawable(nameViews.get(i), R.drawable.ic_rank_name_level_super_normal);
            } else {
                TextStyleUtils.setTextDrawable(nameViews.get(i), -1);
            }
            // The VIP icon call comes after the premium one. So when the viewer is female or the
            // entry is the viewer's own, a VIP level of 1 or 2 makes the VIP icon the last one set
            // on the name.
            if (UserManager.getManager().isFemale() ||
                    TextUtils.equals(UserManager.getManager().getUserId(), items.get(i).aid)) {
                if (items.get(i).isVip && items.get(i).vipLevel == 1) {
                    TextStyleUtils.setTextDrawable(nameViews.get(i), R.drawable.ic_rank_name_vip_1st_normal);
                } else if (items.get(i).isVip && items.get(i).vipLevel == 2) {
                    TextStyleUtils.setTextDrawable(nameViews.get(i), R.drawable.ic_rank_name_vip_2nd_normal);
                }
            }
            ImageLoaderProxy.getInstance().load(App.getInstance(), new ImageRequest.Builder()
                    .into(avatarViews.get(i))
                    .placeholder(R.drawable.default_avatar_circle_min)
                    .setUrl(items.get(i).head)
                    .centerCrop()
                    .build());
            // The score icon follows the board type: 2, 1 and 3 each get their own drawable, and
            // any other type sets none here.
            if (mType == 2) {
                TextStyleUtils.setTextDrawable(goldViews.get(i), R.drawable.ic_rank_gold_mine);
            } else if (mType == 1) {
                TextStyleUtils.setTextDrawable(goldViews.get(i), R.drawable.ic_rank_silver);
            } else if (mType == 3) {
                TextStyleUtils.setTextDrawable(goldViews.get(i), R.drawable.ic_rank_impress);
            }

            // Status 0, 1 and 2 map to offline, online and busy. Any other value keeps the
            // previous status text and passes 0 as the icon.
            int statusIconResId = 0;
            switch (items.get(i).status) {
                case 0:
                    statusIconResId = R.drawable.ic_rank_offline;
                    statusViews.get(i).setText(getString(R.string.offline));
                    break;
                case 1:
                    statusIconResId = R.drawable.ic_rank_online;
                    statusViews.get(i).setText(getString(R.string.online2));
                    break;
                case 2:
                    statusIconResId = R.drawable.ic_rank_busy;
                    statusViews.get(i).setText(getString(R.string.busy2));
                    break;
            }
            TextStyleUtils.setTextDrawable(statusViews.get(i), statusIconResId);

            // The badge shows only when the viewer is female, the entry's gender is not 2 and its
            // propertyType is 1.
            if (UserManager.getManager().isFemale()
                && items.get(i).gender != 2
                && items.get(i).propertyType == 1) {
                ViewUtils.setVisibility(badgeViews.get(i), View.VISIBLE);
            } else {
                ViewUtils.setVisibility(badgeViews.get(i), View.GONE);
            }
        }
        // Resets the slots past the end of items; for example, with two items only the third slot
        // gets blank text and the default avatar.
        for (int i = items.size(); i < nameViews.size(); i++) {
            nameViews.get(i).setText("");
            TextStyleUtils.setTextDrawable(nameViews.get(i), -1);
            goldViews.get(i).setText("");
            TextStyleUtils.setTextDrawable(goldViews.get(i), -1);
            statusViews.get(i).setText("");
            TextStyleUtils.setTextDrawable(statusViews.get(i), -1);
            avatarViews.get(i).setImageResource(R.drawable.default_avatar_circle_min);
            ViewUtils.setVisibility(badgeViews.get(i), View.GONE);
        }
    }

    /**
     * Collects each slot's views in first, second, third order, so list index i matches topRanks
     * index i. Each list is cleared first so that a second call does not grow it past three.
     */
    private void bindHeaderViews(View view) {
        TextView nameTvFirst = view.findViewById(R.id.tv_rank_first_name);
        TextView nameTvSecond = view.findViewById(R.id.tv_rank_second_name);
        TextView nameTvThird = view.findViewById(R.id.tv_rank_third_name);
        if (nameViews.size() > 0) {
            nameViews.clear();
        }
        nameViews.add(nameTvFirst);
        nameViews.add(nameTvSecond);
        nameViews.add(nameTvThird);

        TextView goldTvFirst = view.findViewById(R.id.tv_rank_first_gold);
        TextView goldTvSecond = view.findViewById(R.id.tv_rank_second_gold);
        TextView goldTvThird = view.findViewById(R.id.tv_rank_third_gold);
        if (goldViews.size() > 0) {
            goldViews.clear();
        }
        goldViews.add(goldTvFirst);
        goldViews.add(goldTvSecond);
        goldViews.add(goldTvThird);

        ImageView avatarFirst = view.findViewById(R.id.iv_rank_first_avatar);
        ImageView avatarSecond = view.findViewById(R.id.iv_rank_second_avatar);
        ImageView avatarThird = view.findViewById(R.id.iv_rank_third_avatar);
        if (avatarViews.size() > 0) {
            avatarViews.clear();
        }
        avatarViews.add(avatarFirst);
        avatarViews.add(avatarSecond);
        avatarViews.add(avatarThird);

        if (statusViews.size() > 0) {
            statusViews.clear();
        }
        TextView nameStatus0 = view.findViewById(R.id.tv_rank_first_status);
        TextView nameStatus1 = view.findViewById(R.id.tv_rank_second_status);
        TextView nameStatus2 = view.findViewById(R.id.tv_rank_third_status);
        statusViews.add(nameStatus0);
        statusViews.add(nameStatus1);
        statusViews.add(nameStatus2);

        if (badgeViews.size() > 0) {
            badgeViews.clear();

        }
        badgeViews.add(view.findViewById(R.id.ic_badge_first));
        badgeViews.add(view.findViewById(R.id.ic_badge_second));
        badgeViews.add(view.findViewById(R.id.ic_badge_third));

        itemFirst = view.findViewById(R.id.rl_rank_first);
        itemSecond = view.findViewById(R.id.rl_rank_second);
        itemThird = view.findViewById(R.id.rl_rank_third);
        // The fragment itself handles slot taps, which pass through onClick and the throttle.
        itemFirst.setOnClickListener(this);
        itemSecond.setOnClickListener(this);
        itemThird.setOnClickListener(this);
    }
}
