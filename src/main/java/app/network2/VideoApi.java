package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.response.VideoInfo;

import g.d.j_2;

/**
* 视频api
*/
public interface VideoApi {
      j_2<EmptyResponse> likeVideo(String videoId);
      j_2<EmptyResponse> unlikeVideo(String videoId);
      /**
       * The report type is an int here, while shareVideo takes its type as a String.
       */
      j_2<EmptyResponse> reportVideo(String videoId, String content, int type);
      j_2<EmptyResponse> shareVideo(String videoId, String type);
      j_2<VideoInfo> fetchVideoInfo(String videoId);

}
