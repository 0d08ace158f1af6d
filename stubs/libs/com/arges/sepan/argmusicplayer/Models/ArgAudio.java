// Stand-in for ArgMusicPlayer's ArgAudio (com.arges.sepan.argmusicplayer, not served here): a titled audio at a URL.
package com.arges.sepan.argmusicplayer.Models;

public class ArgAudio {

    private final String title;
    private final String author;
    private final String url;

    private ArgAudio(String title, String author, String url) {
        this.title = title;
        this.author = author;
        this.url = url;
    }

    public static ArgAudio createFromURL(String title, String author, String url) {
        return new ArgAudio(title, author, url);
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }
}
