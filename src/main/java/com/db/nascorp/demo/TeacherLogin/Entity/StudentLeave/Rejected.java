/*
 * Adds nothing to Approved; Gson fills the inherited fields. The type only marks elements of the
 * "rejected" list.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave;

public class Rejected extends Approved {
}
