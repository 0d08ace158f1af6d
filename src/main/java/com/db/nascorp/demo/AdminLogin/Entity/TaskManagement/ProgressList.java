/*
 * Serializable class with no fields, so Gson fills nothing into it.
 */
package com.db.nascorp.demo.AdminLogin.Entity.TaskManagement;

import java.io.Serializable;

public class ProgressList implements Serializable {
}
