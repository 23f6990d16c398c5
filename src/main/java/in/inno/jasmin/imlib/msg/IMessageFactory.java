/*
 * Declares an empty interface with no methods or constants.
 */
package in.inno.jasmin.imlib.msg;

public interface IMessageFactory {
}
