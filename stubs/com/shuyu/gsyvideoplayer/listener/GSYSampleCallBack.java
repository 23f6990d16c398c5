// Plain stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry here: a VideoAllCallBack that does nothing; override what you need.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, int what, int extra, Object... objects) {
    }
}
