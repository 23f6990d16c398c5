// Replacement backend (see Backend): the web pages the app opens in its WebView or a browser (about,
// user agreement, privacy policy, community rules, level help) and the payment page its PayPal / Paytm
// links lead to, which shows the order as pending: no payment provider can be reached from here.
package replacement.backend;

import java.util.Map;

final class Pages {

    private Pages() {
    }

    /** The HTML for a page path, or null when the path is not a page. */
    static String page(String path, Map<String, String> query) {
        switch (path) {
            case "/about.html":
                return html("About", "A video chat app. This copy talks to a replacement server running on this machine.");
            case "/agreement.html":
                return html("User agreement", "By using the app you agree to treat other users with respect, not to share "
                        + "content that is illegal or offensive, and to keep your account to yourself.");
            case "/policy.html":
            case "/privacy.html":
                return html("Privacy policy", "The replacement server keeps your profile, messages, calls and balance in "
                        + "memory only, on this machine, and forgets them when it stops.");
            case "/community.html":
                return html("Community rules", "Be kind. No nudity, harassment, spam or requests for money.");
            case "/level.html":
                return html("Levels", "Your level grows with your activity in the app.");
            case "/pay/page": {
                State state = State.get();
                synchronized (state) {
                    State.Order order = state.orders.get(query.get("order"));
                    if (order == null) return html("Payment", "Unknown order.");
                    return html("Payment", "Order " + escape(order.orderId) + " for " + escape(order.pid) + " is "
                            + (order.paid ? "paid." : "pending: no payment service is available, nothing has been charged."));
                }
            }
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
