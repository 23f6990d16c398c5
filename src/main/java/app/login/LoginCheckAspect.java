/*
 * Holds the single instance of an AspectJ aspect that declares no advice here. The static
 * initializer creates the instance and stores any throwable from that step in initError. getAspect
 * and aspectOf return the instance. If it was never created, they throw NoAspectBoundException
 * carrying that stored cause.
 */
package app.login;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class LoginCheckAspect {

    // Fields -----------------------------------------------------

    public static LoginCheckAspect instance;

    public static Throwable initError;

    // Static -----------------------------------------------------

    static {
        try {
            initInstance();
        } catch (Throwable throwable) {
            initError = throwable;
        }
    }

    /**
     * init instance
     */
    public static void initInstance() {
        instance = new LoginCheckAspect();
    }

    /**
     * Returns the aspect instance, failing if its initialization did not succeed.
     */
    public static LoginCheckAspect getAspect() {
        if (instance == null) {
            throw new NoAspectBoundException("in.inno.jasmin.login.LoginCheckAspect", initError);
        }
        return instance;
    }

    /**
     * Same as getAspect.
     */
    public static LoginCheckAspect aspectOf() {
        return getAspect();
    }

}
