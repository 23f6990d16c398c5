/*
 * Per-video calls keyed by video id: like, unlike, report, share and an info fetch.
 */
package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.response.VideoInfo;

import io.reactivex.Observable;

/**
* 视频api
*/
public interface VideoApi {
      Observable<EmptyResponse> likeVideo(String videoId);
      Observable<EmptyResponse> unlikeVideo(String videoId);
      /**
       * A report carries free content text and an int type.
       */
      Observable<EmptyResponse> reportVideo(String videoId, String content, int type);
      Observable<EmptyResponse> shareVideo(String videoId, String type);
      Observable<VideoInfo> fetchVideoInfo(String videoId);

}
