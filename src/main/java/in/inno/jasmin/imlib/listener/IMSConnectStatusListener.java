/*
 * Callback that is handed each new ConnectionStatus through onChanged.
 */
package in.inno.jasmin.imlib.listener;

import in.inno.jasmin.imlib.msg.ConnectionStatus;

/**
 * @title: IM连接状态监听器
 */
public interface IMSConnectStatusListener {

    void onChanged(ConnectionStatus status);
}
