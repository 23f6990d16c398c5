/*
 * Holds the values of a payment form and turns them into an HTML page that posts itself when
 * loaded. toHtml places the public fields into the model template by position. The form's action
 * is TRANSITION_URL and the other values go into hidden inputs. The script in the page submits
 * form f1 as soon as it is parsed.
 */
package in.inno.jasmin.model.response;

import java.util.Locale;

@SuppressWarnings("unused")
public class PaytmResponse {
    public String MID;
    public String TRANSITION_URL;
    public String WEBSITE;
    public String ORDER_ID;
    public String CUST_ID;
    public String INDUSTRY_TYPE_ID;
    public String CHANNEL_ID;
    public String TXN_AMOUNT;
    public String CALLBACK_URL;
    public String CHECKSUMHASH;
    public String CURRENCY = "INR";
    public String MOBILE_NO;
    public String EMAIL;
    /**
     * Format template with ten %s slots. The first is the form action, and the other nine are
     * hidden input values in the order MID, WEBSITE, ORDER_ID, CUST_ID, INDUSTRY_TYPE_ID,
     * CHANNEL_ID, TXN_AMOUNT, CALLBACK_URL, CHECKSUMHASH.
     */
    public String model = "<html>\n" +
            "    <head>\n" +
            "        <title>Merchant Check Out Page</title>\n" +
            "    </head>\n" +
            "    <body>\n" +
            "        <center><h1>Please do not refresh this page...</h1></center>\n" +
            "        <form method=\"post\" action=\"%s\" name=\"f1\">\n" +
            "            <table border=\"1\">\n" +
            "                <tbody>\n" +
            "                    <input type=\"hidden\" name=\"MID\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"WEBSITE\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"ORDER_ID\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"CUST_ID\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"INDUSTRY_TYPE_ID\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"CHANNEL_ID\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"TXN_AMOUNT\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"CALLBACK_URL\" value=\"%s\">\n" +
            "                    <input type=\"hidden\" name=\"CHECKSUMHASH\" value=\"%s\">\n" +
            "                </tbody>\n" +
            "            </table>\n" +
            "        <script type=\"text/javascript\">\n" +
            "            document.f1.submit();\n" +
            "        </script>\n" +
            "        </form>\n" +
            "    </body>\n" +
            "</html>";

    /**
     * The argument order must match the slot order in model. A null field prints as the text null,
     * and any literal percent sign added to the template must be written as %%.
     */
    public String toHtml() {
        return String.format(Locale.ENGLISH, model, TRANSITION_URL, MID, WEBSITE, ORDER_ID, CUST_ID, INDUSTRY_TYPE_ID, CHANNEL_ID, TXN_AMOUNT, CALLBACK_URL, CHECKSUMHASH);
    }
}
