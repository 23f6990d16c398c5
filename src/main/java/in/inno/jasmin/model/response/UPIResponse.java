/*
 * Holds seven public string fields, each mapped by its own name.
 */
package in.inno.jasmin.model.response;

@SuppressWarnings("unused")
public class UPIResponse {
    public String pa;
    public String mc;
    public String tn;
    public String pn;
    public String cu;
    public String tr;
    public String am;
}
