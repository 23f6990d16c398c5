package app.net.api.impl;

import app.network.RetrofitProvider;
import app.network2.VideoApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import g.d.j_2;

import in.inno.jasmin.model.UnlockVideoModel;
import in.inno.jasmin.model.response.VideoInfo;

/**
 * Video calls. Each one adds unwrapResponse, then ioToMain, to the service call.
 */
public class VideoApiImpl implements VideoApi {
    /**
     * Liking and unliking are separate service calls, and no like state is kept locally.
     */
    @Override
    public j_2<EmptyResponse> likeVideo(String videoId) {
        return RetrofitProvider.getApiService().deleteVideo(videoId)
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public j_2<EmptyResponse> unlikeVideo(String videoId) {
        return RetrofitProvider.getApiService().addVideo(videoId)
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * remark and report_type are forwarded unchanged, and neither is checked here.
     */
    @Override
    public j_2<EmptyResponse> reportVideo(String videoId, String remark, int report_type) {
        return RetrofitProvider.getApiService().likeVideo(videoId, remark, report_type)
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * Despite the name, this calls unlockVideo with videoId and userId wrapped in an
     * UnlockVideoModel.
     */
    @Override
    public j_2<EmptyResponse> shareVideo(String videoId, String userId) {
        return RetrofitProvider.getApiService().unlockVideo(new UnlockVideoModel(videoId, userId))
                .a(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .a(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * id is forwarded unchanged, and no result is cached here.
     */
    @Override
    public j_2<VideoInfo> fetchVideoInfo(String id) {
        return RetrofitProvider.getApiService().getVideoInfo(id)
                .a(ResponseTransformers.<VideoInfo>unwrapResponse())
                .a(SchedulerTransformers.<VideoInfo>ioToMain());
    }
}
