/*
 * Empty Serializable class with no fields; instances carry no data.
 */
package com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance;

import java.io.Serializable;

public class Student_Leave implements Serializable {
}
