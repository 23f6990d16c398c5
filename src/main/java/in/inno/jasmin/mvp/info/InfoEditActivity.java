/*
 * Edits the signed-in user's profile: name, birthday, city, bio, country, language and a grid of
 * up to eight avatar photos. The presenter hands back the user record through setPresenter and
 * showUserInfo, which builds the grid adapter, asks for the saved photos and fills the fields.
 * Camera and gallery photos both land in one temp file, go through AvatarUploadActivity, and come
 * back to be added to the grid. On submit, the input is validated and the presenter uploads
 * pending avatars. onAllUploadsDone then gathers the text fields and asks the presenter to save
 * them.
 */
package in.inno.jasmin.mvp.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.ralsavik.keyboard.view.HadEditText;

import com.google.firebase.icing.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.glide.AppConfig;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.info.edit.InfoEditContract;
import app.info.edit.InfoEditInputListener;
import app.info.edit.InfoEditLimitClick;
import app.info.edit.InfoEditCameraClick;
import app.info.edit.InfoEditSubmitClick;
import app.info.edit.InfoEditTextWatcher;
import app.info.edit.NameTextWatcher;
import app.info.edit.HeaderItemClickListener;
import app.info.edit.NonScrollableGridLayoutManager;
import app.info.edit.PhotoSourceListener;
import app.info.edit.BirthdayDateSetListener;
import app.info.edit.InfoEditPresenter;
import app.info.edit.InfoEditView;
import app.permission.PermissionUtils;
import app.analytics.AnalyticsManager;
import app.ui.adapter.InfoEditAdapter;
import app.ui.base.BaseToolbarActivity;
import app.ui.widget.AllSidesDividerDecoration;
import app.ui.dialog.DialogFactory;
import app.account.UserManager;
import app.util.PrefsUtils;
import app.util.DeviceUtils;
import app.util.MessageUtils;
import app.util.ViewUtils;
import app.util.FileUtils;

import d.j.a.Logger;

import in.inno.jasmin.model.InfoEditHeaderBean;
import in.inno.jasmin.model.InfoEditListBean;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.settings.language.LanguageChooseActivity;
import in.inno.jasmin.ui.act.AvatarUploadActivity;
import in.inno.jasmin.ui.act.ChooseCountryActivity;
import in.inno.jasmin.widgets.NoLineEditText;
import in.inno.jasmin.widgets.easyrecyclerview.EasyRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InfoEditActivity extends BaseToolbarActivity implements View.OnClickListener, InfoEditView,
        View.OnFocusChangeListener {
    // 新添加的照片是否设为头像
    public boolean isHead;

    public  TextView submitButton;
    public HadEditText edt_content;
    public File photoFile;

    public static final int take_photo_request = 103; //拍照上传
    public static final int pick_photo_request = 104; //从本地选择

    public static final int avatar_upload_request = 105;

    /**
     * The grid has at most eight slots, indexed 0 to 7, and addPhotoHeader's replace branch works
     * on the last one.
     */
    public static final int mutil_header_limit = 8;// 支持的最大数量

    /**
     * Snapshot of the grid's data size, trailing add tile included, taken by showPhotoSourceDialog
     * and read later by addPhotoHeader.
     */
    public int headerCount;

    public String languageCode;

    //人是否发生可头像变化
    public boolean avatarChanged;

    /**
     * Defaults to 3 and is replaced in initData from the launching intent. Type 2 shows the first
     * menu item and opens MainActivity on finish. Types 2 and 3 both skip input validation.
     */
    public int editType = 3;

    public static final String EXTRA_TYPE = "edit_type";



    /**
     * Launches the screen with the given edit type, which initData reads back under EXTRA_TYPE
     * with 3 as the fallback.
     */
    public static void start(Context context, int editType) {
        Intent intent = new Intent(context, InfoEditActivity.class);
        intent.putExtra(EXTRA_TYPE, editType);
        context.startActivity(intent);
    }

    public long delayTime = 1000;

    public boolean photoReady = true;

    public InfoEditContract presenter;

    /**
     * Created on the first showLoading and kept afterwards, so later calls re-show the same
     * fragment instead of building a new one.
     */
    public DialogFragment dialog;

    // 用户信息
    public PersonalInfoResponse data;

    /**
     * Set only when a country comes back from the chooser; onAllUploadsDone sends the country
     * entry only when this is true.
     */
    public boolean countryChosen = false;
    public String countryCode;

    //头像列表
    public EasyRecyclerView headerList;
    public InfoEditAdapter adapter;
    public ImageView avatarPreview;  //头像预览view

    public View birthdayRow; //生日层
    public View nameRow;
    public RelativeLayout birthdayLayout;

    public TextView idText;
    public TextView genderText;
    public TextView headHintText;
    public TextView takePhotoText;
    public TextView birthdayText;
    public TextView countryText;
    public TextView skipText;
    public EditText cityEdit;

    public ImageView avatarView;

    public NoLineEditText nameEdit;
    public ImageView extraAvatarView;

    public static final int request_country_choose = 10000;//国家选择 
    
    public static final int request_language_choose = 1001;// 语言选择

    /**
     * Null until onCreateOptionsMenu runs, which is why updateMenuItems returns early when it is
     * missing.
     */
    public Menu menu;

    // The bio watcher clears this after skipping one length warning.
    public boolean skipLimitWarning;

    // Accessors used by the listeners in app.info.edit.
    public static InfoEditAdapter getHeaderAdapter(InfoEditActivity a) { return a.adapter; }
    /**
     * getEntrySource and getSource both return editType, so either name gives the same value.
     */
    public static int getEntrySource(InfoEditActivity a) { return a.editType; }
    public static int getSource(InfoEditActivity a) { return a.editType; }
    public static TextView getBirthdayView(InfoEditActivity a) { return a.birthdayText; }
    public static boolean isBirthdayVisible(InfoEditActivity a) { return a.birthdayLayout.getVisibility() == View.VISIBLE; }
    public static NoLineEditText getNameView(InfoEditActivity a) { return a.nameEdit; }
    public static HadEditText getContentEdit(InfoEditActivity a) { return a.edt_content; }
    public static TextView getCountView(InfoEditActivity a) { return a.headHintText; }
    public static boolean isSkipLimitWarning(InfoEditActivity a) { return a.skipLimitWarning; }
    public static void setSkipLimitWarning(InfoEditActivity a, boolean skip) { a.skipLimitWarning = skip; }
    /**
     * setChanged and setInfoChanged both write avatarChanged.
     */
    public static void setChanged(InfoEditActivity a, boolean changed) { a.avatarChanged = changed; }
    public static void setInfoChanged(InfoEditActivity a, boolean changed) { a.avatarChanged = changed; }
    /**
     * startAddAvatar and setOpeningCamera both only set isHead; neither opens anything by itself.
     */
    public static void startAddAvatar(InfoEditActivity a, boolean asHead) { a.isHead = asHead; }
    public static void setOpeningCamera(InfoEditActivity a, boolean asHead) { a.isHead = asHead; }
    /**
     * showAvatarOptions and startCamera both open the photo-source dialog, while openCamera goes
     * straight to the camera intent.
     */
    public static void showAvatarOptions(InfoEditActivity a) { a.showPhotoSourceDialog(); }
    public static void startCamera(InfoEditActivity a) { a.showPhotoSourceDialog(); }
    public static void openCamera(InfoEditActivity a) { a.takePicture(); }
    public static void editAvatar(InfoEditActivity a, int position) { a.selectHead(position); }
    public static void updateItemValue(InfoEditActivity a, int field, String value) { a.setFieldValue(field, value); }
    public static void updateInfo(InfoEditActivity a, int field, String value) { a.setFieldValue(field, value); }
    public static void submit(InfoEditActivity a) { a.submit(); }
    public static DialogFactory.InputCallback createInputCallback(InfoEditActivity a, String text, int position) { return a.createInputCallback(text, position); }

    @Override
    public int getLayoutId() {
        return R.layout.info_edit_activity;
    }

    /**
     * Only dismisses the dialog; the reference stays so the next showLoading can reuse it.
     */
    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Needs photoFile from initPhotoFile, which initData calls, and the camera writes its picture
     * straight into that file.
     */
    public final void takePicture() {
        // Deleting the old temp picture first means a stale image cannot reach the upload screen
        // if the camera writes nothing.
        if (photoFile.exists()) {
            photoFile.delete();
        }
        // The output URI for the capture intent comes from PermissionUtils. The result returns
        // under take_photo_request and goes on to openAvatarUpload with the same file.
        Uri uri = PermissionUtils.getFileUri(photoFile);
        Logger.log("takePicture ==>" + uri);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("android.intent.extra.videoQuality", 1);
        intent.putExtra("output", uri);
        startActivityForResult(intent, take_photo_request);
    }

    @Override
    public void showLoading() {
        // First call creates the dialog through DialogFactory; later calls show the saved fragment
        // again, tagged with the activity's class name.
        if (dialog == null) {
            dialog = DialogFactory.showProgressDialog(this, getResources().getString(R.string.progress_submitting));
        } else {
            dialog.show(getSupportFragmentManager(), getLocalClassName());
        }
    }

    @Override
    public void finishScreen() {
        AnalyticsManager.getInstance().onEvent("infoedit_submit_succeed_" + editType);
        finish();
    }

    /**
     * Every finish path goes through here, including skip and a successful submit. For edit type 2
     * it also starts MainActivity after this screen is finished.
     */
    @Override
    public void finish() {
        super.finish();
        if (editType == 2) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void initView() {
        findViewById(R.id.infoedit_head).setOnClickListener(this);
        avatarPreview = (ImageView) findViewById(R.id.avatar_preview);
        birthdayRow = findViewById(R.id.info_edit_row_birthday);
        nameRow = findViewById(R.id.info_edit_row_name);

        headerList = (EasyRecyclerView) findViewById(R.id.header_list);

        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_birthday);
        birthdayText = (TextView) findViewById(R.id.tv_birthday_value);
        countryText = (TextView) findViewById(R.id.country);
        skipText = (TextView) findViewById(R.id.skip_country);
        cityEdit = (EditText) findViewById(R.id.city);
        cityEdit.setOnFocusChangeListener(this);
        // Bio and city text is aligned right when DeviceUtils reports Arabic and left otherwise;
        // the same rule is applied to edt_content below.
        cityEdit.setGravity(DeviceUtils.isArabic() ? Gravity.RIGHT : Gravity.LEFT);
        idText = (TextView) findViewById(R.id.tv_id);
        genderText = (TextView) findViewById(R.id.tv_gender_value);

        //提交
        submitButton = (TextView) findViewById(R.id.tv_vertify);

        takePhotoText = (TextView) findViewById(R.id.tv_take_photo);
        avatarView = (ImageView) findViewById(R.id.intent_action);
        nameEdit = (NoLineEditText) findViewById(R.id.et_nickname);
        headHintText = (TextView) findViewById(R.id.header_hint_label);
        extraAvatarView = (ImageView) findViewById(R.id.intent_extra_data);

        // Clicks on these views go to helper classes that reach back into this activity through
        // the static accessors above.
        avatarView.setOnClickListener(new InfoEditLimitClick(this));
        birthdayLayout.setOnClickListener(new InfoEditCameraClick(this));
        edt_content = (HadEditText) findViewById(R.id.edt_content);
        edt_content.setOnFocusChangeListener(this);
        edt_content.setGravity(DeviceUtils.isArabic() ? Gravity.RIGHT : Gravity.LEFT);
        submitButton.setOnClickListener(new InfoEditSubmitClick(this));
        edt_content.addTextChangedListener(new InfoEditTextWatcher(this));
        // 城市改变
        cityEdit.addTextChangedListener(new NameTextWatcher(this));
        findViewById(R.id.country_choose).setOnClickListener(this);
        // Female users get the country row disabled and the skip label shown. Everyone else gets
        // the row and its text enabled and the label hidden.
        if (UserManager.getManager().isFemale()) {
            findViewById(R.id.country_choose).setEnabled(false);
            skipText.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.country_choose).setEnabled(true);
            countryText.setEnabled(true);// 国家
            skipText.setVisibility(View.GONE);
        }
        //语言选择
        ViewUtils.setOnClickListener(findViewById(R.id.language_choose), this);
        //语言名称设置
        ViewUtils.setText((TextView) findViewById(R.id.language), UserManager.getManager().getLanguage());
        // Starts from the account's language and is replaced when the language chooser returns a
        // new code; onAllUploadsDone sends this value.
        languageCode = UserManager.getManager().getLanguageCode();

    }

    /**
     * Every camera and gallery photo is written into this one temp file before it goes to
     * AvatarUploadActivity, so only one pending picture exists at a time.
     */
    public final void initPhotoFile() {
        photoFile = FileUtils.getFile(this, "login_temp.jpg");
    }

    /**
     * Runs from showUserInfo once data is set. The list is a four-column grid that does not scroll
     * on its own. Its saved photos come in through the presenter's loadHeaders and are added in
     * showHeaders.
     */
    public final void initAdapter() {
        adapter = new InfoEditAdapter(this);
        adapter.setOnItemClickListener(new HeaderItemClickListener(this));
        headerList.setLayoutManager(new NonScrollableGridLayoutManager(this, 4, GridLayoutManager.VERTICAL));
        headerList.addItemDecoration(new AllSidesDividerDecoration(this, 3.0F, 0));
        headerList.setAdapter(adapter);

        presenter.loadHeaders(data);
    }

    public final void updateMenuItems() {
        if (menu == null) {
            return;
        }

        // Only types 2 and 3 change the first item's visibility; any other type leaves it as the
        // menu resource defines it.
        switch (editType) {
            case 2:
                menu.getItem(0).setVisible(true);
                break;
            case 3:
                menu.getItem(0).setVisible(false);
                break;
            default:
                break;
        }
    }


    /**
     * The picker opens on the year, month and day read from preferences under "birthday".
     */
    public final void showBirthdayPicker() {

        int[] date = PrefsUtils.getIntArray("birthday", "-", AppConfig.version);
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.YEAR, date[0]);
        startTime.set(Calendar.MONTH, date[1]);
        startTime.set(Calendar.DAY_OF_MONTH, date[2]);

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new BirthdayDateSetListener(this),
                startTime.get(Calendar.YEAR),
                startTime.get(Calendar.MONTH),
                startTime.get(Calendar.DAY_OF_MONTH)
        );
        // The latest date offered is today's date moved back 18 years. If the current year is Y,
        // no date after the same day in year Y-18 can be picked.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 18);
        dpd.setMaxDate(calendar);
        dpd.setVersion(DatePickerDialog.Version.VERSION_1);
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }


    /**
     * Nothing happens until showUserInfo has created the adapter.
     */
    public final void showPhotoSourceDialog() {
        if (adapter == null) {
            return;
        }
        // headerCount is recorded here, before the dialog opens, so addPhotoHeader later knows
        // whether the grid was full when the photo was requested.
        headerCount = adapter.getAllData().size();
        int count = adapter.getCount();
        // 最后一项不是添加项时，不能再添加
        if (count > 0 && !adapter.getItem(count - 1).isAdd) {
            MessageUtils.showToastById(R.string.add_limit_warning);
            return;
        }
        //选择拍照||从相册选择
        DialogFactory.showSingleChoiceDialog(this, getResources().getStringArray(R.array.local_photo_choose_items),
                new PhotoSourceListener(this));
    }

    /**
     * Does nothing until the user record has arrived. Name and city have their newlines removed
     * before they are shown.
     */
    public final void bindUserInfo() {
        if (data != null) {
            if (data.name != null) {
                nameEdit.setText(data.name.replace("\n", ""));
            }
            idText.setText("ID:" + data.rid);
            genderText.setText(data.gender == 1 ? R.string.male : R.string.female);
            String birthday;
            if (TextUtils.isEmpty(data.birthday)) {
                // With no birthday on the record, the stored preference array is joined with
                // dashes; for example {1990, 5, 20} shows as "1990-5-20".
                int[] date = PrefsUtils.getIntArray("birthday", "-", AppConfig.version);
                birthday = date[0] + "-" + date[1] + "-" + date[2];
            } else {
                birthday = data.birthday;
            }
            if (TextUtils.isEmpty(birthday)) {
                int year = Calendar.getInstance().get(Calendar.YEAR) - 18;
                birthdayText.setText(year + "-1-1");
            } else {
                birthdayText.setText(birthday);
            }
            if (data.city != null) {
                cityEdit.setText(data.city.replace("\n", ""));
            }
            edt_content.setText(data.desc);
            if (!TextUtils.isEmpty(data.country)) {
                // The country is stored as code_name, and only the part after the last underscore
                // is shown. For example "in_India" shows "India", which matches what
                // onAllUploadsDone builds.
                String[] countryValue = data.country.split("_");
                countryText.setText(countryValue[countryValue.length - 1]);
            }

            // The record's current head URL becomes the large preview through loadAvatar.
            loadAvatar(data.head);
        }
    }

    public final void skipEditing() {
        finish();
    }

    @Override
    public void showHeaders(List<InfoEditHeaderBean> headers) {
        if (adapter != null) {
            adapter.addAll(headers);
        }
    }

    /**
     * Adds a photo returned from the upload screen. It is ignored when the path is empty or the
     * grid has no items, since at least the add tile must be there.
     */
    public final void addPhotoHeader(String nativePhotoUrl) {
        if (TextUtils.isEmpty(nativePhotoUrl)) {
            return;
        }
        if (adapter == null || adapter.getAllData().size() <= 0) {
            return;
        }
        // Below the limit, the new photo goes just before the trailing add tile. For example,
        // three photos plus the tile (size 4) get the new one at index 3, and the tile moves to
        // index 4.
        if (headerCount < mutil_header_limit) {
            List<InfoEditHeaderBean> uploadUrls = new ArrayList<>();
            InfoEditHeaderBean headerBean = new InfoEditHeaderBean();
            headerBean.headPath = nativePhotoUrl;
            uploadUrls.add(headerBean);
            avatarChanged = true;
            // Inserting at size minus 1 keeps the add tile last. With isHead set, count minus 2
            // then points at the photo just inserted.
            adapter.insertAll(uploadUrls, adapter.getAllData().size() - 1);
            if (isHead) {
                selectHead(adapter.getCount() - 2);
            }
        } else if (adapter.getAllData().size() == mutil_header_limit) {
            // When eight slots are taken, slot 7 is the add tile. It becomes the photo itself, and
            // clearing isAdd makes showPhotoSourceDialog refuse any further photo.
            InfoEditHeaderBean headerBean = adapter.getItem(7);
            headerBean.isAdd = false;
            headerBean.headPath = nativePhotoUrl;
            avatarChanged = true;
            if (isHead) {
                selectHead(7);
            } else {
                adapter.notifyItemChanged(7);
            }
        }

    }

    /**
     * Both the camera and gallery paths end here, passing the temp file path under "image-path".
     * The chosen photo comes back as "photo_url" in onActivityResult.
     */
    public final void openAvatarUpload() {
        Intent intent = new Intent(this, AvatarUploadActivity.class);
        intent.putExtra("image-path", photoFile.getPath());
        startActivityForResult(intent, avatar_upload_request);
    }

    /**
     * An empty URL leaves the preview unchanged. Otherwise the image is center-cropped into
     * extraAvatarView, with a placeholder chosen from the user's id and gender.
     */
    public final void loadAvatar(String headUrl) {
        if (TextUtils.isEmpty(headUrl)) {
            return;
        }
        ImageLoaderProxy proxy = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.setUrl(headUrl);
        builder.centerCrop();
        builder.placeholder(UserManager.getHeaderRes(UserManager.getManager().getUserId(), UserManager.getManager().getGender()));
        builder.into(extraAvatarView);
        builder.setDiskCacheStrategy(3);
        proxy.load(this, builder.build());
    }

    /**
     * 提交
     */
    public final void submit() {
        // Nothing is sent before showUserInfo has created the adapter. Validation gates the
        // presenter's avatar upload, and the text fields are gathered separately in
        // onAllUploadsDone.
        if (adapter == null) {
            return;
        }
        if (validateInput()) {
            presenter.uploadPendingAvatars(adapter.getAllData());
        }
    }

    /**
     * Inside this method, data is the returned Intent, not the PersonalInfoResponse field of the
     * same name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful camera result needs no copying because the picture is already in photoFile.
        if (resultCode == Activity.RESULT_OK) {
            if (take_photo_request == requestCode) {
                openAvatarUpload();
            } else if (pick_photo_request == requestCode) {
                try {
                    // A gallery pick is copied from its content URI into photoFile, so the upload
                    // screen always reads the same local file. A null stream skips the upload
                    // screen, and IO errors are only printed.
                    InputStream input = getContentResolver().openInputStream(data.getData());
                    if (input != null) {
                        try (InputStream in = input; FileOutputStream fos = new FileOutputStream(photoFile)) {
                            FileUtils.copyStream(in, fos);
                        }
                        openAvatarUpload();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (avatar_upload_request == resultCode) {
            // The photo path from the upload screen goes to addPhotoHeader, which places it in the
            // grid.
            String nativePhotoUrl = data.getStringExtra("photo_url");
            addPhotoHeader(nativePhotoUrl);


        } else if (request_country_choose == requestCode) { //国家选择
            AnalyticsManager.getInstance().onEvent("infoedit_country_list_click_" + editType);
            // The chooser returns a display name and a code. The code is kept for the country
            // entry in onAllUploadsDone, and countryChosen turns that entry on.
            if (data != null) {
                String country = data.getStringExtra("country_name");
                countryCode = data.getStringExtra("country_code");
                countryText.setText(country);
                setFieldValue(6, country);
                countryChosen = true;
            }
        } else if (2000 == resultCode  && data != null) { //修改语言
            String code = data.getStringExtra("language_code");
            String languageName = data.getStringExtra("language_name");
            languageCode = code;
            ViewUtils.setText((TextView) findViewById(R.id.language), languageName);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.infoedit_head:
                showBirthdayPicker();
                AnalyticsManager.getInstance().onEvent("infoedit_birthday_click_" + editType);
                break;
            case R.id.country_choose:
                Intent intent = new Intent(this, ChooseCountryActivity.class);
                startActivityForResult(intent, request_country_choose);
                AnalyticsManager.getInstance().onEvent("infoedit_country_click_" + editType);
                break;
            case R.id.language_choose: //语言选择
                AnalyticsManager.getInstance().onEvent("click_to_language_choose");
                // Passes the current languageCode so the chooser knows the present selection. The
                // reply is handled in onActivityResult.
                LanguageChooseActivity.start(this, 0, request_language_choose, languageCode);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info_edit_menu, menu);
        this.menu = menu;
        // The menu is only available from here on, so item visibility for the edit type is applied
        // as soon as it is inflated.
        updateMenuItems();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        // Only error code 6001 shows its message, posted to the main thread. For every code the
        // loading dialog is hidden.
        if (errorCode == 6001) {
            MessageUtils.postOnMainThread(error);
        }

        hideLoading();
        // submitSucceeded is set once avatar uploads finish. A true value files the failure as a
        // submit failure; false files it as an avatar upload failure.
        AnalyticsManager.getInstance().onEvent((submitSucceeded ? "infoedit_submit_failed_" : "infoedit_avatar_upload_failed_") + editType);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        view.getId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Skip closes the screen through finish, so edit type 2 still lands on MainActivity.
        if (id == R.id.skip) {
            //跳过编辑
            skipEditing();
            AnalyticsManager.getInstance().onEvent("infoedit_skip_click_" + editType);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set in onAllUploadsDone, so afterwards onError counts failures as save failures rather than
     * avatar failures.
     */
    public boolean submitSucceeded;

    /**
     * 输入验证
     */
    public final boolean validateInput() {
        // Types 2 and 3 (the default) skip every check and always pass.
        if (editType == 2 || editType == 3) {
            return true;
        }
        boolean ok = true;
        // 是否做弹框提醒
        boolean showAlert = true;
        //校验昵称
        if (TextUtils.isEmpty(nameEdit.getText())) {
            // Every invalid field is marked red and every valid one reset. Only the first failure,
            // tracked by showAlert, gets a toast and focus or the birthday picker.
            nameRow.setBackgroundColor(getResources().getColor(R.color.colorRed));
            ok = false;
            if (showAlert) {
                MessageUtils.showToast(getResources().getString(R.string.toast_empty_name));
                showAlert = false;
                focusView(nameEdit);
            }
        } else {
            nameRow.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        //校验生日
        if (TextUtils.isEmpty(birthdayText.getText().toString())) {
            birthdayRow.setBackgroundColor(getResources().getColor(R.color.colorRed));
            ok = false;
            if (showAlert) {
                MessageUtils.showToast(getResources().getString(R.string.toast_incorrect_birthday));
                showAlert = false;
                showBirthdayPicker();
            }
        } else {
            birthdayRow.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        //校验自我描述
        if (TextUtils.isEmpty(edt_content.getText().toString())) {
            edt_content.setBackgroundResource(R.drawable.shape_border_radius_line_red);
            ok = false;
            if (showAlert) {
                MessageUtils.showToast(getResources().getString(R.string.toast_empty_bio));
                showAlert = false;
                focusView(edt_content);
            }
        } else {
            edt_content.setBackgroundResource(R.drawable.shape_border_radius_line_white);
        }
        //校验头像
        boolean isExistAvatar = true;
        // A size of 0 or 1 means the grid holds no photo beyond the add tile.
        if (adapter.getAllData().size() <= 1) {
            isExistAvatar = false;
            ok = false;
        }
        // With no photo and no earlier alert, the photo dialog opens with isHead set, so the first
        // photo added becomes the head.
        if (!isExistAvatar && showAlert) {
            isHead = true;
            showPhotoSourceDialog();
            MessageUtils.showToast(getResources().getString(R.string.toast_empty_headimg));
        }

        // A missing avatar already sets ok to false, so this equals ok.
        return ok && isExistAvatar;
    }


    /**
     * Turns the edited fields into an ordered list and passes it to the presenter with the header
     * list and the record's head URL. It relies on data having been set by showUserInfo.
     */
    @Override
    public void onAllUploadsDone() {
        AnalyticsManager.getInstance().onEvent("infoedit_avatar_upload_succeed_" + editType);
        submitSucceeded = true;

        //数据的准备
        List<InfoEditListBean> editList = new ArrayList<>();
        // Slots 0 to 4 are always added: name, gender text, birthday, city and bio. Language and
        // country follow only when present, so the list can hold 5, 6 or 7 entries and later
        // positions shift.
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                InfoEditListBean editListBean = new InfoEditListBean();
                editListBean.value = nameEdit.getText() == null ? "" : nameEdit.getText().toString();//用户昵称
                editList.add(editListBean);
            } else if (i == 1) {
                InfoEditListBean genderBean = new InfoEditListBean();
                genderBean.value = genderText.getText() == null ? "" : genderText.getText().toString();
                editList.add(genderBean);
            } else if (i == 2) {
                InfoEditListBean birthdayBean = new InfoEditListBean();
                birthdayBean.value = birthdayText.getText() == null ? "" : birthdayText.getText().toString();
                editList.add(birthdayBean);
            } else if (i == 3) {
                //城市
                InfoEditListBean cityBean = new InfoEditListBean();
                cityBean.value = cityEdit.getText() == null ? "" : cityEdit.getText().toString();
                editList.add(cityBean);
            } else if (i == 4) {
                //描述
                InfoEditListBean desBean = new InfoEditListBean();
                desBean.value = edt_content.getText() == null ? "" : edt_content.getText().toString();
                editList.add(desBean);
            } else if (i == 5) { //语言
                // The language entry is sent only when the language row exists in the layout.
                // Concatenating with "" turns a null code into the text "null".
                TextView language = (TextView) findViewById(R.id.language);
                if (language != null) {
                    InfoEditListBean languageBean = new InfoEditListBean();
                    languageBean.value = languageCode + "";
                    editList.add(languageBean);
                }
            } else if (i == 6) {
                //只有修改国家点击事件后才传国家参数
                if (countryChosen) {
                    InfoEditListBean languageBean = new InfoEditListBean();
                    // Builds code_name in the form bindUserInfo splits. For example, code "IN"
                    // with name "India" gives "in_India".
                    languageBean.value = countryCode.toLowerCase() + "_" + countryText.getText().toString();
                    editList.add(languageBean);
                }
            }

        }
        // data.head is the record's head URL as loaded, not a photo picked on this screen.
        presenter.saveInfo(editList, adapter.getAllData(),data.head);
    }

    /**
     * 选择头像
     */
    public final void selectHead(int headPosition) {
        // Exactly one bean, the one at headPosition, ends up with isHead true; all others are
        // cleared.
        int i = 0;
        for (InfoEditHeaderBean headerBean : adapter.getAllData()) {
            headerBean.isHead = i == headPosition;
            i++;
        }
        // The preview uses the uploaded headUrl when there is one and falls back to the local
        // headPath for photos not uploaded yet.
        loadAvatar(adapter.getAllData().get(headPosition).headUrl == null ? adapter.getAllData().get(headPosition).headPath :
                adapter.getAllData().get(headPosition).headUrl);
        adapter.notifyDataSetChanged();
    }


    /**
     * Entry point for loaded user data. It stores the record, builds the grid, which asks for the
     * saved photos, and then fills the text fields.
     */
    @Override
    public void showUserInfo(PersonalInfoResponse userInfo) {
        this.data = userInfo;
        //构造头像列表：adapter的拼接，从信息中获取，页面的布局，更新UI
        initAdapter();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // This runs after initAdapter, so data is already set when the fields and preview are
        // filled.
        bindUserInfo();
    }

    /**
     * Used by validation to move the user to an empty field.
     */
    public final void focusView(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput opens the keyboard when it is hidden, but it would close one that is
        // already showing.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 创建输入框弹窗回调
     */
    public final DialogFactory.InputCallback createInputCallback(String field, int maxlength) {
        // Wraps the field label and maximum length in an InfoEditInputListener tied to this
        // activity.
        return new InfoEditInputListener(this, field, maxlength);
    }

    // 0：昵称 2：生日 3：城市 6：国家
    public final void setFieldValue(int field, String value) {
        // Any field number other than 0, 2, 3 and 6 is ignored.
        switch (field) {
            case 0:
                nameEdit.setText(value);
                break;
            case 2:
                birthdayText.setText(value);
                break;
            case 6:
                countryText.setText(value);
                break;
            case 3:
                cityEdit.setText(value);
                break;
        }
    }


    /**
     * The action bar shows only the up arrow, with no title. The edit type is read first so the
     * entry event and later events carry it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra gives 3, the type that skips validation and hides the first menu item.
        editType = getIntent().getIntExtra(EXTRA_TYPE, 3);

        AnalyticsManager.getInstance().onEvent("infoedit_enter_" + editType);

        // The presenter is created before the temp photo file; photo actions need that file later.
        initPresenter();
        initPhotoFile();

    }

    /**
     * The presenter is only constructed here; this activity receives it through setPresenter.
     */
    public final void initPresenter() {
        new InfoEditPresenter(this);
    }

    @Override
    public void setPresenter(InfoEditContract presenter) {
        this.presenter = presenter;

        // Stores the presenter and asks it for the user data right away; the result comes back
        // through showUserInfo.
        this.presenter.getUserData();
    }

}
