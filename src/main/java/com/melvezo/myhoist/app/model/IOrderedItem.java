package com.melvezo.myhoist.app.model;

/**
 * A contract for items kept in a user-set order that can save or delete themselves and expose
 * their order index and database id.
 */
public interface IOrderedItem {
    void saveToDb();
    void deleteFromDb();
    void setOrderId(int orderId);
    int getOrderId();
    Long getModelId();
}
