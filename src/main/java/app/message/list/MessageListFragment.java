/*
 * Shows the conversation list and drives it through MessagePresenter. initViews finds the views
 * and wires the adapter, the refresh and scroll listeners, then creates the presenter, which
 * registers itself through setPresenter. loadData asks the presenter either for a plain refresh
 * or, after a chat was opened from the list, for that chat first. The presenter answers through
 * the CustomIdView callbacks, which update pageIndex, the adapter and the warning view. The
 * service avatar stays hidden, and fades do nothing, until showCustomId receives an account.
 */
package app.message.list;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.UserManager;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.ui.base.BaseLazyFragment;
import app.ui.dialog.DialogFactory;
import app.util.AnimatorUtils;
import app.util.MessageUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.MessageListBean;
import in.inno.jasmin.model.response.CustomIdResponse;
import in.inno.jasmin.model.response.MessageResponse;
import in.inno.jasmin.mvp.msg.MessagePresenter;
import in.inno.jasmin.ui.adapter.MessageAdapter;
import in.inno.jasmin.widgets.WarningView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat tab: the user's conversations, newest first, with paging, pull to refresh and delete by
 * long press. A floating customer-service avatar hides while the list is dragged.
 */
public class MessageListFragment extends BaseLazyFragment implements CustomIdView {

    /**
     * Set only through setPresenter and null until initViews has run, which is why loadData and
     * onDestroy check it.
     */
    public CustomIdPresenter mPresenter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public WarningView warningView;
    public ImageView customView;
    public MessageAdapter mAdapter;
    /**
     * While null, the avatar stays hidden and its click and both fades do nothing.
     */
    public CustomIdResponse customId;

    /**
     * Raised when a load-more page arrives and reset to 1 by every refresh.
     */
    public int pageIndex = 1;

    /**
     * Set by MessageListClickListener before a chat opens. The next load marks that chat's history
     * as read before the list is reloaded.
     */
    public boolean pendingFlag;
    /**
     * The chat id loadData passes to queryCustomId when pendingFlag is set; an empty value falls
     * back to a plain refresh.
     */
    public String pendingCustomId;

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    public static void setPendingFlag(MessageListFragment fragment, boolean pendingFlag) {
        fragment.pendingFlag = pendingFlag;
    }

    public static void setPendingCustomId(MessageListFragment fragment, String pendingCustomId) {
        fragment.pendingCustomId = pendingCustomId;
    }

    public static View getCustomView(MessageListFragment fragment) {
        return fragment.customView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        warningView = findViewById(R.id.warning_view);
        customView = findViewById(R.id.iv_custom_id_avatar);
        // Stays hidden until showCustomId receives a response with a non-empty uid.
        customView.setVisibility(View.GONE);
        customView.setOnClickListener(v -> openCustomService());

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(() -> {
            // Hiding the warning first keeps an earlier error from staying over the reloaded list.
            warningView.hideWarning();
            mPresenter.refresh();
        });

        mAdapter = new MessageAdapter();
        mAdapter.setOnItemClickListener(new MessageListClickListener(this));
        // Returns true in every case, so the long press is consumed even when the position has no
        // item.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            MessageListBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return true;
            }
            DialogFactory.showPopupChoiceMenu(view, getResources().getStringArray(R.array.confirm_delete),
                    which -> mPresenter.remove(bean.aid));
            return true;
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Asks for the page after the last one shown, e.g. page 3 with pages 1 and 2 loaded.
            // pageIndex only moves when showMessages receives the page, so after a failed load the
            // same page is asked for again.
            mPresenter.loadPage(pageIndex + 1);
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new MessageScrollListener(this));

        // The presenter's constructor calls setPresenter, so the views must exist first.
        new MessagePresenter(this);
        // Asked once per view creation; the avatar appears when showCustomId answers.
        mPresenter.getCustomId();
    }

    /**
     * Runs on every show. After a chat was opened from this list, that chat's history is fetched
     * first (which marks it read); showChatHistory then reloads the list.
     */
    @Override
    public void loadData() {
        if (mPresenter == null) {
            return;
        }
        // The flag is cleared before the query, so the next show does a plain refresh. With an
        // empty id the flag stays set and a refresh runs instead.
        if (pendingFlag && !TextUtils.isEmpty(pendingCustomId)) {
            pendingFlag = false;
            mPresenter.queryCustomId(pendingCustomId);
        } else {
            mPresenter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    public final void fadeIn(View view) {
        // Before a service account is known, scrolling leaves the hidden avatar untouched.
        if (view == null || customId == null) {
            return;
        }
        // Starting from the current alpha lets a fade cut short by the opposite one continue from
        // where it stopped; it runs 300 ms with no delay.
        Animator animator = AnimatorUtils.createAlpha(view, 300L, 0L, view.getAlpha(), 1.0F);
        animator.start();
    }

    public final void fadeOut(View view) {
        if (view == null || customId == null) {
            return;
        }
        Animator animator = AnimatorUtils.createAlpha(view, 300L, 0L, view.getAlpha(), 0.0F);
        animator.start();
    }

    /**
     * Like the Me tab's service row: premium users chat with the service account, others are
     * offered the upgrade.
     */
    public final void openCustomService() {
        if (customId == null) {
            return;
        }
        // Premium and VIP users both go straight to the chat.
        if (UserManager.getManager().isPremium() || UserManager.getManager().isVip()) {
            LoginManager.getInstance().textChat(getContext(), customId.uid, customId.name, customId.head, 2);
        } else if (getActivity() != null) {
            DialogFactory.showVipUpgradeDialog(getActivity());
        }
    }

    @Override
    public void setPresenter(CustomIdPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        // Null before initViews; the checks let the presenter call these at any time.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        hideLoading();
        // Before initViews there is no list to update, so only the spinner is stopped.
        if (mAdapter == null) {
            return;
        }
        // A pending load-more ends in its failed state. The default warning appears only when
        // nothing is listed; otherwise the rows shown stay.
        mAdapter.loadMoreFail();
        if (mAdapter.getData().isEmpty()) {
            warningView.showDefaultWarning();
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            MessageUtils.showToast(errorMsg);
        }
    }

    @Override
    public void showCustomId(CustomIdResponse response) {
        // A reply without uid leaves customId and the avatar as they were.
        if (response == null || TextUtils.isEmpty(response.uid)) {
            return;
        }
        customId = response;
        Context context = getContext();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.into(customView);
        builder.setUrl(response.head);
        builder.placeholder(UserManager.getDefaultAvatar(null, 0));
        builder.setDiskCacheStrategy(3);
        ImageLoaderProxy.getInstance().load(context, builder.build());
        customView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessages(boolean refresh, MessageResponse response) {
        if (response == null) {
            return;
        }
        // A missing list counts as an empty page, so a refresh without a list clears the adapter.
        List<MessageListBean> list = response.list != null ? response.list : new ArrayList<>();
        // After a refresh pageIndex is 1; two later load-more pages bring it to 3, and the next
        // request asks for page 4.
        if (refresh) {
            pageIndex = 1;
            mAdapter.setNewData(list);
        } else {
            pageIndex++;
            mAdapter.addData(list);
        }
        // When nextPage is false, paging ends and load-more stays off until a refresh with
        // nextPage true turns it on again.
        if (response.nextPage) {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }
        // The warning follows the whole adapter, not this page, so an empty later page keeps the
        // existing rows.
        if (mAdapter.getData().isEmpty()) {
            warningView.showMessage(R.drawable.no_data, R.string.no_data);
        } else {
            warningView.hideWarning();
        }
    }

    /**
     * A conversation was deleted; the list is loaded again.
     */
    @Override
    public void showEmpty() {
        mPresenter.refresh();
    }

    /**
     * The history of the chat opened from this list was fetched; the list is loaded again so its
     * unread count is current.
     */
    @Override
    public void showChatHistory() {
        mPresenter.refresh();
    }
}
