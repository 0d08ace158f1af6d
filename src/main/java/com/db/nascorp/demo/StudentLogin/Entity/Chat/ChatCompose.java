/*
 * An empty Serializable class with no fields, so it carries no data.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import java.io.Serializable;

public class ChatCompose implements Serializable {
}
