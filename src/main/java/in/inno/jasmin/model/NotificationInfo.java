package in.inno.jasmin.model;

/**
 * Payload of a chat push notification: the raw data, handed to the chat as "Data", and the
 * sender's details under custom.
 */
public class NotificationInfo {
    public String data;
    public Custom custom;

    public static class Custom {
        public String aid;
        public String name;
        public String head;
        public String body;
    }
}
