package app.wallet;

/**
 * Contract for requesting one page of the money-detail list by page number.
 */
public interface MoneyDetailPresenter {
    void loadPage(int page);
}
