/*
 * An empty Serializable class that declares no fields or methods.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import java.io.Serializable;

public class PayOnlineParam implements Serializable {
}
