/*
 * Supplies two values on request: a client id string and an integer status.
 */
package in.inno.jasmin.imlib.listener;

/**
 * @title: 连接服务器数据提供者
 */
public interface OnDataProvider {

    String getCid();

    int getStatus();
}
