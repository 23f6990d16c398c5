/*
 * Holds a plain list of integers read from the list key.
 */
package in.inno.jasmin.model.response;

import java.util.List;

public class ActivityJoinNumResponse {

    public List<Integer> list;
}
