/*
 * Declares no fields or methods, so JSON mapped onto it keeps no values.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Admission;

import java.io.Serializable;

public class AyId implements Serializable {
}
