/*
 * Holds an int type, set at construction and read through getType.
 */
package app.event;

public class TypeWrapper {

    public int mType;

    public TypeWrapper(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

}
