package app.event;

/**
 * Posted when another user's block status changed on their home page, so the block list reloads. Has no fields.
 */
public class UserInfoChangedEvent {
}
