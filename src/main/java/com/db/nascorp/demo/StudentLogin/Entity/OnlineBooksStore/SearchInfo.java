/*
 * Empty package-private serializable type, declaring no fields or methods.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore;

import java.io.Serializable;

class SearchInfo implements Serializable {
}
