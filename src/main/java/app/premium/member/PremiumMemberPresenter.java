/*
 * Operations the premium screen calls on its presenter, including purchase by item id and phone
 * binding.
 */
package app.premium.member;

public interface PremiumMemberPresenter {
    void getMyInfo();

    void loadPremiumItems();

    void purchase(String pid);

    void bindPhone(String token, String phone);
}
