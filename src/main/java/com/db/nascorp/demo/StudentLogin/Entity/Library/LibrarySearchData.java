/*
 * Holds one page of library search results: the books list, an integer cursor and the flags hn and
 * hp, each filled by Gson from the key of the same name.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Library;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LibrarySearchData implements Serializable {

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public boolean isHp() {
        return hp;
    }

    public void setHp(boolean hp) {
        this.hp = hp;
    }

    /**
     * This annotation binds to the field two lines below despite the blank line; a missing key
     * leaves cursor at 0.
     */
    @SerializedName("cursor")

    private int cursor;

    public List<LibraryBooks> getBooks() {
        return books;
    }

    public void setBooks(List<LibraryBooks> books) {
        this.books = books;
    }

    @SerializedName("hn")
    private boolean hn;

    @SerializedName("books")
    private List<LibraryBooks> books;
    /**
     * Applies to hp across the blank line, and a missing key leaves it false.
     */
    @SerializedName("hp")

    private boolean hp;
}
