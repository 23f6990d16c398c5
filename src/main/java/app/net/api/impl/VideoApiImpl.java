/*
 * Sends video actions and info lookups to the shared service from RetrofitProvider. Each method
 * maps to exactly one service request, with its arguments passed through. The result is unwrapped
 * with ResponseTransformers and then put through the ioToMain scheduler transformer. No state is
 * kept between calls.
 */
package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.VideoApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import io.reactivex.Observable;

import in.inno.jasmin.model.UnlockVideoModel;
import in.inno.jasmin.model.response.VideoInfo;

public class VideoApiImpl implements VideoApi {
    @Override
    public Observable<EmptyResponse> likeVideo(String videoId) {
        // Calls the service's deleteVideo request with videoId and emits the unwrapped
        // EmptyResponse.
        return RetrofitProvider.getApiService().deleteVideo(videoId)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public Observable<EmptyResponse> unlikeVideo(String videoId) {
        // Calls the service's addVideo request with videoId.
        return RetrofitProvider.getApiService().addVideo(videoId)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public Observable<EmptyResponse> reportVideo(String videoId, String remark, int report_type) {
        // remark and report_type go with videoId, in that order, to the service's likeVideo
        // request.
        return RetrofitProvider.getApiService().likeVideo(videoId, remark, report_type)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public Observable<EmptyResponse> shareVideo(String videoId, String userId) {
        // videoId and userId are packed into a new UnlockVideoModel and sent through unlockVideo.
        return RetrofitProvider.getApiService().unlockVideo(new UnlockVideoModel(videoId, userId))
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public Observable<VideoInfo> fetchVideoInfo(String id) {
        // id is forwarded to getVideoInfo, and the result is unwrapped as VideoInfo.
        return RetrofitProvider.getApiService().getVideoInfo(id)
                .compose(ResponseTransformers.<VideoInfo>unwrapResponse())
                .compose(SchedulerTransformers.<VideoInfo>ioToMain());
    }
}
