package in.inno.jasmin.user;

/**
 * Ids of the call in progress: the call id, the caller and the callee. UserManager clears all three
 * together.
 */
public class CallingInfo {
    public String mCid;
    public String mCallUid;
    public String mAnswerUid;
}
