/*
 * Immutable holder for one chat line: sender name, message text and time, all kept as strings and
 * set once in the constructor, with no setters.
 */
package com.db.nascorp.demo.StudentLogin.Activities.ELearning.Entity;

public class LearningChatData {

    private String name;

    private String message;

    private String time;

    public LearningChatData(String name, String message, String time) {
        this.name = name;
        this.message = message;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
