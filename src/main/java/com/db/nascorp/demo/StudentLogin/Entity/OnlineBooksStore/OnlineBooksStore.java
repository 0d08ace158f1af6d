/*
 * Top of the books response: the "items" array becomes a List of BooksData, null rather than empty
 * when the key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlineBooksStore {

    @SerializedName("items")
    private List<BooksData> items;

    public List<BooksData> getItems() {
        return items;
    }

    public void setItems(List<BooksData> items) {
        this.items = items;
    }
}
