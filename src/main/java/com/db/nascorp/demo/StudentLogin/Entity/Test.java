/*
 * Declares an empty class with no fields or methods.
 */
package com.db.nascorp.demo.StudentLogin.Entity;

public class Test {
}
