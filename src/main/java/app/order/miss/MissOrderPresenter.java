/*
 * Contract for sending an order number together with a request type.
 */
package app.order.miss;

public interface MissOrderPresenter {

    void submitOrder(String orderNumber, int requestType);

}
