/*
 * Exposes client details as getters: id, status, start time, client system, scene, token, version
 * code and whether the network is available.
 */
package in.inno.jasmin.imlib.listener;

/**
 * @title: 连接服务器事件监听者
 */
public interface OnEventListener {
   String getCid();

   int getStatus();

   int getStartTime();

   int getClientSystem();

   int getScene();

   boolean isNetworkAvailable();

   String getToken();

   int getVersionCode();
}
