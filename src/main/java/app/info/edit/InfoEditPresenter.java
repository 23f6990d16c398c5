/*
 * Presenter for the profile edit screen. It fetches user data, builds the header photo list,
 * uploads local photos and posts the edited profile, reporting each result to the view through
 * small callback classes. The upload phase is driven by ImageUploadHandler, which drains
 * pendingImagePaths from the front while UploadPathConsumer appends each returned url to
 * bannerUrls. saveInfo reads bannerUrls, so it includes uploaded photos only once the view has
 * received onAllUploadsDone.
 */
package app.info.edit;

import android.os.Handler;
import android.text.TextUtils;

import app.account.UserManager;
import app.mvp.base.BasePresenter;
import app.network2.UserApi;
import app.net.api.impl.UserApiImpl;
import app.network.json.JsonUtils;

import d.j.a.Logger;

import in.inno.jasmin.core.App;
import in.inno.jasmin.model.InfoEditHeaderBean;
import in.inno.jasmin.model.InfoEditListBean;
import in.inno.jasmin.model.UploadInfo;
import in.inno.jasmin.model.response.PersonalInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class InfoEditPresenter extends BasePresenter<InfoEditView> implements InfoEditContract{

    public final String TAG = InfoEditPresenter.class.getName();

    public UserApi infoRepository = new UserApiImpl();

    /**
     * Filled by uploadPendingAvatars and consumed from the front by ImageUploadHandler.
     */
    public ArrayList<String> pendingImagePaths = new ArrayList<>();
    /**
     * Urls returned for uploaded photos, in upload order, which follows the order of local photos
     * in the header list.
     */
    public ArrayList<String> bannerUrls = new ArrayList<>();

    /**
     * Created with the presenter. onDestroy drops its queued messages and sets it to null.
     */
    public Handler mHandler = new ImageUploadHandler(this);

    @Override
    public void getUserData() {
        getView().showLoading();

        removeDisposable(infoRepository.getUserData(UserManager.getManager()
                .getUserId())
                .subscribe(new UserInfoConsumer(this), new UserDataErrorCallback(this)));
    }

    /**
     * Static accessors used by the callback classes in this package. They return the live lists,
     * untyped.
     */
    public static ArrayList getPendingImagePaths(InfoEditPresenter presenter) {
        return presenter.pendingImagePaths;
    }

    public static ArrayList getBannerUrls(InfoEditPresenter presenter) {
        return presenter.bannerUrls;
    }

    public static UserApi getInfoRepository(InfoEditPresenter presenter) {
        return presenter.infoRepository;
    }

    public static void applyUserInfo(InfoEditPresenter presenter, PersonalInfoResponse data) {
        presenter.displayUserInfo(data);
    }

    public static void applyHeaders(InfoEditPresenter presenter, List headers) {
        presenter.displayHeaders(headers);
    }

    public final void displayUserInfo(PersonalInfoResponse data) {
        getView().hideLoading();
        getView().showUserInfo(data);
    }

    public final void displayHeaders(List<InfoEditHeaderBean> headers) {
        getView().showHeaders(headers);
    }

    public static void onSaveSucceeded(InfoEditPresenter presenter) {
        presenter.hideLoadingAndFinish();
    }

    public final void hideLoadingAndFinish() {
        getView().hideLoading();
        getView().finishScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            // Passing null removes every queued message, so no further upload step starts after
            // destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public InfoEditPresenter(InfoEditView view){
        super(view);

        getView().setPresenter(this);
    }

    @Override
    public void loadHeaders(PersonalInfoResponse data) {
        removeDisposable(infoRepository.buildInfoEditHeaders(data)
                .subscribe(new HeaderListConsumer(this), new ProfileErrorCallback(this)));
    }

    @Override
    public void uploadPendingAvatars(List<InfoEditHeaderBean> headers) {
        getView().showLoading();

        // Cleared first, so a repeated call does not upload paths left over from an earlier run.
        if (!pendingImagePaths.isEmpty()){
            pendingImagePaths.clear();
        }
        // Local images that have no uploaded url yet
        for (InfoEditHeaderBean header : headers) {
            // A header with a url is already remote. One with only a local path still needs
            // uploading.
            if (TextUtils.isEmpty(header.headUrl) && !TextUtils.isEmpty(header.headPath)) {
                pendingImagePaths.add(header.headPath);
            }
        }

        // Nothing to upload: drop earlier results and report done at once, without the handler.
        if (pendingImagePaths.isEmpty()){
            bannerUrls.clear();
            getView().onAllUploadsDone();
            return;
        }

        // Cleared only here, once it is known that the upload will fill it again.
        if (!bannerUrls.isEmpty()){
            bannerUrls.clear();
        }

        // The first message starts the chain that ImageUploadHandler and UploadPathConsumer keep
        // going.
        mHandler.sendMessage(mHandler.obtainMessage());
    }

    @Override
    public void saveInfo(List<InfoEditListBean> data, List<InfoEditHeaderBean> headers, String headUrl) {
        ArrayList<String> allBanners = new ArrayList<>();
        UploadInfo params = new UploadInfo();

        // The form rows come in a fixed order
        for (int index = 0; index < data.size(); index++){
            switch (index){
                case 0:
                    params.name = data.get(index).value;
                    break;
                case 1:
                    // Gender is 1 when the row text equals that string resource, and 2 for any
                    // other text.
                    params.gender = data.get(index).value.equals(App.getInstance().getResources().getString(2131755360)) ? 1 : 2;
                    break;
                case 2:
                    params.birthday = data.get(index).value;
                    break;
                case 3:
                    params.city = data.get(index).value;
                    break;
                case 4:
                    params.desc = data.get(index).value;
                    break;
                case 5:
                    params.languageCode = data.get(index).value;
                    break;
                case 6:
                    params.country = data.get(index).value;
                    break;
                default:
                    break;
            }
        }

        // headIndex ends at the banner position of the last item flagged as head, or stays -1
        // when none is.
        int headIndex = -1;
        int localHead = -1;
        int localCount = 0;
        // Remote urls go into allBanners in list order. Local photos are only counted, because
        // their uploaded urls are appended from bannerUrls afterwards.
        for (int index = 0; index < headers.size(); index++){
            if (!TextUtils.isEmpty(headers.get(index).headUrl)){
                if (headers.get(index).isHead){
                    headIndex = allBanners.size();
                    // Setting one index resets the other, so only the latest head flag takes
                    // effect.
                    localHead = -1;
                }
                allBanners.add(headers.get(index).headUrl);
            } else if (!TextUtils.isEmpty(headers.get(index).headPath)){
                if (headers.get(index).isHead){
                    headIndex = -1;
                    localHead = localCount;
                }
                localCount++;
            }
        }

        if (localHead != -1){
            // A local head sits after every remote url, at its rank among the local photos. For
            // example, two remote urls and a head that is the second local photo give 2 + 1 = 3.
            headIndex = allBanners.size() + localHead;
        }

        allBanners.addAll(bannerUrls);

        if (!allBanners.isEmpty()) {
            String[] banners = new String[allBanners.size()];
            for (int index = 0; index < allBanners.size(); index++){
                banners[index] = allBanners.get(index);
            }
            params.banner = banners;

            if (headIndex == -1){
                // With no head flag, the head url passed in by the caller is used.
                params.head = headUrl;
            } else {
                // headIndex is a position in banners; e.g. headers [A with url, B local and
                // head, add slot] give banners [A, uploaded B] and head banners[1]. Past the
                // end, head stays unset.
                if (headIndex < banners.length) {
                    params.head = banners[headIndex];
                }
            }
        } else {
            // With no banners at all, an empty array is sent along with the caller's head url.
            params.banner = new String[0];
            params.head = headUrl;
        }


        // Logs the request parameters as JSON before posting them.
        Logger.z("ChangeInfo-POST",JsonUtils.toJson(params));

        removeDisposable(infoRepository.uploadFile(params)
                .subscribe(new SaveSuccessConsumer(this),
                        new SaveErrorCallback(this)));
    }

}
