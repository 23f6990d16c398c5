package in.inno.jasmin.imlib.msg;

/**
 * @title: IM连接状态
 * What TCPClient reports to its IMSConnectStatusListener. Callers compare getValue().
 */
public enum ConnectionStatus {
    CONNECTING(0),
    CONNECTED(1),
    DISCONNECTED(-1),
    NETWORK_UNAVAILABLE(-2),
    TOKEN_INCORRECT(-3),
    KICK_OUT(-4);

    public int value;

    ConnectionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
