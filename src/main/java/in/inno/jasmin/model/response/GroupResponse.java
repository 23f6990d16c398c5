/*
 * Holds a list of personal info entries under the key datas.
 */
package in.inno.jasmin.model.response;

import java.util.List;

public class GroupResponse {

    public List<PersonalInfoResponse> datas;
}
