/*
 * Screen with two exclusive option rows, a text field and a submit control. Their clicks are
 * handled by separate listener classes that reach back into the activity through the static
 * accessors. initView wires up the views, and initData creates the presenter, which only stores
 * itself through setPresenter and loads nothing. One progress dialog is created on first use and
 * shown again afterwards, and results are reported only by toasts.
 */
package in.inno.jasmin.mvp.order;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import immersive.bar.ImmersionBar;

import app.order.miss.MissOrderFirstClick;
import app.order.miss.MissOrderSecondClick;
import app.order.miss.MissOrderSubmitClick;
import app.order.miss.MissOrderPresenter;
import app.order.miss.MissOrderView;
import app.order.miss.MissOrderPresenterImpl;
import app.ui.base.BaseToolbarActivity;
import app.util.MessageUtils;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.PayOrderPatchResponse;

public class MissOrderActivity extends BaseToolbarActivity implements MissOrderView{

    public MissOrderPresenter mPresenter;

    public DialogFragment dialog;

    /**
     * Holds the index last passed to selectOption. It stays 0 until a click handler calls
     * selectOption, even though the first row starts out selected.
     */
    public int selectedOption;

    public LinearLayout optionOneLayout;
    public LinearLayout optionTwoLayout;
    public EditText inputText;

    /**
     * These static bridges let outside classes change the selection and read the chosen option,
     * the presenter and the input field.
     */
    public static void selectOptionFor(MissOrderActivity activity, int index, boolean selected1, boolean selected2) {
        activity.selectOption(index, selected1, selected2);
    }

    public static int getSelectedOption(MissOrderActivity activity) {
        return activity.selectedOption;
    }

    public static MissOrderPresenter getPresenter(MissOrderActivity activity) {
        return activity.mPresenter;
    }

    public static EditText getInputText(MissOrderActivity activity) {
        return activity.inputText;
    }

    @Override
    public int getLayoutId() {
        return 2131492927;
    }

    @Override
    public void initView() {
        ImmersionBar.FullBarConfig config = ImmersionBar.fullBarConfig();
        config.setStatusBarColor(getResources().getColor(2131099714));
        config.setNavBarEnabled(false);
        config.into(this).apply();
        setTitle(2131755500);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The views must be looked up before any listener is attached, because the listeners and
        // selectOption act on these fields.
        inputText = findViewById(R.id.save_tip);
        optionOneLayout = findViewById(R.id.save_btn);
        optionTwoLayout = findViewById(R.id.cancel_btn);
        // The first row is marked as chosen by default.
        optionOneLayout.setSelected(true);
        optionOneLayout.setOnClickListener(new MissOrderFirstClick(this));
        optionTwoLayout.setOnClickListener(new MissOrderSecondClick(this));
        findViewById(R.id.save_config).setOnClickListener(new MissOrderSubmitClick(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131558403, menu);
        return true;
    }

    @Override
    public void onError(int code,String err) {
        MessageUtils.showToast(err);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After the confirm dialog is shown, the call still goes on to the superclass, which
        // handles other items such as home-up.
        if (item.getItemId() == R.id.app_serviceQuestionnaire) {
            DialogFactory.showConfirmDialog(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(Bundle bundle) {
        new MissOrderPresenterImpl(this);
    }

    @Override
    public void showLoading() {
        // The first call creates the dialog through the factory; later calls show the same
        // fragment again, tagged with the activity's local class name.
        if(dialog == null){
            dialog = DialogFactory.showProgressDialog(this, getResources().getString(2131755312));
        }else{
            dialog.show(getSupportFragmentManager(), getLocalClassName());
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran.
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Both flags come from the caller, so the two rows stay exclusive only if callers pass
     * opposite values.
     */
    public final void selectOption(int index, boolean selected1, boolean selected2){
        this.selectedOption = index;
        this.optionOneLayout.setSelected(selected1);
        this.optionTwoLayout.setSelected(selected2);
    }

    @Override
    public void showResult(PayOrderPatchResponse response) {
        // The response content is not read; a success always shows the same fixed message.
        MessageUtils.showToastById(2131755555);
    }

    @Override
    public void setPresenter(MissOrderPresenter presenter) {
        // Only stores the presenter; no request starts here, so nothing loads until a click
        // handler uses it.
        mPresenter = presenter;
    }
}
